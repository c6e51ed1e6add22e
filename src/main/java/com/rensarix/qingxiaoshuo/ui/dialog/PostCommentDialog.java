/*
 * Shows a community post together with its comment list in a dialog and keeps that list in step
 * with events published elsewhere. initView registers with EventBus, sets up the adapter and asks
 * for the first page; responses return through handleActionSuccess or handleActionError, which
 * append or replace rows and advance page. Pull-to-refresh and URecyclerView's load-more share
 * page, lastPage, loadingMore and refreshQueued, so a refresh pulled during a page load waits for
 * that load to finish. EventBus messages tagged "post_comment_dialog" move, remove or recount rows
 * and play the support or stamp animation. The base class calls setContentLayout and initView;
 * onDestroy must undo the EventBus registration.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.animation.Animator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.activity.PreviewActivity;
import com.rensarix.qingxiaoshuo.ui.adapter.PostCommentAdapter;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.ui.model.PostCommentModel;
import com.rensarix.qingxiaoshuo.ui.model.PostStateModel;
import com.rensarix.qingxiaoshuo.ui.model.RefreshCommentModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.PostRequestUtils;
import com.rensarix.qingxiaoshuo.utils.PostUtils;
import com.rensarix.qingxiaoshuo.utils.SupportAnimUtils;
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
 * 社区-评论弹框
 */
