/*
 * Fills one row of the audit message list for a post comment, and sends a pass or reject decision
 * for it to the server. The row has two layouts, chosen by whether the comment has a parent: a
 * top-level comment shows the post's text and images, and a reply quotes the parent comment.
 * Inside each layout, content type 32 shows pass and reject buttons while is_pass is -1, or an
 * audit stamp once decided. Content type 36 shows the audit result with a re-edit button. A button
 * tap calls isPass, which sends a GET to "community/comment/audit" and, on success, posts an
 * ExamineModel on EventBus with the decision and the row position.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.app.Activity;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.activity.EmptyHintActivity;
import com.rensarix.qingxiaoshuo.ui.adapter.second.MessagePostUpdateImageAdapter;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.ExamineModel;
import com.rensarix.qingxiaoshuo.ui.model.MessageAllAuditsModel;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.PostUtils;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.rensarix.qingxiaoshuo.view.HtmlTextView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论审核消息条目
 */
public class PostCommentItemProvider extends BaseItemProvider<MessageAllAuditsModel> {

   /**
    * Used to inflate rows, read strings and colors, and start every screen this row opens.
    */
   private Activity context;
    /**
     * Created on the first isPass call and reused afterwards; it is cleared before each request is
     * built.
     */
    private Map<String,String> params;
    /**
     * Created on the first isPass call and shared by all later requests from this provider.
     */
    private OKhttpRequest request;


