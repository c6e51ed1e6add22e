/*
 * Fills the rows of the message-centre like list from MessageCommentModel items and lets the user
 * send thanks for each like. convert shows the liker's avatar, name, time, area and device. It
 * then uses the content type to fill the cover and the two HTML text views, either from
 * book-comment fields (type 2) or from post fields (types 9 and 10), and sets where a tap on the
 * row or on the book/post strip navigates. The thanks view calls thank, which sends a GET to
 * message/supportTks with the item id, shows a toast and asks a MessageListActivity host to
 * refresh the row. The request map and client are created on the first thanks and reused after
 * that.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.activity.MessageListActivity;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.MessageCommentModel;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.view.HtmlTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息中心点赞列表adapter
 */

public class MessageSupportAdapter extends BaseQuickAdapter<MessageCommentModel, MessageSupportAdapter.ReplyHolder> {
    /**
     * Query map reused for every thanks request; it is cleared before each fill so that only the
     * current id is sent.
     */
    private Map<String, String> params;
    /**
     * Created on the first thanks and shared by every later one.
     */
    private OKhttpRequest request;
    /**
     * Hosting activity, used for string lookup and navigation and, when it is a
     * MessageListActivity, for refreshing the row.
     */
    private Activity context;
    public MessageSupportAdapter(Activity context, List<MessageCommentModel> data) {
        super(R.layout.message_comment_item_layout,data);
        this.context=context;
    }

    @Override
    protected void convert(ReplyHolder helper, MessageCommentModel item) {
        GlideUtils.loadImg(helper.userAvatar,item.getUser_avatar());
        helper.userName.setText(item.getUser_name());

        // An is_reply of 0 shows the thanks view; any other value hides it.
        helper.reply.setVisibility(item.getIs_reply()==0?View.VISIBLE:View.GONE);
        // With an area the line reads time, a space, then the area; a null or empty area leaves
        // only the time.
        if (!TextUtils.isEmpty(item.getUser_area())){
            helper.timeAndAddress.setText(item.getTime()+" "+item.getUser_area());
        }else {
            helper.timeAndAddress.setText(item.getTime());
        }
        // A null or empty device hides the label, but its text is still set.
        helper.phoneModel.setVisibility(TextUtils.isEmpty(item.getDevice())?View.GONE:View.VISIBLE);
        helper.phoneModel.setText(item.getDevice());

        // The content type decides which model fields feed the shared views: 2 reads book-comment
        // fields, while 9 and 10 read post fields.
        switch (item.getContent_type()) {
            case 2:
                helper.cover.setVisibility(View.VISIBLE);
                GlideUtils.loadImg(helper.cover,item.getComment_book_image());
                helper.parentContent.setHtmlFromString(item.getComment_book_name(),false,true,0.6f);
                helper.replyContent.setHtmlFromString(item.getComment_content(), false, true, 0.6f);
                helper.itemView.setOnClickListener(v->{
                    // A row tap prefers the parent comment id, then the comment's own id, and
                    // opens the book page only when both are 0. For example, a pid of 0 and an id
                    // of 57 opens comment 57 of the book.
                    if (item.getComment_comment_pid()!=0){
                        ActivityUtils.toCommentDetailsActivity(context,item.getComment_book_id(),item.getComment_comment_pid());
                    }else if (item.getComment_comment_id()!=0){
                        ActivityUtils.toCommentDetailsActivity(context,item.getComment_book_id(),item.getComment_comment_id());
                    }else {
                        ActivityUtils.toBookDetailsActivity(context,item.getComment_book_id());
                    }
                });
                // A book id of 0 makes a tap on the strip do nothing.
                helper.bookOrPost.setOnClickListener(v->{
                    if (item.getComment_book_id()!=0){
                        ActivityUtils.toBookDetailsActivity(context,item.getComment_book_id());
                    }
                });
                break;
            case 9:
            case 10:
                // Only the first post image is used as the cover; a null or empty image list hides
                // the cover.
                if (item.getPost_images()!=null&&item.getPost_images().size()!=0){
                    helper.cover.setVisibility(View.VISIBLE);
                    GlideUtils.loadImg(helper.cover,item.getPost_images().get(0).getUrl());
                }else {
                    helper.cover.setVisibility(View.GONE);
                }
                helper.parentContent.setHtmlFromString(item.getPost_content(),false,true,0.6f);
                helper.replyContent.setHtmlFromString(item.getPost_comment_content(), false, true, 0.6f);

               // Type 9 links to post comments with the same parent-first fallback as type 2; type
               // 10 opens the post itself from both the row and the strip.
               if (item.getContent_type()==9){
                   helper.itemView.setOnClickListener(v->{
                       if (item.getPost_comment_parent_id()!=0){
                           ActivityUtils.toPostCommentDetailsActivity(context,item.getPost_comment_parent_id());
                       }else if (item.getPost_comment_id()!=0){
                           ActivityUtils.toPostCommentDetailsActivity(context,item.getPost_comment_id());
                       }else {
                           ActivityUtils.toPostDetailsActivity(context,item.getPost_id());
                       }
                   });
                   helper.bookOrPost.setOnClickListener(v->{
                       if (item.getPost_id()!=0){
                           ActivityUtils.toPostDetailsActivity(context,item.getPost_id());
                       }
                   });
               }else {
                   helper.itemView.setOnClickListener(v->{
                       ActivityUtils.toPostDetailsActivity(context,item.getPost_id());
                   });
                   helper.bookOrPost.setOnClickListener(v->{
                       ActivityUtils.toPostDetailsActivity(context,item.getPost_id());
                   });
               }
                break;
        }
        // Set for every row, including rows whose thanks view is hidden.
        helper.reply.setOnClickListener(v->{
            thank(item.getId(),helper);
        });
    }