public class PostCommentDialog extends BaseDialogFragment implements URecyclerView.LoadingListener ,
        PostRequestUtils.PostCallBack {

    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.recyclerView)
    URecyclerView recyclerView;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.noDataLayout)
    LinearLayout noDataLayout;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.noDataDesc)
    TextView noDataDesc;
    @BindView(R.id.toCommentLayout)
    LinearLayout toCommentLayout;
    @BindView(R.id.supportAnim)
    LottieAnimationView supportAnim;
    @BindView(R.id.stampAnim)
    LottieAnimationView stampAnim;
    /**
     * Next page number to request; it only advances when a response brings at least one comment.
     */
    private int page = 1;
    private List<PostCommentModel> list;
    /**
     * Highest page already requested; onLoadMore compares page against it to avoid asking for the
     * same page twice.
     */
    private int lastPage = 1;
    /**
     * loadingMore is set while a later page is in flight. A refresh pulled meanwhile is queued and
     * sent once that response arrives, which is then dropped.
     */
    private boolean loadingMore;
    private boolean refreshQueued;
    private PostCommentAdapter adapter;
    private Map<String, String> params;
    private OKhttpRequest request;
    @BindView(R.id.content)
    TextView content;
    /**
     * showAnim sets this to false. The support action that called it then skips its immediate row
     * update, leaves it to the animation end listeners, and sets this back to true.
     */
    private boolean isRefresh = true;

    private FragmentActivity activity;
    private String postContent;
    private int postId;

    private PostBean postBean;
    //动画刷新位置
    private int refreshPos;

    /**
     * The framework recreates fragments through this constructor, so activity, postContent, postId
     * and postBean stay unset; it only sets the base class flag closesWhenRestored.
     */
    public PostCommentDialog() {
        closesWhenRestored = true;
    }

    /**
     * These values are kept only in fields, not in fragment arguments, so they are present only in
     * an instance built through this constructor.
     */
    public PostCommentDialog(FragmentActivity activity, String postContent, int postId, PostBean postBean) {
        this.activity = activity;
        this.postContent = postContent;
        this.postId = postId;
        this.postBean = postBean;
    }

    /**
     * Builds the dialog and shows it at once on the activity's fragment manager with an empty tag.
     */
    public static void getInstance(FragmentActivity activity, String postContent, int postId, PostBean postBean) {
        PostCommentDialog dialog = new PostCommentDialog(activity, postContent, postId, postBean);
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    @Override
    public View setContentLayout(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.post_comment_dialog_layout, null);
    }

    @Override
    public void initView() {
        // Registration here is matched by the unregister in onDestroy; the subscriber methods
        // below rely on it.
        EventBus.getDefault().register(this);
        noDataImg.setImageResource(R.mipmap.no_comment_icon);
        noDataDesc.setText(R.string.no_comment);

        // The refresh layout only handles pull-to-refresh; later pages are driven by URecyclerView
        // through onLoadMore.
        twinklingRefreshLayout.setEnableLoadmore(false);
        twinklingRefreshLayout.setEnableRefresh(true);
        twinklingRefreshLayout.setFloatRefresh(true);
        // With no post text, the app_work string is shown instead.
        content.setText(TextUtils.isEmpty(postContent) ? getString(R.string.app_work) : postContent);

        ArrayList<PostBean.AtBean> atBeanList = new ArrayList<>();
        PostUtils.setTextColor(activity, content, content.getText().toString().trim(), atBeanList);

        list = new ArrayList<>();
        params = new HashMap<>();
        request = new OKhttpRequest(PostCommentDialog.this);
        // The tag "post_comment_dialog" given to the adapter is the one refreshFollowState
        // requires on incoming RefreshCommentModel events.
        adapter = new PostCommentAdapter(activity, list, "post_comment_dialog", 0, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setLoadingListener(this);
        recyclerView.setAdapter(adapter);

        getComment();

        listener();
    }

    @OnClick({R.id.close, R.id.toCommentLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.toCommentLayout:
                // Writing a comment requires a logged-in user; otherwise the click does nothing
                // more here.
                if(!AppUtils.isLogin(getActivity())) return ;
                ActivityUtils.toEmptyThreeActivity(getActivity(),postId);
                break;
        }
    }

    /**
     * The empty-state layout is shown only when no comment is held.
     */
    private void showOrHide() {
        if (list.size() == 0) noDataLayout.setVisibility(View.VISIBLE);
        else noDataLayout.setVisibility(View.GONE);
    }

    /**
     * 获取评论列表
     */
    private void getComment() {
        // One shared map is reused for every request, so old keys are cleared before the current
        // page and post id are added.
        if (params.size() != 0) params.clear();
        params.put("offset", String.format(getString(R.string.page), page));
        params.put("post_id", String.format(getString(R.string.number), postId));
        // The action name doubles as the key that handleActionSuccess checks to recognise the
        // response.
        request.get(PostCommentModel[].class, "community/comment/lists", "community/comment/lists", params);
    }

    private void showAnim(boolean isSupport) {
        // Cleared before the animation starts; refreshFollowState reads it right after calling
        // this.
        isRefresh = false;
        if (isSupport) SupportAnimUtils.showNovelSupportAnim(supportAnim, 0);
        else SupportAnimUtils.showNovelStampAnim(stampAnim, 0);
    }

    private void listener() {
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting both counters makes the next successful response replace the list,
                // because handleActionSuccess clears it when page is 1.
                page = 1;
                lastPage = 1;
                if (loadingMore) refreshQueued = true;
                else getComment();
            }
        });

        supportAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                supportAnim.setVisibility(View.INVISIBLE);
                // Delayed row update for a support change; when the post body itself was
                // supported, success set refreshPos to -1 and no row is touched.
                if (adapter != null && refreshPos != -1) adapter.notifyItemChanged(refreshPos);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        stampAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Same delayed redraw for the stamp animation; both animations share the one
                // refreshPos.
                stampAnim.setVisibility(View.INVISIBLE);
                if (adapter != null && refreshPos != -1) adapter.notifyItemChanged(refreshPos);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshComment(PostCommentModel postComment) {
        if (null == postComment) return;
        list.add(0, postComment);
        adapter.notifyDataSetChanged();
        if (null == postBean) return;
        postBean.setComment(postBean.getComment() + 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowState(RefreshCommentModel refreshCommentModel) {
        // The dialog is dismissed before any check, so an event with another tag or a null model
        // still triggers it.
        dismissDialog();
        if (null == refreshCommentModel) return;
        if (!refreshCommentModel.getTag().equals("post_comment_dialog")) return;
        if (refreshCommentModel.getAction().equals("follow")) {//关注
            if (null == postBean) return;
            postBean.setUser_follow(refreshCommentModel.getFollowState());
        } else if (refreshCommentModel.getAction().equals("top")) {//置顶
            // A position of -1 means no row is involved; it is checked in each row action before
            // the list is indexed.
            if (refreshCommentModel.getPos() == -1) return;
            // Pinning takes the row out and puts it at index 0; for example, with rows A, B, C and
            // pos 2 the order becomes C, A, B.
            PostCommentModel postCommentModel = list.get(refreshCommentModel.getPos());
            list.remove(refreshCommentModel.getPos());
            list.add(0, postCommentModel);
            adapter.notifyDataSetChanged();
        } else if (refreshCommentModel.getAction().equals("del")) {//删除评论
            if (refreshCommentModel.getPos() == -1) return;
            list.remove(refreshCommentModel.getPos());
            adapter.notifyDataSetChanged();
        } else if (refreshCommentModel.getAction().equals("support")) {//支持与反对
            if (refreshCommentModel.getPos() == -1) return;
            // The row's current vote (0 none, 1 support, 2 against) and the new vote together
            // choose which counters change; counts are only lowered when above zero.
            int state = list.get(refreshCommentModel.getPos()).getUser_support();
            if (state == 0) {
                switch (refreshCommentModel.getSupportState()) {
                    case 1:
                        //支持数+1
                        showAnim(true);
                        list.get(refreshCommentModel.getPos()).setSupport(
                                list.get(refreshCommentModel.getPos()).getSupport() + 1
                        );
                        break;
                    case 2:
                        //否定数+1
                        showAnim(false);
                        list.get(refreshCommentModel.getPos()).setAgainst(
                                list.get(refreshCommentModel.getPos()).getAgainst() + 1
                        );
                        break;
                }
            } else if (state == 1) {
                switch (refreshCommentModel.getSupportState()) {
                    case 0:
                        //取消支持
                        if (list.get(refreshCommentModel.getPos()).getSupport() != 0) {
                            list.get(refreshCommentModel.getPos()).setSupport(
                                    list.get(refreshCommentModel.getPos()).getSupport() - 1
                            );
                        }
                        break;
                    // Example: a row with support 4 and against 1 switching from 1 to 2 ends with
                    // support 3 and against 2, and the stamp animation plays.
                    case 2:
                        //否定数+1&取消支持
                        showAnim(false);
                        list.get(refreshCommentModel.getPos()).setAgainst(
                                list.get(refreshCommentModel.getPos()).getAgainst() + 1
                        );
                        if (list.get(refreshCommentModel.getPos()).getSupport() != 0) {
                            list.get(refreshCommentModel.getPos()).setSupport(
                                    list.get(refreshCommentModel.getPos()).getSupport() - 1
                            );
                        }
                        break;
                }
            } else if (state == 2) {
                switch (refreshCommentModel.getSupportState()) {
                    case 0:
                        //取消否定
                        if (list.get(refreshCommentModel.getPos()).getAgainst() != 0) {
                            list.get(refreshCommentModel.getPos()).setAgainst(
                                    list.get(refreshCommentModel.getPos()).getAgainst() - 1
                            );
                        }
                        break;
                    case 1:
                        //支持数+1&取消否定
                        showAnim(true);
                        list.get(refreshCommentModel.getPos()).setSupport(
                                list.get(refreshCommentModel.getPos()).getSupport() + 1
                        );
                        if (list.get(refreshCommentModel.getPos()).getAgainst() != 0) {
                            list.get(refreshCommentModel.getPos()).setAgainst(
                                    list.get(refreshCommentModel.getPos()).getAgainst() - 1
                            );
                        }
                        break;
                }
            }
            // The new vote is stored even for combinations no branch handles, such as 0 to 0,
            // which leave the counts as they were.
            list.get(refreshCommentModel.getPos()).setUser_support(refreshCommentModel.getSupportState());
            refreshPos = refreshCommentModel.getPos();
            // When showAnim ran, the redraw is left to the animation end listener; otherwise it
            // happens at once. The flag is then reset for the next event.
            if (isRefresh)
                adapter.notifyItemChanged(refreshCommentModel.getPos());
            isRefresh = true;
        } else if (refreshCommentModel.getAction().equals("collection")) {//收藏
            if (null == postBean) return;
            postBean.getTopic_info().setIs_follow(refreshCommentModel.getFollowState());
            int favorCount = postBean.getTopic_info().getFavor_count();
            // is_follow values 1 and 3 count as favoured and add one; any other value subtracts
            // one, so 5 becomes 6 or 4.
            if (postBean.getTopic_info().getIs_follow() == 1 || postBean.getTopic_info().getIs_follow() == 3) {
                //收藏
                favorCount = favorCount + 1;
            } else {
                //取消收藏
                favorCount = favorCount - 1;
            }
            postBean.getTopic_info().setFavor_count(favorCount);
        }
    }

    @Override
    public void handleActionSuccess(String action, Object data) {
        super.handleActionSuccess(action, data);
        // When a refresh was queued, finishRefreshing is skipped on this path, so the refresh
        // indicator stays up until the queued request answers.
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        if (action.equals("community/comment/lists")) {
            PostCommentModel[] postCommentModelArray = (PostCommentModel[]) data;
            // Page 1 replaces the list. An empty page leaves page unchanged, so onLoadMore finds
            // page equal to lastPage and stops asking; for example, after page 2 returns nothing,
            // page and lastPage are both 2.
            if (page == 1) list.clear();
            if (postCommentModelArray.length != 0) {
                page++;
                list.addAll(Arrays.asList(postCommentModelArray));
            }
            adapter.notifyDataSetChanged();
        }
        showOrHide();
    }

    @Override
    public void handleActionError(String action, Object data) {
        super.handleActionError(action, data);
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        // page stays as it was and lastPage moves back, so the next onLoadMore asks for that page
        // again.
        if (page > 1) lastPage = page - 1;
        showOrHide();
    }

    @Override
    public void success(PostStateModel postStateModel) {
        // Only events with position -1, meaning a vote on the post body itself, are acted on here.
        if (null == postStateModel) return;
        if (postStateModel.getPos() == -1) {
            //点击帖子主体的支持/反对
            postBean.setUser_support(postStateModel.getSupportState());
            postBean.setSupport(postStateModel.getSupportNum());
            // A vote that is not withdrawn plays the animation; refreshPos is set to -1 first so
            // its end listener redraws no comment row.
            if (postStateModel.getSupportState() != 0) {
                refreshPos = -1;
                SupportAnimUtils.showPostDetailsSupportAnim1(supportAnim, 0);
            }
        }
    }

    @Override
    public void error(Object msg) {
    }

    @Override
    public void onLoadMore() {
        // Example: after the first page loads, page is 2 and lastPage 1, so a request for page 2
        // goes out and lastPage becomes 2; a second scroll before the answer sends nothing.
        if (page > lastPage) {
            lastPage = page;
            loadingMore = true;
            getComment();
        }
    }

    private boolean resumeQueuedRefresh() {
        // loadingMore is cleared on every response, including first-page ones, so each finished
        // request ends the in-flight state.
        boolean queued = loadingMore && refreshQueued;
        loadingMore = false;
        if (queued) {
            refreshQueued = false;
            getComment();
        }
        return queued;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // When shown from PreviewActivity, the post details are fetched again on close so that
        // screen reflects votes and comments made here.
        if (activity instanceof PreviewActivity) {
            ((PreviewActivity)activity).getPostDetails();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the EventBus would keep the dialog registered and deliver events to it
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
