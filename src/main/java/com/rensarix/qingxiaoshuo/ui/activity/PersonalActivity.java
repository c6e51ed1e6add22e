/*
 * Shows one user's profile, chosen by the "user_id" extra: counts, gender icon, intro, and a
 * single tab with that user's posts. getPersonalData requests community/user/info;
 * handleActionSuccess passes the reply to fillData, which fills the views and keeps the user info
 * bean that sharing and following need. Following goes through FollowUtils with the tag
 * "post_fragment"; the result comes back as an EventBus event in refreshFollowState, which updates
 * the button and fan count locally. onNewIntent repeats initData's setup for a new user id, and
 * returning from the edit screen reloads the data.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.TabAdapter;
import com.rensarix.qingxiaoshuo.ui.dialog.ShareDialog;
import com.rensarix.qingxiaoshuo.ui.fragment.PostFragment;
import com.rensarix.qingxiaoshuo.ui.model.PersonalInfo;
import com.rensarix.qingxiaoshuo.ui.model.RefreshCommentModel;
import com.rensarix.qingxiaoshuo.ui.model.ShareBean;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.FollowUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人页
 * 已废弃
 */

@Deprecated
public class PersonalActivity extends BaseActivity {

    @BindView(R.id.userAvatar)
    ImageView userAvatar;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.genderAndAddress)
    TextView genderAndAddress;
    @BindView(R.id.follow)
    TextView follow;
    @BindView(R.id.editLayout)
    LinearLayout editLayout;
    @BindView(R.id.followNum)
    TextView followNum;
    @BindView(R.id.followLayout)
    LinearLayout followLayout;
    @BindView(R.id.fansNum)
    TextView fansNum;
    @BindView(R.id.fansLayout)
    LinearLayout fansLayout;
    @BindView(R.id.supportNum)
    TextView supportNum;
    @BindView(R.id.supportLayout)
    LinearLayout supportLayout;
    @BindView(R.id.myIdentityLayout)
    LinearLayout myIdentityLayout;
    @BindView(R.id.joinDayAndSignIn)
    TextView joinDayAndSignIn;
    @BindView(R.id.dynamicNumber)
    TextView dynamicNumber;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.coserId)
    ImageView coserId;
    @BindView(R.id.cvId)
    ImageView cvId;
    @BindView(R.id.writerId)
    ImageView writerId;
    @BindView(R.id.painterId)
    ImageView painterId;

    private OKhttpRequest request;
    private Map<String, String> params;
    private int userId;
    private List<Fragment> fragmentList;
    private List<String> titleList;
    private PostFragment postFragment;
    /**
     * Decides whether fillData shows the edit layout or the follow button; it is set to true only
     * when logged in and the ids match.
     */
    private boolean isMyself = false;
    /**
     * Null until the first successful reply, so toShare and addFollow do nothing before then.
     */
    private PersonalInfo.DataBean.UserInfoBean infoBean;



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent below reads the new user id.
        setIntent(intent);

        userId = getIntent().getIntExtra("user_id", 0);
        if (AppUtils.isLogin() && userId != 0) {
            isMyself = (UserInfo.getInstance().getUser_id() == userId) ? true : false;
        }
        getPersonalData();
        initFragment();
    }

    @Override
    protected void onRestart() {
        super.onRestart();


    }

    @Override
    public void initListener() {

    }

    @Override
    public void initLayout() {
        setContent(R.layout.activity_personal);
        new TitleBuilder(this)
                .isImmersive(true)
                .setLeftIcoShow()
                .setRightIco(R.mipmap.personal_share_icon);
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        request = new OKhttpRequest(this);
        params = new HashMap<>();
        userId = getIntent().getIntExtra("user_id", 0);
        if (AppUtils.isLogin() && userId != 0) {
            isMyself = (UserInfo.getInstance().getUser_id() == userId) ? true : false;
        }
        getPersonalData();
        initFragment();
    }

    private void initFragment() {
        // Builds new lists and a new adapter on each call, so a new intent swaps the posts tab for
        // one bound to the new user.
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        titleList.add("动态");
        postFragment = PostFragment.getExample(userId);
        fragmentList.add(postFragment);
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), titleList, fragmentList));
        tabLayout.setViewPager(viewPager);
    }

    private void getPersonalData() {
        showLoadingDialog();
        if (params.size() != 0) {
            params.clear();
        }
        params.put("user_id", String.format(getString(R.string.number), userId));
        params.put("page_size", String.format(getString(R.string.number), 1));
        // The reply is matched in handleActionSuccess by this same endpoint string.
        request.getOriginal(PersonalInfo.class, "community/user/info", "community/user/info", params);
    }

    private void fillData(PersonalInfo object) {
        if (object == null) return;
        if (object.getData() == null) return;
        PersonalInfo.DataBean data = object.getData();
        // The post count is filled even when the user info part of the reply is missing.
        dynamicNumber.setText(String.format(getString(R.string.dynamic_number), Util.addFloatW(data.getPost_total())));
        if (data.getUser_info() == null) return;
        PersonalInfo.DataBean.UserInfoBean userInfo = data.getUser_info();
        infoBean = userInfo;
        GlideUtils.loadImg(userAvatar, userInfo.getAvatar());
        userName.setText(userInfo.getNickname());
        genderAndAddress.setText(userInfo.getArea());
        followNum.setText(Util.addFloatW(userInfo.getFollow()));
        fansNum.setText(Util.addFloatW(userInfo.getFans()));
        supportNum.setText(Util.addFloatW(userInfo.getSupport()));
        joinDayAndSignIn.setText("有盐的第" + userInfo.getDays() + "天" + "\t\t\t" + userInfo.getIntro());
        // Rewrites the text set on the line above so that the day-count substring gets its own
        // color.
        joinDayAndSignIn.setText(Util.setTextColor(this, joinDayAndSignIn.getText().toString(), R.color.join_day_color, userInfo.getDays() + ""));

        // Gender 0 sets no icon; 1 gets the male icon and any other non-zero value the female one.
        if (userInfo.getGender() == 0) {
        } else {
            Drawable drawable = getResources().getDrawable(userInfo.getGender() == 1 ? R.mipmap.personal_man_icon : R.mipmap.personal_woman_icon);
            // setCompoundDrawables needs bounds set, or the drawable is not drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            genderAndAddress.setCompoundDrawables(drawable, null, null, null);
        }

        if (isMyself) {
            editLayout.setVisibility(View.VISIBLE);
            follow.setVisibility(View.GONE);
        } else {
            follow.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            setFollowState(userInfo.getIs_follow());
        }
    }

    private void setFollowState(int is_follow) {
        // States 1 and 3 both count as following: they show the follow_with text and clear the
        // selected state; any other value shows add_follow and is selected.
        follow.setText(((is_follow == 1) || (is_follow == 3)) ? R.string.follow_with : R.string.add_follow);
        follow.setSelected((is_follow == 1) || (is_follow == 3) ? false : true);
    }

    @OnClick({R.id.editLayout, R.id.follow, R.id.userAvatar, R.id.title_rightIco})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.editLayout:
            case R.id.userAvatar:
                if (isMyself) {
                    // Request code 1 is what onActivityResult checks to reload the profile.
                    ActivityUtils.toCommonActivity(PersonalActivity.this, PersonalInformationActivity.class, 1);
                }
                break;
            case R.id.follow:
                if (!AppUtils.isLogin(PersonalActivity.this)) return;
                addFollow();
                break;
            case R.id.title_rightIco:
                toShare();
                break;
        }
    }

    private void toShare() {
        if (infoBean == null) return;
        ShareBean shareBean = new ShareBean();
        shareBean.setUrl(infoBean.getShare_url());
        shareBean.setShare_title(infoBean.getNickname());
        shareBean.setDesc(infoBean.getIntro());
        new ShareDialog(this, shareBean);
    }

    private void addFollow() {
        if (!AppUtils.isLogin(this)) return;
        if (infoBean == null) return;
        showLoadingDialog();
        // Passes the current follow state, and the tag that refreshFollowState looks for.
        new FollowUtils(this, "post_fragment").addFollow(userId, infoBean.getIs_follow());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowState(RefreshCommentModel model) {
        // Dismisses the dialog from addFollow first, for every event, even those filtered out
        // below.
        dismissDialog();
        if (model == null) return;
        if (model.getAction().equals("follow")) {
            // A follow state of -1 leaves the page untouched.
            if (model.getFollowState() == -1) return;
            if (model.getTag().equals("post_fragment")) {
                if (infoBean == null) return;
                infoBean.setIs_follow(model.getFollowState());
                setFollowState(infoBean.getIs_follow());
                // The fan count is adjusted locally without a refetch: with 10 fans, a new state
                // of 1 or 3 shows 11, and any other state shows 9.
                int followNums = infoBean.getFans();
                if ((infoBean.getIs_follow() == 1) || (infoBean.getIs_follow() == 3)) {
                    followNums += 1;
                } else {
                    followNums -= 1;
                }
                infoBean.setFans(followNums);
                fansNum.setText(Util.addFloatW(infoBean.getFans()));
            }
        }
    }

    @Override
    public void handleActionSuccess(String what, Object data) {
        super.handleActionSuccess(what, data);
        dismissDialog();
        if (what.equals("community/user/info")) {
            fillData((PersonalInfo) data);
        }
    }

    @Override
    public void handleActionError(String what, Object data) {
        super.handleActionError(what, data);
        dismissDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used when opening the edit screen, so edits show up on return.
        if (requestCode == 1) {
            getPersonalData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);

    }


}