    public PostCommentItemProvider(Activity context) {
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, MessageAllAuditsModel item) {
        if (item == null) {
            return;
        }

        if (helper instanceof PostCommentAuditsHolder) {
            PostCommentAuditsHolder holder = (PostCommentAuditsHolder) helper;
            // Rows are recycled, so every optional view is hidden first; otherwise buttons or
            // stamps from the item shown earlier would stay visible.
            holder.post_pass.setVisibility(View.GONE);
            holder.post_no_pass.setVisibility(View.GONE);
            holder.again.setVisibility(View.GONE);
            holder.contentLogo.setVisibility(View.GONE);

            holder.auditState.setVisibility(View.GONE);
            // The delete branch below swaps this image for message_del_icon, so the normal stamp
            // is put back on every bind before any branch runs.
            holder.auditState.setImageResource(R.drawable.message_audit_status);


            GlideUtils.loadImg(holder.userAvatar, item.getUser_avatar());
            holder.userName.setText(item.getUser_name());
            holder.timeAndAddress.setText(PostUtils.getTimeAndAddress(item.getTime(), item.getUser_area()));
            // An empty or null device string hides the label; the text is set anyway and is simply
            // not shown.
            holder.phoneModel.setVisibility(TextUtils.isEmpty(item.getDevice()) ? View.GONE : View.VISIBLE);
            holder.phoneModel.setText(item.getDevice());
            // A parent id of 0 is treated as a comment on the post itself; the item click below
            // opens this comment's own id in that case.
            if(item.getPost_comment_parent_id()==0){
                // There are three post cases. Images with text show the first image as the cover
                // next to the text. Images without text show every image in a horizontal list.
                // Text without images hides the cover.
                if(item.getPost_images()!=null&&item.getPost_images().size()!=0&&!TextUtils.isEmpty(item.getPost_content())){
                    holder.cover.setVisibility(View.VISIBLE);
                    holder.postLayout.setVisibility(View.VISIBLE);
                    holder.recyclerView.setVisibility(View.GONE);
                    GlideUtils.loadImg(holder.cover, item.getPost_images().get(0).getUrl());
                    holder.postContent.setText(item.getPost_content());
                }else if(item.getPost_images()!=null&&item.getPost_images().size()!=0&&TextUtils.isEmpty(item.getPost_content())){
                    holder.postLayout.setVisibility(View.GONE);
                    holder.recyclerView.setVisibility(View.VISIBLE);
                    holder.recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
                    holder.recyclerView.setAdapter(new MessagePostUpdateImageAdapter(context,item.getPost_images()));

                } else if((item.getPost_images()==null||item.getPost_images().size()==0)&&!TextUtils.isEmpty(item.getPost_content())){
                    holder.cover.setVisibility(View.GONE);
                    holder.postLayout.setVisibility(View.VISIBLE);
                    holder.recyclerView.setVisibility(View.GONE);
                    holder.postContent.setText(item.getPost_content());
                }

                // is_pass -1 shows both buttons and no stamp. Any other value hides the buttons
                // and shows the stamp, selected only for 1; for example, is_pass 0 gives a
                // visible, unselected stamp.
                if(item.getContent_type()==32){
                    holder.content.setTextColor(context.getColor(R.color.setting_second_color));
                    holder.content.setText(String.format(context.getString(R.string.comment_comment_hint),item.getPost_comment_content()));
                    // This reads back the string formatted just above and passes it to
                    // Util.setTextColorBold with the hint1 text and a title color, so the format
                    // step must come first.
                    holder.content.setText(Util.setTextColorBold(context,holder.content.getText().toString(),R.color.home_title_color,context.getString(R.string.comment_comment_hint1)));

                    holder.post_pass.setVisibility(item.getIs_pass()==-1?View.VISIBLE:View.GONE);
                    holder.post_no_pass.setVisibility(item.getIs_pass()==-1?View.VISIBLE:View.GONE);
                    holder.post_pass.setSelected(true);
                    if(item.getIs_pass()!=-1){
                        holder.auditState.setVisibility(View.VISIBLE);
                        holder.auditState.setSelected(item.getIs_pass()==1);
                    }
                }else   if(item.getContent_type()==36){
                    holder.postContent.setText(item.getPost_comment_content());
                    if(item.getPost_images()!=null&&item.getPost_images().size()!=0){
                        holder.cover.setVisibility(View.VISIBLE);
                        GlideUtils.loadImg(holder.cover, item.getPost_images().get(0).getUrl());
                    }else{
                        holder.cover.setVisibility(View.GONE);
                    }
                    holder.postContent.setText(item.getPost_comment_content());
                    holder.contentLogo.setSelected(item.getIs_pass()==1);
                    holder.contentLogo.setVisibility(View.VISIBLE);
                    holder.content.setText("\t\t\t"+item.getContent());
                    holder.content.setTextColor(context.getColor(R.color.home_title_color));

                    //重新编辑
                    // Only a comment that was not passed offers "again".
                    holder.again.setVisibility(item.getIs_pass() == 1 ? View.GONE : View.VISIBLE);
                    holder.again.setSelected(true);
                }
            }else{
                // A reply never shows the post's images here, so cover and the list are hidden;
                // the type 36 branch below may show the cover again.
                holder.cover.setVisibility(View.GONE);
                holder.recyclerView.setVisibility(View.GONE);
                holder.postLayout.setVisibility(View.VISIBLE);

                holder.postContent.setText(String.format(context.getString(R.string.parent_comment_hint),item.getParent_user_name(),item.getPost_comment_parent_content()));
                // The quoted parent comment is built in three steps that depend on one another:
                // format the hint with the parent's name and text, restyle that string with
                // setTextColorBold, then pass its string through setHtmlFromString.
                holder.postContent.setText(Util.setTextColorBold(context,holder.postContent.getText().toString(),R.color.home_title_color,String.format(context.getString(R.string.parent_comment_hint1),item.getParent_user_name())));
                holder.postContent.setHtmlFromString(holder.postContent.getText().toString(),false,false);

                holder.content.setTextColor(context.getColor(R.color.setting_second_color));
                // For a reply, the reply text goes into content with reply hint wording, in place
                // of the comment hint used for top-level comments.
                holder.content.setText(String.format(context.getString(R.string.reply_comment_hint),item.getPost_comment_content()));
                holder.content.setText(Util.setTextColorBold(context,holder.content.getText().toString(),R.color.home_title_color,context.getString(R.string.reply_comment_hint1)));


                // Same pass, reject and stamp rule as for a top-level type 32 comment.
                if(item.getContent_type()==32){

                    holder.post_pass.setVisibility(item.getIs_pass()==-1?View.VISIBLE:View.GONE);
                    holder.post_no_pass.setVisibility(item.getIs_pass()==-1?View.VISIBLE:View.GONE);
                    holder.post_pass.setSelected(true);
                    if(item.getIs_pass()!=-1){
                        holder.auditState.setVisibility(View.VISIBLE);
                        holder.auditState.setSelected(item.getIs_pass()==1);
                    }
                }else   if(item.getContent_type()==36){
                    if(item.getPost_images()!=null&&item.getPost_images().size()!=0){
                        holder.cover.setVisibility(View.VISIBLE);
                        GlideUtils.loadImg(holder.cover, item.getPost_images().get(0).getUrl());
                    }else{
                        holder.cover.setVisibility(View.GONE);
                    }
                    holder.postContent.setText(item.getPost_comment_content());
                    holder.contentLogo.setSelected(item.getIs_pass()==1);
                    holder.contentLogo.setVisibility(View.VISIBLE);
                    holder.content.setText("\t\t\t"+item.getContent());
                    holder.content.setTextColor(context.getColor(R.color.home_title_color));

                    //重新编辑
                    // Only a comment that was not passed offers "again".
                    holder.again.setVisibility(item.getIs_pass() == 1 ? View.GONE : View.VISIBLE);
                    holder.again.setSelected(true);
                }

            }


           //审核通过&审核不通过
            holder.post_pass.setOnClickListener(v -> {
              // getAdapterPosition is read at click time, not at bind time, so the position sent
              // reflects where the row sits when tapped.
              isPass(1,item.getPost_comment_id(),holder.getAdapterPosition());
            });
            holder.post_no_pass.setOnClickListener(v -> {
                isPass(0,item.getPost_comment_id(),holder.getAdapterPosition());
            });

            //重新编辑
            holder.again.setOnClickListener(v -> {
               // When isLogin reports no login, the tap does nothing; otherwise the post creation
               // screen opens.
               if(!AppUtils.isLogin(context)){
                   return;
               }
                ActivityUtils.toCreatePostActivity(context);

            });

            holder.userAvatar.setOnClickListener(v -> {
                ActivityUtils.toPersonalActivity(context,item.getUser_id());
            });

            holder.itemView.setOnClickListener(v -> {
              // Opens the top-level comment for both layouts: for example, comment 15 with parent
              // 0 opens 15, and a reply whose parent is 7 opens 7.
              ActivityUtils.toPostCommentDetailsActivity(context,item.getPost_comment_parent_id()==0?item.getPost_comment_id():item.getPost_comment_parent_id());
            });

            // Deletion overrides everything above: the delete icon replaces the stamp, both
            // buttons are hidden, and this listener replaces the one set just before, so this
            // block must stay after it.
            if(item.getIs_delete()==1){
                holder.auditState.setImageResource(R.mipmap.message_del_icon);
                holder.auditState.setVisibility(View.VISIBLE);
                holder.post_pass.setVisibility(View.GONE);
                holder.post_no_pass.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(v -> {
                    ActivityUtils.toCommonActivity(context,EmptyHintActivity.class);
                });
            }

        }



    }

