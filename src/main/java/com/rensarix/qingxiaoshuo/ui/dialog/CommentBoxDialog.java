/*
 * Shows a comment input box: either a new comment on a book (type 0), a reply to a top-level
 * comment (type 1), or a reply to a reply (type 2), depending on which getInstance overload
 * creates it. initView registers for EventBus events, wires up the character counter and the
 * quick-comment list, and shows the support and stamp counts. Sending builds a parameter map and
 * posts it through OKhttpRequest. handleActionSuccess then broadcasts a locally built comment on
 * EventBus and closes the dialog; for the quick-comment request it fills the list instead. Support
 * and stamp clicks go through FollowUtils, and the outcome comes back as a RefreshCommentModel
 * event that adjusts the cached counts. Any text still in the box on destroy is saved as a draft.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.QuickCommentAdapter;
import com.rensarix.qingxiaoshuo.ui.model.CommentModel;
import com.rensarix.qingxiaoshuo.ui.model.RefreshCommentModel;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.FollowUtils;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentBoxDialog extends BaseDialogFragment implements TextWatcher {


    @BindView(R.id.expression)
    ImageView expression;
    @BindView(R.id.isOpen)
    ImageView isOpen;
    @BindView(R.id.contentNum)
    TextView contentNum;
    @BindView(R.id.inputComment)
    EditText inputComment;
    @BindView(R.id.quickCommentHint)
    ImageView quickCommentHint;
    @BindView(R.id.stamp)
    TextView stamp;
    @BindView(R.id.support)
    TextView support;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.quickComment)
    ImageView quickComment;
    @BindView(R.id.thinkComment)
    TextView thinkComment;
    @BindView(R.id.send2)
    TextView send2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Set only by the private constructors; used for dp conversions and string lookups in the
     * expand toggle and setSupportState.
     */
    private Activity context;

    /**
     * Non-null only for type 1, and childBean only for type 2; refreshFollowState picks its branch
     * by which one is non-null.
     */
    private CommentModel.ListBean model;
    private CommentModel.ChildBean childBean;
    private int bookId;

    private OKhttpRequest request;

    /**
     * Sent as pid when replying: for type 1 it is the comment's own id, and for type 2 it is the
     * reply's pid, so the new reply gets the same parent as the one it answers.
     */
    private int commentId;
    /**
     * Zero means no chapter; sendCommend adds chapter_id and idx_id only when this is non-zero.
     */
    private int chapterId;
    private int sectionId;
    private String tag;
    private FollowUtils followUtils;

    /**
     * Reused across sends and cleared each time.
     */
    private Map<String, String> params;

    /**
     * 1 replies to a ListBean and 2 to a ChildBean; the value selects the hint, the request keys,
     * the bean used for support state, and which local event is posted.
     */
    private int type = 0; // 0：不是回复
    /**
     * Prefilled text, set only by the four-argument constructor and written into the box in
     * initView.
     */
    private String content;

    /**
     * On this path no bean, bookId or context is set, so type stays 0; closesWhenRestored is a
     * BaseDialogFragment field.
     */
    public CommentBoxDialog() {
        closesWhenRestored = true;
    }

    private CommentBoxDialog(FragmentActivity activity, int bookId) {
        this.context = activity;
        this.bookId = bookId;
    }

    private CommentBoxDialog(FragmentActivity activity, CommentModel.ChildBean childBean, String tag) {
        type = 2;
        this.context = activity;
        this.childBean = childBean;
        this.tag = tag;
        // Book, chapter and section come from the reply being answered.
        this.bookId = childBean.getBook_id();
        this.chapterId = childBean.getChapter_id();
        this.sectionId = childBean.getIdx_id();
        this.commentId = childBean.getPid();
        followUtils = new FollowUtils(activity, tag);
    }

    private CommentBoxDialog(FragmentActivity activity, CommentModel.ListBean model, String tag) {
        type = 1; //一级评论
        this.context = activity;
        this.model = model;
        this.tag = tag;
        this.bookId = model.getBook_id();
        this.chapterId = model.getChapter_id();
        this.sectionId = model.getIdx_id();
        this.commentId = model.getId();
        followUtils = new FollowUtils(activity, tag);
    }

    private CommentBoxDialog(FragmentActivity activity, CommentModel.ListBean model, String tag, String content) {
        type = 1; //一级评论
        this.context = activity;
        this.model = model;
        this.tag = tag;
        this.content = content;
        this.bookId = model.getBook_id();
        this.chapterId = model.getChapter_id();
        this.sectionId = model.getIdx_id();
        this.commentId = model.getId();
        followUtils = new FollowUtils(activity, tag);
    }


    /**
     * Despite the name, nothing is returned: each overload builds the dialog and shows it at once
     * with an empty fragment tag.
     */
    public static void getInstance(FragmentActivity activity, int bookId) {
        new CommentBoxDialog(activity, bookId)
                .show(activity.getSupportFragmentManager(), "");
    }

    public static void getInstance(FragmentActivity activity, CommentModel.ListBean model, String tag) {
        new CommentBoxDialog(activity, model, tag)
                .show(activity.getSupportFragmentManager(), "");
    }

    public static void getInstance(FragmentActivity activity, CommentModel.ChildBean childBean, String tag) {
        new CommentBoxDialog(activity, childBean, tag)
                .show(activity.getSupportFragmentManager(), "");
    }


    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.new_comment_box_dialog_layout, null);
    }

    /**
     * Backs quickCommentAdapter; a non-empty list means the phrases were already fetched.
     */
    private List<String> quickCommentList;
    private QuickCommentAdapter quickCommentAdapter;

    @Override
    public void initView() {

        // Paired with the unregister call in onDestroy; refreshFollowState only receives events
        // while registered.
        EventBus.getDefault().register(this);

        inputComment.addTextChangedListener(this);
        // The watcher is attached before the prefilled text is set, so setText triggers
        // onTextChanged and the counter reflects the draft instead of staying at 0.
        setContentNumText(0);
        Util.showKeyboard(500, inputComment);

        if (!TextUtils.isEmpty(content)) {
            inputComment.setText(content);
        }

        quickCommentList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        quickCommentAdapter = new QuickCommentAdapter(quickCommentList);
        recyclerView.setAdapter(quickCommentAdapter);


        quickCommentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a phrase replaces whatever was typed, puts the caret at its end and
                // hides the list.
                inputComment.setText(quickCommentList.get(position));
                inputComment.setSelection(quickCommentList.get(position).length());
                recyclerView.setVisibility(View.GONE);
            }
        });


        // Replies show a fixed prefix followed by the answered user's name (the ListBean's for
        // type 1, the ChildBean's for type 2); a type 0 box shows a generic prompt.
        inputComment.setHint(type != 0 ?
                "回复 用户" + (type == 1 ?
                        model.getUser_name() :
                        childBean.getUser_name())
                : "快来吐槽一下吧！"
        );

        setSupportState();

    }

    /**
     * is_support 2 selects stamp and 1 selects support; a zero count shows the plain label, and
     * any other count goes through Util.addFloatK. For example, is_support 1 with support_count 0
     * gives a selected support showing R.string.support. Type 0 changes nothing.
     */
    private void setSupportState() {
        if (type == 1) {
            stamp.setSelected(model.getIs_support() == 2);
            support.setSelected(model.getIs_support() == 1);
            // 0 未记录
            //1 点赞
            //2踩
            stamp.setText(model.getObject_count() == 0 ? context.getString(R.string.stamp) : Util.addFloatK(model.getObject_count()));
            support.setText(model.getSupport_count() == 0 ? context.getString(R.string.support) : Util.addFloatK(model.getSupport_count()));

        } else if (type == 2) {

            stamp.setSelected(childBean.getIs_support() == 2);
            support.setSelected(childBean.getIs_support() == 1);
            // 0 未记录
            //1 点赞
            //2踩
            stamp.setText(childBean.getObject_count() == 0 ? context.getString(R.string.stamp) : Util.addFloatK(childBean.getObject_count()));
            support.setText(childBean.getSupport_count() == 0 ? context.getString(R.string.support) : Util.addFloatK(childBean.getSupport_count()));

        }
    }

    @OnClick({R.id.expression, R.id.isOpen, R.id.send, R.id.support, R.id.stamp, R.id.quickComment})
    public void onViewClicked(View view) {

        // These guards stop every button, including expression and isOpen, when the reply target
        // is missing.
        if (type == 1 && model == null) {
            return;
        }
        if (type == 2 && childBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.expression://表情
                ToastUtil.showShort("表情");
                break;
            case R.id.isOpen://全屏
                if (!isOpen.isSelected()) {
                    isOpen.setSelected(true);
                } else {
                    isOpen.setSelected(false);
                }

                ViewGroup.LayoutParams inputCommentP = inputComment.getLayoutParams();
                // The box grows from 27dp to 120dp when expanded.
                inputCommentP.height = isOpen.isSelected() ? Util.dp2px(context, 120) : Util.dp2px(context, 27);
                inputComment.setLayoutParams(inputCommentP);


                RelativeLayout.LayoutParams contentNumL = (RelativeLayout.LayoutParams) contentNum.getLayoutParams();
                RelativeLayout.LayoutParams quickLL = (RelativeLayout.LayoutParams) quickCommentHint.getLayoutParams();

                // Expanded mode makes the box multi-line and top-aligned with 10dp padding all
                // round; collapsed mode goes back to one line with 60dp right padding.
                if (isOpen.isSelected()) {

                    inputComment.setMaxLines(Integer.MAX_VALUE);
                    inputComment.setSingleLine(false);
                    inputComment.setGravity(Gravity.TOP);
                    inputComment.setPadding(
                            Util.dp2px(context, 10)
                            , Util.dp2px(context, 10)
                            , Util.dp2px(context, 10)
                            , Util.dp2px(context, 10)
                    );

                    // Both top margins move by 93dp (109 vs 16, and 158 vs 65), matching the 93dp
                    // height change, so the counter and hint follow the box's bottom edge.
                    contentNumL.setMargins(0, Util.dp2px(context, 109), Util.dp2px(context, 26), 0);
                    quickLL.setMargins(0, Util.dp2px(context, 158), Util.dp2px(context, 112), 0);

                } else {
                    inputComment.setMaxLines(1);
                    inputComment.setSingleLine(true);
                    inputComment.setGravity(Gravity.CENTER_VERTICAL);
                    inputComment.setPadding(
                            Util.dp2px(context, 10)
                            , 0
                            , Util.dp2px(context, 60)
                            , 0
                    );

                    contentNumL.setMargins(0, Util.dp2px(context, 16), Util.dp2px(context, 26), 0);
                    quickLL.setMargins(0, Util.dp2px(context, 65), Util.dp2px(context, 112), 0);
                }
                contentNum.setLayoutParams(contentNumL);
                quickCommentHint.setLayoutParams(quickLL);
                // The caret is moved back to the end after the line mode changes.
                if (!TextUtils.isEmpty(inputComment.getText()))
                    inputComment.setSelection(inputComment.getText().toString().length());
                break;
            case R.id.stamp:// 踩
                // A type 0 box has no comment to rate, so stamp and support do nothing there.
                if (type == 0) break;
                // Position -1 is the value refreshFollowState checks for to recognise this
                // dialog's own comment.
                followUtils.addSupport(
                        type == 1 ? model.getId() : childBean.getId()//评论的id
                        , type == 1 ? model.getIs_support() : childBean.getIs_support()//是否有 点赞/鄙视 记录
                        , -1//当前view所在的位置
                        , false//true点赞  false鄙视
                );
                break;
            case R.id.support://赞
                if (type == 0) break;
                followUtils.addSupport(
                        type == 1 ? model.getId() : childBean.getId()
                        , type == 1 ? model.getIs_support() : childBean.getIs_support()
                        , -1
                        , true//true点赞  false鄙视
                );
                break;

            case R.id.send:
                sendCommend();
                break;
            case R.id.quickComment://快捷评论
                getQuickCommentData();
                break;
        }

    }

    /**
     * The parameter shadows the model field; this.model is the dialog's comment. dismissDialog
     * runs for every event, before any filtering. Only "support" events with this dialog's tag and
     * position -1 change anything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowState(RefreshCommentModel model) {

        dismissDialog();

        if (model == null) return;

        // A non-null this.model means type 1; otherwise the childBean branch handles type 2, and
        // type 0 returns there.
        if (null != this.model) {
            //处理 一级评论点赞/鄙视回调
            if (!model.getAction().equals("support")) return;

            //判断tag是否属于当前弹窗
            if (!model.getTag().equals(tag)) return;

            //pos为-1表示当前弹窗里的评论
            if (model.getPos() == -1) {

                /**
                 * 原状态 -> 新状态   count(点赞数)  object(踩数)
                 × 0 -> 1   count + 1
                 × 0 -> 2   object + 1
                 × 1 -> 0   count - 1
                 × 1 -> 2   object + 1  count - 1
                 × 2 -> 1   count + 1  object - 1
                 × 2 -> 0   object - 1
                 */
                switch (this.model.getIs_support()) {
                    // Counts are adjusted from the old state to the new one, and decrements are
                    // skipped at zero so a count never goes negative. For example, old 1 to new 2
                    // with support 5 and object 3 gives support 4 and object 4. A new state equal
                    // to the old one matches no case and leaves the counts unchanged.
                    case 0:
                        switch (model.getSupportState()) {
                            case 1:
                                this.model.setSupport_count(this.model.getSupport_count() + 1);
                                break;
                            case 2:
                                this.model.setObject_count(this.model.getObject_count() + 1);
                                break;
                        }
                        break;
                    case 1:
                        switch (model.getSupportState()) {
                            case 0:
                                if (this.model.getSupport_count() != 0)
                                    this.model.setSupport_count(this.model.getSupport_count() - 1);
                                break;
                            case 2:
                                this.model.setObject_count(this.model.getObject_count() + 1);
                                if (this.model.getSupport_count() != 0)
                                    this.model.setSupport_count(this.model.getSupport_count() - 1);
                                break;
                        }

                        break;
                    case 2:
                        switch (model.getSupportState()) {
                            case 1:
                                this.model.setSupport_count(this.model.getSupport_count() + 1);
                                if (this.model.getObject_count() != 0)
                                    this.model.setObject_count(this.model.getObject_count() - 1);
                                break;
                            case 0:
                                if (this.model.getObject_count() != 0)
                                    this.model.setObject_count(this.model.getObject_count() - 1);
                                break;
                        }

                        break;
                }
                // The new state is stored only after the counts, because the switch above has to
                // read the old state.
                this.model.setIs_support(model.getSupportState());
                setSupportState();
            }
        } else {
            // Both beans are null for type 0, so those events stop here.
            if (this.childBean == null) return;

            if (!model.getAction().equals("support")) return;

            if (!model.getTag().equals(tag)) return;

            if (model.getPos() == -1) {
                switch (childBean.getIs_support()) {
                    case 0:
                        switch (model.getSupportState()) {
                            case 1:
                                childBean.setSupport_count(childBean.getSupport_count() + 1);
                                break;
                            case 2:
                                childBean.setObject_count(childBean.getObject_count() + 1);
                                break;
                        }
                        break;
                    case 1:
                        switch (model.getSupportState()) {
                            case 0:
                                if (childBean.getSupport_count() != 0)
                                    childBean.setSupport_count(childBean.getSupport_count() - 1);
                                break;
                            case 2:
                                childBean.setObject_count(childBean.getObject_count() + 1);
                                if (childBean.getSupport_count() != 0)
                                    childBean.setSupport_count(childBean.getSupport_count() - 1);
                                break;
                        }

                        break;
                    case 2:
                        switch (model.getSupportState()) {
                            case 1:
                                childBean.setSupport_count(childBean.getSupport_count() + 1);
                                if (childBean.getObject_count() != 0)
                                    childBean.setObject_count(childBean.getObject_count() - 1);
                                break;
                            case 0:
                                if (childBean.getObject_count() != 0)
                                    childBean.setObject_count(this.childBean.getObject_count() - 1);
                                break;
                        }

                        break;
                }
                childBean.setIs_support(model.getSupportState());
                setSupportState();
            }
        }
    }

    /**
     * Tapping hides the hint bubble. A list already loaded is shown again without a request;
     * otherwise a GET for a String array is sent, and handleActionSuccess fills the list.
     */
    private void getQuickCommentData() {

        if (quickCommentHint.getVisibility() == View.VISIBLE)
            quickCommentHint.setVisibility(View.GONE);

        if (quickCommentList.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            return;
        }
        // The request is created lazily and shared with sendCommend; the action string passed here
        // is the one handleActionSuccess matches.
        if (null == request) request = new OKhttpRequest(this);
        request.get(String[].class, "config/fastComment", "config/fastComment", null);

    }


    private void sendCommend() {

        // The text is trimmed, so input of only whitespace counts as empty and sends nothing.
        String comment = inputComment.getText().toString().trim();

        if (TextUtils.isEmpty(comment)) {
            ToastUtil.showShort(R.string.please_input_comment_content);
            return;
        }

        // The loading dialog is closed again by dismissDialog in handleActionSuccess or
        // handleActionError.
        showLoadingDialog();
        if (null == request) request = new OKhttpRequest(this);
        if (null == params) params = new HashMap<>();

        // Clearing removes keys from an earlier send, such as chapter_id, that this send may not
        // set.
        if (params.size() != 0)
            params.clear();

        // Keys sent: book_id and content always, pid for any reply, to_user_id only for type 2,
        // and chapter_id and idx_id when chapterId is non-zero; so a type 2 reply in a chapter
        // sends all six.
        params.put("book_id", String.format(getString(R.string.number), bookId));
        params.put("content", comment);
        if (type != 0)//回复评论时带上父评论id
            params.put("pid", String.format(getString(R.string.number), commentId));
        if (type == 2) //二级评论才是回复某人
            params.put("to_user_id",
                    String.format(getString(R.string.number),
                            childBean.getUser_id()));

        if (chapterId != 0) {
            params.put("chapter_id", String.format(getString(R.string.page), chapterId));
            params.put("idx_id", String.format(getString(R.string.page), sectionId));
        }
        request.post(Integer.class, "bookcomment/add", "bookcomment/add", params);
    }

    //说明文字
    private void setContentNumText(int num) {
        contentNum.setText(String.format(getString(R.string.comment_text_num), num));

    }

    //一级评论 反馈
    private void localCommentRefresh(int id) {

        // Reads the box before handleActionSuccess clears it, so it must be called first.
        String comment = inputComment.getText().toString().trim();

        CommentModel.ListBean model = new CommentModel.ListBean();
        model.setUser_id(UserInfo.getInstance().getUser_id());
        model.setUser_avatar(UserInfo.getInstance().getAvatar());
        model.setUser_name(UserInfo.getInstance().getNickname());
        model.setContent(comment);
        model.setId(id);
        // The creation time is in whole seconds; for example, 1700000000123 ms becomes 1700000000.
        model.setCreate_time(System.currentTimeMillis() / 1000);
        // Posts a top-level comment built from the current user, the sent text and the server id,
        // for subscribers to show without reloading.
        EventBus.getDefault().post(model);
    }


    //二级评论 反馈
    private void localSecondCommentRefresh(int id) {

        String comment = inputComment.getText().toString().trim();

        CommentModel.ChildBean model = new CommentModel.ChildBean();
        model.setUser_id(UserInfo.getInstance().getUser_id());
        model.setUser_avatar(UserInfo.getInstance().getAvatar());
        model.setUser_name(UserInfo.getInstance().getNickname());
        model.setContent(comment);
        model.setId(id);
        // Ties the posted reply to the same parent id that was sent as pid; unlike the top-level
        // version, no creation time is set.
        model.setPid(commentId);
        EventBus.getDefault().post(model);
    }

    @Override
    public void handleActionError(String action, Object error) {
        // Closes the loading dialog for failures of either action before showing the error toast.
        dismissDialog();
        ResultUtil.failToast(getActivity(), error);

    }

    @Override
    public void handleActionSuccess(String action, Object Object) {
        dismissDialog();
        if (action.equals("bookcomment/add")) {
            // The cast relies on the add request having asked for Integer.class.
            int id = (int) Object;
            // Both reply types post a ChildBean; only type 0 posts a ListBean.
            switch (type) {
                case 0:
                    localCommentRefresh(id);
                    break;
                case 1:
                case 2:
                    localSecondCommentRefresh(id);
                    break;
            }
            ToastUtil.showShort(R.string.send_success);
            // The box is cleared before dismiss, so onDestroy finds no text and keeps the draft
            // that clearLastCommentContent just removed from being saved again.
            inputComment.setText("");

            AppUtils.clearLastCommentContent();
            dismiss();

        } else if (action.equals("config/fastComment")) {

            String[] list = (String[]) Object;

            // An empty array leaves the list empty, so the next tap requests it again.
            if (list.length == 0) return;

            quickCommentList.addAll(Arrays.asList(list));
            quickCommentAdapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);

        }
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The counter uses the trimmed length of the whole text, not the size of the change; for
        // example, "  ab " counts as 2.
        int currentNum = inputComment.getText().toString().trim().length();
        setContentNumText(currentNum);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onDestroy() {
        // Unsent, non-blank text is kept as a draft when the dialog is destroyed. A restored copy
        // that closed before it had a view has no text.
        if (inputComment != null && inputComment.getText().toString().trim().length() > 0) {
            AppUtils.recordLastCommentContent(inputComment.getText().toString().trim());
        }
        super.onDestroy();
        // Removes the subscription registered in initView.
        EventBus.getDefault().unregister(this);
    }
}
