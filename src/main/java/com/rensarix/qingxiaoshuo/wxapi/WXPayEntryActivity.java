package com.rensarix.qingxiaoshuo.wxapi;

import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.utils.PayUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/** WeChat starts this activity by name with its answer to a payment, which goes to PayUtils' callback. */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    IWXAPI api() {
        return MyApplication.mWxPayApi;
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof PayResp && PayUtils.getPayResult() != null) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) PayUtils.getPayResult().paySuccess();
            else PayUtils.getPayResult().payError();
        }
    }
}
