/*
 * Shows a "more" menu for either a comment (type 1, from a PostCommentModel) or a post (type 2,
 * from a PostBean). It picks which rows to show from the current user's admin flag, whether the
 * user owns the item, and the item's follow, like, collect and top states. Top and delete go
 * through OKhttpRequest; handleActionSuccess then flips local state, shows a toast and posts a
 * RefreshCommentModel carrying pos and tag on EventBus. Follow, like and collect go to a
 * FollowUtils created on first use, while report and move-to-collection open other dialogs. The
 * dialog registers on EventBus in initView, unregisters in onDestroy, and closes itself whenever
 * any RefreshCommentModel arrives.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.ui.model.PostCommentModel;
import com.rensarix.qingxiaoshuo.ui.model.RefreshCommentModel;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.FollowUtils;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostCommentMoreDialog extends BaseDialogFragment{

    @BindView(R.id.top)
    TextView top;
    @BindView(R.id.del)
    TextView del;
    @BindView(R.id.report)
    TextView report;
    @BindView(R.id.follow)
    TextView follow;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.like)
    TextView like;
    @BindView(R.id.collect)
    TextView collect;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.moveToCollection)
    TextView moveToCollection;
    /**
     * Both are created in initView only after the item check passes; onViewClicked applies the
     * same check, so no click handler reaches them unset.
     */
    private OKhttpRequest request;
    private Map<String, String> params;
    private FragmentActivity context;
    private PostCommentModel model;
    /**
     * pos and tag are not read here except to be copied into each posted RefreshCommentModel and
     * passed to FollowUtils.
     */
    private int pos;
    private String tag;
    private int type;//评论1；动态2
    /**
     * Only set for type 2, just as model is only set for type 1, so each branch reads only its own
     * field.
     */
    private PostBean postBean;
    /**
     * Created on the first follow, like or collect click and reused for later clicks.
     */
    private FollowUtils followUtils;

    public static void getInstance(FragmentActivity context, PostCommentModel model, int pos, String tag) {
        new PostCommentMoreDialog(context, model, pos, tag).show(context.getSupportFragmentManager(), "");
    }

    /**
     * The framework recreates fragments through this no-argument constructor, which leaves
     * context, model and postBean unset and type at 0; it sets the base class flag
     * closesWhenRestored.
     */
    public PostCommentMoreDialog() {
        closesWhenRestored = true;
    }

    private PostCommentMoreDialog(FragmentActivity context, PostCommentModel model, int pos, String tag) {
        this.context = context;
        this.model = model;
        this.pos = pos;
        this.tag = tag;
        type = 1;
    }

    public static void getInstance(FragmentActivity context, PostBean postBean, int pos, String tag) {
        new PostCommentMoreDialog(context, postBean, pos, tag).show(context.getSupportFragmentManager(), "");
    }

    private PostCommentMoreDialog(FragmentActivity context, PostBean postBean, int pos, String tag) {
        this.context = context;
        this.postBean = postBean;
        this.pos = pos;
        this.tag = tag;
        type = 2;
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.post_more_dialog_layout, null);
    }

    @Override
    public void initView() {
        // Registered before the null checks, so the unregister in onDestroy always has a matching
        // registration.
        EventBus.getDefault().register(this);
        if (type == 1 && model == null) return;
        if (type == 2 && postBean == null) return;
        params = new HashMap<>();
        request = new OKhttpRequest(this);
        //删除：管理员或作者可见；置顶：仅管理员可见
        if (UserInfo.getInstance().getIs_admin() == 1 || (type == 1 && model.getUser_id() == UserInfo.getInstance().getUser_id()) || (type == 2 && postBean.getUser_id() == UserInfo.getInstance().getUser_id())) {

            del.setVisibility(View.VISIBLE);

            if (UserInfo.getInstance().getIs_admin() == 1) {
                top.setVisibility(View.VISIBLE);
                if (type == 1) {
                    // For comments the top row is hidden again right after being shown, while its
                    // label and selection are still set from is_top; only posts end up with a
                    // visible top row.
                    top.setVisibility(View.GONE);
                    top.setText(model.getIs_top() == 1 ? R.string.cancel_top : R.string.top);
                    top.setSelected(model.getIs_top() == 1);
                } else {
                    top.setText(postBean.getIs_top() == 1 ? R.string.cancel_top : R.string.top);
                    top.setSelected(postBean.getIs_top() == 1);
                }
            }
        }
        if (type == 1) {
            // A user_follow of 1 or 3 counts as followed and shows cancel_follow_ with the row
            // selected; any other value, such as 0 or 2, shows follow.
            follow.setText(model.getUser_follow() == 1 || model.getUser_follow() == 3 ? R.string.cancel_follow_ : R.string.follow);
            follow.setSelected(model.getUser_follow() == 1 || model.getUser_follow() == 3);
        } else {
            // The like and collect rows are shown only for posts.
            like.setVisibility(View.VISIBLE);
            collect.setVisibility(View.VISIBLE);
            follow.setText(postBean.getUser_follow() == 1 || postBean.getUser_follow() == 3 ? R.string.cancel_follow_ : R.string.follow);
            follow.setSelected(postBean.getUser_follow() == 1 || postBean.getUser_follow() == 3);
            like.setText(postBean.getIs_like() == 1 ? R.string.cancel_like : R.string.like);
            like.setSelected(postBean.getIs_like() == 1);

            collect.setText(postBean.getIs_favar() == 1 ? R.string.cancel_collect : R.string.collect);
            collect.setSelected(postBean.getIs_favar() == 1);
        }

        // For a logged-in user viewing their own item, follow and report are hidden; for their own
        // post, move-to-collection is shown as well.
        if (AppUtils.isLogin()) {
            if (type == 1 && UserInfo.getInstance().getUser_id() == model.getUser_id()) {
                follow.setVisibility(View.GONE);
                report.setVisibility(View.GONE);
            }else if(type == 2 && UserInfo.getInstance().getUser_id() == postBean.getUser_id()){
                follow.setVisibility(View.GONE);
                report.setVisibility(View.GONE);
                moveToCollection.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.cancel, R.id.top, R.id.del, R.id.report, R.id.follow, R.id.like, R.id.collect, R.id.moveToCollection})
    public void onViewClicked(View view) {
        // Same guard as initView: without an item, every click, cancel included, is ignored.
        if (type == 1 && model == null) return;
        if (type == 2 && postBean == null) return;
        switch (view.getId()) {
            case R.id.cancel:
                isCancel();
                break;
            case R.id.top:
                isTop();
                break;
            case R.id.del:
                isDel();
                break;
            case R.id.report:
                isReport();
                break;
            case R.id.follow:
                isFollow();
                break;
            case R.id.like:
                isLike();
                break;
            case R.id.collect:
                isCollect();
                break;
            case R.id.moveToCollection:
                moveCollection();
                break;
        }
    }

    private void isTop() {
        showLoadingDialog();
        // params is shared between requests, so earlier keys are cleared before the id is added.
        if (params.size() != 0) params.clear();
        params.put(type == 1 ? "comment_id" : "post_id", String.format(getString(R.string.number), type == 1 ? model.getId() : postBean.getId()));
        // The first argument is the same string handleActionSuccess checks for, whether the item
        // is a comment or a post; only the second argument picks the comment or post endpoint.
        request.get("community/post/addtop", type == 1 ? "community/comment/addtop" : "community/post/addtop", params);
    }

    /**
     * Same request shape as isTop, keyed by the delete action string that handleActionSuccess
     * checks.
     */
    private void isDel() {
        showLoadingDialog();
        if (params.size() != 0) params.clear();
        params.put(type == 1 ? "comment_id" : "post_id", String.format(getString(R.string.number), type == 1 ? model.getId() : postBean.getId()));
        request.get("community/post/delete", type == 1 ? "community/comment/delete" : "community/post/delete", params);
    }


    private void isReport() {
        // Closes this menu first, then opens ReportDialog with the id and 2 for a comment or 3 for
        // a post as the last argument.
        isCancel();
        if (type == 1)
            new ReportDialog(context, model.getId(), 2);
        else
            new ReportDialog(context, postBean.getId(), 3);
    }

    private void isFollow() {
        if (followUtils == null) followUtils = new FollowUtils(getActivity(), tag);
        // Comments pass is_follow and no position; posts pass user_follow together with pos.
        if (type == 1)
            followUtils.addFollow(model.getUser_id(), model.getIs_follow());
        else
            followUtils.addFollow(postBean.getUser_id(), postBean.getUser_follow(), pos);
    }

    private void isLike() {
        if (followUtils == null) followUtils = new FollowUtils(getActivity(), tag);
        // Reached only for posts, because the like row is shown only for type 2.
        followUtils.addLike(postBean.getId(), postBean.getIs_like(), pos);
    }

    private void isCollect() {
        if (followUtils == null) followUtils = new FollowUtils(getActivity(), tag);
        // An is_favar of 0 uses the five-argument addCollect; any other value uses the
        // six-argument form with one more null.
        if (postBean.getIs_favar() == 0) {
            followUtils.addCollect(postBean.getId(), postBean.getIs_favar(), pos, null, context);
        } else {
            followUtils.addCollect(postBean.getId(), postBean.getIs_favar(), pos, null, null,context);
        }
    }

    private void moveCollection() {
        CollectionDialog.getInstance(getActivity(),followUtils,postBean.getId(),pos);
        dismiss();
    }

    private void isCancel() {
        dismiss();
    }

    @Override
    public void handleActionSuccess(String action, Object result) {
        dismissDialog();
        RefreshCommentModel refresh = new RefreshCommentModel();
        refresh.setPos(pos);
        refresh.setTag(tag);
        // Top toggles the local flag: 0 becomes 1 with a top_success toast, and 1 becomes 0 with
        // cancel_top_with. The event is posted only when the new state is 1, so cancelling top
        // sends nothing.
        if (action.equals("community/post/addtop")) {//add top
            refresh.setAction("top");
            if (type == 1) {
                model.setIs_top(model.getIs_top() == 1 ? 0 : 1);
                ToastUtil.showShort(model.getIs_top() == 1 ? R.string.top_success : R.string.cancel_top_with);
                refresh.setTopState(model.getIs_top());
                if (model.getIs_top() == 1) EventBus.getDefault().post(refresh);
            } else {
                postBean.setIs_top(postBean.getIs_top() == 1 ? 0 : 1);
                ToastUtil.showShort(postBean.getIs_top() == 1 ? R.string.top_success : R.string.cancel_top_with);
                refresh.setTopState(postBean.getIs_top());
                if (postBean.getIs_top() == 1) EventBus.getDefault().post(refresh);
            }
        } else if (action.equals("community/post/delete")) {
            // Delete always posts a "del" refresh carrying pos and tag.
            ToastUtil.showShort(R.string.del_success);
            refresh.setAction("del");
            EventBus.getDefault().post(refresh);
        }
        // The menu closes after either action; any event posted above would also reach
        // dismissThis.
        isCancel();
    }

    @Override
    public void handleActionError(String action, Object result) {
        // On error the loading dialog closes and the result is shown as a toast, but the menu
        // stays open so the user can try again.
        dismissDialog();
        ResultUtil.failToast(getActivity(), result);
    }

    /**
     * Any RefreshCommentModel on the bus, from this dialog or another sender, closes it on the
     * main thread; the parameter shadows the model field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissThis(RefreshCommentModel model) {
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }
}
