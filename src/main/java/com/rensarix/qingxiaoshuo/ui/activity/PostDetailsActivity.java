/*
 * Shows one community post: its author, text, book link, images, counters and two tabs of comment
 * fragments. initData issues a GET tagged "community/post/detail" through OKhttpRequest. The reply
 * comes back in handleActionSuccess, which hands a PostBean to setData to fill the views. postBean
 * is the state shared across the class: EventBus handlers for login, new comments, shares and
 * follows change it and call setData again to redraw. initData must run before initListener,
 * because it creates postRequestUtils; onPause saves the loaded bean to the "postDetail" JSON
 * file.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.analytics.AnalyticsConfig;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.enumeration.LoginStateEnum;
import com.rensarix.qingxiaoshuo.enumeration.PostShareEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.TabAdapter;
import com.rensarix.qingxiaoshuo.ui.dialog.PostCommentBoxDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.PostCommentMoreDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.ShareDialog;
import com.rensarix.qingxiaoshuo.ui.fragment.PostCommentFragment;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.ui.model.PostCommentModel;
import com.rensarix.qingxiaoshuo.ui.model.PostStateModel;
import com.rensarix.qingxiaoshuo.ui.model.RefreshCommentModel;
import com.rensarix.qingxiaoshuo.ui.model.ShareBean;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.Constants;
import com.rensarix.qingxiaoshuo.utils.FileHelper;
import com.rensarix.qingxiaoshuo.utils.FollowUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.PostRequestUtils;
import com.rensarix.qingxiaoshuo.utils.PostUtils;
import com.rensarix.qingxiaoshuo.utils.SpanStringUtils;
import com.rensarix.qingxiaoshuo.utils.SupportAnimUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements PostRequestUtils.PostCallBack so that results of the like request made in
 * onViewClicked come back to success().
 */
public class PostDetailsActivity extends BaseActivity implements PostRequestUtils.PostCallBack {

    @BindView(R.id.linear_top_info)
    LinearLayout linear_top_info;
    @BindView(R.id.appBarTopic)
    AppBarLayout appBarTopic;
    //头像
    @BindView(R.id.titleUserAvatar)
    public ImageView titleUserAvatar;
    //标题昵称
    @BindView(R.id.titleUserName)
    public TextView titleUserName;
    //关注(作者非自己显示)
    @BindView(R.id.titleFollow)
    public TextView titleFollow;
    //系统号
    @BindView(R.id.titleSystemId)
    public ImageView titleSystemId;
    @BindView(R.id.titleCoserId)
    public ImageView titleCoserId;
    @BindView(R.id.titleIdentityLayout)
    public LinearLayout titleIdentityLayout;
    @BindView(R.id.titleCvId)
    public ImageView titleCvId;
    //超话
    @BindView(R.id.topic)
    public TextView topic;
    @BindView(R.id.titlePainterId)
    public ImageView titlePainterId;
    //作家
    @BindView(R.id.titleWriterId)
    public ImageView titleWriterId;

