/*
 * Fills each row of a list of received comments and replies from a MessageCommentModel, choosing
 * content and tap targets by the item's content type. convert first sets the common header
 * (avatar, name, time and area, device). A switch on the type then picks which model fields go
 * into the cover image, the upper quoted text and the reply text, and which screen a tap on the
 * row, the reply button or the bookOrPost box opens. Types 1, 4 and 8 keep the reply button and
 * open a comment box dialog from it, while types 21, 22 and 23 hide it. The activity passed in
 * hosts every dialog and starts every screen.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.dialog.CommentBoxDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.PostCommentBoxDialog;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.CommentModel;
import com.rensarix.qingxiaoshuo.ui.model.MessageCommentModel;
import com.rensarix.qingxiaoshuo.ui.model.PostCommentModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.view.HtmlTextView;

import java.util.List;

/**
 * 收到评论列表适配器
 */
public class MessageCommentAdapter extends BaseQuickAdapter<MessageCommentModel, MessageCommentAdapter.ReplyHolder> {

    /**
     * Activity used as the context for each dialog and navigation started from a row.
     */
    private FragmentActivity activity;
    public MessageCommentAdapter(FragmentActivity activity, List<MessageCommentModel> roleData) {
        // Every row uses the same layout; the list goes to the base adapter, which calls convert
        // for each item as its row is bound.
        super(R.layout.message_comment_item_layout, roleData);
        this.activity = activity;
    }

