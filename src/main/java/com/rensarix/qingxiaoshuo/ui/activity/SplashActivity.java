/*
 * Splash screen that routes the user to the main activity. If the privacy agreement is stored, it
 * schedules the move to main after 3 s and fetches splash and novel-display settings into
 * PreferenceHelper; otherwise it shows a privacy dialog. A Handler drives the timed steps: IS_SKIP
 * moves on, COUNT_DOWN ticks a counter, and ACTIVITY_IMAGE shows the stored ad image after 1 s.
 * Tapping the ad opens its stored link, and returning to this screen then goes to main.
 * toMainActivity clears all pending messages first, so it runs once.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.dialog.PrivacyProtocolDialogThree;
import com.rensarix.qingxiaoshuo.ui.dialog.PrivacyProtocolDialogTwo;
import com.rensarix.qingxiaoshuo.ui.model.ShowNovelModel;
import com.rensarix.qingxiaoshuo.ui.model.SplashData;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.FileHelper;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.MLog;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;
import com.rensarix.qingxiaoshuo.utils.Util;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.activity_image)
    ImageView activity_image;
    @BindView(R.id.splash_content)
    ImageView splash_content;
    @BindView(R.id.viewGroup)
    RelativeLayout viewGroup;
    private OKhttpRequest request;
    private boolean isAdClick = false;
    /**
     * Message what-codes dispatched by handler below.
     */
    private final int IS_SKIP = 0;
    private final int COUNT_DOWN = 1;
    private final int ACTIVITY_IMAGE = 2;
    /**
     * COUNT_DOWN decrements this once per second. Starting from 3, the messages take it 3→2, then
     * 2→1, and the third message posts IS_SKIP.
     */
    private int num = 3;
    private PrivacyProtocolDialogTwo privacyProtocolDialogTwo;
    private PrivacyProtocolDialogThree privacyProtocolDialogThree;

    @Override
    public void initLayout() {
        setContent(R.layout.activity_splash);
    }

    @Override
    public void initData() {
        try {
            request = new OKhttpRequest();
            // Until the agreement preference is true, no skip timer and no network calls are
            // scheduled here.
            showPrivacyDialog(0);

            // The slogan URL comes from a previous launch's getSplashScreenImage, so a fresh value
            // only appears on the next start.
            String og = PreferenceHelper.getString("splash_slogan_img",null);
            if (!TextUtils.isEmpty(og)) {
                GlideUtils.loadImgWithAnim(splash_content,og,R.mipmap.splash_content_image);
            }

            // After 1 s the ad image is read from preferences; a response that arrived by then is
            // already visible.
            handler.sendEmptyMessageDelayed(ACTIVITY_IMAGE,1000);

            // Overwrites the "postDetail" JSON file with null on every splash start.
            FileHelper.writeObjectToJsonFile(this, "postDetail", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // isAdClick is true only after the user followed the ad link, so coming back from that
        // target goes straight to main.
        if (isAdClick) {
            finish();
            toMainActivity();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending IS_SKIP or COUNT_DOWN messages are dropped so that main is not launched after
        // this activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick(R.id.activity_image)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_image:
                String jumpUrl = PreferenceHelper.getString("splash_screen_url", null);
                // Only targets starting with "rensarix" or "http" are followed; any other value
                // ignores the click, and the timer keeps running.
                if (!TextUtils.isEmpty(jumpUrl) && (jumpUrl.startsWith("rensarix") ||jumpUrl.startsWith("http"))) {
                    Util.getJumpUrl(this, null, null, jumpUrl);
                    isAdClick = true;
                    // Cancels the pending 3 s skip while the ad target is open; onResume takes
                    // over the move to main.
                    handler.removeCallbacksAndMessages(null);
                }
                break;
        }
    }

    /**
     * The Handler binds to the looper of the thread that builds the activity. Returning true marks
     * every message as handled.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case IS_SKIP:
                    toMainActivity();
                    break;

                case COUNT_DOWN:
                    if (num > 1) {
                        num--;
                        handler.sendEmptyMessageDelayed(COUNT_DOWN, 1000);
                    } else {
                        // The countdown skips only when neither privacy dialog is showing, so an
                        // open dialog halts the auto-advance.
                        if (privacyProtocolDialogTwo == null || !privacyProtocolDialogTwo.isShowing()) {
                            if (privacyProtocolDialogThree == null || !privacyProtocolDialogThree.isShowing()) {
                                handler.sendEmptyMessageDelayed(IS_SKIP, 0);
                            }
                        }

                    }
                    break;
                case ACTIVITY_IMAGE:
                    String url = PreferenceHelper.getString("splash_screen_img", null);
                    if (!TextUtils.isEmpty(url)) {
                        activity_image.setVisibility(View.VISIBLE);
                        GlideUtils.loadImgWithAnim(activity_image, url, 0);
                    }
                    break;
            }
            return true;
        }
    });

    public void showPrivacyDialog(int type) {
        boolean isAgree = PreferenceHelper.getBoolean("agreePrivacyProtocol", false);
        if (isAgree) {//同意
            handler.sendEmptyMessageDelayed(IS_SKIP, 3000);
            getPhoneState();
            getSplashScreenImage();
            getShowNovelState();
        } else {
            privacyProtocolDialogTwo = new PrivacyProtocolDialogTwo(this, type);
        }
    }

    private void getPhoneState() {
        if (!AppUtils.isLogin()) {
            // When not logged in, one-key-login phone info is pre-fetched here; its result is only
            // logged.
            OneKeyLoginManager.getInstance().getPhoneInfo((code, result) -> MLog.d("one_key_login", "code=" + code + "----------result=" + result));
        }
    }

    public void toMainActivity() {
        handler.removeCallbacksAndMessages(null);

        if (AppUtils.isLogin()) {
            // A logged-in user whose is_modify is anything other than 3 has the token cleared
            // before entering main.
            if (UserInfo.getInstance().getIs_modify() != 3) {
                AppUtils.clearToken();
            }
        }
        ActivityUtils.toMainActivity(this);
        finish();
    }

    public void agreeToAd() {
        toMainActivity();
    }

    public void showPrivacyDialogThree() {
        privacyProtocolDialogThree = new PrivacyProtocolDialogThree(this);
    }

    private void getSplashScreenImage() {
        // Results are stored for later reads, by this run's ACTIVITY_IMAGE step and by the next
        // launch.
        request.get(SplashData.class, "server/splashscreen", "server/splashscreen", null, new CallBack() {
            @Override
            public void success(String s, Object o) {
                try {
                    SplashData data = (SplashData) o;
                    // The slogan is stored before the splashscreen bean is read. If
                    // getSplashscreen returns null, only the slogan is updated and the ad keys
                    // keep their old values.
                    PreferenceHelper.putString("splash_slogan_img", data.getSlogan().getImage());
                    SplashData.SplashscreenBean bean = data.getSplashscreen();
                    int show = bean.getShow();
                    String url = null;
                    String jumpUrl = null;
                    // When show is not 1, null is written to both keys, which erases any previous
                    // ad; ACTIVITY_IMAGE and the click handler then ignore them as empty.
                    if (show == 1) {
                        url = bean.getImage();
                        jumpUrl = bean.getRelated_id();
                    }
                    PreferenceHelper.putString("splash_screen_img", url);
                    PreferenceHelper.putString("splash_screen_url", jumpUrl);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String s, Object o) {

            }
        });
    }

    /**
     * 用户是否开启展示书籍状态
     */
    private void getShowNovelState() {
        request.get(ShowNovelModel.class, "push/allowNovelShow", "push/allowNovelShow", null, new CallBack() {
            @Override
            public void success(String s, Object o) {
                try {
                    ShowNovelModel data = (ShowNovelModel) o;
                    // These four values are saved as given by the server; any exception while
                    // reading them leaves later keys unwritten.
                    PreferenceHelper.putInt("showNovel", data.getAllow());
                    PreferenceHelper.putInt("home_head_tab_select_index", data.getIndex_head_tab_select_index());
                    PreferenceHelper.putInt("home_child_tab_select_index", data.getIndex_child_tab_select_index());
                    PreferenceHelper.putInt("allow_paint_show", data.getAllow_paint_show());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String s, Object o) {

            }
        });
    }

}
