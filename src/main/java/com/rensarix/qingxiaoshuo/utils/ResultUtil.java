package com.rensarix.qingxiaoshuo.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;

/**
 * Shows the server's message from a request result: a BaseResponse, or the raw answer text that
 * OKhttpRequest hands to handleActionError. A thrown error (no answer) asks to check the network.
 */
public class ResultUtil {

    public static void failToast(Context context, Object result) {
        if (result instanceof Throwable) {
            ToastUtil.showShort(R.string.please_check_your_network);
            return;
        }
        BaseResponse response = null;
        if (result instanceof BaseResponse) {
            response = (BaseResponse) result;
        } else if (result instanceof String) {
            try {
                response = new Gson().fromJson((String) result, BaseResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (response != null && !TextUtils.isEmpty(response.getMessage())) {
            ToastUtil.showShort(response.getMessage());
        }
    }
}
