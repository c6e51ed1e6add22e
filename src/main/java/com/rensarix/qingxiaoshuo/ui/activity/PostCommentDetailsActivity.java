/*
 * Shows one community comment at the top of the screen with its paged replies below, and keeps
 * both in step with actions taken here or elsewhere. initData fires two requests, one for the
 * comment and one for page 1 of its replies. handleActionSuccess routes each response: the comment
 * is bound into the header by parentComment and kept in model, and reply arrays go into list,
 * which backs the adapter. Pull-to-refresh and any PostCommentModel event reset paging and reload
 * both, while reaching the end of the list fetches the next page. Follow, delete and support
 * results arrive as RefreshCommentModel events on the main thread, where position -1 means the
 * header comment and any other value indexes list.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.PostCommentAdapter;
import com.rensarix.qingxiaoshuo.ui.dialog.PostCommentBoxDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.PostCommentMoreDialog;
import com.rensarix.qingxiaoshuo.ui.model.PostCommentModel;
import com.rensarix.qingxiaoshuo.ui.model.RefreshCommentModel;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.FollowUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.MLog;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.utils.SupportAnimUtils;
import com.rensarix.qingxiaoshuo.utils.TimeUtil;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.rensarix.qingxiaoshuo.view.HtmlTextView;
import com.rensarix.qingxiaoshuo.view.TagTextView;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements URecyclerView.LoadingListener so the list itself reports when the next reply page is
 * wanted, through onLoadMore.
 */
public class PostCommentDetailsActivity extends BaseActivity implements URecyclerView.LoadingListener {

