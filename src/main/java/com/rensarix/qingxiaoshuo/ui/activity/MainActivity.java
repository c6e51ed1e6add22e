/*
 * Hosts the main screen: a four-page ViewPager with a row of bottom tabs that is kept in step with
 * the current page, and EventBus refresh events posted as pages are chosen. initData registers for
 * EventBus and unread-chat callbacks and starts the RTM login. It also requests the WeChat pay
 * settings and the author info through oKhttpRequest, and those results come back through
 * handleActionSuccess, matched by key. The activity also handles back-press exit, a once-a-day tip
 * on the "me" page, unread badges, clipboard links checked on resume, and touch forwarding to
 * registered fragment listeners. initData must fill layoutList and textViewList before selectTab
 * or any page change runs.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.ListenerManager;
import com.rensarix.qingxiaoshuo.enumeration.LoginStateEnum;
import com.rensarix.qingxiaoshuo.enumeration.RefreshMessageEnum;
import com.rensarix.qingxiaoshuo.enumeration.RefreshUserInfoEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.im.UnReaderMessageListener;
import com.rensarix.qingxiaoshuo.im.manger.RtmManager;
import com.rensarix.qingxiaoshuo.ui.adapter.TabAdapter;
import com.rensarix.qingxiaoshuo.ui.dialog.HomepageCreateDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.InviteResultDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.NoticeOpenHintDialog;
import com.rensarix.qingxiaoshuo.ui.fragment.HomepageOneFragment;
import com.rensarix.qingxiaoshuo.ui.fragment.HomepageTwoFragment;
import com.rensarix.qingxiaoshuo.ui.fragment.MeFragment;
import com.rensarix.qingxiaoshuo.ui.fragment.MessageFragment;
import com.rensarix.qingxiaoshuo.ui.fragment.TaskFragment;
import com.rensarix.qingxiaoshuo.ui.model.AuthorInfo;
import com.rensarix.qingxiaoshuo.ui.model.ChatData;
import com.rensarix.qingxiaoshuo.ui.model.InviteImage;
import com.rensarix.qingxiaoshuo.ui.model.MessageOutModel;
import com.rensarix.qingxiaoshuo.ui.model.RefreshMessageChatModel;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.ui.model.WeChatPaySecret;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.Constants;
import com.rensarix.qingxiaoshuo.utils.EmotionUtils;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;
import com.rensarix.qingxiaoshuo.utils.TimeUtil;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.Util;

import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, UnReaderMessageListener {
    /**
     * This is the value of the "showNovel" preference that picks HomepageOneFragment. Any other
     * stored value, including the default 0, picks HomepageTwoFragment.
     */
    private int SHOW_FRAGMENT = 1;
    /**
     * Time of the last counted back press, used by the 2000 ms double-press exit check.
     */
    long firstTime;
    /**
     * Time of the last counted homepage tap, used by the 2000 ms double-tap scroll-to-top check.
     */
    private long lastHomepageTapTime;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.homepage)
    LinearLayout homepage;
    @BindView(R.id.bookshelf)
    LinearLayout bookshelf;
    @BindView(R.id.createLayout)
    LinearLayout createLayout;
    @BindView(R.id.task)
    LinearLayout task;
    @BindView(R.id.me)
    LinearLayout me;
    /**
     * Holds the tab containers in page order. Index i here must match page i and textViewList
     * index i, because selectTab walks both lists with one index.
     */
    private List<LinearLayout> layoutList;
    @BindView(R.id.homepageTabText)
    TextView homepageTabText;
    @BindView(R.id.moneyRewardTabText)
    TextView moneyRewardTabText;
    @BindView(R.id.messageTabText)
    TextView messageTabText;
    @BindView(R.id.meTabText)
    TextView meTabText;
    @BindView(R.id.messageNum)
    TextView messageNum;
    @BindView(R.id.tipsAnim)
    LottieAnimationView tipsAnim;
    @BindView(R.id.tipsText)
    TextView tipsText;
    @BindView(R.id.tipsLayout)
    RelativeLayout tipsLayout;
    private List<TextView> textViewList;
    /**
     * initData creates only one of the two homepage fragments and leaves the other null. That is
     * why doubleClickToTop and selectTabFirstAndSecond check homepageFragment for null.
     */
    private HomepageOneFragment homepageFragment;
    private HomepageTwoFragment homepageTwoFragment;
    /**
     * Assigned in initData before getWeixinPaySecret and getAuthorInfo run, since both of those
     * send their requests through it.
     */
    private OKhttpRequest oKhttpRequest;

    @Override
    public void initLayout() {
        setContent(R.layout.activity_main);
    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroy; the @Subscribe methods below receive events
        // only between those two calls.
        EventBus.getDefault().register(this);
        ListenerManager.getInstance().setUnReaderMessageListener(this);
        oKhttpRequest = new OKhttpRequest(this);
        RtmManager.instance(this).getTokenAndLogin();

        // When notifications are off, a hint dialog is created on every run of initData.
        if (!AppUtils.areNotificationsEnabled(MainActivity.this))
            new NoticeOpenHintDialog(MainActivity.this);
        Util.chechForUpdata(this, false);

        getWeixinPaySecret();
        getAuthorInfo();
        layoutList = new ArrayList<>();
        textViewList = new ArrayList<>();

        // The page order is fixed: 0 homepage, 1 TaskFragment, 2 MessageFragment, 3 MeFragment.
        // onViewClicked, onPageSelected and the index limits of 3 further down all rely on these
        // positions.
        List<Fragment> list = new ArrayList<>();
        if (PreferenceHelper.getInt("showNovel", 0) == SHOW_FRAGMENT) {
            homepageFragment = new HomepageOneFragment();
            list.add(homepageFragment);
        } else {
            homepageTwoFragment = new HomepageTwoFragment(null);
            list.add(homepageTwoFragment);
        }
        list.add(new TaskFragment());
        list.add(new MessageFragment());
        list.add(new MeFragment());


        // The bookshelf layout sits at index 1 (TaskFragment) and task at index 2
        // (MessageFragment). Tabs map to pages by list position, not by their view names.
        layoutList.add(homepage);
        layoutList.add(bookshelf);
        layoutList.add(task);
        layoutList.add(me);


        textViewList.add(homepageTabText);
        textViewList.add(moneyRewardTabText);
        textViewList.add(messageTabText);
        textViewList.add(meTabText);



        TabAdapter adapter = new TabAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // An offscreen limit equal to the page count keeps all four fragments alive, so switching
        // pages never destroys and rebuilds one.
        viewPager.setOffscreenPageLimit(list.size());
        // The starting tab is styled directly here rather than left to the page-change callback.
        selectTab(0);
        PreferenceHelper.putBoolean("get_recharge_information", true);

    }

    private void getAuthorInfo() {
        // Skipped when logged out. loginState calls this again after a successful login, so the
        // author info is still fetched once the user signs in.
        if (!AppUtils.isLogin())
            return;
        // The key "author_info" is what handleActionSuccess matches to store the result in
        // AuthorInfo.userInfo.
        oKhttpRequest.get(AuthorInfo.class, "author_info", UrlUtils.WORKS_INFO, null);
    }

    public void requestPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            // Asks only when both storage permissions are missing; if either one is granted,
            // nothing is requested. Request code 0 is the case handled in
            // onRequestPermissionsResult.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            }
        }
    }


    private void getWeixinPaySecret() {
        // "server/pay" is passed as both the key and the path, and handleActionSuccess matches on
        // that same string.
        oKhttpRequest.get(WeChatPaySecret.class, "server/pay", "server/pay", null);
    }

    @Override
    public void initListener() {
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Marks exactly one tab as selected and bold and clears every other tab. A num outside 0..3
     * leaves every tab plain.
     */
    private void selectTab(int num) {
        for (int i = 0; i < layoutList.size(); i++) {
            layoutList.get(i).setSelected(i == num);
            textViewList.get(i).getPaint().setFakeBoldText(i == num);
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The notch check is saved under "hasNotchInScreen" each time the window gains focus;
        // nothing is saved when focus is lost.
        if (hasFocus)
            PreferenceHelper.putBoolean("hasNotchInScreen", AppUtils.hasNotchInScreen(this));
    }

    @OnClick({R.id.homepage, R.id.bookshelf, R.id.createLayout, R.id.task, R.id.tipsLayout, R.id.me})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.homepage:
                // The tap is timed before the page switch, so a tap that moves here from another
                // page still counts as the first of a double tap.
                doubleClickToTop();
                viewPager.setCurrentItem(0);
                break;
            case R.id.bookshelf:
                viewPager.setCurrentItem(1);
                break;
            case R.id.createLayout:
                // Does nothing when not logged in. Otherwise any visible tip is hidden first, so
                // it does not stay on screen behind the create dialog.
                if (!AppUtils.isLogin(this)) {
                    return;
                }
                if (tipsLayout.getVisibility() == View.VISIBLE) {
                    tipsLayout.setVisibility(View.GONE);
                }
                HomepageCreateDialog dialog = new HomepageCreateDialog(this);
                break;
            case R.id.task:
                viewPager.setCurrentItem(2);
                break;
            case R.id.me:
                viewPager.setCurrentItem(3);
                break;
            case R.id.tipsLayout:
                tipsLayout.setVisibility(View.GONE);
                break;
        }
    }

    private void showTips() {

        long time = System.currentTimeMillis();
        // All four conditions must hold: logged in, non-empty tip text, tip currently hidden, and
        // the stored day not equal to today. For example, once the tip has shown on a given day,
        // "first_tips" holds that day's string, so later visits the same day are skipped and the
        // next day shows it again.
        if (AppUtils.isLogin() && !TextUtils.isEmpty(UserInfo.getInstance().getAdd_tips()) &&
                tipsLayout.getVisibility() == View.GONE &&
                !PreferenceHelper.getString("first_tips", "").equals(TimeUtil.getTimeDay(time))) {
            PreferenceHelper.putString("first_tips", TimeUtil.getTimeDay(time));

            tipsText.setText(UserInfo.getInstance().getAdd_tips());
            tipsLayout.setVisibility(View.VISIBLE);

            // The tip hides itself after 5000 ms. The visibility check makes this a no-op if a tap
            // or a page change already hid it.
            new Handler().postDelayed(() -> {
                if (tipsLayout.getVisibility() == View.VISIBLE)
                    tipsLayout.setVisibility(View.GONE);
            }, 5000);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
        // Page 3 refreshes user info and may show the tip, page 2 posts REFRESH, and page 1 posts
        // REFRESH_TASK. Page 0 posts nothing.
        if (position == 3) {
            EventBus.getDefault().post(RefreshUserInfoEnum.REFRESH);
            showTips();
        } else if (position == 2)
            EventBus.getDefault().post(RefreshMessageEnum.REFRESH);
        else if (position == 1)
            EventBus.getDefault().post(RefreshMessageEnum.REFRESH_TASK);

        // Leaving page 3 always hides the tip, whichever page is chosen.
        if (position != 3 && tipsLayout.getVisibility() == View.VISIBLE)
            tipsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns the result of doubleClickOut, which is always true, so super never sees the
        // key and the activity is never finished by back. Home moves the task to the background
        // and then still falls through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return doubleClickOut();
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            moveTaskToBack(true);
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean doubleClickOut() {
        // firstTime starts at 0, so the very first press always shows the toast. Example: a press
        // at t=10000 records the time; a press at 11500 is 1500 ms later, under 2000, so the task
        // moves back. firstTime is not reset afterward, so another press within 2000 ms of it also
        // exits.
        if (System.currentTimeMillis() - firstTime < 2000) {
            moveTaskToBack(true);
        } else {
            ToastUtil.showShort(R.string.one_more_press_exit);
            firstTime = System.currentTimeMillis();
        }
        return true;

    }

    /**
     * A second homepage tap within 2000 ms calls toTop, but only when HomepageOneFragment is in
     * use. Because the time is not updated on a scroll, a third quick tap scrolls again.
     */
    public boolean doubleClickToTop() {
        if (System.currentTimeMillis() - lastHomepageTapTime < 2000) {
            if (homepageFragment != null)
                homepageFragment.toTop();
        } else {
            lastHomepageTapTime = System.currentTimeMillis();
        }
        return true;
    }

    @Override
    public void handleActionSuccess(String url, Object obj) {
        super.handleActionSuccess(url, obj);
        // The strings compared here are the second arguments passed to oKhttpRequest.get in this
        // class.
        if (url.equals("server/pay")) {
            WeChatPaySecret payInfo = (WeChatPaySecret) obj;
            if (payInfo != null && payInfo.getWechat() != null) {
                //微信支付
                Constants.WX_PAY_KEY = payInfo.getWechat().getAppid();
                MyApplication.mWxPayApi = WXAPIFactory.createWXAPI(this, Constants.WX_PAY_KEY, true);
                MyApplication.mWxPayApi.registerApp(Constants.WX_PAY_KEY);
            }
        } else if (url.equals(UrlUtils.LOGIN_INVITEIMGS)) {
            InviteImage image = (InviteImage) obj;
            // The invite dialog is created only when the response carries a non-empty "before"
            // image.
            if (!TextUtils.isEmpty(image.getBefore()))
                new InviteResultDialog(this, 1, image.getBefore());
        } else if (url.equals("author_info")) {
            // Stored in a static field, so the value outlives this activity instance.
            AuthorInfo.userInfo = (AuthorInfo) obj;
        }
    }

    /**
     * Ignores the call when postion is above 3 or secondTab is above 4. The second-level tab
     * applies only when HomepageOneFragment is in use.
     */
    public void selectTabFirstAndSecond(int postion, int secondTab) {
        if (postion > 3)
            return;
        if (secondTab > 4)
            return;
        viewPager.setCurrentItem(postion);
        if (homepageFragment != null)
            homepageFragment.selectTab(secondTab);
    }

    public void selectTabFirst(int position) {
        if (position > 3)
            return;
        viewPager.setCurrentItem(position);
    }


    /**
     * 获取引导邀请引导数据
     */
    public void getInviteHintData(String inviteCode, String invite_rmb_code) {
        // Adds only the codes that are non-empty. With both empty, the request goes out with an
        // empty map rather than null.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(inviteCode))
            map.put("invite_code", inviteCode);
        if (!TextUtils.isEmpty(invite_rmb_code))
            map.put("invite_rmb_code", invite_rmb_code);

        // The response returns under the UrlUtils.LOGIN_INVITEIMGS key, which handleActionSuccess
        // turns into an invite dialog.
        oKhttpRequest.get(InviteImage.class, UrlUtils.LOGIN_INVITEIMGS, UrlUtils.LOGIN_INVITEIMGS, map);
    }


    /**
     * Two subscribers take LoginStateEnum, this one and getMessageNum(LoginStateEnum), so both run
     * for every posted login state.
     */
    @Subscribe
    public void loginState(LoginStateEnum lse) {
        if (lse == LoginStateEnum.SUCCESS) {
            if (viewPager.getCurrentItem() == 3)
                showTips();
            getAuthorInfo();
        }
    }

    @Subscribe
    public void getMessageNum(MessageOutModel num) {
        if (num == null)
            return;
        // Example: a total of 7 shows "7", 150 shows "99+", and 0 hides the badge.
        if (num.getTotal() != 0) {
            messageNum.setVisibility(View.VISIBLE);
            String message;
            if (num.getTotal() < 100)
                message = num.getTotal() + "";
            else
                message = "99+";
            messageNum.setText(message);
        } else {
            messageNum.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void getMessageNum(LoginStateEnum lse) {
        if (lse == LoginStateEnum.OUT_LOGIN) {
            if (messageNum.getVisibility() == View.VISIBLE)
                messageNum.setVisibility(View.GONE);
        } else if (lse == LoginStateEnum.SUCCESS) {
            // The stored image is cleared before the dialog is created, so each saved image
            // produces the dialog only once.
            String afterLoginImage = PreferenceHelper.getString("invite_after_dialog_image", null);
            if (!TextUtils.isEmpty(afterLoginImage)) {
                PreferenceHelper.putString("invite_after_dialog_image", null);
                new InviteResultDialog(this, afterLoginImage);
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //循环回调所有实现了OnFragmentTouchListener接口的Fragment来处理触屏事件
        for (FragmentTouchListener listener : mFragmentTouchListeners) {
            listener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface FragmentTouchListener {
        boolean onTouchEvent(MotionEvent ev);
    }

    /**
     * Duplicates are allowed: a listener registered twice is called twice, and each remove call
     * takes out only one entry.
     */
    private ArrayList<FragmentTouchListener> mFragmentTouchListeners = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // The clipboard is read 500 ms after each resume rather than immediately.
        mHandler.postDelayed(() -> {
            getClipboardContent();
        }, 500);
    }

    private void getClipboardContent() {
        if (Util.isFastClickCenter(500)) {
            //粘贴处理
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

            // Only the first clipboard item is read.
            ClipData clipData = cmb.getPrimaryClip();
            if (clipData != null) {
                //复制内容
                ClipData.Item item = clipData.getItemAt(0);
                if (item != null && !TextUtils.isEmpty(item.getText())) {
                    String copyUrl = item.getText().toString();
                    if (!TextUtils.isEmpty(copyUrl)) {
                        Util.getJumpUrl(this, false, null, null, copyUrl);
                        // The clipboard is emptied after the text is handed to getJumpUrl, so the
                        // same copied text is not processed again on the next resume.
                        cmb.setPrimaryClip(ClipData.newPlainText(null, ""));
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0) {
                    int grantResult = grantResults[0];
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void unReader(String userId, RtmMessage message) {
        // A local notification goes through ActivityUtils.toService only when the message is
        // non-null and the app is in the background or the message page (index 2) is not showing.
        // The list refresh below runs in every case.
        if ((!AppUtils.isRunningForeground(this) || viewPager.getCurrentItem() != 2) && message != null) {
            ChatData chatData = ChatData.fromJsonString(message.getText());
            ActivityUtils.toService(MainActivity.this, chatData.getSender_user_id() + "", chatData.getSender_user_nickname(), EmotionUtils.getMessageForType(chatData.getContentType(), chatData.getContent()));
        }
        refreshMessageList();
    }

    @Override
    public void refreshLastChatMsg(String userId, ChatData chatData) {
        refreshMessageList(userId, chatData);
    }

    private void refreshMessageList(String userId, ChatData chatData) {
        if (chatData == null)
            return;
        RefreshMessageChatModel model = new RefreshMessageChatModel();
        // userId must be a numeric string; Integer.parseInt throws NumberFormatException
        // otherwise.
        model.setUserId(Integer.parseInt(userId));
        model.setChatData(chatData);
        EventBus.getDefault().post(model);
    }

    private void refreshMessageList() {
        if (!AppUtils.isLogin())
            return;
        RefreshMessageChatModel model = new RefreshMessageChatModel();
        // Posted only when logged in, and with no user id or chat data, unlike the two-argument
        // overload.
        EventBus.getDefault().post(model);
    }

    /**
     * Listeners added here receive every touch through dispatchTouchEvent until
     * unRegisterFragmentTouchListener removes them.
     */
    public void registerFragmentTouchListener(FragmentTouchListener listener) {
        mFragmentTouchListeners.add(listener);
    }


    public void unRegisterFragmentTouchListener(FragmentTouchListener listener) {
        mFragmentTouchListeners.remove(listener);
    }
}