    /**
     * All listeners set here are lambdas capturing item, so a tap acts on the item of the latest
     * bind; rebinding the holder replaces them.
     */
    @Override
    protected void convert(ReplyHolder helper, MessageCommentModel item) {
        GlideUtils.loadImg(helper.userAvatar, item.getUser_avatar());
        helper.userName.setText(item.getUser_name());

        // With a non-empty area the text is the time, a space, then the area, so time "T" and area
        // "A" give "T A"; a null or empty area shows the time alone with no trailing space.
        if (!TextUtils.isEmpty(item.getUser_area()))
            helper.timeAndAddress.setText(item.getTime() + " " + item.getUser_area());
        else
            helper.timeAndAddress.setText(item.getTime());

        // The device view is hidden when the device string is null or empty, but its text is set
        // either way.
        helper.phoneModel.setVisibility(TextUtils.isEmpty(item.getDevice()) ? View.GONE : View.VISIBLE);
        helper.phoneModel.setText(item.getDevice());

        // Reset to visible on every bind because types 21, 22 and 23 hide the reply button and a
        // recycled holder may next show a type that needs it.
        helper.reply.setVisibility(View.VISIBLE);
        // Types not listed reach default and get only the common header and the avatar click.
        switch (item.getContent_type()) {
            //书评的评论
            case 1:
                helper.cover.setVisibility(View.VISIBLE);
                GlideUtils.loadImg(helper.cover, item.getComment_book_image()); //封面
                helper.parentContent.setHtmlFromString(item.getComment_parent_content(), false, true, 0.6f);//原评论
                helper.replyContent.setHtmlFromString(item.getComment_content(), false, false);//回复内容
                // The ChildBean carries this message's book id, comment id, parent id and sender's
                // user id, so the comment box dialog can address the reply.
                helper.reply.setOnClickListener(v -> {
                    CommentModel.ChildBean childBean = new CommentModel.ChildBean();
                    childBean.setBook_id(item.getComment_book_id());
                    childBean.setId(item.getComment_comment_id());
                    childBean.setUser_id(item.getUser_id());
                    childBean.setHideSupport(1);
                    childBean.setPid(item.getComment_comment_pid());
                    CommentBoxDialog.getInstance(activity, childBean, "message");
                });

                //跳转书籍详情
                helper.bookOrPost.setOnClickListener(v -> {
                    if (item.getComment_book_id() != 0)
                        ActivityUtils.toBookDetailsActivity(activity, item.getComment_book_id());
                });

                // Opens the parent comment when pid is non-zero, else the comment itself when its
                // id is non-zero, else the book; for example pid 0 and comment id 57 open comment
                // 57 within the book.
                helper.itemView.setOnClickListener(v -> {
                    if (item.getComment_comment_pid() != 0)
                        ActivityUtils.toCommentDetailsActivity(activity, item.getComment_book_id(), item.getComment_comment_pid());
                    else if (item.getComment_comment_id() != 0)
                        ActivityUtils.toCommentDetailsActivity(activity, item.getComment_book_id(), item.getComment_comment_id());
                    else
                        ActivityUtils.toBookDetailsActivity(activity, item.getComment_book_id());
                });
                break;
            case 4://帖子的评论
                // Only the first post image becomes the cover; a null or empty image list hides
                // the cover.
                if (item.getPost_images()!=null && item.getPost_images().size() != 0) {
                    helper.cover.setVisibility(View.VISIBLE);
                    GlideUtils.loadImg(helper.cover, item.getPost_images().get(0).getUrl());
                } else
                    helper.cover.setVisibility(View.GONE);
                helper.parentContent.setHtmlFromString(item.getPost_content(), false, true, 0.6f);//帖子内容
                helper.replyContent.setHtmlFromString(item.getPost_comment_content(), false, false);

                // The PostCommentModel holds the post id, post comment id, sender's name and user
                // id, which the post comment dialog uses as the reply target.
                helper.reply.setOnClickListener(v -> {
                    PostCommentModel postCommentModel = new PostCommentModel();
                    postCommentModel.setPost_id(item.getPost_id());
                    postCommentModel.setId(item.getPost_comment_id());
                    postCommentModel.setUser_nickname(item.getUser_name());
                    postCommentModel.setUser_id(item.getUser_id());

                    //回复帖子的评论
                    PostCommentBoxDialog.getInstance(activity, postCommentModel, false);
                });
                helper.bookOrPost.setOnClickListener(v -> {
                    if(item.getPost_id()!=0)
                        ActivityUtils.toPostDetailsActivity(activity, item.getPost_id());
                });

                // Unlike the bookOrPost box, the row tap opens the post without checking the post
                // id for 0.
                helper.itemView.setOnClickListener(v ->
                        ActivityUtils.toPostDetailsActivity(activity, item.getPost_id()));
                break;
            // Binds exactly like type 4 except for the row tap, which can open a comment thread
            // instead of the post.
            case 8://帖子的评论
                if (item.getPost_images()!=null && item.getPost_images().size() != 0) {
                    helper.cover.setVisibility(View.VISIBLE);
                    GlideUtils.loadImg(helper.cover, item.getPost_images().get(0).getUrl());
                } else
                    helper.cover.setVisibility(View.GONE);
                helper.parentContent.setHtmlFromString(item.getPost_content(), false, true, 0.6f);//帖子内容
                helper.replyContent.setHtmlFromString(item.getPost_comment_content(), false, false);

                helper.reply.setOnClickListener(v -> {
                    PostCommentModel postCommentModel = new PostCommentModel();
                    postCommentModel.setPost_id(item.getPost_id());
                    postCommentModel.setId(item.getPost_comment_id());
                    postCommentModel.setUser_nickname(item.getUser_name());
                    postCommentModel.setUser_id(item.getUser_id());

                    //回复帖子的评论
                    PostCommentBoxDialog.getInstance(activity, postCommentModel, false);
                });
                helper.bookOrPost.setOnClickListener(v -> {
                    if(item.getPost_id()!=0)
                        ActivityUtils.toPostDetailsActivity(activity, item.getPost_id());
                });

                // A non-zero parent id means the message concerns a second-level comment, so that
                // parent comment's detail screen opens; otherwise the post opens.
                helper.itemView.setOnClickListener(v -> {
                    //点击评论
                    if (item.getPost_comment_parent_id() != 0)
                        //二级评论
                        ActivityUtils.toPostCommentDetailsActivity(activity, item.getPost_comment_parent_id());
                    else
                        //一级评论点击时跳转
                        ActivityUtils.toPostDetailsActivity(activity, item.getPost_id());
                });
                break;
            // Types 21 and 22 bind the same way: no reply button, the book name as the upper text,
            // and a tap on the row or on bookOrPost opens the book.
            case 21:
                helper.reply.setVisibility(View.GONE);
                helper.replyContent.setHtmlFromString(item.getComment_content(), false, false);

                // The cover is hidden only for a null image string; an empty string still shows
                // it.
                if(item.getComment_book_image()!=null) {
                    helper.cover.setVisibility(View.VISIBLE);
                    GlideUtils.loadImg(helper.cover, item.getComment_book_image());//封面
                }else
                    helper.cover.setVisibility(View.GONE);
                // For these types the upper text holds the book name rather than a quoted comment.
                helper.parentContent.setHtmlFromString(item.getComment_book_name(), false, true, 0.6f);//书名
                helper.bookOrPost.setOnClickListener(v -> {
                    if (item.getComment_book_id() != 0)
                        ActivityUtils.toBookDetailsActivity(activity, item.getComment_book_id());
                });

                //跳转书籍详情
                helper.itemView.setOnClickListener(v -> {
                    if (item.getComment_book_id() != 0)
                        ActivityUtils.toBookDetailsActivity(activity, item.getComment_book_id());
                });
                break;
            case 22:
                helper.reply.setVisibility(View.GONE);
                helper.replyContent.setHtmlFromString(item.getComment_content(), false, false);
                if (item.getComment_book_image() !=null) {
                    helper.cover.setVisibility(View.VISIBLE);
                    GlideUtils.loadImg(helper.cover, item.getComment_book_image());//封面
                }else
                    helper.cover.setVisibility(View.GONE);
                helper.parentContent.setHtmlFromString(item.getComment_book_name(), false, true, 0.6f);//书名
                helper.bookOrPost.setOnClickListener(v -> {
                    if (item.getComment_book_id() != 0)
                        ActivityUtils.toBookDetailsActivity(activity, item.getComment_book_id());
                });
                //跳转书籍详情
                helper.itemView.setOnClickListener(v -> {
                    if (item.getComment_book_id() != 0)
                        ActivityUtils.toBookDetailsActivity(activity, item.getComment_book_id());
                });
                break;
            // Type 23 picks its upper content by which ids are set, checked in the order post
            // without parent comment, post with parent comment, then book.
            case 23:

                helper.reply.setVisibility(View.GONE);
                helper.replyContent.setHtmlFromString(item.getContent(), false, false);

                //帖子评论，跳转帖子
                if (item.getPost_id() != 0 && item.getPost_comment_parent_id() == 0) {
                    if (item.getPost_images()!=null && item.getPost_images().size() != 0) {
                        helper.cover.setVisibility(View.VISIBLE);
                        GlideUtils.loadImg(helper.cover, item.getPost_images().get(0).getUrl());//封面
                    } else
                        helper.cover.setVisibility(View.GONE);
                    helper.parentContent.setHtmlFromString(item.getPost_content(), false, true, 0.6f);
                    //跳转帖子 -无评论

                    helper.itemView.setOnClickListener(v ->
                            ActivityUtils.toPostDetailsActivity(activity, item.getPost_id()));
                } else if (item.getPost_id() != 0 && item.getPost_comment_parent_id() != 0) {
                    if (item.getPost_images()!=null && item.getPost_images().size() != 0) {
                        helper.cover.setVisibility(View.VISIBLE);
                        GlideUtils.loadImg(helper.cover, item.getPost_images().get(0).getUrl());//封面
                    } else
                        helper.cover.setVisibility(View.GONE);
                    //跳转帖子 -有评论
                    helper.parentContent.setHtmlFromString(item.getPost_comment_parent_content(), false, true, 0.6f);

                    helper.itemView.setOnClickListener(v ->
                            ActivityUtils.toPostDetailsActivity(activity, item.getPost_id()));
                } else if (item.getComment_book_id() != 0) {
                    //跳转书籍详情
                    helper.cover.setVisibility(View.VISIBLE);
                    GlideUtils.loadImg(helper.cover, item.getComment_book_image());
                    helper.parentContent.setHtmlFromString(item.getComment_parent_content(), false, true, 0.6f);

                    helper.itemView.setOnClickListener(v ->
                            ActivityUtils.toBookDetailsActivity(activity, item.getComment_book_id()));
                }

                //跳转盒子
                helper.bookOrPost.setOnClickListener(v -> {
                    //跳转书籍详情
                    if (item.getComment_book_id() != 0)
                        ActivityUtils.toBookDetailsActivity(activity, item.getComment_book_id());
                    else if (item.getPost_id() != 0)
                        //帖子
                        ActivityUtils.toPostDetailsActivity(activity, item.getPost_id());
                });
                break;
            default:
                break;
        }

        //个人信息
        helper.userAvatar.setOnClickListener(v -> ActivityUtils.toPersonalActivity(activity, item.getUser_id()));
    }

    /**
     * Row holder whose annotated fields are filled from the row layout by
     * MessageCommentAdapter$ReplyHolder_ViewBinding and read by convert on each bind.
     */
    class ReplyHolder extends BaseHolder {
        @BindView(R.id.userAvatar)
        ImageView userAvatar;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.timeAndAddress)
        TextView timeAndAddress;
        @BindView(R.id.phoneModel)
        TextView phoneModel;
        @BindView(R.id.reply)
        TextView reply;
        @BindView(R.id.replyContent)
        HtmlTextView replyContent;
        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.parentContent)
        HtmlTextView parentContent;
        @BindView(R.id.bookOrPost)
        LinearLayout bookOrPost;

        public ReplyHolder(View itemView) {
            super(itemView);
        }
    }

}