    /**
     * Sends thanks for one like record and refreshes its row on success; a failure is shown
     * through ResultUtil.failToast.
     */
    private void thank(int id,ReplyHolder holder) {
        if (params==null){
            params=new HashMap<>();
        }
        if (request==null){
            request=new OKhttpRequest();
        }
        if (params.size()!=0){
            params.clear();
        }
        // The id is formatted through the R.string.number pattern before it is sent.
        params.put("id",String.format(context.getString(R.string.number),id));
        // getAdapterPosition returns RecyclerView.NO_POSITION when the holder is not bound to an
        // adapter position at the moment of the click.
        final int position=holder.getAdapterPosition();
        request.get(BaseResponse.class, "message/supportTks", "message/supportTks", params, new CallBack() {
            @Override
            public void fail(String url,Object error) {
                ResultUtil.failToast(context,error);
            }

            @Override
            public void success(String url,Object result) {
                BaseResponse t=(BaseResponse) result;
                // A non-empty server message is shown in place of the local success text.
                if (!TextUtils.isEmpty(t.getMessage())){
                    ToastUtil.showShort(t.getMessage());
                }else {
                    ToastUtil.showShort(R.string.thank_success);
                }
                // The position is read at click time, not when the response arrives. Only a
                // MessageListActivity host gets its row refreshed.
                if (context instanceof MessageListActivity){
                    ((MessageListActivity)context).refreshItem(position);
                }
            }
        });
    }

    /**
     * Holder for one like row; it reads reply right after super, so BaseHolder's constructor must
     * already have bound the annotated views.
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
            // setCompoundDrawables draws nothing without bounds, so the icon is first sized to its
            // own minimum width and height and then placed above the text.
            Drawable drawable= MyApplication.getInstance().getResources().getDrawable(R.mipmap.message_thank_icon);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            reply.setCompoundDrawables(null,drawable,null,null);
            reply.setText(R.string.thank_ta);
        }
    }

}
