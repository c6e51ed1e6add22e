package com.rensarix.qingxiaoshuo.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.ui.model.WXCodeModel;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat starts this activity by name with its answer to a sign-in; a granted one reaches LoginActivity as a
 * WXCodeModel whose message.obj is the code. Every answer ends by finishing the activity.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api().handleIntent(getIntent(), this);
        finish();
    }

    IWXAPI api() {
        return MyApplication.mWxApi;
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            WXCodeModel codeModel = new WXCodeModel();
            codeModel.setMessage(new Message());
            codeModel.getMessage().obj = ((SendAuth.Resp) resp).code;
            EventBus.getDefault().post(codeModel);
        }
    }
}
