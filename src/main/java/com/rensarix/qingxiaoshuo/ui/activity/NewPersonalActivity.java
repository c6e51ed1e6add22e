/*
 * Shows a community user's profile page: header data, a row of items for sale, and three tabs of
 * posts, works and collections for the user id taken from the launching intent. initData and
 * onNewIntent read the intent, fire the profile and sell requests through the shared request
 * object, and rebuild the tab fragments. Replies arrive in handleActionSuccess, which routes them
 * by action string to fillData or the sell list. Follow changes come back as EventBus events and
 * patch the cached profile in place. A handler message ticking once per second, started in
 * onResume and cleared in onPause, raises a follow hint after thirty seconds on someone else's
 * profile.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.PersonalSellAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.TabAdapter;
import com.rensarix.qingxiaoshuo.ui.dialog.FollowHintDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.ShareDialog;
import com.rensarix.qingxiaoshuo.ui.fragment.CollectionFragment;
import com.rensarix.qingxiaoshuo.ui.fragment.PostFragment;
import com.rensarix.qingxiaoshuo.ui.fragment.WorkFragment;
import com.rensarix.qingxiaoshuo.ui.model.PersonalInfo;
import com.rensarix.qingxiaoshuo.ui.model.RefreshCommentModel;
import com.rensarix.qingxiaoshuo.ui.model.SellModel;
import com.rensarix.qingxiaoshuo.ui.model.ShareBean;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.FollowUtils;
import com.rensarix.qingxiaoshuo.utils.GlideEngine;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.MLog;
import com.rensarix.qingxiaoshuo.utils.PostUtils;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;
import com.rensarix.qingxiaoshuo.utils.TimeUtil;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewPersonalActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.userAvatar)
    ImageView userAvatar;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.fansLayout)
    LinearLayout fansLayout;
    @BindView(R.id.followLayout)
    LinearLayout followLayout;
    @BindView(R.id.editLayout)
    LinearLayout editLayout;
    @BindView(R.id.startChat)
    ImageView startChat;
    @BindView(R.id.followNum)
    TextView followNum;
    @BindView(R.id.fansNum)
    TextView fansNum;
    @BindView(R.id.supportNum)
    TextView supportNum;
    @BindView(R.id.joinDayAndSignIn)
    TextView joinDayAndSignIn;
    @BindView(R.id.follow)
    TextView follow;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.genderAndAddress)
    TextView genderAndAddress;
    @BindView(R.id.myIdentityLayout)
    LinearLayout myIdentityLayout;
    @BindView(R.id.sellNum)
    TextView sellNum;
    @BindView(R.id.sellRecyclerView)
    RecyclerView sellRecyclerView;
    @BindView(R.id.sellLayout)
    LinearLayout sellLayout;
    @BindView(R.id.sellTitleLayout)
    LinearLayout sellTitleLayout;
    @BindView(R.id.painterId)
    ImageView painterId;
    @BindView(R.id.writerId)
    ImageView writerId;
    @BindView(R.id.coserId)
    ImageView coserId;
    @BindView(R.id.cvId)
    ImageView cvId;
    @BindView(R.id.systemId)
    ImageView systemId;

    /**
     * Created in initData before any request is sent; every request passes its path twice, the
     * second copy being the action string that handleActionSuccess matches on.
     */
    private OKhttpRequest request;
    /**
     * One map shared by both requests; each request method clears it and refills it, so user_id
     * and page_size from a previous call never leak into the next.
     */
    private Map<String, String> params;
    /**
     * Stays false unless the viewer is logged in, the intent carried a non-zero user_id and that
     * id equals the logged-in user's id; it decides between the edit and follow controls and
     * whether the follow timer runs.
     */
    private boolean isMyself = false;
    private int userId;
    /**
     * Profile record from the last successful info reply; null until then, so every click handler
     * that needs it returns early while it is null.
     */
    private PersonalInfo.DataBean.UserInfoBean infoBean;
    private List<Fragment> fragmentList;
    private List<String> titleList;
    private PostFragment postFragment;
    private WorkFragment workFragment;
    /**
     * Tab title views in tab order (posts, works, collections), filled by getTitleView; fillData
     * and setTitleSize index into it.
     */
    private List<TextView> textViewList;
    private FollowHintDialog followHintDialog;
    private int pos;

    @Override
    protected void handleMessage(Message msg) throws Exception {
        super.handleMessage(msg);
        if (msg.what == 1) {//页面不活跃时计时不能正常工作。
            ++time;
            MLog.d("countDown","time="+time);
            //30秒后显示关注弹框[存在30秒时用户已关注的情况，过滤这种情况]
            if (time == 30 && infoBean != null && !infoBean.getFollowState() &&
                    !PreferenceHelper.getBoolean("follow_hint"+ TimeUtil.getDatetoDay()+ userId,false)){
                followHintDialog = new FollowHintDialog(this, infoBean, view -> addFollow());
                PreferenceHelper.putBoolean("follow_hint"+ TimeUtil.getDatetoDay()+ userId,true);
            } else if (time <30 && infoBean != null && infoBean.getFollowState()){//30s内用户关注了，清除计时
                time = 31;
                mHandler.removeCallbacksAndMessages(null);
            }else if (time < 30 && infoBean != null && !infoBean.getFollowState()){
                mHandler.sendEmptyMessageDelayed(1,1000);
            }
        }
    }

    @Override
    public void initLayout() {
        setContent(R.layout.activity_new_personal);
        new TitleBuilder(this).isImmersive(true).setLeftIcoShow().setRightIco(R.mipmap.personal_share_icon);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        userId = getIntent().getIntExtra("user_id", 0);
        pos = getIntent().getIntExtra("pos",0);
        if (AppUtils.isLogin() && userId != 0)
            isMyself = UserInfo.getInstance().getUser_id() == userId;
        startChat.setVisibility(isMyself ? View.GONE : View.VISIBLE);
        getPersonalData();
        getSellData();
        initFragment();
        viewPager.setCurrentItem(pos);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        request = new OKhttpRequest(this);
        params = new HashMap<>();
        userId = getIntent().getIntExtra("user_id", 0);
        pos = getIntent().getIntExtra("pos",0);
        if (AppUtils.isLogin() && userId != 0)
            isMyself = UserInfo.getInstance().getUser_id() == userId;
        startChat.setVisibility(isMyself ? View.GONE : View.VISIBLE);
        getPersonalData();
        getSellData();
        initFragment();
    }

    @Override
    public void initListener() {
        // pos comes from the intent's "pos" extra and defaults to 0, the posts tab.
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(pos);
    }

    //==============================================================================================
    //初始化Fragment区域
    //==============================================================================================

    private void initFragment() {
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        titleList.add("动态");
        titleList.add("作品");
        titleList.add("合集");
        postFragment = PostFragment.getExample(userId);
        workFragment = WorkFragment.getExample(userId);
        fragmentList.add(postFragment);
        fragmentList.add(workFragment);
        fragmentList.add(CollectionFragment.getExample(userId));

        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), titleList, fragmentList));
        tabLayout.setViewPager(viewPager);
        viewPager.setOffscreenPageLimit(3);
        getTitleView();
        //设置默认选中的item
        setTitleSize(0);
    }

    private void getTitleView() {
        textViewList = new ArrayList<>();
        for (int i = 0; i < fragmentList.size(); i++) {
            textViewList.add(tabLayout.getTitleView(i));
            textViewList.get(i).setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * Example: pos 1 makes the works title bold at 18 while posts and collections drop to 14 and
     * lose bold; onPageSelected calls this on every page change.
     */
    private void setTitleSize(int pos) {
        for (int i = 0; i < textViewList.size(); i++) {
            if (i == pos) {
                textViewList.get(i).getPaint().setFakeBoldText(true);
                textViewList.get(i).setTextSize(18);
            } else {
                textViewList.get(i).getPaint().setFakeBoldText(false);
                textViewList.get(i).setTextSize(14);
            }
        }
    }

    private void getPersonalData() {
        // The loading dialog is dismissed in handleActionSuccess or handleActionError, whichever
        // reply comes back.
        showLoadingDialog();
        if (params.size() != 0) params.clear();
        params.put("user_id", String.format(getString(R.string.number), userId));
        // Both ids are formatted through the same number string resource before being sent as text
        // parameters.
        params.put("page_size", String.format(getString(R.string.number), 1));
        request.getOriginal(PersonalInfo.class, "community/user/info", "community/user/info", params);
    }

    private void getSellData() {
        if (params.size() != 0) params.clear();
        params.put("user_id", String.format(getString(R.string.number), userId));
        // Asks for five sale items; sellNum shows the server's total, not this page size.
        params.put("page_size", String.format(getString(R.string.number), 5));
        request.get(SellModel.class, "community/user/mySell", "community/user/mySell", params);
    }

    /**
     * Fills the header from an info reply and does nothing on a null reply or null data. The tab
     * counts are written only when all three title views exist. Everything after that also needs
     * user_info; if it is null, the rest of the header keeps its previous values.
     */
    private void fillData(PersonalInfo personalInfo) {
        if (personalInfo == null) return;
        if (personalInfo.getData() == null) return;
        PersonalInfo.DataBean dataBean = personalInfo.getData();
        if (textViewList.size() == 3) {
            textViewList.get(0).setText(String.format(getString(R.string.personal_dynamic_text),
                    Util.addFloatW(dataBean.getPost_total())));
            textViewList.get(1).setText(String.format(getString(R.string.personal_work_text),
                    Util.addFloatW(dataBean.getWorks_total())));
            textViewList.get(2).setText(String.format(getString(R.string.personal_collection_text),
                    Util.addFloatW(dataBean.getPaint_topic_total())));

            //标题"·"设置小尺寸
            PostUtils.setTextSize(textViewList.get(0),"·" + Util.addFloatW(dataBean.getPost_total()),11);
            PostUtils.setTextSize(textViewList.get(1),"·" + Util.addFloatW(dataBean.getWorks_total()),11);
            PostUtils.setTextSize(textViewList.get(2),"·" + Util.addFloatW(dataBean.getPaint_topic_total()),11);
        }
        if (dataBean.getUser_info() == null) return;
        PersonalInfo.DataBean.UserInfoBean userInfoBean = dataBean.getUser_info();
        // Caching the record here is what enables the share, chat, avatar, follow and timer paths.
        this.infoBean = userInfoBean;
        GlideUtils.loadImg(userAvatar, userInfoBean.getAvatar());
        userName.setText(userInfoBean.getNickname());
        genderAndAddress.setText(userInfoBean.getArea());
        followNum.setText(Util.addFloatW(userInfoBean.getFollow()));
        fansNum.setText(Util.addFloatW(userInfoBean.getFans()));
        supportNum.setText(Util.addFloatW(userInfoBean.getSupport()));
        // For days 12 this builds "有盐的第12天", three tabs, then the intro, and the next line
        // recolors the "12" in that text.
        joinDayAndSignIn.setText("有盐的第" + userInfoBean.getDays() + "天" + "\t" + "\t" + "\t" + userInfoBean.getIntro());
        joinDayAndSignIn.setText(Util.setTextColor(this, joinDayAndSignIn.getText().toString(), R.color.join_day_color, "" + userInfoBean.getDays()));
        if (userInfoBean.getGender() != 0) {
            // Gender 0 adds no icon; 1 picks the male icon and any other non-zero value the female
            // one.
            Drawable drawable = getResources().getDrawable(userInfoBean.getGender() == 1 ? R.mipmap.personal_man_icon : R.mipmap.personal_woman_icon);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its intrinsic minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            genderAndAddress.setCompoundDrawables(drawable, null, null, null);
        }
        // Own profile shows the edit entry; otherwise the follow button shows the server's
        // is_follow state.
        if (isMyself) {
            editLayout.setVisibility(View.VISIBLE);
            follow.setVisibility(View.GONE);
            editLayout.setSelected(true);
        } else {
            follow.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            setFollowState(userInfoBean.getIs_follow());
        }
        //我的身份
        if (dataBean.getUser_info().getOccupation() != null) {
            // The identity row appears if any one of painter, writer or coser equals 1; each badge
            // then shows on its own flag.
            if (dataBean.getUser_info().getOccupation().getPainter() == 1 ||
                    dataBean.getUser_info().getOccupation().getWriter() == 1 ||
                    dataBean.getUser_info().getOccupation().getCoser() == 1) {
                myIdentityLayout.setVisibility(View.VISIBLE);
            } else myIdentityLayout.setVisibility(View.GONE);
            painterId.setVisibility(dataBean.getUser_info().getOccupation().getPainter() == 1 ? View.VISIBLE : View.GONE);
            writerId.setVisibility(dataBean.getUser_info().getOccupation().getWriter() == 1 ? View.VISIBLE : View.GONE);
            coserId.setVisibility(dataBean.getUser_info().getOccupation().getCoser() == 1 ? View.VISIBLE : View.GONE);
        } else myIdentityLayout.setVisibility(View.GONE);
        // The works tab gets the same data record the header was filled from.
        if (workFragment != null)
            workFragment.setData(dataBean);
        //系统推荐作者标签
        if (dataBean.getUser_info().getIs_gov() == 1) {
            systemId.setVisibility(View.VISIBLE);
            GlideUtils.loadImgGif(systemId,R.mipmap.system_gif_img);
            ViewGroup.LayoutParams layoutParams = systemId.getLayoutParams();
            // These layout sizes are raw pixels, switched on the value BaseActivity.getSize()
            // returns.
            layoutParams.width = BaseActivity.getSize() == 2 ? 36 : 54;
            layoutParams.height = BaseActivity.getSize() == 2 ? 36 : 54;
            systemId.setLayoutParams(layoutParams);
        } else
            systemId.setVisibility(View.GONE);
    }

    /**
     * States 1 and 3 both count as following. Example: 0 shows add_follow and selects the button,
     * while 3 shows follow_with and clears the selection.
     */
    private void setFollowState(int isFollow) {
        follow.setText(isFollow == 1 || isFollow == 3 ? R.string.follow_with : R.string.add_follow);
        follow.setSelected(!(isFollow == 1 || isFollow == 3));
    }

    @OnClick({R.id.fansLayout, R.id.followLayout, R.id.editLayout, R.id.startChat,
            R.id.follow, R.id.sellTitleLayout, R.id.title_rightIco, R.id.userAvatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fansLayout:
                if (!AppUtils.isLogin(this))
                    return;
                // The boolean picks the list: true for fans, false for followed users, both for
                // userId.
                ActivityUtils.toFansActivity(this, true, 0, userId);
                break;
            case R.id.followLayout:
                if (!AppUtils.isLogin(this))
                    return;
                ActivityUtils.toFansActivity(this, false, 0, userId);
                break;
            case R.id.editLayout: //编辑个人信息
                if (isMyself)
                    ActivityUtils.toCommonActivity(this, PersonalInformationActivity.class, 1);
                break;
            case R.id.startChat: //私聊
                if (infoBean == null)
                    return;
                ActivityUtils.toChatActivity(this, infoBean.getUser_id(), infoBean.getNickname());
                break;
            case R.id.follow:
                if (AppUtils.isLogin(this))
                    addFollow();
                break;
            case R.id.sellTitleLayout:
                ActivityUtils.toSaleOfWorksActivity(this, userId);
                break;
            case R.id.title_rightIco: //分享
                toShare();
                break;
            case R.id.userAvatar: //查看头像Dialog
                if (infoBean == null)
                    return;
                // The preview library takes local media entries, so a single entry is built with
                // every path field set to the avatar URL and previewed from index 0.
                List<LocalMedia> localMediaList = new ArrayList<>();
                LocalMedia localMedia = new LocalMedia();
                localMedia.setRealPath(infoBean.getAvatar());
                localMedia.setAndroidQToPath(infoBean.getAvatar());
                localMedia.setCompressPath(infoBean.getAvatar());
                localMedia.setCutPath(infoBean.getAvatar());
                localMedia.setOriginalPath(infoBean.getAvatar());
                localMedia.setPath(infoBean.getAvatar());
                localMediaList.add(localMedia);
                PictureSelector.create(this)
                        .themeStyle(R.style.picture_default_style1)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(0, localMediaList);
                break;
        }
    }

    /**
     * The user's intro, when non-empty, replaces the default description, which differs for one's
     * own profile and someone else's.
     */
    private void toShare() {
        if (infoBean == null) return;
        //分享参数
        String shareDesc = isMyself ? "我的作品全部都聚集在这里~ (#^.^#)" :
                "【" + infoBean.getNickname() + "】的作品合集在这里~ (#^.^#)    超厉害的！快来康康";
        shareDesc = !TextUtils.isEmpty(infoBean.getIntro()) ? infoBean.getIntro() : shareDesc;
        ShareBean shareBean = new ShareBean();
        shareBean.setUrl(infoBean.getShare_url());
        shareBean.setShare_title(infoBean.getNickname());
        shareBean.setImg(infoBean.getAvatar());
        shareBean.setDesc(shareDesc);
        new ShareDialog(this, shareBean);
    }

    //添加关注
    private void addFollow() {
        // Sends the current is_follow along with userId. The "post_fragment" tag is what
        // refreshFollowState checks before it accepts the result.
        if (!AppUtils.isLogin(this))
            return;
        if (infoBean == null) return;
        showLoadingDialog();
        new FollowUtils(this,"post_fragment").addFollow(userId, infoBean.getIs_follow());
    }

    //==============================================================================================
    //EventBus处理
    //==============================================================================================
    //EvenBus接收事件参数
    //RefreshCommentModel
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowState(RefreshCommentModel model) {
        // The loading dialog is dismissed for any delivered event, null or not, before any
        // filtering; this is what closes the dialog opened by addFollow.
        dismissDialog();
        if (model == null) return;
        if (model.getAction().equals("follow")) {
            // A follow state of -1 and events carrying another tag leave the page unchanged.
            if (model.getFollowState() == -1) return;
            if (!model.getTag().equals("post_fragment")) {
                return;
            }
            if (infoBean != null) {
                //更新数据
                infoBean.setIs_follow(model.getFollowState());
                setFollowState(infoBean.getIs_follow());
                int fans = infoBean.getFans();
                // The fan count is adjusted locally rather than reloaded. Example: fans 10 with
                // new state 1 or 3 becomes 11; any other state gives 9.
                fans = (infoBean.getIs_follow() == 1 || infoBean.getIs_follow() == 3) ? fans + 1 : fans - 1;
                infoBean.setFans(fans);
                fansNum.setText(Util.addFloatW(infoBean.getFans()));
            }
            //关注完关闭Dialog
            if (followHintDialog != null && followHintDialog.isVisible()){
                followHintDialog.dismiss();
            }
        } else if (model.getAction().equals("del")){
            getPersonalData();
        }
    }
    //==============================================================================================
    //数据请求回调处理
    //==============================================================================================

    @Override
    public void handleActionSuccess(String action, Object object) {
        super.handleActionSuccess(action, object);
        dismissDialog();
        if (action.equals("community/user/info")) {
            fillData((PersonalInfo) object);
        } else if (action.equals("community/user/mySell")) {
            // An empty or missing post list hides the whole sell section and skips the rest.
            SellModel sellModel = (SellModel) object;
            if (sellModel.getPost() == null || sellModel.getPost().size() == 0) {
                sellLayout.setVisibility(View.GONE);
                return;
            }
            sellLayout.setVisibility(View.VISIBLE);
            sellNum.setText(String.format(getString(R.string.sale_works_num), sellModel.getTotal()));
            // A new horizontal layout manager and adapter are set on every sell reply.
            sellRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            sellRecyclerView.setAdapter(new PersonalSellAdapter(this, sellModel.getPost()));
        }
    }

    @Override
    public void handleActionError(String action, Object object) {
        // Failures only close the loading dialog, so the page keeps whatever it showed before.
        super.handleActionError(action, object);
        dismissDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1)
            getPersonalData();
    }

    //==============================================================================================
    //倒计时处理
    //==============================================================================================

    private int time = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the once-per-second count only for a logged-in viewer on someone else's profile
        // who has not yet reached 30; the count resumes from its saved value.
        if(AppUtils.isLogin() && !isMyself && time < 30){
            mHandler.sendEmptyMessageDelayed(1,1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes every pending message and callback on mHandler, not only the timer's, so time
        // stops counting while the page is not visible.
        mHandler.removeCallbacksAndMessages(null);
    }
    //==============================================================================================
    //设置ViewPager位置
    //==============================================================================================

    public void setCurrentItemPos(int pos){
        // Position 0 is ignored, so this can only move the pager to the works or collections tab.
        if(viewPager != null && pos != 0)
            viewPager.setCurrentItem(pos);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Restyles the tab titles so the newly selected one is large and bold.
        setTitleSize(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
