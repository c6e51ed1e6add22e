/*
 * Binds one entry of the novel-comment audit message list, view type 31, and sends pass or reject
 * decisions to the server. convert first resets every optional view, then picks a layout by parent
 * comment id (0 shows the book cover, title and author; otherwise the parent comment is quoted).
 * Within that layout it picks buttons by content_type (31 or 35) and is_pass. A deleted entry
 * overrides all of this last. A tap on pass or reject calls isPass, which requests
 * bookcomment/audit and, on success, posts an ExamineModel carrying the decision and adapter
 * position on EventBus.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.activity.EmptyHintActivity;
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
 * 小说评论 审核管理
 */
public class NovelCommentItemProvider extends BaseItemProvider<MessageAllAuditsModel> {

    /**
     * Used for inflating, string formatting, colors and starting activities.
     */
    private Activity context;
    /**
     * Query parameters reused by every isPass call; they are created lazily and cleared before
     * each request.
     */
    private Map<String,String> params;
    /**
     * One request object, created on the first audit tap and then shared by later ones.
     */
    private OKhttpRequest request;

    public NovelCommentItemProvider(Activity context) {
        this.context = context;
    }

    @Override
    public int getItemViewType() {
        return 31;
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_post_update_item_layout;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MessageAllAuditsModel messageAuditsModel) {
        if (messageAuditsModel==null){
            return;
        }
        // Only holders from onCreateViewHolder below have the bound fields; any other holder is
        // skipped.
        if (baseViewHolder instanceof NovelCommentAuditsHolder){
            NovelCommentAuditsHolder holder = (NovelCommentAuditsHolder) baseViewHolder;
            // Holders are recycled, so every optional view is hidden first and shown again only by
            // the branch that needs it.
            holder.post_pass.setVisibility(View.GONE);
            holder.post_no_pass.setVisibility(View.GONE);
            holder.again.setVisibility(View.GONE);
            holder.contentLogo.setVisibility(View.GONE);
            holder.auditState.setVisibility(View.GONE);
            holder.bookName.setVisibility(View.GONE);
            holder.authorName.setVisibility(View.GONE);
            holder.postContent.setVisibility(View.VISIBLE);
            // Restored each bind because a deleted entry swaps this image for the delete icon.
            holder.auditState.setImageResource(R.drawable.message_audit_status);

            GlideUtils.loadImg(holder.userAvatar,messageAuditsModel.getUser_avatar());
            holder.userName.setText(messageAuditsModel.getUser_name());
            holder.timeAndAddress.setText(PostUtils.getTimeAndAddress(messageAuditsModel.getTime(),messageAuditsModel.getUser_area()));
            // Hidden when the device string is null or empty, so no empty label takes up space.
            holder.phoneModel.setVisibility(TextUtils.isEmpty(messageAuditsModel.getDevice())?View.GONE:View.VISIBLE);
            holder.phoneModel.setText(messageAuditsModel.getDevice());
            // A parent id of 0 selects the book layout: cover, book name and author are shown and
            // the quoted postContent is hidden.
            if (messageAuditsModel.getBook_comment_parent_id()==0){
                holder.cover.setVisibility(View.VISIBLE);
                holder.postContent.setVisibility(View.GONE);
                holder.bookName.setVisibility(View.VISIBLE);
                holder.authorName.setVisibility(View.VISIBLE);
                holder.bookName.setText(messageAuditsModel.getBook_name());
                GlideUtils.loadImg(holder.cover,messageAuditsModel.getBook_image());
                holder.authorName.setText(String.format(context.getString(R.string.author),messageAuditsModel.getBook_author_name()));

                if (messageAuditsModel.getContent_type()==31){
                    holder.content.setTextColor(context.getColor(R.color.setting_second_color));
                    holder.content.setText(String.format(context.getString(R.string.comment_comment_hint),messageAuditsModel.getBook_comment_content()));
                    // The formatted text is read back as a plain string and passed to
                    // Util.setTextColorBold together with the comment_comment_hint1 string and a
                    // title color.
                    holder.content.setText(Util.setTextColorBold(context,holder.content.getText().toString(),R.color.home_title_color,context.getString(R.string.comment_comment_hint1)));

                    // The pass and reject buttons appear only while is_pass is -1; both use the
                    // same test so they show or hide together.
                    holder.post_pass.setVisibility(messageAuditsModel.getIs_pass()==-1?View.VISIBLE:View.GONE);
                    holder.post_no_pass.setVisibility(messageAuditsModel.getIs_pass()==-1?View.VISIBLE:View.GONE);
                    holder.post_pass.setSelected(true);

                    // After a decision the audit-state icon is shown; its selected state is true
                    // only when is_pass is 1.
                    if (messageAuditsModel.getIs_pass()!=-1){
                        holder.auditState.setVisibility(View.VISIBLE);
                        holder.auditState.setSelected(messageAuditsModel.getIs_pass()==1);
                    }

                }else if (messageAuditsModel.getContent_type()==35){
                    holder.postContent.setText(messageAuditsModel.getBook_comment_content());
                    holder.contentLogo.setSelected(messageAuditsModel.getIs_pass()==1);
                    holder.contentLogo.setVisibility(View.VISIBLE);
                    // The three leading tabs indent the text so it starts after the contentLogo
                    // shown beside it.
                    holder.content.setText("\t\t\t"+messageAuditsModel.getContent());
                    holder.content.setTextColor(context.getColor(R.color.home_title_color));
                    // Only a comment that was not passed offers "again".
                    holder.again.setVisibility(messageAuditsModel.getIs_pass() == 1 ? View.GONE : View.VISIBLE);
                    // again is always drawn in its selected state whenever it is visible.
                    holder.again.setSelected(true);

                }
            }else {

                holder.cover.setVisibility(View.GONE);
                holder.recyclerView.setVisibility(View.GONE);


                // Quotes the parent comment, then emphasises the part formatted from
                // parent_comment_hint1 with the parent user's name. Finally the result is parsed
                // as HTML, so the text goes through all three steps in this order.
                holder.postContent.setText(String.format(context.getString(R.string.parent_comment_hint),messageAuditsModel.getParent_user_name(),messageAuditsModel.getBook_comment_parent_content()));
                holder.postContent.setText(Util.setTextColorBold(context,holder.postContent.getText().toString(),R.color.home_title_color,String.format(context.getString(R.string.parent_comment_hint1),messageAuditsModel.getParent_user_name())));
                holder.postContent.setHtmlFromString(holder.postContent.getText().toString(),false,false);

                holder.content.setTextColor(context.getColor(R.color.setting_second_color));
                holder.content.setText(String.format(context.getString(R.string.reply_comment_hint),messageAuditsModel.getBook_comment_content()));
                holder.content.setText(Util.setTextColorBold(context,holder.content.getText().toString(),R.color.home_title_color,context.getString(R.string.reply_comment_hint1)));

                // Same audit-button rules as the top-level case for type 31; the reply text set
                // just above stays in place.
                if (messageAuditsModel.getContent_type()==31){

                    holder.post_pass.setVisibility(messageAuditsModel.getIs_pass()==-1?View.VISIBLE:View.GONE);
                    holder.post_no_pass.setVisibility(messageAuditsModel.getIs_pass()==-1?View.VISIBLE:View.GONE);
                    holder.post_pass.setSelected(true);

                    if (messageAuditsModel.getIs_pass()!=-1){
                        holder.auditState.setVisibility(View.VISIBLE);
                        holder.auditState.setSelected(messageAuditsModel.getIs_pass()==1);
                    }

                }else if (messageAuditsModel.getContent_type()==35){
                    // For type 35 the cover is shown again even though this branch hid it above,
                    // and the reply texts are replaced.
                    holder.cover.setVisibility(View.VISIBLE);
                    GlideUtils.loadImg(holder.cover,messageAuditsModel.getBook_image());

                    holder.postContent.setText(messageAuditsModel.getBook_comment_content());
                    holder.contentLogo.setSelected(messageAuditsModel.getIs_pass()==1);
                    holder.contentLogo.setVisibility(View.VISIBLE);
                    holder.content.setText("\t\t\t"+messageAuditsModel.getContent());
                    holder.content.setTextColor(context.getColor(R.color.home_title_color));
                    // Only a comment that was not passed offers "again".
                    holder.again.setVisibility(messageAuditsModel.getIs_pass() == 1 ? View.GONE : View.VISIBLE);
                    holder.again.setSelected(true);
                }
            }

            // Listeners are set on every bind so they hold this item's comment id. The adapter
            // position is read only when the button is clicked, so it reflects any earlier moves
            // in the list.
            holder.post_pass.setOnClickListener(view -> isPass(1,messageAuditsModel.getBook_comment_id(),holder.getAdapterPosition()));
            holder.post_no_pass.setOnClickListener(view -> isPass(0,messageAuditsModel.getBook_comment_id(),holder.getAdapterPosition()));
            // Does nothing when AppUtils.isLogin returns false; otherwise it opens the post editor
            // without passing any of this item's data.
            holder.again.setOnClickListener(view -> {
                //再次编辑
                if (!AppUtils.isLogin(context)){
                    return;
                }

                ActivityUtils.toCreatePostActivity(context);
            });


            holder.userAvatar.setOnClickListener(view -> ActivityUtils.toPersonalActivity(context,messageAuditsModel.getUser_id())); //点击头像进入个人主页
            // A reply opens the details page of its parent comment, a top-level comment its own.
            // For example, parent id 0 with comment id 57 opens 57, while parent id 12 opens 12.
            holder.itemView.setOnClickListener(view -> {
                //进入评论详情页面
                ActivityUtils.toCommentDetailsActivity(context,messageAuditsModel.getBook_id(),messageAuditsModel.getBook_comment_parent_id()==0?
                        messageAuditsModel.getBook_comment_id():messageAuditsModel.getBook_comment_parent_id());
            });

            // Runs after everything above, so a deleted entry always shows the delete icon, never
            // the audit buttons. Its item click is also replaced by the empty-hint page.
            if (messageAuditsModel.getIs_delete()==1){
                holder.auditState.setImageResource(R.mipmap.message_del_icon);
                holder.auditState.setVisibility(View.VISIBLE);

                holder.post_pass.setVisibility(View.GONE);
                holder.post_no_pass.setVisibility(View.GONE);
                //进入已删除页面
                holder.itemView.setOnClickListener(view -> {
                    //进入空 页 显示评论已被删除
                    ActivityUtils.toCommonActivity(context,EmptyHintActivity.class);
                });
            }

        }

    }

