/*
 * Shows one recharge record passed in as the serializable "model" extra. initData reads it, and
 * fillData writes its amount, points, type, payment method with icon, time and code into the bound
 * text views; no request is made.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import butterknife.BindView;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.ui.model.MessageRechargeModel;
import com.rensarix.qingxiaoshuo.utils.TimeUtil;
import com.rensarix.qingxiaoshuo.utils.Util;

/**
 * 充值详情
 */
public class RechargeDetailsActivity extends BaseActivity {

    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.saltQuota)
    TextView saltQuota;
    @BindView(R.id.paymentMethod)
    TextView paymentMethod;
    @BindView(R.id.rechargeType)
    TextView rechargeType;
    @BindView(R.id.rechargeTime)
    TextView rechargeTime;
    @BindView(R.id.rechargeOddNumbers)
    TextView rechargeOddNumbers;

    private MessageRechargeModel model;

    @Override
    public void initLayout() {
        setContent(R.layout.activity_recharge_details);
        new TitleBuilder(this)
                .isImmersive(true)
                .setLeftIcoShow()
                .setTitle(R.string.recharge_details);
    }

    @Override
    public void initData() {
        // A missing extra gives null, which fillData treats as nothing to show.
        model = (MessageRechargeModel) getIntent().getSerializableExtra("model");
        fillData();
    }

    @Override
    public void initListener() {

    }

    /**
     * 填充数据
     */
    private void fillData() {
        // With no model, the views keep their layout defaults.
        if (model == null)
            return;
        // The amount is held in hundredths, so 1999 becomes 19.99 before formatting; dividing by
        // 100.0 rather than 100 keeps the fraction.
        String moneyText = Util.myDoubleTwo(model.getRmb() / 100.0);
        String paymentMethodText;
        int id;
        // Pay types 1 to 4 each pick an icon and label. Any other value leaves id at 0 and an
        // empty label, which the check below turns into no icon.
        switch (model.getPay_type()) {
            case 1:  //华为支付
                id = R.mipmap.pay_huawei_icon;
                paymentMethodText = getString(R.string.huawei);
                break;
            case 2:  //支付宝
                id = R.mipmap.pay_alipay_icon;
                paymentMethodText = getString(R.string.alipay);
                break;
            case 3:  //OPPO
                id = R.mipmap.pay_oppo_icon;
                paymentMethodText = getString(R.string.oppo);
                break;
            case 4:  //微信
                id = R.mipmap.pay_wechat_icon;
                paymentMethodText = getString(R.string.wechat);
                break;
            default:
                id = 0;
                paymentMethodText = "";
                break;
        }
        money.setText(moneyText);
        saltQuota.setText("+" + model.getReal_point());
        rechargeType.setText(model.getCharge_type());
        if (id != 0) {
            Drawable drawable = getResources().getDrawable(id);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            paymentMethod.setCompoundDrawables(drawable, null, null, null);
        } else {
            // Removes any icon the text view already had.
            paymentMethod.setCompoundDrawables(null, null, null, null);
        }
        paymentMethod.setText(paymentMethodText);
        // confirm_time is in seconds, and the long literal makes the product 64-bit, so a value
        // such as 3000000 times 1000 does not overflow int.
        rechargeTime.setText(TimeUtil.getTimeFormatText(model.getConfirm_time() * 1000L));
        rechargeOddNumbers.setText(model.getCharge_code());
    }

}