    @BindView(R.id.coordinator)
    CoordinatorLayout coordinatorLayout;
    //toolbar左边图标
    @BindView(R.id.title_leftIco)
    public ImageView title_leftIco;
    //基础布局
    @BindView(R.id.basicLayout)
    public LinearLayout basicLayout;
    //用户头像
    @BindView(R.id.userAvatar)
    public ImageView userAvatar;
    //用户昵称
    @BindView(R.id.userName)
    public TextView userName;
    //时间及地址
    @BindView(R.id.timeAndAddress)
    public TextView timeAndAddress;
    //手机型号
    @BindView(R.id.phoneModel)
    public TextView phoneModel;
    //标题
    @BindView(R.id.title)
    public TextView title;
    //内容
    @BindView(R.id.content)
    public TextView content;
    //书
    @BindView(R.id.book)
    public TextView book;
    //图片布局
    @BindView(R.id.rightImageLayout)
    public LinearLayout rightImageLayout;
    //图片1
    @BindView(R.id.rightTopImage)
    public ImageView rightTopImage;
    //底下的图片
    @BindView(R.id.rightBottomImage)
    public ImageView rightBottomImage;
    //单张封面布局
    @BindView(R.id.coverLayout)
    public LinearLayout coverLayout;
    //封面
    @BindView(R.id.cover)
    public ImageView bookCover;
    //书名
    @BindView(R.id.bookName)
    public TextView bookName;
    //书作者
    @BindView(R.id.authorName)
    public TextView authorName;
    //书介绍
    @BindView(R.id.bookDesc)
    public TextView bookDesc;
    //多张图片 第一张图片
    @BindView(R.id.image1)
    public ImageView image1;
    //多张图片 第二张
    @BindView(R.id.image2)
    public ImageView image2;
    //标签1
    @BindView(R.id.tag1)
    public TextView tag1;
    //标签2
    @BindView(R.id.tag2)
    public TextView tag2;
    @BindView(R.id.tagRecyclerView)
    public RecyclerView tagRecyclerView;
    //关注
    @BindView(R.id.follow)
    public TextView follow;
    //用户图标(系统号等)布局
    @BindView(R.id.myIdentityLayout)
    public LinearLayout myIdentityLayout;
    //作者
    @BindView(R.id.writerId)
    public ImageView writerId;
    @BindView(R.id.coserId)
    public ImageView coserId;
    @BindView(R.id.cvId)
    public ImageView cvId;
    //系统号
    @BindView(R.id.systemId)
    public ImageView systemId;
    @BindView(R.id.painterId)
    public ImageView painterId;
    @BindView(R.id.postDelLayout)
    public LinearLayout postDelLayout;
    //点赞
    @BindView(R.id.support)
    public TextView support;
    //转发
    @BindView(R.id.forward)
    public TextView forward;
    //评论
    @BindView(R.id.comment)
    public TextView comment;
    //分享
    @BindView(R.id.share)
    public TextView share;
    @BindView(R.id.chapterLayout)
    public LinearLayout chapterLayout;
    @BindView(R.id.collectionName)
    public TextView collectionBottomName;
    //关注
    @BindView(R.id.collectionFollow)
    public TextView collectionFollow;
    @BindView(R.id.collectionBottomLayout)
    public LinearLayout collectionBottomLayout;

    @BindView(R.id.collectionTopLayout)
    public LinearLayout collectionTopLayout;
    //名称.
    @BindView(R.id.collectionTopName)
    public TextView collectionTopName;

    //上一篇
    @BindView(R.id.prePost)
    public TextView prePost;
    //下一篇
    @BindView(R.id.nextPost)
    public TextView nextPost;
    //评论数目
    @BindView(R.id.commentNumber)
    public TextView commentNumber;