    /**
     * Sends one audit decision: isPass is 1 for pass and 0 for reject, as set by the two buttons.
     * Both values are formatted with the number string resource.
     */
    private void isPass(int isPass,int commentId,int pos) {
        if (params==null){
            params=new ArrayMap<>();
        }
        // Clearing keeps values from a previous decision out of this request; both keys are then
        // set again.
        if (params.size() != 0) params.clear();
        if (request == null) request = new OKhttpRequest();
        params.put("comment_id", String.format(context.getString(R.string.number), commentId));

        params.put("is_pass", String.format(context.getString(R.string.number), isPass));

        // The path doubles as the request tag.
        request.get(BaseResponse.class, "bookcomment/audit", "bookcomment/audit", params, new CallBack() {
            @Override
            public void success(String tag, Object object) {

                // The row itself is not changed here; the decision and row position go out as an
                // ExamineModel event. The fail callback below is empty, so a failed request shows
                // no change.
                EventBus.getDefault().post(new ExamineModel(isPass, pos));
            }

            @Override
            public void fail(String tag, Object object) {
            }
        });
    }

    /**
     * Inflates message_novel_comment_item_layout, not the layout named by getLayoutId. Returning
     * NovelCommentAuditsHolder is what lets the instanceof check in convert succeed.
     */
    @Override
    public NovelCommentAuditsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.message_novel_comment_item_layout,parent,false);
        return new NovelCommentAuditsHolder(view);
    }


    class NovelCommentAuditsHolder extends BaseHolder {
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
        /**
         * Hidden in the reply layout; this provider sets nothing else on it.
         */
        @BindView(R.id.recyclerView)
        public RecyclerView recyclerView;
        @BindView(R.id.postLayout)
        public LinearLayout postLayout;
        /**
         * Bound but not used by this provider.
         */
        @BindView(R.id.post_examine)
        public LinearLayout post_examine;
        @BindView(R.id.post_pass)
        public TextView post_pass;
        @BindView(R.id.post_no_pass)
        public TextView post_no_pass;
        @BindView(R.id.again)
        public TextView again;
        @BindView(R.id.contentLogo)
        public TextView contentLogo;
        @BindView(R.id.auditState)
        public ImageView auditState;
        @BindView(R.id.bookName)
        public TextView bookName;
        @BindView(R.id.authorName)
        public TextView authorName;


        /**
         * Passes the row view to BaseHolder; the fields above must be bound before convert reads
         * them.
         */
        public NovelCommentAuditsHolder(View view) {
            super(view);

        }
    }


}
