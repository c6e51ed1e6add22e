package com.rensarix.qingxiaoshuo.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.utils.TimeUtil;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends BaseActivity {

    @BindView(R.id.moneyLogo)
    ImageView moneyLogo;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.paymentAmount)
    TextView paymentAmount;
    @BindView(R.id.purchaseOrderNumber)
    TextView purchaseOrderNumber;
    @BindView(R.id.orderLayout)
    LinearLayout orderLayout;
    @BindView(R.id.paymentChannel)
    TextView paymentChannel;
    @BindView(R.id.paymentTime)
    TextView paymentTime;
    @BindView(R.id.copyrightInformation)
    TextView copyrightInformation;
    @BindView(R.id.purchaseType)
    TextView purchaseType;

    private PostBean model;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_order_details);
        new TitleBuilder(this)
                .isImmersive(true)
                .setLeftIcoShow()
                .setTitle(R.string.order_details);
    }

    @Override
    public void initData() {
        // Without a model, every view keeps its layout default.
        model = (PostBean) getIntent().getSerializableExtra("model");
        if (model == null) {
            return;
        }
        // The salt icon is the default and stays for the salt-value branch; the yuan branch
        // replaces it from the charge type.
        int logo = R.mipmap.salt_icon;
        if (model.getCharge_rmb() == 0) {
            //盐值
            moneyLogo.setImageResource(R.mipmap.salt_icon);
            money.setText(String.valueOf(model.getTotal_price()));
            paymentAmount.setText(model.getTotal_price() + "盐值");
            paymentChannel.setText(R.string.salt);
            orderLayout.setVisibility(View.GONE);
        } else {
            //人民币
            String channel = "";
            // The stored amount is divided by 100.0, so 1990 shows as "19.9元".
            money.setText(Integer.parseInt(model.getCharge_rmb() + "") / 100.0 + "元");
            // Charge types 1 to 4 each set an icon and a channel name; any other type sets logo to
            // 0 and leaves the channel text empty.
            switch (model.getCharge_type()) {
                case 1:
                    logo = R.mipmap.pay_huawei_icon;
                    channel = getString(R.string.huawei);
                    break;
                case 3:
                    logo = R.mipmap.pay_oppo_icon;
                    channel = getString(R.string.oppo);
                    break;
                case 4:
                    logo = R.mipmap.pay_wechat_icon;
                    channel = getString(R.string.wechat);
                    break;
                case 2:
                    logo = R.mipmap.pay_alipay_icon;
                    channel = getString(R.string.alipay);
                    break;
                default:
                    logo = 0;
                    break;
            }
            paymentChannel.setText(channel);
            purchaseOrderNumber.setText(model.getCharge_code());
        }
        // A logo of 0 means no icon is put beside the payment channel.
        if (logo != 0) {
            Drawable logoDrawable = getResources().getDrawable(logo);
            // setCompoundDrawables draws a drawable using its own bounds, so they are set to its
            // minimum size; with unset bounds the icon would have no size and would not show.
            logoDrawable.setBounds(0, 0, logoDrawable.getMinimumWidth(), logoDrawable.getMinimumHeight());
            paymentChannel.setCompoundDrawables(logoDrawable, null, null, null);
        }
        // The time is multiplied by 1000L in long arithmetic, so large values do not overflow int
        // before formatting.
        paymentTime.setText(TimeUtil.getTimeFormatText(model.getPurchase_time() * 1000L));
        copyrightInformation.setText(model.getSell_info().getIs_signature_commercial_use() ? R.string.sign_commercial : R.string.sign_non_commercial);
        purchaseType.setText(model.getCharge_memo());
    }

    @Override
    public void initListener() {

    }

}
