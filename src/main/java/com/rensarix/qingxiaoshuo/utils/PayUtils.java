/*
 * Starts an in-app payment: it posts an order request for WeChat Pay or Alipay, and when the
 * server answers it routes on the action tag to the matching launcher. Alipay's PayTask runs on a
 * worker thread and posts its result map to mHandler, which shows a toast and calls the static
 * AppPayResult; WeChat gets a PayReq sent through the shared MyApplication.mWxPayApi. The instance
 * and the callback are both static and are replaced on each getInstance call, so only the most
 * recent caller hears results. getRechargeResult separately polls the user's balance until it
 * rises.
 */
package com.rensarix.qingxiaoshuo.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.callback.HttpActionHandle;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.model.AliPayBean;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.ui.model.WeChatPayBean;

import java.util.HashMap;
import java.util.Map;

public class PayUtils implements HttpActionHandle {
    private OKhttpRequest request;
    private Activity context;
    /**
     * Static and overwritten by the constructor and by every getInstance call, so only the most
     * recently registered listener is notified.
     */
    private static AppPayResult appPayResult;
    public static PayUtils payUtils;
    /**
     * These must stay final with constant initializers: that makes them constant variables, which
     * the switch in handleActionSuccess needs as case labels.
     */
    private final int SDK_PAY_FLAG = 1;
    private final String WECHAT = "WeChat";
    private final String ALIPAY = "AliPay";
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs PayUtils, so
     * Alipay results posted from the worker thread are handled there, where the toasts are shown.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 1 is the SDK_PAY_FLAG value that toAliPay sends.
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                    if (appPayResult != null)
                        appPayResult.paySuccess();
                } else {
                    Toast.makeText(context, "支付失败,请重试", Toast.LENGTH_SHORT).show();
                    if (appPayResult != null)
                        appPayResult.payError();
                }
            }
        }
    };


    /**
     * 提供单例使用
     */
    public static PayUtils getInstance(Activity context, AppPayResult actionHandle) {
        // Only the first call constructs. Later calls return that instance with their Activity
        // and callback installed.
        if (payUtils == null) {
            payUtils = new PayUtils(context, actionHandle);
        } else {
            payUtils.context = context;
            appPayResult = actionHandle;
        }
        return payUtils;
    }

    public PayUtils(Activity context, AppPayResult actionHandle) {
        this.context = context;
        appPayResult = actionHandle;
        request = new OKhttpRequest(this);
    }


    /**
     * 回调接口
     */
    public interface AppPayResult {
        void paySuccess();

        void payError();
    }

    /**
     * Exposes whichever callback is currently registered to code outside this class.
     */
    public static AppPayResult getPayResult() {
        return appPayResult;
    }


    /**
     * 获取订单
     */
    public void getWeChatOrder(String amount, String id) {
        // A null or empty id sends no request and fires no callback.
        if (TextUtils.isEmpty(id))
            return;
        HashMap<String, String> map = new HashMap<>();
        map.put("product_id", id);
        map.put("amount", amount);
        // The WECHAT tag is the value handleActionSuccess switches on to reach toWeChatPay.
        request.post(WeChatPayBean.class, WECHAT, "pay/appwechat", map);
    }

    public void getAliPayOrder(String amount, String id) {
        if (TextUtils.isEmpty(id))
            return;
        HashMap<String, String> map = new HashMap<>();
        if (map.size() != 0)
            map.clear();
        map.put("product_id", id);
        map.put("amount", amount);
        request.post(AliPayBean.class, ALIPAY, "pay/appalipay", map);
    }

    @Override
    public void handleActionError(String action, Object data) {
        if (appPayResult != null)
            appPayResult.payError();
    }

    @Override
    public void handleActionSuccess(String action, Object data) {
        // A tag matching neither constant is ignored.
        switch (action) {
            case WECHAT:
                toWeChatPay((WeChatPayBean) data);
                break;

            case ALIPAY:
                toAliPay((AliPayBean) data);
                break;
        }
    }

    /**
     * 跳转到微信支付
     */
    public void toWeChatPay(WeChatPayBean weChatPayBean) {
        // If WeChat is not installed, no request is built; the user gets a toast and the listener
        // gets payError.
        if (MyApplication.mWxPayApi.isWXAppInstalled()) {
            // Copies the server-issued order fields into the PayReq unchanged and sends it on a
            // new thread; no success callback is fired here.
            Runnable payRunnable = () -> {
                PayReq req = new PayReq();
                req.appId = weChatPayBean.getAppid();
                req.prepayId = weChatPayBean.getPrepayid();
                req.partnerId = weChatPayBean.getPartnerid();
                req.packageValue = weChatPayBean.getPackageX();
                req.nonceStr = weChatPayBean.getNoncestr();
                req.timeStamp = weChatPayBean.getTimestamp();
                req.sign = weChatPayBean.getSign();
                MyApplication.mWxPayApi.sendReq(req);
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            ToastUtil.showShort("请先安装微信");
            if (appPayResult != null)
                appPayResult.payError();
        }
    }

    /**
     * 跳到支付宝支付
     */
    private void toAliPay(AliPayBean aliPayBean) {
        final String orderInfo = aliPayBean.getPay_str();

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the user finishes in the Alipay flow, which is why it runs on
                // its own thread; true asks the SDK to show its loading indicator.
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Passes the raw result map to mHandler, which decides success from its
                // resultStatus.
                mHandler.sendMessage(msg);

            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Polls user/info once a second until real_point exceeds last_balance, then commits the user
     * info and finishes the Activity. For example, with last_balance 100, a reply of 100 waits 1 s
     * and asks again, and a reply of 150 commits and finishes. There is no retry limit, and a
     * failed request stops the polling silently.
     */
    public void getRechargeResult(final Activity finishActivity,final int last_balance) {
        request.get(UserInfo.class, "user/info", "user/info", null, new CallBack() {
            @Override
            public void success(String model, Object data) {
                UserInfo userInfo = (UserInfo) data;
                try {
                    if (userInfo.getReal_point() > last_balance) {
                        userInfo.commit();
                        if (finishActivity != null)
                            finishActivity.finish();
                    } else {
                        // The sleep blocks whichever thread delivers this callback before the next
                        // request is issued.
                        Thread.sleep(1000);
                        getRechargeResult(finishActivity,last_balance);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String model, Object data) {

            }
        });
    }
}
