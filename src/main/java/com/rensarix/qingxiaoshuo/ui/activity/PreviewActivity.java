/*
 * Full-screen viewer for the images of one post, with the post's author, text, counters and
 * paid-download controls laid over a swipeable banner. The post arrives in the launching Intent
 * or, failing that, is fetched by id, and fillData then configSell push it into the views. Clicks,
 * banner page changes, EventBus events and request callbacks all read and update the one shared
 * post object, and onPause writes it to a JSON file. Touch events go first to a drag-to-close
 * helper unless the wallpaper preview is open, the text is expanded, the image is long or the
 * image is zoomed.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.transition.ChangeImageTransform;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.dragclosehelper.library.DragCloseHelper;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.enumeration.NoticePostImageEnum;
import com.rensarix.qingxiaoshuo.enumeration.PostShareEnum;
import com.rensarix.qingxiaoshuo.enumeration.RefreshUserInfoEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.GuideAdapter;
import com.rensarix.qingxiaoshuo.ui.dialog.DownloadHintDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.PostCommentDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.PreviewWallpaperDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.ShareDialog;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.ui.model.PostStateModel;
import com.rensarix.qingxiaoshuo.ui.model.RefreshCommentModel;
import com.rensarix.qingxiaoshuo.ui.model.SellInfoModel;
import com.rensarix.qingxiaoshuo.ui.model.ShareBean;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.Constants;
import com.rensarix.qingxiaoshuo.utils.DragCloseHelper2;
import com.rensarix.qingxiaoshuo.utils.FileHelper;
import com.rensarix.qingxiaoshuo.utils.FollowUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.MLog;
import com.rensarix.qingxiaoshuo.utils.PostDownloadImageManager;
import com.rensarix.qingxiaoshuo.utils.PostRequestUtils;
import com.rensarix.qingxiaoshuo.utils.PostUtils;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;
import com.rensarix.qingxiaoshuo.utils.SupportAnimUtils;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.rensarix.qingxiaoshuo.view.ExpandTextView;
import com.rensarix.qingxiaoshuo.view.page.SystemBarUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows one post's images and acts as the PostRequestUtils callback, so support (like-count)
 * results come back through success().
 */
public class PreviewActivity extends BaseActivity implements PostRequestUtils.PostCallBack {

