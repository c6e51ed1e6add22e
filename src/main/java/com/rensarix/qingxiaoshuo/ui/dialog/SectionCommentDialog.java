/*
 * Shows a full-screen, bottom-anchored dialog that lists one section's comments and lets the user
 * post a new one. The arguments bundle supplies the book, chapter and section ids and the current
 * comment count. initView builds a single "newest" tab backed by a CommentFragment, and opens a
 * CommentEditDialog at once when the count is zero. sendComment posts the stored draft text to
 * bookcomment/add. On success it broadcasts a locally built comment over EventBus, raises the
 * shown count and notifies callBack. Both success and failure clear the draft and close the edit
 * dialog.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.ui.adapter.TabAdapter;
import com.rensarix.qingxiaoshuo.ui.fragment.CommentFragment;
import com.rensarix.qingxiaoshuo.ui.model.CommentModel;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SectionCommentDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Argument keys read in initCommentFragment; a key that is missing reads as 0.
     */
    public static final String SECTION_ID = "sectionId";
    public static final String CHAPTER_ID = "chapterId";
    public static final String BOOK_ID = "bookId";
    public static final String COMMENT_NUM = "commentNum";

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.commentNum)
    TextView commentNum;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.close)
    TextView close;
    @BindView(R.id.linear_comment)
    LinearLayout linear_comment;

    private int sectionId;
    private int chapterId;
    private int bookId;
    private int mCommentNum;
    private Context mContext;
    private InputMethodManager inputmanager;
    private CallBack callBack;
    /**
     * Created in initView and shared by onClick and the request callbacks in sendComment; it is
     * null before initView runs.
     */
    private CommentEditDialog commentEditDialog;

    public SectionCommentDialog() {
        closesWhenRestored = true;
    }

    /**
     * Sets only callBack, and leaves closesWhenRestored as the base class has it.
     */
    public SectionCommentDialog(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        inputmanager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        // getDialog and getWindow are checked because either can be null, and then no size is
        // applied.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.BOTTOM;

                // Sizes the window to BaseActivity's stored device width and height, with gravity
                // BOTTOM anchoring it to the bottom edge.
                attributes.width = BaseActivity.deviceWidth;
                attributes.height = BaseActivity.deviceHeight;

                // Removing the decor padding lets the content reach the screen edges.
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.section_commect_dialog_layout, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate because the dialog is created after this with that
        // style and theme.
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogTheme);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initView() {
        initCommentFragment();

        commentEditDialog = new CommentEditDialog(getActivity(), this);
        // With no comments to read, the editor opens right away; with a count of 3, the list is
        // shown and the editor opens only through linear_comment.
        if (mCommentNum == 0) {
            commentEditDialog.show(getActivity().getSupportFragmentManager(), "");
        }
        emptyView.setOnClickListener(this);
        close.setOnClickListener(this);
        linear_comment.setOnClickListener(this);
    }

    private void initCommentFragment() {
        // getArguments must be non-null here, or this line throws.
        bookId = getArguments().getInt(BOOK_ID);
        chapterId = getArguments().getInt(CHAPTER_ID);
        sectionId = getArguments().getInt(SECTION_ID);
        mCommentNum = getArguments().getInt(COMMENT_NUM);

        // For a count of 12 this shows 全部评论(12).
        commentNum.setText("全部评论(" + mCommentNum + ")");
        List<String> tabNames = new ArrayList<>();
        tabNames.add(getString(R.string.newest));

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(CommentFragment.getExample(0, bookId, chapterId, sectionId));

        viewPager.setAdapter(new TabAdapter(getChildFragmentManager(), tabNames, fragments));
        // The page limit equals the tab count, which is 1, so the single comment page is kept
        // alive.
        viewPager.setOffscreenPageLimit(tabNames.size());
        tabLayout.setViewPager(viewPager);
    }

    public void sendComment() {

        // Takes the text from AppUtils' stored last comment instead of a field of this dialog; an
        // empty or null value shows a toast and sends no request.
        String content = AppUtils.getLastCommentContent();

        if (TextUtils.isEmpty(content)) {
            ToastUtil.showLong("请输入内容");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("book_id", String.valueOf(bookId));
        params.put("chapter_id", String.valueOf(chapterId));
        params.put("idx_id", String.valueOf(sectionId));
        params.put("content", content);

        // Integer.class makes the success payload the new comment's id, which localCommentRefresh
        // casts back to Integer.
        new OKhttpRequest().post(Integer.class, "bookcomment/add", "bookcomment/add", params, new CallBack() {
            @Override
            public void fail(String url, Object json) {
                // On failure the draft is cleared as well, so the typed text is not kept.
                AppUtils.clearLastCommentContent();
                commentEditDialog.setCleanText();
                commentEditDialog.dismiss();
            }

            @Override
            public void success(String url, Object json) {
                AppUtils.clearLastCommentContent();
                localCommentRefresh((Integer) json, content);

                commentEditDialog.setCleanText();
                commentEditDialog.dismiss();
                // Pre-increment updates the field first, so a count of 12 shows 全部评论(13).
                commentNum.setText("全部评论(" + (++mCommentNum) + ")");
                ToastUtil.showLong("评论成功");
                if (callBack != null) {
                    callBack.success(url, json);
                }
            }
        });
    }

    /**
     * Builds a comment from the current user's profile and the given id, so any EventBus
     * subscriber for ListBean can show it without reloading.
     */
    private void localCommentRefresh(int cid, String content) {
        CommentModel.ListBean commentBean = new CommentModel.ListBean();
        commentBean.setUser_id(UserInfo.getInstance().getUser_id());
        commentBean.setUser_avatar(UserInfo.getInstance().getAvatar());
        commentBean.setUser_name(UserInfo.getInstance().getNickname());
        commentBean.setContent(content);
        commentBean.setId(cid);
        commentBean.setBook_id(bookId);
        commentBean.setChapter_id(chapterId);
        commentBean.setIdx_id(sectionId);
        // The creation time is in seconds, not milliseconds.
        commentBean.setCreate_time(System.currentTimeMillis() / 1000);
        EventBus.getDefault().post(commentBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sendComment:
                // Sends only when AppUtils.isLogin reports a login; otherwise nothing is sent
                // here.
                if (AppUtils.isLogin(mContext)) {
                    sendComment();
                }
                break;
            case R.id.linear_comment:
                commentEditDialog.show(getActivity().getSupportFragmentManager(), "");
                break;
            // Any other id, which includes the emptyView and close clicks registered in initView,
            // dismisses the dialog.
            default:
                dismiss();
                break;
        }
    }
}
