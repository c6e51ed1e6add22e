/*
 * An action menu for a single comment, opened through getInstance with the comment, its list
 * position and a tag. initView shows delete to admins and to the comment's author, and shows top
 * and refining only to admins, each labelled with the opposite of the comment's current flag.
 * Refining, top and delete send a GET request whose action name equals its path.
 * handleActionSuccess matches that name, flips the local flag, shows a toast, posts a
 * RefreshCommentModel carrying pos and tag on EventBus, then closes the menu. Follow is handed to
 * FollowUtils and report to ReportDialog.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.model.CommentModel;
import com.rensarix.qingxiaoshuo.ui.model.RefreshCommentModel;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.utils.FollowUtils;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommentMoreDialog extends BaseDialogFragment {

    @BindView(R.id.refining)
    TextView refining;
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
    private Activity context;
    /**
     * The caller's own list item; the flag flips made on success change this same object.
     */
    private CommentModel.ListBean model;
    /**
     * Passed unchanged in every refresh event so receivers know which position the event concerns.
     */
    private int pos;
    /**
     * One map is reused for every request; each action clears it first so keys from a previous
     * action do not carry into the next.
     */
    private Map<String, String> params;
    private OKhttpRequest request;
    private String tag;
    private FollowUtils followUtils;

    /**
     * The constructor that takes state is private, so this is the only way in. The tag argument
     * goes into the refresh event and FollowUtils. The dialog is shown with an empty fragment tag.
     */
    public static void getInstance(FragmentActivity context, CommentModel.ListBean model, int pos, String tag) {
        new CommentMoreDialog(context, model, pos, tag).show(context.getSupportFragmentManager(), "");
    }

    public CommentMoreDialog() {
    }

    private CommentMoreDialog(FragmentActivity context, CommentModel.ListBean model, int pos, String tag) {
        this.context = context;
        this.model = model;
        this.pos = pos;
        this.tag = tag;
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.comment_more_dialog_layout, null);
    }

    @Override
    public void initView() {
        // A dialog rebuilt through the empty constructor has no model; returning here leaves
        // params and request null, which is why onViewClicked also returns early on a null model.
        if (model == null)
            return;
        params = new HashMap<>();
        request = new OKhttpRequest(this);
        // Delete is offered to an admin or the comment's own author; top and refining sit inside
        // this branch and also need admin, so an author who is not an admin gains only delete.
        if (UserInfo.getInstance().getIs_admin() == 1 || UserInfo.getInstance().getUser_id() == model.getUser_id()) {
            del.setVisibility(View.VISIBLE);
            if (UserInfo.getInstance().getIs_admin() == 1) {
                top.setVisibility(View.VISIBLE);
                refining.setVisibility(View.VISIBLE);
                top.setText(model.getIs_top() == 1 ? R.string.cancel_top : R.string.top);
                refining.setText(model.getIs_elite() == 1 ? R.string.cancel_refining : R.string.refining);
            }
        }
        // An is_follow value of 1 or 3 shows the follow_with label; any other value shows follow.
        follow.setText(model.getIs_follow() == 1 || model.getIs_follow() == 3 ? R.string.follow_with : R.string.follow);

    }

    @OnClick({R.id.refining, R.id.top, R.id.del, R.id.report, R.id.follow, R.id.cancel})
    public void onViewClicked(View view) {
        if (model == null)
            return;
        switch (view.getId()) {
            case R.id.refining:
                isRefining();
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
            case R.id.cancel:
                isCancel();
                break;
        }
    }

    /**
     * 精析
     */
    private void isRefining() {

        showLoadingDialog();
        if (params.size() != 0) {
            params.clear();
        }
        // Example: a comment with id 42 and is_elite 1 sends comment_id built from 42 and is_elite
        // built from 0, each formatted through the number string resource, so the request asks for
        // the opposite of the current state.
        params.put("comment_id",
                String.format(getString(R.string.number), model.getId()));
        params.put("is_elite",
                String.format(getString(R.string.number), model.getIs_elite() == 1 ? 0 : 1));
        // The action name is the same string as the path, and handleActionSuccess compares against
        // that string.
        request.get("bookcomment/elite", "bookcomment/elite", params);
    }

    /**
     * 置顶
     */
    private void isTop() {
        showLoadingDialog();
        if (params.size() != 0) {
            params.clear();
        }
        params.put("comment_id",
                String.format(getString(R.string.number), model.getId()));
        params.put("is_top",
                String.format(getString(R.string.number), model.getIs_top() == 1 ? 0 : 1));
        request.get("bookcomment/top", "bookcomment/top", params);
    }

    /**
     * 删除
     */
    private void isDel() {
        showLoadingDialog();
        if (params.size() != 0) {
            params.clear();
        }
        params.put("comment_id",
                String.format(getString(R.string.number), model.getId()));
        request.get("bookcomment/del", "bookcomment/del", params);
    }

    /**
     * 举报
     */
    private void isReport() {
        // The menu is dismissed before the report dialog is created.
        isCancel();
        new ReportDialog(context, model.getId(), 1);
    }

    /**
     * 关注
     */
    private void isFollow() {
        // FollowUtils is created on first use and then reused, built with the same tag that the
        // refresh events carry.
        if (followUtils == null) {
            followUtils = new FollowUtils(getActivity(), tag);
        }
        followUtils.addFollow(model.getUser_id(), model.getIs_follow());
    }

    /**
     * 取消
     */
    private void isCancel() {
        dismiss();
    }


    /**
     * The local flag is flipped only here, so a failed request leaves the model and labels
     * unchanged. Example: is_top 1 before the request becomes 0, the toast shows cancel_top_with,
     * and the event carries topState 0 with action "top".
     */
    @Override
    public void handleActionSuccess(String action, Object obj) {
        dismissDialog();
        RefreshCommentModel refresh = new RefreshCommentModel();
        refresh.setPos(pos);
        refresh.setTag(tag);
        if (action.equals("bookcomment/top")) {
            model.setIs_top(model.getIs_top() == 1 ? 0 : 1);
            ToastUtil.showShort(
                    model.getIs_top() == 1 ? R.string.top_success : R.string.cancel_top_with);
            refresh.setTopState(model.getIs_top());
            refresh.setAction("top");
            EventBus.getDefault().post(refresh);
        } else if (action.equals("bookcomment/del")) {
            ToastUtil.showShort(R.string.del_success);
            refresh.setAction("del");
            EventBus.getDefault().post(refresh);
        } else if (action.equals("bookcomment/elite")) {
            model.setIs_elite(model.getIs_elite() == 1 ? 0 : 1);
            ToastUtil.showShort(model.getIs_elite() == 1 ? R.string.refining_success
                    : R.string.cancel_refining_with);
            refresh.setRefiningState(model.getIs_elite());
            refresh.setAction("refining");
            EventBus.getDefault().post(refresh);
        }
        // Every successful response closes the menu, including one whose action name matches none
        // of the branches.
        isCancel();
    }

    @Override
    public void handleActionError(String action, Object obj) {
        // On failure only the loading dialog is closed; the menu stays open.
        dismissDialog();
        ResultUtil.failToast(getActivity(), obj);
    }

}