    @BindView(R.id.backIcon)
    ImageView backIcon;
    @BindView(R.id.support)
    TextView support;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.bulkPurchase)
    ImageView bulkPurchase;
    @BindView(R.id.singlePurchase)
    ImageView singlePurchase;
    @BindView(R.id.like)
    ImageView like;
    @BindView(R.id.collect)
    ImageView collect;
    @BindView(R.id.reward)
    ImageView reward;
    @BindView(R.id.download)
    ImageView download;
    @BindView(R.id.singlePurchaseNum)
    TextView singlePurchaseNum;
    @BindView(R.id.bulkPurchaseNum)
    TextView bulkPurchaseNum;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.userAvatar)
    ImageView userAvatar;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.follow)
    TextView follow;
    @BindView(R.id.timeAndAddress)
    TextView timeAndAddress;
    @BindView(R.id.content)
    ExpandTextView content;
    @BindView(R.id.openContent)
    TextView openContent;
    @BindView(R.id.viewOriginal)
    TextView viewOriginal;
    @BindView(R.id.phoneModel)
    TextView phoneModel;
    @BindView(R.id.rewardHint)
    TextView rewardHint;
    @BindView(R.id.rewardLayout)
    RelativeLayout rewardLayout;
    @BindView(R.id.bulkAndRewardLayout)
    LinearLayout bulkAndRewardLayout;
    @BindView(R.id.singlePurchaseLayout)
    RelativeLayout singlePurchaseLayout;
    @BindView(R.id.bulkPurchaseLayout)
    RelativeLayout bulkPurchaseLayout;
    @BindView(R.id.giftLayout)
    RelativeLayout giftLayout;
    @BindView(R.id.giftNum)
    TextView giftNum;
    @BindView(R.id.gift)
    ImageView gift;
    @BindView(R.id.rewardNum)
    TextView rewardNum;
    @BindView(R.id.rewardAndPurchaseLayout)
    LinearLayout rewardAndPurchaseLayout;
    @BindView(R.id.imgNum)
    TextView imgNum;
    @BindView(R.id.supportAnim)
    LottieAnimationView supportAnim;
    @BindView(R.id.sign)
    TextView sign;
    @BindView(R.id.signature)
    TextView signature;
    @BindView(R.id.previewWallpaper)
    TextView previewWallpaper;
    @BindView(R.id.bigView)
    View bigView;
    /**
     * Overlay used by the wallpaper preview; while it is visible, touches skip drag-to-close and
     * the first back press only hides it.
     */
    @BindView(R.id.wallpaperImage)
    public View wallpaperImage;
    @BindView(R.id.upperLayout)
    public LinearLayout upperLayout;
    @BindView(R.id.shadowLayout)
    RelativeLayout shadowLayout;
    @BindView(R.id.outsideLayout)
    RelativeLayout outsideLayout;
    @BindView(R.id.guideImg)
    ImageView guideImg;
    /**
     * Badge image shown only when the author's user_is_gov flag is 1.
     */
    @BindView(R.id.systemId)
    public ImageView systemId;
    /**
     * Post being shown; null until the detail request returns when the Intent carried only a
     * post_id, so callers that read it must run after loading.
     */
    private PostBean model;
    /**
     * One request map shared by both getPostDetails overloads and report(); each clears it before
     * adding post_id, so requests must not overlap in a way that needs two maps at once.
     */
    private Map<String, String> params;
    private OKhttpRequest request;
    /**
     * Banner index to open on; taken from the Intent and later reset to the current page when the
     * detail reloads.
     */
    private int pos;
    private FollowUtils followUtils;
    private List<PostBean.AtBean> atBeanList;
    private PostRequestUtils postRequestUtils;
    private int postId;
    private PreviewWallpaperDialog previewWallpaperDialog;
    /**
     * Reason code for the toast shown when a greyed purchase button is tapped: 1 picks the
     * sold-out text, and any other value picks the already-purchased text. configSell resets it to
     * 0, and the purchase-state code sets 1 when nothing is left or 2 when already bought.
     */
    private int bugHint = 0;
    private DragCloseHelper2 dragCloseHelper;
    /**
     * True while the post text is expanded; dispatchTouchEvent then passes every touch on
     * normally, so the text can scroll without dragging the page closed.
     */
    private boolean isOpen = false;
    @BindView(R.id.outBg)
    ImageView outBg;
    private GuideAdapter guideAdapter;

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void initLayout() {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            getWindow().getDecorView().setBackgroundColor(0x00000000);
        }
        getWindow().setEnterTransition(new ChangeImageTransform());
        // Below API 27 the window hides navigation with immersive mode and goes fullscreen; from
        // 27 on it draws under a light status bar instead.
        if (Build.VERSION.SDK_INT < 27) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //隐藏导航状态栏
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            getWindow().setAttributes(params);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        }
        // Must come after the window flags and transition are set, since those are window settings
        // made before content is attached.
        setContentView(R.layout.activity_preview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hidden again on every resume, so the status bar stays away after dialogs or other
        // screens bring it back.
        SystemBarUtils.hideStableStatusBar(this);

    }

    @Override
    public void initData() {
        //注册EventBus事件
        EventBus.getDefault().register(this);

        backIcon.setColorFilter(ContextCompat.getColor(this, R.color.white));
        dragCloseHelper = new DragCloseHelper2(this);//下拉图片回去
        // 开启共享动画元素支持
        dragCloseHelper.setShareElementMode(true);
        // The same layout is passed as both drag target and moving view, so the whole screen
        // follows the finger.
        dragCloseHelper.setDragCloseViews(outsideLayout, outsideLayout);
        // Clears the stored post file at start; onPause writes the current post back into it.
        FileHelper.writeObjectToJsonFile(this, "postDetail", null);

        postRequestUtils = new PostRequestUtils(this);
        followUtils = new FollowUtils(this, "preview_page");
        pos = getIntent().getIntExtra("pos", 0);
        // A post in the Intent means the screen fills at once; otherwise the id is read and the
        // views fill only when the detail request comes back in handleActionSuccess.
        model = (PostBean) getIntent().getSerializableExtra("model");
        if (model == null) {
            postId = getIntent().getIntExtra("post_id", 0);
            getPostDetails(postId);
        } else {
            // Sets transition names from the start index and post id so the shared-element
            // animation can match the tapped image.
            PostUtils.setImageTransitionName(banner, pos, model.getId());
            ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
            // Text width is screen width minus 164 dp; the same width is handed to ExpandTextView
            // so it can measure where to cut the collapsed text.
            layoutParams.width = BaseActivity.deviceWidth - Util.dp2px(this, 164);
            content.setLayoutParams(layoutParams);
            content.initWidth(BaseActivity.deviceWidth - Util.dp2px(this, 164));
            content.setMaxLines(2);
            // Empty expand and close labels: the separate openContent view does the toggling
            // instead.
            content.setExpandAndCloseText("", "");

            fillData();
            loadOutBg();
            // Sends a fastPreview request for this post; its result is not used here.
            report();
        }
    }

    @Override
    public void initListener() {
        // Connects support responses from PostRequestUtils to success().
        postRequestUtils.setPostCallBack(this);
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Counter reads page number out of total, for example position 2 of 5 images shows
                // page 3 of 5.
                imgNum.setText(String.format(getString(R.string.picture_num),
                        position + 1, model.getImages().size()));
                // Per-image pricing changes with the page, and the blurred background follows the
                // new image.
                setSinglePurchaseState(position);
                loadOutBg();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        supportAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Counts are written only after the animation ends, since success() skips the
                // immediate update when support turns on.
                supportAnim.setVisibility(View.INVISIBLE);
                support.setSelected(model.getUser_support() == 1 ? true : false);
                support.setText(model.getSupport() == 0 ? getString(R.string.support) :
                        String.format(getString(R.string.number), model.getSupport()));
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        dragCloseHelper.setDragCloseListener(new DragCloseHelper.DragCloseListener() {
            @Override
            public void dragClose(boolean b) {
                if (b) {
                    // Only a finished drag closes the screen; onBackPressed also handles the
                    // shared-element return.
                    onBackPressed();
                }
            }

            @Override
            public void dragStart() {
                // Tells other screens a drag began, then hides the background, shadow and upper
                // controls so only the image moves.
                EventBus.getDefault().post(NoticePostImageEnum.NOTICE);
                outBg.setVisibility(View.GONE);
                outsideLayout.setBackgroundColor(ContextCompat.getColor(PreviewActivity.this, R.color.transparent));
                shadowLayout.setVisibility(View.GONE);
                upperLayout.setVisibility(View.GONE);
            }

            @Override
            public void dragging(float v) {

            }

            @Override
            public void dragCancel() {
                // Restores everything hidden by dragStart when the drag is abandoned.
                outBg.setVisibility(View.VISIBLE);
                outsideLayout.setBackgroundColor(ContextCompat.getColor(PreviewActivity.this, R.color.black));
                shadowLayout.setVisibility(View.VISIBLE);
                upperLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean intercept() {
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Normal dispatch while the wallpaper preview is up, so its overlay gets the touches.
        if (wallpaperImage.getVisibility() == View.VISIBLE) {
            return super.dispatchTouchEvent(ev);
        } else {//拖动关闭图片
            // 帖子详情尚未加载完成
            if (model == null) {
                return super.dispatchTouchEvent(ev);
            }
            PostBean.ImageBean imageBean = model.getImages().get(banner.getCurrentItem());
            // Because the trailing || isOpen applies to the whole chain, expanded text alone skips
            // drag-to-close. Otherwise a long image skips it: with aspect ratio 2 and width 1000
            // the height must exceed 2200 and also the device height, so 3000 on a 2400-tall
            // screen qualifies and the image can scroll instead.
            if (imageBean.getWidth() != 0 && imageBean.getHeight() != 0 &&
                    imageBean.getHeight() > imageBean.getWidth() * BaseActivity.getAspectRatio() * 1.1 &&
                    imageBean.getHeight() > BaseActivity.deviceHeight || isOpen) {
                return super.dispatchTouchEvent(ev);
            }
            // A scale above 1.02, as stored through setImageScale, means the image is zoomed, so
            // the drag goes to the image instead of closing.
            if (imageBean.getScale() > 1.02) {
                return super.dispatchTouchEvent(ev);
            }
            // Consumed only when the helper says it handled the event; else normal dispatch.
            if (dragCloseHelper != null && dragCloseHelper.handleEvent(ev)) {
                return true;
            }
            return super.dispatchTouchEvent(ev);
        }
    }

    private void loadOutBg() {
        // Loads the current page's image URL into the background view; the two numbers go to
        // GlideUtils unchanged.
        GlideUtils.loadImgPreview(outBg, model.getImages().get(banner.getCurrentItem()).getUrl(),
                30, 8);
    }

    private void fillData() {
        // Any exception while filling is printed and the remaining steps are skipped, so a fault
        // in one field can leave later views unfilled.
        try {
            if (model == null) return;
            // A new adapter each call, so a reloaded post replaces all pages; setCurrentItem keeps
            // the page stored in pos.
            guideAdapter = new GuideAdapter(this, model.getImages(), model);
            banner.setAdapter(guideAdapter)
                    .setIndicator(new RectangleIndicator(this))
                    .setCurrentItem(pos, false)
                    .setIndicatorNormalColor(getResources().getColor(R.color.transparent))
                    .setIndicatorSelectedColor(getResources().getColor(R.color.transparent))
                    .setIndicatorNormalWidth(Util.dp2px(PreviewActivity.this, 6))//静态的时候圆的宽高
                    .setIndicatorSelectedWidth(Util.dp2px(PreviewActivity.this, 16))//滚动的时候选中的比较大的圆的宽高
                    .setIndicatorHeight(Util.dp2px(PreviewActivity.this, 6))
                    .setIndicatorSpace(Util.dp2px(PreviewActivity.this, 8))
                    .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0,
                            Util.dp2px(PreviewActivity.this, 16)));

            imgNum.setText(String.format(getString(R.string.picture_num),
                    pos + 1, model.getImages().size()));
            GlideUtils.loadImg(userAvatar, model.getUser_avatar());
            userName.setText(model.getUser_nickname());
            timeAndAddress.setText(PostUtils.getTimeAndAddress(model.getCreate_time(), model.getArea()));
            phoneModel.setVisibility(TextUtils.isEmpty(model.getPlatform()) ? View.GONE : View.VISIBLE);
            phoneModel.setText(model.getPlatform());
            content.setCloseText(model.getContent());
            // The expand button appears only when the collapsed text does not already show
            // everything.
            if (!content.isShowAll()) {
                openContent.setVisibility(View.VISIBLE);
            }
            // The follow button is hidden when the logged-in user owns the post.
            if (AppUtils.isLogin() && UserInfo.getInstance().getUser_id() == model.getUser_id()) {
                follow.setVisibility(View.INVISIBLE);
            }
            // Follow states 1 and 3 show the followed label with the button unselected; any other
            // state shows follow with it selected.
            follow.setText(model.getUser_follow() == 1 || model.getUser_follow() == 3 ?
                    R.string.follow_with : R.string.follow);
            follow.setSelected((model.getUser_follow() == 1 || model.getUser_follow() == 3) ?
                    false : true);
            support.setSelected(model.getUser_support() == 1 ? true : false);
            comment.setText(model.getComment() == 0 ? getString(R.string.comment) :
                    String.format(getString(R.string.number), model.getComment()));
            support.setText(model.getSupport() == 0 ? getString(R.string.support) :
                    String.format(getString(R.string.number), model.getSupport()));
            share.setText(model.getShare() == 0 ? getString(R.string.share) :
                    String.format(getString(R.string.number), model.getShare()));
            collect.setSelected(model.getIs_favar() == 1 ? true : false);
            like.setSelected(model.getIs_like() == 1 ? true : false);
            // Both purchase buttons start selected (buyable) with counts hidden; configSell then
            // sets the real state.
            singlePurchase.setSelected(true);
            bulkPurchase.setSelected(true);
            singlePurchaseNum.setVisibility(View.GONE);
            bulkPurchaseNum.setVisibility(View.GONE);
            giftNum.setVisibility(View.GONE);
            // Recolours the text after it is set, since it works on the text now shown.
            PostUtils.setTextColor(this, content, content.getText().toString(), model);
            if (model.getTag() != null && model.getTag().size() != 0) {
                for (int i = 0; i < model.getTag().size(); i++) {
                    // The wallpaper preview button appears if any tag's subject equals the
                    // localized wallpaper string; the loop stops at the first match.
                    if (model.getTag().get(i).getSubject().equals(getString(R.string.wallpaper))) {
                        previewWallpaper.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
            // A single image needs no page counter; INVISIBLE keeps its space in the layout.
            if (model.getImages().size() == 1) {
                imgNum.setVisibility(View.INVISIBLE);
            } else {
                imgNum.setVisibility(View.VISIBLE);
            }
            if (model.getUser_is_gov() == 1) {
                systemId.setVisibility(View.VISIBLE);
                GlideUtils.loadImgGif(systemId, R.mipmap.system_gif_img);
                ViewGroup.LayoutParams params = systemId.getLayoutParams();
                // Badge is 36 by 36 when getSize() returns 2, otherwise 54 by 54; these are raw
                // pixels, not dp.
                params.width = BaseActivity.getSize() == 2 ? 36 : 54;
                params.height = BaseActivity.getSize() == 2 ? 36 : 54;
                systemId.setLayoutParams(params);
            } else {
                systemId.setVisibility(View.GONE);
            }
            configSell();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays out the sale and reward controls from sell_info and sets bugHint; with no sell_info the
     * gift button is hidden and nothing else changes.
     */
    private void configSell() throws Exception {
        // Starts clear each time, then the purchase state below may set 1 or 2.
        bugHint = 0;
        giftNum.setVisibility(View.GONE);
        bulkPurchaseNum.setVisibility(View.GONE);
        singlePurchaseNum.setVisibility(View.GONE);
        if (model.getSell_info() == null) {
            giftLayout.setVisibility(View.GONE);
        } else {
            giftLayout.setVisibility(View.VISIBLE);
            // Local remaining count; it hides the TextView field of the same name, which is
            // reached through this.giftNum below.
            int giftNum;//是悬浮的数量
            SellInfoModel sellInfoModel = model.getSell_info();
            sign.setText(sellInfoModel.getIs_signature_commercial_use() ? R.string.business
                    : R.string.non_commercial);
            // Reward flag 0 hides the reward row, 1 or 2 shows it; other values leave the views as
            // they are.
            if (sellInfoModel.is_reward_download == 0) {//不可打赏
                rewardLayout.setVisibility(View.GONE);
            } else {
                if (sellInfoModel.is_reward_download == 1 || sellInfoModel.is_reward_download == 2) {//直接都是可以
                    bulkAndRewardLayout.setVisibility(View.VISIBLE);
                    rewardLayout.setVisibility(View.VISIBLE);
                }
            }
            if (sellInfoModel.is_sell == 1) {//可出售
                bulkAndRewardLayout.setVisibility(View.VISIBLE);
                // Price type 0 sells the whole set with one button; any other value sells per
                // image.
                if (sellInfoModel.price_type == 0) {//整组
                    bulkPurchaseLayout.setVisibility(View.VISIBLE);
                    bulkPurchase.setVisibility(View.VISIBLE);
                    singlePurchase.setVisibility(View.INVISIBLE);
                    singlePurchaseNum.setVisibility(View.GONE);
                    singlePurchaseLayout.setVisibility(View.GONE);
                    bulkPurchase.setSelected(model.getIs_buy() == 0 ? true : false);
                    // Remaining stock is pre-sell count minus sold count, for example 10 minus 7
                    // leaves 3, shown on the button and the gift badge.
                    giftNum = sellInfoModel.getPre_sell_count() - sellInfoModel.getSell_count();
                    // When exactly zero remain the button greys out with bugHint 1, even for a
                    // buyer; a negative difference takes the else branch.
                    if (giftNum == 0) {//当抢购的是0.不能再买的时候直接的是灰色的
                        bugHint = 1;
                        bulkPurchaseNum.setVisibility(View.GONE);
                        bulkPurchase.setSelected(false);
                        this.giftNum.setVisibility(View.GONE);
                    } else {
                        // Selected means still buyable, so it is cleared when the post is already
                        // bought, and bugHint 2 then picks the purchased toast.
                        bulkPurchase.setSelected(model.getIs_buy() == 0 ? true : false);
                        bulkPurchaseNum.setVisibility(View.VISIBLE);
                        bulkPurchaseNum.setText(Util.getNumber(giftNum));
                        this.giftNum.setVisibility(View.VISIBLE);
                        this.giftNum.setText(Util.getNumber(giftNum));
                        if (model.getIs_buy() == 1) {
                            bugHint = 2;
                        }
                    }
                } else {//单张
                    singlePurchaseLayout.setVisibility(View.VISIBLE);
                    bulkPurchaseLayout.setVisibility(View.GONE);
                    singlePurchase.setVisibility(View.VISIBLE);
                    int position = banner.getCurrentItem();
                    // Per-image state follows the page now showing, and the page listener updates
                    // it on every swipe.
                    setSinglePurchaseState(position);
                }
            } else {
                // Neither for sale nor rewardable leaves nothing to show behind the gift button.
                if (sellInfoModel.is_reward_download == 0)
                    giftLayout.setVisibility(View.GONE);
            }
            // A separate check on is_sell 0 hides every purchase view, whatever the branches above
            // set.
            if (sellInfoModel.getIs_sell() == 0) {
                bulkPurchase.setVisibility(View.GONE);
                bulkPurchaseNum.setVisibility(View.GONE);
                singlePurchase.setVisibility(View.GONE);
                singlePurchaseNum.setVisibility(View.GONE);
                singlePurchaseLayout.setVisibility(View.GONE);
                bulkPurchaseLayout.setVisibility(View.GONE);
            }
            //不允许截屏时禁止截屏
            if (sellInfoModel.is_allow_capture_screen == 0) {
                // The secure flag blocks screenshots and recording of this window; it is only
                // added here, never cleared.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rewardHint.getLayoutParams();
            // The reward hint moves left (95 dp from the right instead of 55 dp) when a purchase
            // button shares the row, and sits 59 dp above the bottom either way.
            if (bulkPurchaseLayout.getVisibility() == View.VISIBLE ||
                    singlePurchaseLayout.getVisibility() == View.VISIBLE) {
                layoutParams.setMargins(0, 0, Util.dp2px(this, 95), Util.dp2px(this, 59));
            } else {
                layoutParams.setMargins(0, 0, Util.dp2px(this, 55), Util.dp2px(this, 59));
            }
            rewardHint.setLayoutParams(layoutParams);
            // Guide image is shown at most once: the flag is cleared before it is displayed.
            if (giftLayout.getVisibility() == View.VISIBLE &&
                    PreferenceHelper.getBoolean("preview_guide", true)) {
                PreferenceHelper.putBoolean("preview_guide", false);
                guideImg.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 下载图片
     */
    private void downloadPicture() {
        try {
            // Sale rules come first: per set, the post's is_buy decides; per image, the current
            // page's is_buy decides. Bought means download and not bought shows the hint dialog.
            if (model.getSell_info() != null) {
                SellInfoModel sellInfoModel = model.getSell_info();
                if (sellInfoModel.getIs_sell() == 1) {//有购买的点
                    if (sellInfoModel.getPrice_type() == 0 && model.getIs_buy() == 1) {//买了直接下载
                        download();
                        return;
                    } else if (sellInfoModel.getPrice_type() == 0 && model.getIs_buy() == 0) {
                        DownloadHintDialog.getInstance(this);
                        return;
                    } else if (sellInfoModel.getPrice_type() == 1 &&
                            model.getImages().get(banner.getCurrentItem()).getIs_buy() == 1) {
                        download();
                        return;
                    } else if (sellInfoModel.getPrice_type() == 1 &&
                            model.getImages().get(banner.getCurrentItem()).getIs_buy() == 0) {
                        DownloadHintDialog.getInstance(this);
                        return;
                    }
                }
            }
            // Reward rules apply only when the gift button is visible, which includes items for
            // sale but not covered by the checks above.
            if (model.getSell_info() != null && giftLayout.getVisibility() == View.VISIBLE) { // 打赏
                SellInfoModel sellInfoModel = model.getSell_info();
                // Free saving allowed downloads at once; reward flag 0 or 1 refuses; flag 2 needs
                // a reward first and downloads once one is recorded.
                if (sellInfoModel.getIs_allow_other_save()) {
                    download();
                    return;
                } else {
                    if (sellInfoModel.getIs_reward_download() == 0 || sellInfoModel.getIs_reward_download() == 1) {
                        ToastUtil.showShort("作者不允许下载图片");
                        return;
                    } else if (sellInfoModel.getIs_reward_download() == 2) {//2打赏下载
                        if (model.getIs_reward() == 0) {
                            ToastUtil.showShort("打赏后可下载图片");
                            return;
                        }
                    }
                }
            }
            // Reached when no rule above returned, for example a post without sell_info, so
            // unrestricted posts download directly.
            download();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void download() {
        // Downloads the original-size image of the current page, with -1 as the position passed to
        // the manager and the file name built by getFileNameByUrl.
        int current = banner.getCurrentItem();
        showLoadingDialog();
        PostDownloadImageManager.getInstance(this, Constants.DOWNLOAD_POST_IMG, downloadFileManager)
                .startDownloadThread(-1, getFileNameByUrl(model.getImages().get(current).getOriginalUrl()),
                        model.getImages().get(current).getOriginalUrl());
    }

    /**
     * Callback that hides the loading dialog on both outcomes; progress is not shown.
     */
    PostDownloadImageManager.DownloadCallBack downloadFileManager = new PostDownloadImageManager.DownloadCallBack() {
        @Override
        public void getProgress(int pos, int progress) {

        }

        @Override
        public void success(int pos, File file) {
            dismissDialog();
            // 其次把文件插入到系统图库
            try {
                // Copies the saved file into the system image store; a missing file is printed and
                // the scan broadcast still goes out.
                MediaStore.Images.Media.insertImage(getContentResolver(),
                        file.getAbsolutePath(), "title", "description");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // 最后通知图库更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            sendBroadcast(intent);
        }

        @Override
        public void fail(int i) {
            dismissDialog();
        }
    };

    /**
     * Reloads the shown post by its id; it needs model to be non-null. The action string also tags
     * the result that handleActionSuccess matches.
     */
    public void getPostDetails() {
        if (params == null) {
            params = new HashMap<>();
        }
        if (request == null) {
            request = new OKhttpRequest(this);
        }
        if (params.size() != 0) {
            params.clear();
        }
        params.put("post_id", String.format(getString(R.string.number), model.getId()));
        request.get(PostBean.class, "community/post/detail", "community/post/detail", params);
    }

    /**
     * Same request as above, but with an id from the Intent, for when no post has been loaded yet.
     */
    public void getPostDetails(int postId) {
        if (params == null) {
            params = new HashMap<>();
        }
        if (request == null) {
            request = new OKhttpRequest(this);
        }
        if (params.size() != 0) {
            params.clear();
        }
        // The id is formatted with the app's number string, the same format used for counts.
        params.put("post_id", String.format(getString(R.string.number), postId));
        request.get(PostBean.class, "community/post/detail", "community/post/detail", params);
    }

    /**
     * 根据下载的URL生成图片的文件名称
     *
     * @param url Url
     * @return String
     */
    public static final String getFileNameByUrl(String url) {
        // Prefixes the current time in milliseconds to the last path part, then cuts at the first
        // question mark. For img/b.jpg?w=2 at time 1000: 1000b.jpg?w=2 becomes 1000b.jpg. A URL
        // with no slash keeps the whole string, since lastIndexOf returns -1 and +1 gives 0.
        String fileName = System.currentTimeMillis() + url.substring(url.lastIndexOf("/") + 1);
        int indexOf = fileName.indexOf("?") == -1 ? fileName.length() : fileName.indexOf("?");
        return fileName.substring(0, indexOf);
    }

    /**
     * True hides the upper controls for the preview; false restores them and hides the overlay.
     */
    public void previewWallPaper(boolean isVisibility) {
        if (isVisibility) {
            upperLayout.setVisibility(View.GONE);
        } else {
            upperLayout.setVisibility(View.VISIBLE);
            wallpaperImage.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the overlay with the lock-screen background over the image.
     */
    public void showLockScreen() {
        wallpaperImage.setVisibility(View.VISIBLE);
        wallpaperImage.setBackgroundResource(R.drawable.preview_lock_white_bg);
    }

    /**
     * Shows the overlay with the home-screen background over the image.
     */
    public void showDesktop() {
        wallpaperImage.setVisibility(View.VISIBLE);
        wallpaperImage.setBackgroundResource(R.drawable.preview_desktop_white_bg);
    }

    /**
     * 进行滑动的时候使用
     */
    private void setSinglePurchaseState(int position) {
        // Returns at once on an empty image list, since get(position) would fail.
        if (model.getImages().size() < 1) {
            return;
        }
        // Applies only to posts sold per image; whole-set posts keep the state configSell set.
        if (model.getSell_info() != null && model.getSell_info().getIs_sell() == 1
                && model.getSell_info().getPrice_type() == 1) {
            SellInfoModel sellInfoModel = model.getSell_info();
            PostBean.ImageBean imageBean = model.getImages().get(position);
            singlePurchase.setSelected(imageBean.getIs_buy() == 0 ? true : false);
            // Per image, remaining is that image's pre-sell count minus its sold count; zero greys
            // the button with bugHint 1, for example 5 minus 5.
            int giftNum = imageBean.getPre_sell_count() - imageBean.getSell_count();
            if (giftNum == 0) {//当抢购的是0.不能再买的时候直接的是灰色的
                bugHint = 1;
                singlePurchaseNum.setVisibility(View.GONE);
                singlePurchase.setSelected(false);
                this.giftNum.setVisibility(View.GONE);
            } else {
                singlePurchase.setSelected(imageBean.getIs_buy() == 0 ? true : false);
                singlePurchaseNum.setVisibility(View.VISIBLE);
                singlePurchaseNum.setText(Util.getNumber(giftNum));
                this.giftNum.setVisibility(View.VISIBLE);
                this.giftNum.setText(Util.getNumber(giftNum));
                // bugHint is written only for zero stock or a bought image and otherwise keeps its
                // last value.
                if (imageBean.getIs_buy() == 1) {
                    bugHint = 2;
                }
            }
        }
    }

    /**
     * Uses the shared map and request like getPostDetails, but asks for no result type.
     */
    private void report() {
        if (params == null) {
            params = new HashMap<>();
        }
        if (request == null) {
            request = new OKhttpRequest(this);
        }
        if (params.size() != 0) {
            params.clear();
        }
        params.put("post_id", String.format(getString(R.string.number), model.getId()));
        request.get("community/post/fastPreview", "community/post/fastPreview", params);
    }

    /**
     * Stores the zoom of one image so dispatchTouchEvent can tell zoomed pages from unzoomed ones.
     */
    public void setImageScale(int pos, float scale) {
        MLog.d("setImageScale", "scale=" + scale);
        model.getImages().get(pos).setScale(scale);
    }

    @OnClick({R.id.backIcon, R.id.viewOriginal, R.id.support, R.id.share, R.id.comment,
            R.id.bulkPurchase, R.id.singlePurchase, R.id.like, R.id.collect,
            R.id.reward, R.id.download, R.id.userAvatar, R.id.follow, R.id.openContent,
            R.id.giftLayout, R.id.previewWallpaper, R.id.bigView, R.id.guideImg})
    public void onViewClicked(View view) {
        // Most branches need a login; when AppUtils.isLogin returns false the method returns with
        // nothing done.
        switch (view.getId()) {
            case R.id.backIcon:
                onBackPressed();
                break;
            case R.id.viewOriginal:
                // Switches the current page to its original image and hides the button, which is
                // never shown again here.
                guideAdapter.isShowOriginal(true, banner.getCurrentItem());
                viewOriginal.setVisibility(View.INVISIBLE);
                break;
            case R.id.support:
                if (AppUtils.isLogin(this)) {
                    int[] location = new int[2];
                    support.getLocationInWindow(location);
                    // Records the button's window position and width before the request, then
                    // sends the support with position -1, which success() looks for.
                    AppUtils.saveSupportLocal(location, support.getMeasuredWidth());
                    postRequestUtils.supportPost(model, -1);
                } else return;
                break;
            case R.id.bigView:
                if (AppUtils.isLogin(this)) {
                    // Tapping the backdrop closes an open reward and purchase panel, then updates
                    // the hint for the now-closed panel.
                    if (rewardAndPurchaseLayout.getVisibility() == View.VISIBLE) {
                        rewardAndPurchaseLayout.setVisibility(View.GONE);
                        bigView.setVisibility(View.GONE);
                        showRewardHint();
                    }
                } else return;
                break;
            case R.id.share:
                if (AppUtils.isLogin(this)) {
                    ShareBean shareBean = new ShareBean();
                    // Picks share text by case: no text uses the first image, text without images
                    // has no image, and text with images uses the text as description.
                    if (TextUtils.isEmpty(model.getContent())) {
                        shareBean.setShare_title("这图很刺激啊，一起看看呗");
                        shareBean.setDesc("包你大开眼界");
                        shareBean.setImg(model.getImages().get(0).getUrl());
                    } else {
                        if (model.getImages().size() == 0) {
                            shareBean.setShare_title("这帖子很赞呐，有料，速点");
                            shareBean.setDesc("我在有盐发现了这个有趣的帖子，速来围观吧～");
                        } else {
                            shareBean.setShare_title("我给你分享了一篇特别精彩的帖子，快来一起看。");
                            shareBean.setDesc(model.getContent());
                            shareBean.setImg(model.getImages().get(0).getUrl());
                        }
                    }
                    shareBean.setPost_id(model.getId());
                    shareBean.setUrl(model.getShare_url());
                    ShareDialog dialog = new ShareDialog(this, shareBean);
                } else return;
                break;
            case R.id.comment:
                PostCommentDialog.getInstance(this, model.getContent(), model.getId(), model);
                break;
            case R.id.bulkPurchase:
                if (AppUtils.isLogin(this)) {
                    // Selected means buyable and opens the whole-set purchase at position -1 with
                    // the set price; else a toast chosen by bugHint.
                    if (bulkPurchase.isSelected()) {
                        //整组购买
                        ActivityUtils.toBuyIllustrationActivity(this, model, -1,
                                model.getSell_info().getPrice());
                    } else {
                        ToastUtil.showShort(getString(bugHint == 1 ? R.string.sold_out : R.string.purchased));
                    }
                } else return;
                break;
            case R.id.singlePurchase:
                if (AppUtils.isLogin(this)) {
                    if (singlePurchase.isSelected()) {
                        // Opens purchase for the image on screen; a greyed button shows the same
                        // bugHint toast as the set button.
                        ActivityUtils.toBuyIllustrationActivity(this, model,
                                banner.getCurrentItem());
                    } else {
                        ToastUtil.showShort(getString(bugHint == 1 ? R.string.sold_out : R.string.purchased));
                    }
                } else return;
                break;
            case R.id.like:
                if (AppUtils.isLogin(this)) {
                    // Result returns as a RefreshCommentModel event with the like action, which
                    // refreshFollowState applies.
                    followUtils.addLike(model.getId(), model.getIs_like(), -1);
                } else return;
                break;
            case R.id.collect:
                if (AppUtils.isLogin(this)) {
                    // Uses a different addCollect overload for adding and removing, both given the
                    // current state and position -1.
                    if (model.getIs_favar() == 0) {
                        followUtils.addCollect(model.getId(), model.getIs_favar(),
                                -1, null, this);
                    } else {
                        followUtils.addCollect(model.getId(), model.getIs_favar(),
                                -1, null, null, this);
                    }
                } else return;
                break;
            case R.id.reward:
                if (AppUtils.isLogin(this)) {
                    // Opening a reward dismisses the hint for good by clearing its preference.
                    if (rewardHint.getVisibility() == View.VISIBLE) {
                        rewardHint.setVisibility(View.GONE);
                        PreferenceHelper.putBoolean("reward_hint", false);
                    }
                    ActivityUtils.toEmptyTwoActivity(this, model.getId(), model.getImages().get(banner.getCurrentItem()));
                } else return;
                break;
            case R.id.download:
                if (AppUtils.isLogin(this)) {
                    downloadPicture();
                } else return;
                break;
            case R.id.giftLayout:
                if (AppUtils.isLogin(this)) {
                    // Toggles the panel and its backdrop together, then shows the reward hint only
                    // if the panel is now open.
                    rewardAndPurchaseLayout.setVisibility(rewardAndPurchaseLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                    bigView.setVisibility(bigView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                    showRewardHint();
                } else return;
                break;
            case R.id.userAvatar:
                ActivityUtils.toPersonalActivity(this, model.getUser_id());
                break;
            case R.id.follow:
                if (AppUtils.isLogin(this)) {
                    followUtils.addFollow(model.getUser_id(), model.getFollowState());
                } else return;
                break;
            case R.id.openContent:
                // Set before the branch and cleared in the collapse branch, so it tracks
                // expansion.
                isOpen = true;
                // The button's own text tells the state: showing open means the text is collapsed
                // now.
                if (openContent.getText().toString().equals(getString(R.string.open))) {
                    // Text over 375 characters gets a fixed 400 dp height when expanded so it
                    // scrolls within the view.
                    if (model.getContent().length() > 375) {
                        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
                        layoutParams.height = Util.dp2px(PreviewActivity.this, 400);
                        content.setLayoutParams(layoutParams);
                    }
                    content.setMaxLines(Integer.MAX_VALUE);
                    openContent.setText(getString(R.string.pack_up));
                    content.setExpandText(model.getContent());
                    Drawable drawable = ContextCompat.getDrawable(PreviewActivity.this, R.mipmap.preview_pack_up_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    openContent.setCompoundDrawables(null, null, drawable, null);
                } else {
                    isOpen = false;
                    // Long text gets its wrap height back and scrolls to the top before collapsing
                    // to two lines.
                    if (model.getContent().length() > 375) {
                        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        content.setLayoutParams(layoutParams);
                        content.scrollTo(0, 0);
                    }
                    content.setMaxLines(2);
                    openContent.setText(getString(R.string.open));
                    content.setCloseText(model.getContent());
                    Drawable drawable = ContextCompat.getDrawable(PreviewActivity.this, R.mipmap.preview_open_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    openContent.setCompoundDrawables(null, null, drawable, null);
                }
                // Recoloured after each toggle because the shown text changes.
                PostUtils.setTextColor(PreviewActivity.this, content,
                        content.getText().toString(), model);
                break;
            case R.id.previewWallpaper:
                // Keeps the dialog and hides the upper controls while it is up.
                previewWallpaperDialog = PreviewWallpaperDialog.getInstance(this);
                previewWallPaper(true);
                break;
            case R.id.guideImg:
                guideImg.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 判断是否可以展示
     */
    private void showRewardHint() {
        // Hint shows only when the panel is open, the post is reward-to-download (flag 2) and the
        // preference has not been cleared by a reward tap.
        if (rewardAndPurchaseLayout.getVisibility() == View.VISIBLE &&
                model.getSell_info() != null && model.getSell_info().is_reward_download == 2) {
            if (PreferenceHelper.getBoolean("reward_hint", true)) {
                rewardHint.setVisibility(View.VISIBLE);
            } else {
                rewardHint.setVisibility(View.GONE);
            }
        } else {
            rewardHint.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareAfter(PostShareEnum postShareEnum) {
        // Any share completion on the bus adds one to the shown count, without checking which post
        // was shared.
        model.setShare(model.getShare() + 1);
        share.setText(model.getShare() == 0 ? getString(R.string.share) :
                String.format(getString(R.string.number), model.getShare()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowState(RefreshCommentModel model) {
        dismissDialog();
        if (model == null) return;
        // Takes only events tagged with the same tag given to followUtils, so other screens'
        // results are ignored.
        if (!model.getTag().equals("preview_page")) return;
        if (model.getAction().equals("follow")) {
            // The event's followState carries the new value for whichever action it names.
            this.model.setUser_follow(model.getFollowState());
            follow.setText(this.model.getUser_follow() == 1 || this.model.getUser_follow() == 3 ?
                    R.string.follow_with : R.string.follow);
            follow.setSelected((this.model.getUser_follow() == 1 || this.model.getUser_follow() == 3) ?
                    false : true);
        } else if (model.getAction().equals("collect")) {
            this.model.setIs_favar(model.getFollowState());
            collect.setSelected(this.model.getIs_favar() == 1 ? true : false);
        } else if (model.getAction().equals("like")) {
            this.model.setIs_like(model.getFollowState());
            like.setSelected(this.model.getIs_like() == 1 ? true : false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPostData(RefreshUserInfoEnum refreshUserInfoEnum) {
        // A REFRESH event reloads the post from the server, for example after a purchase or reward
        // changes its state.
        if (refreshUserInfoEnum == RefreshUserInfoEnum.REFRESH) {
            getPostDetails();
        }
    }

    @Override
    public void error(Object data) {

    }

    @Override
    public void success(PostStateModel postStateModel) {
        if (postStateModel == null) return;
        // Position -1 marks a support sent from this screen; other positions are ignored.
        if (postStateModel.getPos() == -1) {
            model.setUser_support(postStateModel.getSupportState());
            model.setSupport(postStateModel.getSupportNum());
            // Turning support on plays the animation and its end listener writes the count;
            // turning it off updates the view at once.
            if (postStateModel.getSupportState() != 0) {
                SupportAnimUtils.showPreviewSupportAnim(supportAnim, 0);
            } else {
                support.setSelected(model.getUser_support() == 1 ? true : false);
                support.setText(model.getSupport() == 0 ? getString(R.string.support) :
                        String.format(getString(R.string.number), model.getSupport()));
            }
        }
    }

    @Override
    public void handleActionSuccess(String action, Object data) {
        super.handleActionSuccess(action, data);
        dismissDialog();
        // Only the detail result is used; it replaces the post, keeps the current page and
        // rebuilds all views.
        if (action.equals("community/post/detail")) {
            model = (PostBean) data;
            pos = banner.getCurrentItem();
            fillData();
        }
    }

    @Override
    public void handleActionError(String action, Object data) {
        super.handleActionError(action, data);
        dismissDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the latest post state to the file cleared in initData.
        if (model != null) {
            FileHelper.writeObjectToJsonFile(this, "postDetail", model);
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes the wallpaper preview; the next one leaves.
        if (wallpaperImage.getVisibility() == View.VISIBLE) {
            wallpaperImage.setVisibility(View.GONE);
            upperLayout.setVisibility(View.VISIBLE);
            backIcon.setVisibility(View.VISIBLE);
        } else {
            // Hides the background before the shared-element return so only the image animates
            // back.
            outsideLayout.setAlpha(0f);
            finishAfterTransition();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        super.finish();
        // No exit animation, so it does not clash with the shared-element return.
        overridePendingTransition(0, 0);//去掉界面跳转动画
    }
}