    /**
     *
     * @param isPass 是否通过 1通过 0未通过
     * @param commentId 评论id
     * @param position 条目位置
     */
    private void isPass(int isPass,int commentId,int position) {
        // Both decision buttons share the one params map and request, so each call rebuilds the
        // map before sending.
        if (params == null) {
            params = new ArrayMap<>();
        }
        if (params.size() != 0) {
            params.clear();
        }

        if (request == null) {
            request = new OKhttpRequest();
        }

        // Both ids are turned into strings through the number string resource before they go into
        // the query.
        params.put("comment_id", String.format(context.getString(R.string.number),commentId));
        params.put("is_pass", String.format(context.getString(R.string.number),isPass));
        // The same path is passed twice: once as the URL and once as the value the CallBack
        // receives back.
        request.get(BaseResponse.class, "community/comment/audit", "community/comment/audit", params, new CallBack() {
            @Override
            public void success(String url, Object o) {
                // The provider does not update the row itself; it posts the decision and position
                // for whatever listens for ExamineModel.
                EventBus.getDefault().post(new ExamineModel(isPass,position));
            }

            @Override
            public void fail(String url, Object msg) {
            }
        });

    }

    @Override
    public PostCommentAuditsHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false, so RecyclerView attaches the view itself; the layout
        // must match getLayoutId.
        View view = LayoutInflater.from(context).inflate(R.layout.message_post_update_item_layout, parent,false);
        return new PostCommentAuditsHolder(view);
    }

    @Override
    public int getItemViewType() {
        // Returns view type 32, under which the multi-type adapter uses this provider; convert
        // still has branches for content type 36.
        return 32;
    }

    @Override
    public int getLayoutId() {
        // This is the same layout that onCreateViewHolder inflates.
        return R.layout.message_post_update_item_layout;
    }


    /**
     * The view fields below are filled by the ViewBinding class for this holder and set back to
     * null by its unbind.
     */
    class PostCommentAuditsHolder extends BaseHolder {
        public PostCommentAuditsHolder(View view) {
            super(view);
        }




        @BindView(R.id.userAvatar)
        public ImageView userAvatar;
        @BindView(R.id.userName)
        public TextView userName;
        @BindView(R.id.timeAndAddress)
        public TextView timeAndAddress;
        @BindView(R.id.phoneModel)
        public TextView phoneModel;
        @BindView(R.id.postContent)
        public HtmlTextView postContent;
        @BindView(R.id.content)
        public TextView content;
        @BindView(R.id.cover)
        public ImageView cover;
        @BindView(R.id.recyclerView)
        public RecyclerView recyclerView;
        @BindView(R.id.postLayout)
        public LinearLayout postLayout;
        @BindView(R.id.post_examine)
        public LinearLayout post_examine;
        @BindView(R.id.post_pass)
        public TextView post_pass;
        @BindView(R.id.post_no_pass)
        public TextView post_no_pass;
        @BindView(R.id.again)
        public TextView again;
        @BindView(R.id.auditState)
        public ImageView auditState;
        @BindView(R.id.contentLogo)
        public TextView contentLogo;



    }
}