    @BindView(R.id.skeletonView)
    RelativeLayout skeletonView;
    //底部评论
    @BindView(R.id.toCommentLayout)
    LinearLayout toCommentLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    //ViewPager
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.supportAnim)
    LottieAnimationView supportAnim;
    @BindView(R.id.stampAnim)
    LottieAnimationView stampAnim;

    /**
     * Placeholder layout shown over skeletonView until the detail request succeeds or fails; both
     * result handlers hide it.
     */
    private SkeletonScreen skeleton;

    /**
     * Map reused for every detail request; getPostDetails clears it first, so it only ever holds
     * "post_id".
     */
    private Map<String, String> params;
    /**
     * Stays null until the first successful load, and onViewClicked ignores every tap while it is
     * null.
     */
    private PostBean postBean;
    /**
     * Read from the "post_id" extra; it is 0 when the extra is absent.
     */
    private int postId;
    /**
     * One-shot flag: setData opens the comment box once when this is true and the user is logged
     * in, then clears it so later redraws don't open it again.
     */
    private boolean showKeyboard = false;
    private PostRequestUtils postRequestUtils;
    private int refreshPos;
    private FollowUtils followUtils;
    private boolean isRefresh = true;
    private OKhttpRequest request;
    /**
     * Built with type 1 and shown as the first tab; newFragment uses type 0 for the second tab.
     */
    private PostCommentFragment hotFragment;
    private PostCommentFragment newFragment;

    /**
     * Writes the comment total to the header label and passes it to both fragments as their floor
     * count. The null checks allow calls before initData has created the fragments.
     */
    public void setCommentTotalNumber(int commentTotal) {
        commentNumber.setText(String.format(getString(R.string.comment_number), commentTotal));
        if (hotFragment != null) {
            hotFragment.setFloorNum(commentTotal);
        }
        if (newFragment != null) {
            newFragment.setFloorNum(commentTotal);
        }
    }

    @Override
    public void error(Object error) {
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_post_details);
    }

    @Override
    public void initData() {
        // Registers for the @Subscribe handlers below; onDestroy unregisters, so each registration
        // is paired with one unregister.
        EventBus.getDefault().register(this);
        // Writing null resets the "postDetail" cache at startup; onPause writes the current bean
        // back once one has loaded.
        FileHelper.writeObjectToJsonFile(this, "postDetail", null);
        postRequestUtils = new PostRequestUtils(this);
        followUtils = new FollowUtils(this, "post_details_page");
        postId = getIntent().getIntExtra("post_id", 0);
        showKeyboard = getIntent().getBooleanExtra("show_keyboard", false);
        request = new OKhttpRequest(this);
        params = new ArrayMap<>();
        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.refining));
        titleList.add(getString(R.string.newest));
        List<Fragment> fragments = new ArrayList<>();
        // Tab order matches titleList: hotFragment goes with the "refining" title and newFragment
        // with "newest".
        hotFragment = PostCommentFragment.getExample(1, postId);
        newFragment = PostCommentFragment.getExample(0, postId);
        fragments.add(hotFragment);
        fragments.add(newFragment);
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), titleList, fragments));
        // With two pages and a limit of 2, the ViewPager keeps both fragments alive, so
        // setFloorNum reaches a fragment even when its tab is not shown.
        viewPager.setOffscreenPageLimit(titleList.size());
        tabLayout.setViewPager(viewPager);
        // Index 1 opens on the newest-comments tab rather than the first tab.
        viewPager.setCurrentItem(1);
        getPostDetails();

        share.setAlpha(Constants.viewAlpha);

        // 部分渠道隐藏分享入口
        String pkg = AnalyticsConfig.getChannel(MyApplication.getInstance());
        // On the listed distribution channels the share button is removed entirely (GONE), not
        // just dimmed by the alpha above.
        if (!TextUtils.isEmpty(pkg)) {
            if (pkg.equals("vivo") || pkg.equals("huawei") || pkg.equals("xiaomi") || pkg.equals("yingyongbao")) {
                share.setVisibility(View.GONE);
            }
        }
        // Bound after the request is issued; handleActionSuccess and handleActionError call
        // skeleton.hide(), so both depend on this field being set here.
        skeleton = Skeleton.bind(skeletonView)
                .shimmer(false)
                .load(R.layout.post_details_skeleton_item_layout)
                .show();

    }

    @Override
    public void initListener() {
        postRequestUtils.setPostCallBack(this);
        // The header listener is added only on API 23+; below that, linear_top_info keeps whatever
        // visibility the layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            appBarTopic.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    boolean isShow = false;
                    // Collapsing offsets are negative, so the absolute value is compared. For
                    // example, on a 3x screen 60dp is 180px: an offset of -200 shows the compact
                    // title bar and -100 hides it.
                    if (Math.abs(verticalOffset) > Util.dp2px(PostDetailsActivity.this, 60.0F)) {
                        isShow = true;
                    }
                    linear_top_info.setVisibility(isShow ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    private void getPostDetails() {
        if (params.size() != 0) {
            params.clear();
        }
        // The post id is formatted through R.string.number; the action string passed next is what
        // the result handlers compare against.
        params.put("post_id", String.format(getString(R.string.number), postId));
        request.get(PostBean.class, "community/post/detail", "community/post/detail", params);
    }

    private void setData(PostBean postBean) {
        if (postBean == null) {
            return;
        }
        this.postBean = postBean;

        // State "3" sends the user to EmptyHintActivity and closes this screen before anything is
        // drawn.
        if (postBean.getState().equals("3")) {
            ActivityUtils.toCommonActivity(PostDetailsActivity.this, EmptyHintActivity.class);
            finish();
            return;
        }

        // A successful render always shows the main layout and hides the deleted-post layout.
        basicLayout.setVisibility(View.VISIBLE);
        postDelLayout.setVisibility(View.GONE);

        GlideUtils.loadImg(userAvatar, postBean.getUser_avatar());
        GlideUtils.loadImg(titleUserAvatar, postBean.getUser_avatar());
        userName.setText(postBean.getUser_nickname());
        titleUserName.setText(postBean.getUser_nickname());
        timeAndAddress.setText(PostUtils.getTimeAndAddress(postBean.getCreate_time(), postBean.getArea()));
        // Phone model is hidden when the platform string is empty; the text is still set either
        // way.
        phoneModel.setVisibility(TextUtils.isEmpty(postBean.getPlatform()) ? View.GONE : View.VISIBLE);
        phoneModel.setText(postBean.getPlatform());
        if (!TextUtils.isEmpty(postBean.getSubject())) {
            title.setVisibility(View.VISIBLE);
            title.setText(postBean.getSubject());
        } else {
            title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(postBean.getContent())) {
            content.setVisibility(View.VISIBLE);
            content.setText(SpanStringUtils.getEmotionContent(1, this, content, postBean.getContent()));
        } else {
            content.setVisibility(View.GONE);
        }
        // The book row appears only when the book has a non-empty id, which the book click case
        // later parses as an int.
        if (postBean.getBook() != null && !TextUtils.isEmpty(postBean.getBook().getBook_id())) {
            book.setVisibility(View.VISIBLE);
            book.setText(postBean.getBook().getName());
        } else {
            book.setVisibility(View.GONE);
        }
        // Images, tags and collection views are filled by PostUtils.showPicture, which receives
        // this activity (its views are public) and followUtils.
        PostUtils.showPicture(this, this, postBean, followUtils);



        support.setSelected(postBean.getUser_support() == 1);
        commentNumber.setText(String.format(getString(R.string.comment_number), postBean.getComment()));

        // user_follow values 1 and 3 both count as following. Example: 3 gives the "cancel follow"
        // label, not selected; 2 gives "add follow", selected.
        titleFollow.setText(this.postBean.getUser_follow() == 1 || this.postBean.getUser_follow() == 3 ? R.string.cancel_follow_ : R.string.add_follow);
        titleFollow.setSelected(postBean.getUser_follow() == 1 || postBean.getUser_follow() == 3 ? false : true);

        follow.setText(this.postBean.getUser_follow() == 1 || this.postBean.getUser_follow() == 3 ? R.string.cancel_follow_ : R.string.add_follow);
        follow.setSelected(postBean.getUser_follow() == 1 || postBean.getUser_follow() == 3 ? false : true);

        // Zero counts show as empty text instead of "0". For example, 12 likes becomes "12"
        // through R.string.number.
        support.setText(postBean.getSupport() == 0 ? "" : String.format(getString(R.string.number), postBean.getSupport()));
        comment.setText(postBean.getComment() == 0 ? "" : String.format(getString(R.string.number), postBean.getComment()));
        forward.setText(postBean.getShare() == 0 ? "" : String.format(getString(R.string.number), postBean.getShare()));

        // Both follow buttons are hidden when the logged-in user wrote the post, since following
        // oneself is not offered.
        if (AppUtils.isLogin() && UserInfo.getInstance().getUser_id() == this.postBean.getUser_id()) {
            titleFollow.setVisibility(View.GONE);
            follow.setVisibility(View.GONE);
        } else {
            titleFollow.setVisibility(View.VISIBLE);
            follow.setVisibility(View.VISIBLE);
        }
        if (showKeyboard && AppUtils.isLogin()) {
            PostCommentBoxDialog.getInstance(this, postId);
            showKeyboard = false;
        }
    }

    /**
     * titleFollowUser and more are handled through ButterKnife ids only; no fields are bound for
     * them.
     */
    @OnClick({R.id.comment, R.id.title_leftIco, R.id.toCommentLayout, R.id.follow, R.id.titleFollow, R.id.titleFollowUser,
            R.id.more, R.id.collectionName, R.id.collectionTopName, R.id.book, R.id.forward, R.id.share, R.id.support})
    public void onViewClicked(View view) {
        if (postBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.book:
                // Reachable only when the book row is visible, which requires a non-empty book id.
                ActivityUtils.toBookDetailsActivity(this, Integer.parseInt(postBean.getBook().getBook_id()));
                break;
            case R.id.collectionName://收集
            case R.id.collectionTopName://收集
                if (postBean.getTopic_info() == null) {
                    return;
                }
                ActivityUtils.toCollectionActivity(this, postBean.getTopic_info().getId(), postBean.getTopic_info().getSubject());
                break;
            // The bottom bar opens the comment box with postBean's id, while the comment counter
            // uses postId from the intent.
            case R.id.toCommentLayout:
                if (!AppUtils.isLogin(this)) {
                    return;
                }
                PostCommentBoxDialog.getInstance(this, postBean.getId());
                break;
            case R.id.comment:
                if (!AppUtils.isLogin(this)) {
                    return;
                }
                PostCommentBoxDialog.getInstance(this, postId);
                break;
            case R.id.titleFollow://关注
            case R.id.titleFollowUser:
            case R.id.follow://关注
                if (!AppUtils.isLogin(this)) {
                    return;
                }
                followUtils.addFollow(postBean.getUser_id(), postBean.getFollowState());
                break;
            case R.id.forward://转发
            case R.id.share:
                if (!AppUtils.isLogin(this)) {
                    return;
                }
                ShareBean shareBean = new ShareBean();
                // Share text has three cases. With no text, it uses an image-themed title and the
                // first image if there is one. With text but no images, it uses a text-only title.
                // With both, the post text becomes the description and the first image is
                // attached. Example: empty content with three images uses the first image's url.
                if (TextUtils.isEmpty(postBean.getContent())) {
                    shareBean.setShare_title("这图很刺激啊，一起看看呗");
                    shareBean.setDesc("包你大开眼界");
                    if (postBean.getImages() != null && postBean.getImages().size() > 0) {
                        shareBean.setImg(postBean.getImages().get(0).getUrl());
                    }
                } else if (postBean.getImages() == null || postBean.getImages().size() == 0) {
                    shareBean.setShare_title("这帖子很赞呐，有料，速点");
                    shareBean.setDesc("我在有盐发现了这个有趣的帖子，速来围观吧～");
                } else {
                    shareBean.setShare_title("我给你分享了一篇特别精彩的帖子，快来一起看。");
                    shareBean.setDesc(postBean.getContent());
                    shareBean.setImg(postBean.getImages().get(0).getUrl());
                }
                shareBean.setPost_id(postBean.getId());
                shareBean.setUrl(postBean.getShare_url());
                new ShareDialog(PostDetailsActivity.this, shareBean);
                break;
            // Sets RESULT_OK so the caller gets the same result as from onBackPressed.
            case R.id.title_leftIco://关闭
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.support://赞
                if (!AppUtils.isLogin(this)) {
                    return;
                }
                // Position -1 marks the post itself, as opposed to a list item; success() only
                // acts on that value.
                SupportAnimUtils.getSupportViewLocalPostDetails(support);
                postRequestUtils.supportPost(postBean, -1);
                break;
            case R.id.more:
                PostCommentMoreDialog.getInstance(this, this.postBean, 0, "post_details_page");
                break;
            default:
                break;
        }

    }

    @Override
    public void handleActionSuccess(String action, Object date) {
        super.handleActionSuccess(action, date);
        dismissDialog();
        if (action.equals("community/post/detail")) {
            //数据
            PostBean postBean = (PostBean) date;
            // The total is pushed to the fragments before setData renders the rest of the post.
            setCommentTotalNumber(postBean.getComment());
            setData(postBean);
            skeleton.hide();
            skeletonView.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleActionError(String action, Object error) {
        super.handleActionError(action, error);
        dismissDialog();
        if (action.equals("community/post/detail")) {
            skeleton.hide();
            skeletonView.setVisibility(View.GONE);
        }
    }

    @Override
    public void success(PostStateModel model) {
        if (model == null) {
            return;
        }
        if (model.getPos() == -1) {
            postBean.setUser_support(model.getSupportState());
            postBean.setSupport(model.getSupportNum());
            if (model.getSupportState() != 0) {
                refreshPos = -1;
                SupportAnimUtils.showPostDetailsSupportAnim1(supportAnim, 0);
            } else {
                setData(postBean);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginAfter(LoginStateEnum lse) {
        if (lse == LoginStateEnum.SUCCESS) {
            getPostDetails();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshComment(PostCommentModel model) {
        if (model == null) {
            return;
        }
        if (model.getType() == 1) {
            return;
        }
        if (postBean == null) {
            return;
        }
        postBean.setComment(postBean.getComment() + 1);
        setData(postBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareAfter(PostShareEnum pse) {
        postBean.setShare(postBean.getShare() + 1);
        forward.setText(postBean.getShare() == 0 ? "" : String.format(getString(R.string.number), postBean.getShare()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowState(RefreshCommentModel model) {
        dismissDialog();
        if (model == null) {
            return;
        }
        if (!model.getTag().equals("post_details_page")) {
            return;
        }
        if (model.getAction().equals("follow")) {
            postBean.setUser_follow(model.getFollowState());
            setData(postBean);
        } else if (model.getAction().equals("collection")) {
            if (postBean != null) {
                postBean.getTopic_info().setIs_follow(model.getFollowState());
                int favorNum = postBean.getTopic_info().getFavor_count();
                favorNum = postBean.getTopic_info().getIs_follow() == 1 || this.postBean.getTopic_info().getIs_follow() == 3 ? favorNum + 1 : favorNum - 1;
                postBean.getTopic_info().setFavor_count(favorNum);
                setData(postBean);
            }
        }
    }

    private void showAnim(boolean isSupport) {
        isRefresh = false;
        if (isSupport) {
            SupportAnimUtils.showNovelSupportAnim(supportAnim, 0);
        } else {
            SupportAnimUtils.showNovelStampAnim(stampAnim, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK coming back for request code 0x63 reloads the post from the server.
        if (resultCode == RESULT_OK && requestCode == 0x63) {
            getPostDetails();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The bean is saved only after a successful load, so the null written in initData stays
        // until then.
        if (this.postBean != null) {
            FileHelper.writeObjectToJsonFile(this, "postDetail", postBean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

}