    @BindView(R.id.recyclerView)
    URecyclerView recyclerView;
    @BindView(R.id.userAvatar)
    ImageView userAvatar;
    @BindView(R.id.userName)
    TagTextView userName;
    @BindView(R.id.floor)
    TextView floor;
    @BindView(R.id.godReview)
    ImageView godReview;
    @BindView(R.id.systemId)
    ImageView systemId;
    @BindView(R.id.refining)
    TextView refining;
    @BindView(R.id.content)
    HtmlTextView content;
    @BindView(R.id.commentTime)
    TextView commentTime;
    @BindView(R.id.replyLayout)
    LinearLayout replyLayout;
    @BindView(R.id.replyNum)
    TextView replyNum;
    /**
     * These Lottie views are played by showAnim and hidden again by the listeners set in
     * initListener.
     */
    @BindView(R.id.supportAnim)
    LottieAnimationView supportAnim;
    @BindView(R.id.stampAnim)
    LottieAnimationView stampAnim;
    @BindView(R.id.support)
    TextView support;
    @BindView(R.id.stamp)
    TextView stamp;
    @BindView(R.id.replyContent1)
    TextView replyContent1;
    @BindView(R.id.replyContent2)
    TextView replyContent2;
    @BindView(R.id.replyContent3)
    TextView replyContent3;
    @BindView(R.id.replyContent4)
    TextView replyContent4;
    @BindView(R.id.commentLayout)
    LinearLayout commentLayout;
    @BindView(R.id.alsoReplyNumber)
    TextView alsoReplyNumber;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.bottomSend)
    ImageView bottomSend;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.more)
    ImageView more;
    /**
     * Reply rows shown by the adapter; handleActionSuccess fills it and refreshFollowState removes
     * or updates entries by event position.
     */
    private List<PostCommentModel> list;
    private OKhttpRequest request;
    /**
     * One map shared by the detail and reply fetches; each clears and refills it before its
     * request.
     */
    private Map<String, String> params;
    private PostCommentAdapter adapter;
    /**
     * Id of the parent comment, sent with both requests and with support actions on the header.
     */
    private int commentId;
    private FollowUtils followUtils;
    /**
     * Header comment from the detail response; it stays null until that arrives, which keeps
     * onViewClicked inert.
     */
    private PostCommentModel model;
    /**
     * Index of the reply row last changed by a support event, read by the animation end listeners.
     */
    private int refreshPos;
    /**
     * page is the next reply page to request and lastPage the highest one already requested; see
     * onLoadMore.
     */
    private int page = 1, lastPage = 1;
    /**
     * Compared with the tag of follow and delete events, and passed to the more dialog and the
     * refining event.
     */
    String tag = "post_comment_details";
    /**
     * True when a support event should redraw its row at once; showAnim sets it false to defer the
     * redraw.
     */
    private boolean isRefresh = true;
    /**
     * Set by a delete event; decides whether leaving the page reports RESULT_OK.
     */
    private boolean isResult = false;

    @Override
    public void initLayout() {
        setContent(R.layout.activity_comment_details);
        new TitleBuilder(this)
                .isImmersive(true)
                .setLeftIcoShow()
                .setTitle(R.string.comment_details);
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy; the two subscriber methods receive events
        // only in between.
        EventBus.getDefault().register(this);
        // A missing extra leaves commentId at 0, which is still sent as the comment_id of both
        // requests.
        commentId = getIntent().getIntExtra("comment_id", 0);
        followUtils = new FollowUtils(this, "post_comment_details");
        // Load-more on the refresh layout is off; further pages come through the recycler view's
        // LoadingListener, onLoadMore.
        twinklingRefreshLayout.setEnableLoadmore(false);
        twinklingRefreshLayout.setEnableRefresh(true);
        twinklingRefreshLayout.setFloatRefresh(true);
        // While bottomSend stays disabled its click does not fire, so the comment box opens from
        // bottomContent or commentLayout.
        bottomSend.setEnabled(false);
        list = new ArrayList<>();
        params = new HashMap<>();
        request = new OKhttpRequest(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets list itself and the same string as tag; every later change to list here
        // is followed by a notify call.
        adapter = new PostCommentAdapter(this, list, "post_comment_details", 0, false);
        recyclerView.setAdapter(adapter);
        // Both requests go out back to back and answer through handleActionSuccess, so the header
        // and the replies can fill in either order.
        getCommentDetails();
        getCommentReplyDetails();
    }

    @Override
    public void initListener() {
        recyclerView.setLoadingListener(this);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refresh();
            }
        });
        supportAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                supportAnim.setVisibility(View.INVISIBLE);
                // This redraw completes a support change that started the animation: showAnim
                // cleared isRefresh, so refreshFollowState left the row for this moment. Example:
                // a reply at position 3 going from state 0 to 1 has its support count raised at
                // once, but row 3 is redrawn only when the animation ends.
                if (adapter != null && refreshPos != -1) {
                    adapter.notifyItemChanged(refreshPos);
                } else {
                    parentComment(model);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        stampAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                stampAnim.setVisibility(View.INVISIBLE);
                // Same deferred redraw as the support animation, for a stamp change.
                if (adapter != null && refreshPos != -1) {
                    adapter.notifyItemChanged(refreshPos);
                } else {
                    parentComment(model);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void getCommentDetails() {
        // The map is cleared first so the page key left by a reply request is not sent with the
        // detail request.
        if (params.size() != 0) {
            params.clear();
        }
        params.put("comment_id", String.format(getString(R.string.number), commentId));
        // The expected type is a single PostCommentModel, which handleActionSuccess hands to
        // parentComment.
        request.get(PostCommentModel.class, "community/comment/detail", "community/comment/detail", params);
    }

    /**
     * Requests the reply page held in page; handleActionSuccess replaces list for page 1 and
     * appends for later pages.
     */
    private void getCommentReplyDetails() {
        if (params.size() != 0) {
            params.clear();
        }
        params.put("comment_id", String.format(getString(R.string.number), commentId));
        params.put("page", String.format(getString(R.string.page), page));
        // An array type is requested, which handleActionSuccess casts back to PostCommentModel[].
        request.get(PostCommentModel[].class, "community/comment/reply", "community/comment/reply", params);
    }

    /**
     * Every call fully rewrites the header from the model's current fields, so it runs again after
     * follow, support and animation changes. A null argument leaves both model and the header
     * unchanged.
     */
    private void parentComment(PostCommentModel model) {
        if (model == null) {
            return;
        }
        this.model = model;
        GlideUtils.loadImg(userAvatar, model.getUser_avatar());
        floor.setText(getString(R.string.building_owner));
        userName.setContentAndAuthorTag(model.getUser_nickname(), model.getOccupation().isAuthor());
        content.setHtmlFromString(model.getContent(), false, false);
        // The timestamp is scaled by 1000 in long arithmetic before being formatted as elapsed
        // time.
        commentTime.setText(TimeUtil.getTimeAgo(model.getCreate_time() * 1000L));
        int num = model.getReply();
        // Example: 0 replies shows the plain reply label; 12 replies shows 12 followed by the
        // comment label.
        replyNum.setText(num == 0 ? getString(R.string.reply) : (num + getString(R.string.comment)));
        // user_support is one state: 1 selects support, 2 selects stamp and 0 neither, matching
        // the transitions in refreshFollowState.
        support.setSelected(model.getUser_support() == 1);
        stamp.setSelected(model.getUser_support() == 2);
        // A zero count shows the label text instead of a number.
        support.setText(model.getSupport() == 0 ? getString(R.string.support) : Util.addFloatK(model.getSupport()));
        stamp.setText(model.getAgainst() == 0 ? getString(R.string.stamp) : Util.addFloatK(model.getAgainst()));
        //官方ID
        if (model.getUser_is_gov() == 1) {
            systemId.setVisibility(View.VISIBLE);
            GlideUtils.loadImgGif(systemId, R.mipmap.system_gif_img);
            ViewGroup.LayoutParams layoutParams = systemId.getLayoutParams();
            // Both dimensions are 36 px when BaseActivity.getSize() returns 2 and 54 px otherwise;
            // the two conditions are written differently but choose the same way.
            layoutParams.width = BaseActivity.getSize() == 2 ? 36 : 54;
            layoutParams.height = BaseActivity.getSize() != 2 ? 54 : 36;
            systemId.setLayoutParams(layoutParams);
        } else {
            systemId.setVisibility(View.GONE);
        }
        // Offered only to a logged-in admin while the comment is not elite; since parentComment
        // runs on every refresh, the click listener is replaced each time rather than added again.
        if (AppUtils.isLogin() && UserInfo.getInstance().getIs_admin() == 1 && model.getIs_elite() == 0) {
            refining.setVisibility(View.VISIBLE);
            refining.setOnClickListener(view -> {
                // A local map and request keep this call from clearing or overwriting the shared
                // params used by the detail and reply fetches.
                Map<String, String> params = new HashMap<>();
                OKhttpRequest request = new OKhttpRequest();
                if (params.size() != 0) {
                    params.clear();
                }
                params.put("comment_id", String.format(getString(R.string.number), model.getId()));
                // Sends the toggled elite flag; because the button shows only while is_elite is 0,
                // the value sent from here is 1.
                params.put("is_elite", String.format(getString(R.string.number), model.getIs_elite() == 1 ? 0 : 1));
                request.get(BaseResponse.class, "community/comment/elite", "community/comment/elite", params, new CallBack() {
                    @Override
                    public void success(String url, Object o) {
                        RefreshCommentModel refreshModel = new RefreshCommentModel();
                        refreshModel.setTag(tag);
                        // The local model is flipped first, so the toast, the hidden button and
                        // the posted refining state all reflect the new value.
                        model.setIs_elite(model.getIs_elite() == 1 ? 0 : 1);
                        ToastUtil.showShort(model.getIs_elite() == 1 ? R.string.refining_success : R.string.cancel_refining_with);
                        refining.setVisibility(View.GONE);
                        refreshModel.setRefiningState(model.getIs_elite());
                        refreshModel.setAction("refining");
                        EventBus.getDefault().post(refreshModel);
                    }

                    @Override
                    public void fail(String url, Object o) {

                    }
                });
            });
        } else {
            refining.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.bottomSend, R.id.bottomContent, R.id.commentLayout, R.id.more, R.id.support, R.id.stamp, R.id.title_leftIco})
    public void onViewClicked(View view) {
        // Until the detail response has set model, every listed click is ignored, including the
        // title back icon.
        if (model == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.bottomSend:
            case R.id.bottomContent:
            case R.id.commentLayout:
                // When AppUtils.isLogin(this) returns false the reply dialog is not opened.
                if (!AppUtils.isLogin(this)) {
                    return;
                }
                PostCommentBoxDialog.getInstance(this, model);
                break;
            case R.id.more:
                // -1 marks the header comment, the same position convention refreshFollowState
                // uses for delete and support.
                PostCommentMoreDialog.getInstance(this, model, -1, tag);
                break;
            case R.id.support:
                SupportAnimUtils.getSupportViewLocal(support);
                // Passes the current user_support as the starting state, true for support and
                // false below for stamp, with -1 for the header. No counts change here; they
                // change only in refreshFollowState's support branch.
                followUtils.addPostSupport(commentId, model.getUser_support(), -1, true);
                break;
            case R.id.stamp:
                SupportAnimUtils.getStampViewLocal(stamp);
                followUtils.addPostSupport(commentId, model.getUser_support(), -1, false);
                break;
            case R.id.title_leftIco:
                // isResult is set only by a delete event, so the opening screen receives RESULT_OK
                // only after a deletion.
                if (isResult) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
        }
    }

    private void refresh() {
        // Resetting both counters makes the reply response take the page-1 path and clear list;
        // the header is reloaded as well.
        page = 1;
        lastPage = 1;
        getCommentDetails();
        getCommentReplyDetails();
    }

    @Override
    public void onLoadMore() {
        // The two differ only after a non-empty response. Example: the first response moves page
        // to 2, so onLoadMore sets lastPage to 2 and fetches page 2. A second call before that
        // answer sees 2 > 2 false and sends nothing, and an empty page 2 leaves page at 2, so no
        // later call fetches.
        if (page > lastPage) {
            lastPage = page;
            getCommentReplyDetails();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowState(RefreshCommentModel model) {
        // dismissDialog runs before the null check, so any event, even one this page ignores,
        // closes a showing dialog.
        dismissDialog();
        if (model == null) {
            return;
        }
        // Follow and delete events are acted on only when their tag equals this page's tag;
        // support events have no tag check.
        if (model.getAction().equals("follow")) {
            if (!model.getTag().equals(tag)) {
                return;
            }
            // Only is_follow changes; parentComment then redraws the whole header from the updated
            // model.
            this.model.setIs_follow(model.getFollowState());
            parentComment(this.model);
        } else if (model.getAction().equals("top")) {
            // top actions are ignored on this page
        } else if (model.getAction().equals("del")) {
            if (!model.getTag().equals(tag)) {
                return;
            }
            isResult = true;
            // Position -1 means the header comment itself was deleted, so the page closes;
            // otherwise the reply row at that index is removed.
            if (model.getPos() == -1) {
                finish();
            } else {
                list.remove(model.getPos());
                adapter.notifyDataSetChanged();
            }
            MLog.d("refreshCommentList", "删除评论刷新" + tag);
        } else if (model.getAction().equals("top")) {
            if (model.getPos() == -1) {
                return;
            }
            PostCommentModel pModel = list.get(model.getPos());
            list.remove(model.getPos());
            list.add(0, pModel);
            adapter.notifyDataSetChanged();
        } else if (model.getAction().equals("del")) {
            if (model.getPos() == -1) {
                return;
            }
            isResult = true;
            list.remove(model.getPos());
            adapter.notifyDataSetChanged();
        } else if (model.getAction().equals("support")) {
            // Reset for each support event so an earlier animation cannot suppress this redraw;
            // showAnim clears it again if this change animates.
            isRefresh = true;
            if (model.getPos() == -1) {
                // Counts are adjusted by comparing the stored state with the new one. Example:
                // stored 1 and new 2 plays the stamp animation, adds 1 to against and takes 1 from
                // support. Decrements are skipped at 0, so counts never go negative, and pairs not
                // listed, such as 1 to 1, change no counts.
                switch (this.model.getUser_support()) {
                    //未点赞
                    case 0:
                        switch (model.getSupportState()) {
                            //点赞
                            case 1:
                                showAnim(true);
                                this.model.setSupport(this.model.getSupport() + 1);
                                break;
                            //点6
                            case 2:
                                showAnim(false);
                                this.model.setAgainst(this.model.getAgainst() + 1);
                                break;
                        }
                        break;
                    //点赞
                    case 1:
                        switch (model.getSupportState()) {
                            //未点赞
                            case 0:
                                if (this.model.getSupport() != 0) {
                                    this.model.setSupport(this.model.getSupport() - 1);
                                }
                                break;
                            //点6
                            case 2:
                                showAnim(false);
                                this.model.setAgainst(this.model.getAgainst() + 1);
                                if (this.model.getSupport() != 0) {
                                    this.model.setSupport(this.model.getSupport() - 1);
                                }
                                break;
                        }
                        break;
                    //点6
                    case 2:
                        switch (model.getSupportState()) {
                            //未点赞
                            case 0:
                                if (this.model.getAgainst() != 0) {
                                    this.model.setAgainst(this.model.getAgainst() - 1);
                                }
                                break;
                            //点赞
                            case 1:
                                showAnim(true);
                                this.model.setSupport(this.model.getSupport() + 1);
                                if (this.model.getAgainst() != 0) {
                                    this.model.setAgainst(this.model.getAgainst() - 1);
                                }
                                break;
                        }
                        break;
                }
                // The new state is stored only after the table has read the old one; the header is
                // redrawn at once and the method returns before the reply-row path.
                this.model.setUser_support(model.getSupportState());
                parentComment(this.model);
                return;
            }
            // Same table applied to the reply at index getPos(), which must lie inside list or get
            // throws.
            switch (list.get(model.getPos()).getUser_support()) {
                //未点赞
                case 0:
                    switch (model.getSupportState()) {
                        //点赞
                        case 1:
                            showAnim(true);
                            list.get(model.getPos()).setSupport(list.get(model.getPos()).getSupport() + 1);
                            break;
                        //点6
                        case 2:
                            showAnim(false);
                            list.get(model.getPos()).setAgainst(list.get(model.getPos()).getAgainst() + 1);
                            break;
                    }
                    break;
                //点赞
                case 1:
                    switch (model.getSupportState()) {
                        //未点赞
                        case 0:
                            if (list.get(model.getPos()).getSupport() != 0) {
                                list.get(model.getPos()).setSupport(list.get(model.getPos()).getSupport() - 1);
                            }
                            break;
                        //点6
                        case 2:
                            showAnim(false);
                            list.get(model.getPos()).setAgainst(list.get(model.getPos()).getAgainst() + 1);
                            if (list.get(model.getPos()).getSupport() != 0) {
                                list.get(model.getPos()).setSupport(list.get(model.getPos()).getSupport() - 1);
                            }
                            break;
                    }
                    break;
                //点6
                case 2:
                    switch (model.getSupportState()) {
                        //未点赞
                        case 0:
                            if (list.get(model.getPos()).getAgainst() != 0) {
                                list.get(model.getPos()).setAgainst(list.get(model.getPos()).getAgainst() - 1);
                            }
                            break;
                        //点赞
                        case 1:
                            showAnim(true);
                            list.get(model.getPos()).setSupport(list.get(model.getPos()).getSupport() + 1);
                            if (list.get(model.getPos()).getAgainst() != 0) {
                                list.get(model.getPos()).setAgainst(list.get(model.getPos()).getAgainst() - 1);
                            }
                            break;
                    }
                    break;
            }
            list.get(model.getPos()).setUser_support(model.getSupportState());
            // The row index is kept for the animation end listeners; without an animation the row
            // is redrawn right here.
            refreshPos = model.getPos();
            if (isRefresh) {
                adapter.notifyItemChanged(model.getPos());
            }
            MLog.d("refreshCommentList", "点赞评论刷新");
        }
    }

    private void showAnim(boolean isSupport) {
        // Clearing isRefresh hands a reply row's redraw to the end listener of the animation
        // played here.
        isRefresh = false;
        if (isSupport) {
            SupportAnimUtils.showPostSupportAnim(supportAnim, 0);
        } else {
            SupportAnimUtils.showPostSupportAnim(stampAnim, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshReplyList(PostCommentModel model) {
        // Any PostCommentModel posted on the bus, whatever its content, reloads the header and
        // page 1 of replies.
        refresh();
    }

    @Override
    public void handleActionSuccess(String url, Object result) {
        super.handleActionSuccess(url, result);
        dismissDialog();
        // Stopped for either response type, so a pull-to-refresh ends when the first of its two
        // responses arrives.
        twinklingRefreshLayout.finishRefreshing();
        switch (url) {
            case "community/comment/reply":
                PostCommentModel[] modelsComment = (PostCommentModel[]) result;
                // Page 1 always replaces the rows; an empty array on a later page leaves them untouched.
                if (page == 1) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                if (modelsComment.length != 0) {
                    // page advances only on a non-empty page, which is what the page > lastPage
                    // check in onLoadMore depends on.
                    page++;
                    list.addAll(Arrays.asList(modelsComment));
                    adapter.notifyDataSetChanged();
                }
                break;
            case "community/comment/detail":
                parentComment((PostCommentModel) result);
                break;
        }
    }

    @Override
    public void handleActionError(String url, Object result) {
        super.handleActionError(url, result);
        dismissDialog();
        // page is not advanced on failure, so after a failed reply page onLoadMore sends nothing
        // more until refresh resets both counters.
        twinklingRefreshLayout.finishRefreshing();
        ResultUtil.failToast(this, result);
    }

    @Override
    public void onBackPressed() {
        // Hardware back reports RESULT_OK under the same rule as the title back icon.
        if (isResult) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData so the destroyed activity receives no further
        // events.
        EventBus.getDefault().unregister(this);
    }
}
