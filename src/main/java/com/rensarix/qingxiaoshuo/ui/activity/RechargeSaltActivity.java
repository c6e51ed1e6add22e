/*
 * Lists recharge products from UrlUtils.PAY_PRODUCT in a three-column grid and starts a WeChat or
 * Alipay order for the chosen product through PayUtils. product_id is the shared state: the
 * product-list reply sets it to the active product, itemClick replaces it when a cell is tapped,
 * and the open button sends it with the checked payment method. The title's right text opens the
 * trade record page for a logged-in user.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.callback.HttpActionHandle;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.RechargeSaltAdapter;
import com.rensarix.qingxiaoshuo.ui.model.RechargeBean;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.PayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值
 */
@Deprecated
public class RechargeSaltActivity extends BaseActivity implements HttpActionHandle, PayUtils.AppPayResult, RechargeSaltAdapter.OnItemClick {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.wechat)
    RadioButton wechat;
    @BindView(R.id.alipay)
    RadioButton alipay;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.open)
    TextView open;

    private final String WECHAT = "wechat";
    /**
     * Compared with the reply's recharge_default to choose which payment button starts checked.
     */
    private final String ALIPAY = "ali";
    private final int recharge_type_is_UB=3;

    private OKhttpRequest oKhttpRequest;
    private RechargeSaltAdapter adapter;
    /**
     * Stays null until the product list arrives or a cell is tapped.
     */
    private String product_id=null;

    /**
     * Shared by instance with the adapter, which draws its cells from this list.
     */
    private List<RechargeBean.Recharge> listData = new ArrayList<>();

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_recharge_salt);
        // The right title text uses this activity as its click listener and is handled in onClick.
        new TitleBuilder(this)
                .setLeftIcoShow().isImmersive(true).setLeftIcoColor(R.color.black)
                .setRightText("消费记录").setRightTextListening(this)
                .setTitle("充值");
    }

    @Override
    public void initData() {
        oKhttpRequest = new OKhttpRequest(this);
        adapter = new RechargeSaltAdapter(this, listData, this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        // Sent with no parameters; the reply arrives in handleActionSuccess under the same
        // PAY_PRODUCT key.
        oKhttpRequest.get(RechargeBean.class, UrlUtils.PAY_PRODUCT, UrlUtils.PAY_PRODUCT, null);
    }

    @Override
    public void initListener() {
        open.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The base class sees every click first; the cases below add only the title text and the
        // open button.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.title_rightText:  //消费记录
                if (!AppUtils.isLogin(this)) {
                    return;
                }
                ActivityUtils.toWebViewActivity(this, UrlUtils.REQUEST_INTERFACE + "voiceduser_trade");
                break;
            case R.id.open:   //开通
                // With no button checked the id is -1, which matches neither case, so no order
                // starts.
                int radioButtonId = radioGroup.getCheckedRadioButtonId();

                switch (radioButtonId){
                    case R.id.wechat:
                        PayUtils.getInstance(this, this).getWeChatOrder("", product_id);
                        break;
                    case R.id.alipay:
                        PayUtils.getInstance(this, this).getAliPayOrder("", product_id);
                        break;
                }

                break;
        }
    }

    @Override
    public void handleActionSuccess(String method, Object obj) {
        super.handleActionSuccess(method, obj);
        if (method.equals(UrlUtils.PAY_PRODUCT)) {  //获取充值列表
            RechargeBean model = (RechargeBean) obj;
            List<RechargeBean.Recharge> list = model.getRecharge();
            // A reply without a product list keeps whatever was shown before.
            if (list == null)
                return;
            listData.clear();
            // Each item's selection flag copies its isActivate value, and product_id takes the id
            // of the active one; if several are active, the last one wins.
            for (int i=0;i<list.size();i++){
                boolean isActivate  = list.get(i).getIsActivate();
                if (isActivate){
                    product_id = list.get(i).getProduct_id();
                }
                list.get(i).setSelectPos(isActivate);
            }
            listData.addAll(list);

            // 默认选中的支付方式
            boolean isAli = model.getRecharge_default().equals(ALIPAY);
            alipay.setChecked(isAli);
            wechat.setChecked(!isAli);

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleActionError(String method, Object obj) {
        super.handleActionError(method, obj);
    }

    @Override
    public void paySuccess() {
        getUserInfo();
    }

    @Override
    public void payError() {

    }

    @Override
    public void itemClick(int pos) {


        // Positions outside the list are ignored, leaving product_id as it was.
        if (listData != null && pos < listData.size()) {
            product_id = listData.get(pos).getProduct_id();
        }
    }

    private void getUserInfo() {
    }

}
