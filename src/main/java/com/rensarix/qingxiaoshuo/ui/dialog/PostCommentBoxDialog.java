/*
 * Shows a dialog for writing a comment on a post (type 0) or a reply to a comment (type 1), with a
 * live character count and optional quick phrases. The static getInstance overloads build the
 * dialog and show it. initView registers for EventBus and wires the input. Sending posts to
 * "community/comment/create". On success, a local PostCommentModel is built from the input and
 * posted on EventBus, then the input and saved draft are cleared and the dialog closes. Support
 * and stamp taps go through FollowUtils. The RefreshCommentModel events that carry this dialog's
 * tag adjust the comment's counts and selected state.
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

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.activity.EmptyThreeActivity;
import com.rensarix.qingxiaoshuo.ui.adapter.QuickCommentAdapter;
import com.rensarix.qingxiaoshuo.ui.model.PostAddCommentModel;
import com.rensarix.qingxiaoshuo.ui.model.PostCommentModel;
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

public class PostCommentBoxDialog extends BaseDialogFragment implements TextWatcher {

    @BindView(R.id.send2)
    TextView send2;
    @BindView(R.id.support)
    TextView support;
    @BindView(R.id.stamp)
    TextView stamp;
    @BindView(R.id.expression)
    ImageView expression;
    @BindView(R.id.quickComment)
    ImageView quickComment;
    @BindView(R.id.isOpen)
    ImageView isOpen;
    @BindView(R.id.inputComment)
    EditText inputComment;
    @BindView(R.id.contentNum)
    TextView contentNum;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.quickCommentHint)
    ImageView quickCommentHint;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.thinkComment)
    TextView thinkComment;

    /**
     * Holds the activity passed to a getInstance overload and is used for getString and dp2px. A
     * copy that Android recreates through the no-argument constructor leaves it null.
     */
    private Activity context;

    private QuickCommentAdapter quickCommentAdapter;
    private OKhttpRequest request;
    /**
     * This one map is reused for every send and cleared before it is filled.
     */
    private Map<String, String> params;
    /**
     * It is filled once from the server. Once it holds items, later quick-comment taps only show
     * the list and make no new request.
     */
    private List<String> quickCommentList;
    private PostCommentModel postCommentModel;
    private PostCommentModel.ChildrenBean childrenBean;
    private FollowUtils followUtils;
    // 帖子id
    private int postId;
    // 评论/回复id
    private int commentId;

    // 0: 评论帖子 1: 回复评论
    private int type = 0;

    // 标识用于EventBus通信
    private String tag;

    /**
     * Android recreates fragments through this public no-argument constructor. None of the fields
     * it leaves unset, such as context, postId or the model, are restored.
     */
    public PostCommentBoxDialog() {
        closesWhenRestored = true;
    }

    /**
     * The constructors with arguments are private, so callers go through getInstance. This one
     * leaves type 0, commentId 0 and postCommentModel null.
     */
    private PostCommentBoxDialog(FragmentActivity context, int postId) {
        this.context = context;
        this.postId = postId;
    }

    /**
     * Sets up a reply. commentId comes from the model, so sendCommend adds a "comment_id"
     * parameter. The tag "post_comment_details" is handed to FollowUtils and compared against in
     * refreshFollowState.
     */
    private PostCommentBoxDialog(FragmentActivity context, PostCommentModel postCommentModel) {
        type = 1;
        commentId = postCommentModel.getId();
        this.context = context;
        postId = postCommentModel.getPost_id();
        this.postCommentModel = postCommentModel;
        tag = "post_comment_details";
    }

    /**
     * Same as the reply constructor above, but it also stores isShowSupport.
     */
    private PostCommentBoxDialog(FragmentActivity context, PostCommentModel postCommentModel, boolean isShowSupport) {
        type = 1;
        this.isShowSupport = isShowSupport;
        commentId = postCommentModel.getId();
        this.context = context;
        postId = postCommentModel.getPost_id();
        this.postCommentModel = postCommentModel;
        tag = "post_comment_details";
    }

    private boolean isShowSupport = true;

    // 发表新评论实例化
    public static void getInstance(FragmentActivity context, int postId) {
        PostCommentBoxDialog dialog = new PostCommentBoxDialog(context, postId);
        dialog.show(context.getSupportFragmentManager(), "");
    }

    @Override
    public void onDestroy() {
        // Unsent, non-blank text is saved as a draft. A successful send empties the input first,
        // so sent text is not saved again. A restored copy that closed before it had a view has
        // no text.
        if (inputComment != null && inputComment.getText().toString().trim().length() > 0) {
            AppUtils.recordLastCommentContent(inputComment.getText().toString().trim());
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    // 回复评论实例化
    public static void getInstance(FragmentActivity context, PostCommentModel data) {
        PostCommentBoxDialog dialog = new PostCommentBoxDialog(context, data);
        dialog.show(context.getSupportFragmentManager(), "");
    }

    public static void getInstance(FragmentActivity context, PostCommentModel data, boolean isShowSupport) {
        PostCommentBoxDialog dialog = new PostCommentBoxDialog(context, data, isShowSupport);
        dialog.show(context.getSupportFragmentManager(), "");
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.new_comment_box_dialog_layout, null);
    }

    @Override
    public void initView() {
        // Registering here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        inputComment.addTextChangedListener(this);
        // FollowUtils gets this dialog's tag, and refreshFollowState ignores support events whose
        // tag differs.
        followUtils = new FollowUtils(getActivity(), tag);
        setContentNumText(0);
        Util.showKeyboard(500, inputComment);
        quickCommentList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        quickCommentAdapter = new QuickCommentAdapter(quickCommentList);
        recyclerView.setAdapter(quickCommentAdapter);
        // Choosing a phrase replaces the input and moves the cursor to its end. setText fires
        // onTextChanged, so the counter updates. The list is then hidden, and its items stay
        // cached.
        quickCommentAdapter.setOnItemClickListener((adapter, view, position) -> {
            inputComment.setText(quickCommentList.get(position));
            inputComment.setSelection(quickCommentList.get(position).length());
            recyclerView.setVisibility(View.GONE);
        });
        // Only the chosen branch of the ternary is evaluated, so type 0, whose postCommentModel is
        // null, never reads the model.
        inputComment.setHint(type == 1 ? "回复 用户" + postCommentModel.getUser_nickname() : "快来吐槽一下吧！");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowState(RefreshCommentModel bean) {
        // This is called before any filtering, so every RefreshCommentModel event that reaches
        // this dialog calls dismissDialog, even a null event or one with another tag.
        dismissDialog();
        if(bean == null){
            return;
        }
        // Only "support" events with this dialog's tag and pos -1 change the model. pos -1 is the
        // value onViewClicked passes to addPostSupport.
        if (postCommentModel != null) {
            if (bean.getAction().equals("support")) {
                if (!bean.getTag().equals(tag)) {
                    return;
                }
                if (bean.getPos() == -1) {
                    // States are 0 none, 1 support and 2 stamp, matching setSupportState. The
                    // branch comes from the old state and the inner case from the new one. For
                    // example, old 1 with support 5 and against 3, going to new 2, gives against 4
                    // and support 4. Each decrement is skipped at 0, so a count never goes
                    // negative.
                    int userSupport = postCommentModel.getUser_support();
                    if (userSupport == 0) {

                        int supportState1 = bean.getSupportState();
                        if (supportState1 == 1) {
                            postCommentModel.setSupport(postCommentModel.getSupport() + 1);
                        } else if (supportState1 == 2) {
                            postCommentModel.setAgainst(postCommentModel.getAgainst() + 1);
                        }

                    } else if (userSupport == 1) {

                        int supportState1 = bean.getSupportState();
                        if (supportState1 == 0) {
                            if (postCommentModel.getSupport() != 0) {
                                postCommentModel.setSupport(postCommentModel.getSupport() - 1);
                            }
                        } else if (supportState1 == 2) {
                            postCommentModel.setAgainst(postCommentModel.getAgainst() + 1);
                            if (postCommentModel.getSupport() != 0) {
                                postCommentModel.setSupport(postCommentModel.getSupport() - 1);
                            }
                        }

                    } else if (userSupport == 2) {

                        int supportState1 = bean.getSupportState();
                        if (supportState1 == 0) {
                            if (postCommentModel.getAgainst() != 0) {
                                postCommentModel.setAgainst(postCommentModel.getAgainst() - 1);
                            }
                        } else if (supportState1 == 1) {
                            postCommentModel.setSupport(postCommentModel.getSupport() + 1);
                            if (postCommentModel.getAgainst() != 0) {
                                postCommentModel.setAgainst(postCommentModel.getAgainst() - 1);
                            }
                        }
                    }
                    // The new state is stored only after the counts change, because the branches
                    // above depend on the old state.
                    postCommentModel.setUser_support(bean.getSupportState());
                    setSupportState();
                }
            }
        } else if (childrenBean != null) {
            if (bean.getAction().equals("support")) {
                if (!bean.getTag().equals(tag)) {
                    return;
                }
                if (bean.getPos() == -1) {
                    int userSupport = childrenBean.getUser_support();
                    if (userSupport == 0) {

                        int supportState1 = bean.getSupportState();
                        if (supportState1 == 1) {
                            childrenBean.setSupport(childrenBean.getSupport() + 1);
                        } else if (supportState1 == 2) {
                            childrenBean.setAgainst(childrenBean.getAgainst() + 1);
                        }

                    } else if (userSupport == 1) {

                        int supportState1 = bean.getSupportState();
                        if (supportState1 == 0) {
                            if (childrenBean.getSupport() != 0) {
                                childrenBean.setSupport(childrenBean.getSupport() - 1);
                            }
                        } else if (supportState1 == 2) {
                            childrenBean.setAgainst(childrenBean.getAgainst() + 1);
                            if (childrenBean.getSupport() != 0) {
                                childrenBean.setSupport(childrenBean.getSupport() - 1);
                            }
                        }

                    } else if (userSupport == 2) {

                        int supportState1 = bean.getSupportState();
                        if (supportState1 == 0) {
                            if (childrenBean.getAgainst() != 0) {
                                childrenBean.setAgainst(childrenBean.getAgainst() - 1);
                            }
                        } else if (supportState1 == 1) {
                            childrenBean.setSupport(childrenBean.getSupport() + 1);
                            if (childrenBean.getAgainst() != 0) {
                                childrenBean.setAgainst(childrenBean.getAgainst() - 1);
                            }
                        }
                    }
                    childrenBean.setSupport(bean.getSupportState());
                    setSupportState();
                }
            }
        }
    }

    private void setSupportState() {
        // Without a model, as for a new top-level comment, the support and stamp views are left
        // unchanged.
        if (postCommentModel == null) {
            return;
        }

        // 0: 评论帖子 1: 回复评论
        if (type == 1 && isShowSupport) {
            // A count of 0 shows the plain label string. Any other count is formatted by
            // Util.addFloatK.
            stamp.setSelected(postCommentModel.getUser_support() == 2);
            support.setSelected(postCommentModel.getUser_support() == 1);
            stamp.setText(postCommentModel.getAgainst() == 0 ? context.getString(R.string.stamp) : Util.addFloatK(postCommentModel.getAgainst()));
            support.setText(postCommentModel.getSupport() == 0 ? context.getString(R.string.support) : Util.addFloatK(postCommentModel.getSupport()));
        } else {
            stamp.setSelected(postCommentModel.getUser_support() == 2);
            support.setSelected(postCommentModel.getUser_support() == 1);
            stamp.setText(postCommentModel.getAgainst() == 0 ? context.getString(R.string.stamp) : Util.addFloatK(postCommentModel.getAgainst()));
            support.setText(postCommentModel.getSupport() == 0 ? context.getString(R.string.support) : Util.addFloatK(postCommentModel.getSupport()));
        }
    }

    @OnClick({R.id.isOpen, R.id.support, R.id.stamp, R.id.send, R.id.expression, R.id.quickComment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.isOpen:
                // The toggle switches the input between a 120dp multi-line box aligned to the top
                // and a 27dp single-line box centered vertically. The counter and hint margins
                // move so they stay beside the box at either height.
                isOpen.setSelected(!isOpen.isSelected());
                ViewGroup.LayoutParams layoutParams = inputComment.getLayoutParams();
                layoutParams.height = Util.dp2px(context, isOpen.isSelected() ? 120 : 27);
                inputComment.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams contentNumLayoutParams = (RelativeLayout.LayoutParams) contentNum.getLayoutParams();
                RelativeLayout.LayoutParams quickCommentHintLayoutParams = (RelativeLayout.LayoutParams) quickCommentHint.getLayoutParams();
                if (isOpen.isSelected()) {
                    inputComment.setMaxLines(Integer.MAX_VALUE);
                    inputComment.setSingleLine(false);
                    inputComment.setGravity(Gravity.TOP);
                    inputComment.setPadding(Util.dp2px(context, 10), Util.dp2px(context, 10), Util.dp2px(context, 10), Util.dp2px(context, 10));
                    contentNumLayoutParams.setMargins(0, Util.dp2px(context, 109), Util.dp2px(context, 26), 0);
                    quickCommentHintLayoutParams.setMargins(0, Util.dp2px(context, 158), Util.dp2px(context, 112), 0);
                } else {
                    inputComment.setMaxLines(1);
                    inputComment.setSingleLine(true);
                    inputComment.setGravity(Gravity.CENTER_VERTICAL);
                    inputComment.setPadding(Util.dp2px(context, 10), 0, Util.dp2px(context, 60), 0);
                    contentNumLayoutParams.setMargins(0, Util.dp2px(context, 16), Util.dp2px(context, 26), 0);
                    quickCommentHintLayoutParams.setMargins(0, Util.dp2px(context, 65), Util.dp2px(context, 112), 0);
                }
                contentNum.setLayoutParams(contentNumLayoutParams);
                quickCommentHint.setLayoutParams(quickCommentHintLayoutParams);
                // Changing the layout can move the cursor, so it is put back at the end of any
                // existing text.
                if (!TextUtils.isEmpty(inputComment.getText())) {
                    inputComment.setSelection(inputComment.getText().toString().length());
                }
                break;
            case R.id.expression:
                ToastUtil.showShort("表情");
                break;
            case R.id.quickComment:
                getQuickCommentData();
                break;
            case R.id.support:// 点赞
                // The current user_support, pos -1 and true for support (false for stamp) go to
                // FollowUtils. refreshFollowState handles the matching event. Nothing happens when
                // there is no model.
                if (postCommentModel != null) {
                    followUtils.addPostSupport(postCommentModel.getId(), postCommentModel.getUser_support(), -1, true);
                }
                break;
            case R.id.stamp:// 拍砖
                if (postCommentModel != null) {
                    followUtils.addPostSupport(postCommentModel.getId(), postCommentModel.getUser_support(), -1, false);
                }
                break;
            case R.id.send:
                sendCommend();
                break;
            default:
                break;
        }
    }

    private void getQuickCommentData() {
        // A tap always hides the hint. If the phrases are cached, the list is shown again without
        // a request.
        if (quickCommentHint.getVisibility() == View.VISIBLE) {
            quickCommentHint.setVisibility(View.GONE);
        }
        if (quickCommentList.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            return;
        }
        // The request object is created on first use and shared with sendCommend.
        if (request == null) {
            request = new OKhttpRequest(this);
        }
        // It expects a String[]. The request tag matches the path, and handleActionSuccess routes
        // on that tag.
        request.get(String[].class, "config/fastComment", "config/fastComment", null);
    }

    private void sendCommend() {
        // Text that is empty after trimming only shows a toast, and no request or loading dialog
        // starts.
        String content = inputComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(R.string.please_input_comment_content);
            return;
        }
        showLoadingDialog();
        if (request == null) {
            request = new OKhttpRequest(this);
        }
        if (params == null) {
            params = new HashMap<>();
        }
        if (params.size() != 0) {
            params.clear();
        }
        // post_id and comment_id are formatted with the R.string.number pattern. comment_id is
        // added only when it is nonzero, so a type 0 comment omits it.
        params.put("post_id", String.format(getString(R.string.number), postId));
        params.put("content", content);
        if(commentId != 0) {
            params.put("comment_id",String.format(getString(R.string.number), commentId));
        }
        request.post(PostAddCommentModel.class, "community/comment/create", "community/comment/create", params);
    }

    @Override
    public void handleActionError(String tag, Object data) {
        // The input is left as it is on failure, so the user can retry, and onDestroy saves it as
        // a draft.
        dismissDialog();
        ResultUtil.failToast(getActivity(), data);
    }

    @Override
    public void handleActionSuccess(String tag, Object data) {
        dismissDialog();
        // The local refresh reads inputComment, so it must run before setText(""). Clearing the
        // input also keeps onDestroy from saving the sent text as a draft.
        if (tag.equals("community/comment/create")) {
            PostAddCommentModel bean = (PostAddCommentModel) data;
            if (type == 0) {
                // 本地更新
                localCommentRefresh(bean.getId());
            } else if (type == 1) {
                // 本地更新
                localSecondCommentRefresh(bean.getId());
            }
            ToastUtil.showShort(R.string.send_success);
            inputComment.setText("");
            AppUtils.clearLastCommentContent();
            dismiss();
        } else if (tag.equals("config/fastComment")) {
            String[] fastCommentArray = (String[]) data;
            // An empty array leaves the list empty, so the next quick-comment tap requests again.
            if (fastCommentArray.length != 0) {
                quickCommentList.addAll(Arrays.asList(fastCommentArray));
                quickCommentAdapter.notifyDataSetChanged();
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // When the host is an EmptyThreeActivity, that activity is finished once the dialog
        // detaches.
        if (getActivity() instanceof EmptyThreeActivity) {
            ((EmptyThreeActivity) getActivity()).finish();
        }
    }

    /**
     * Builds the new reply from the trimmed input, the id the server returned and the current
     * user's info, with type 1. create_time is in seconds: 12345678 ms becomes 12345. The model is
     * posted on EventBus.
     */
    private void localSecondCommentRefresh(int id) {
        String content = inputComment.getText().toString().trim();
        PostCommentModel bean = new PostCommentModel();
        bean.setId(id);
        bean.setPost_id(postId);
        bean.setContent(content);
        bean.setType(1);
        bean.setUser_id(UserInfo.getInstance().getUser_id());
        bean.setUser_avatar(UserInfo.getInstance().getAvatar());
        bean.setUser_nickname(UserInfo.getInstance().getNickname());
        bean.setCreate_time(System.currentTimeMillis() / 1000);
        EventBus.getDefault().post(bean);
    }

    /**
     * Same as localSecondCommentRefresh, except that it never calls setType.
     */
    private void localCommentRefresh(int id) {
        String content = inputComment.getText().toString().trim();
        PostCommentModel bean = new PostCommentModel();
        bean.setId(id);
        bean.setPost_id(postId);
        bean.setContent(content);
        bean.setUser_id(UserInfo.getInstance().getUser_id());
        bean.setUser_avatar(UserInfo.getInstance().getAvatar());
        bean.setUser_nickname(UserInfo.getInstance().getNickname());
        bean.setCreate_time(System.currentTimeMillis() / 1000);
        EventBus.getDefault().post(bean);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This counts the whole field, trimmed, rather than just the changed part. For example, "
        // ab " counts as 2.
        setContentNumText(inputComment.getText().toString().trim().length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void setContentNumText(int num) {
        // The count is put into the R.string.comment_text_num format string.
        contentNum.setText(String.format(getString(R.string.comment_text_num), num));
    }

}
