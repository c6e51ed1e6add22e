/*
 * Shows one audit message about a collection, either an invitation for a book review to join a
 * collection or a note about the user's own comment in one, and lets the user approve or reject
 * invitations. onCreateViewHolder inflates the layout into a CollectionHolder whose view fields
 * are filled by the binding class, and convert only binds holders of that type. The yes and no
 * buttons call isPass, which sends the decision to the server. On success it posts an ExamineModel
 * with the decision and row position on the default EventBus so other code can update the list.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.app.Activity;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.PostUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 留言合集
 */
public class CollectionItemProvider extends BaseItemProvider<MessageAllAuditsModel> {

    private Activity context;

    public CollectionItemProvider(Activity context) {
        this.context = context;
    }

    @Override
    public int getItemViewType() {
        // View type key the adapter uses to choose this provider, and the same value that convert
        // checks as the book-review content type.
        return 39;
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_impression_item_layout;
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, MessageAllAuditsModel messageAllAuditsModel) {
        if (baseViewHolder instanceof CollectionHolder) {
            CollectionHolder holder = (CollectionHolder) baseViewHolder;
            if (messageAllAuditsModel == null) return;
            // Every optional view is hidden and the status icon reset first, because a recycled
            // holder may still show the buttons, logo, content or delete icon of another message.
            holder.contentLogo.setVisibility(View.GONE);
            holder.content.setVisibility(View.GONE);
            holder.again.setVisibility(View.GONE);
            holder.yes.setVisibility(View.GONE);
            holder.no.setVisibility(View.GONE);
            holder.auditState.setVisibility(View.GONE);
            holder.auditState.setImageResource(R.drawable.message_audit_status);
            //头像
            GlideUtils.loadImg(holder.userAvatar, messageAllAuditsModel.getUser_avatar());
            GlideUtils.loadImg(holder.cover, messageAllAuditsModel.getSpecial_topic_cover());
            //时间或地址
            holder.desc.setText(PostUtils.getTimeAndAddress(messageAllAuditsModel.getTime(), messageAllAuditsModel.getUser_area()));
            holder.userName.setText(messageAllAuditsModel.getUser_name());
            if (messageAllAuditsModel.getContent_type() == 39) {//合集【书评】
                holder.content.setVisibility(View.GONE);
                // Gender 0 gives "ta", 1 gives "他" and any other value gives "她", which fills the
                // first placeholder of the hint string; the collection subject fills the second.
                String content = String.format(context.getString(R.string.collection_content_hint), messageAllAuditsModel.getGender() == 0 ? "ta" : (messageAllAuditsModel.getGender() == 1 ? "他" : "她"), messageAllAuditsModel.getSpecial_topic_subject());
                holder.content2.setText(content);
                // The formatted text is read back, trimmed and set again with the subject drawn
                // bold in the title color by Util.setTextColorBold.
                holder.content2.setText(Util.setTextColorBold(context, holder.content2.getText().toString().trim(), R.color.home_title_color, messageAllAuditsModel.getSpecial_topic_subject()));
                // With is_pass -1 both decision buttons show, yes preselected; any other value
                // hides them and shows the status icon, selected only when is_pass is 1.
                if (messageAllAuditsModel.getIs_pass() == -1) {
                    holder.yes.setSelected(true);
                    holder.no.setSelected(false);
                    holder.yes.setVisibility(View.VISIBLE);
                    holder.no.setVisibility(View.VISIBLE);
                } else {
                    holder.yes.setVisibility(View.GONE);
                    holder.no.setVisibility(View.GONE);
                    holder.auditState.setVisibility(View.VISIBLE);
                    holder.auditState.setSelected(messageAllAuditsModel.getIs_pass() == 1);
                }
            } else if (messageAllAuditsModel.getContent_type() == 40) {//合集【留言】
                holder.content.setVisibility(View.VISIBLE);
                holder.contentLogo.setVisibility(View.VISIBLE);
                holder.content.setText("\t\t\t" + messageAllAuditsModel.getContent());
                String content = String.format(context.getString(R.string.collection_content_hint), "我", messageAllAuditsModel.getSpecial_topic_subject());
                holder.content2.setText(content);
                holder.content2.setText(Util.setTextColorBold(context, holder.content2.getText().toString().trim(), R.color.home_title_color, messageAllAuditsModel.getSpecial_topic_subject()));
                // The logo's selected state follows is_pass 0 or 1; other values leave the
                // selection from the holder's last bind.
                if (messageAllAuditsModel.getIs_pass() == 0) {
                    holder.contentLogo.setSelected(false);
                } else if (messageAllAuditsModel.getIs_pass() == 1) {
                    holder.again.setVisibility(View.GONE);
                    holder.contentLogo.setSelected(true);
                }
            }
            // The adapter position is read when the button is tapped, not when the row is bound,
            // so it stays current after rows above are inserted or removed.
            holder.yes.setOnClickListener(v -> isPass(1, messageAllAuditsModel.getSpecial_topic_id(), holder.getAdapterPosition()));
            holder.no.setOnClickListener(v -> isPass(0, messageAllAuditsModel.getSpecial_topic_id(), holder.getAdapterPosition()));
            holder.again.setOnClickListener(v -> ActivityUtils.toBookDetailsActivity(context, messageAllAuditsModel.getBook_id()));
            holder.userAvatar.setOnClickListener(v -> ActivityUtils.toPersonalActivity(context, messageAllAuditsModel.getUser_id()));
            // A deleted message overrides the audit branches above: it shows the delete icon,
            // hides both buttons and sends a tap to the empty-hint screen instead of the
            // collection.
            if (messageAllAuditsModel.getIs_delete() == 1) {
                holder.auditState.setImageResource(R.mipmap.message_del_icon);
                holder.auditState.setVisibility(View.VISIBLE);
                holder.yes.setVisibility(View.GONE);
                holder.no.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(view -> {
                    ActivityUtils.toCommonActivity(context, EmptyHintActivity.class);
                });
            } else {
                holder.itemView.setOnClickListener(view -> ActivityUtils.toCollectionActivity(context, messageAllAuditsModel.getSpecial_topic_id(), messageAllAuditsModel.getSpecial_topic_subject()));
            }

        }
    }


    /**
     * Shared by every isPass call of this provider and created on first use.
     */
    private OKhttpRequest request;
    private Map<String, String> params;

    private void isPass(int isPass, int special_topic_id, int pos) {
        if (params == null) params = new ArrayMap<>();
        // The one map is cleared before each request so keys from the previous decision are not
        // sent again.
        if (params.size() != 0) params.clear();
        if (request == null) request = new OKhttpRequest();
        params.put("special_topic_id", String.format(context.getString(R.string.number), special_topic_id));
        params.put("is_pass", String.format(context.getString(R.string.number), isPass));
        // Both ids go out as query values formatted through the number string resource; a failed
        // request posts no event, so the row keeps its buttons.
        request.get(BaseResponse.class, "community/post/auditSpecialTopic", "community/post/auditSpecialTopic", params, new CallBack() {
            @Override
            public void success(String tag, Object object) {
                // Subscribers receive the decision and the row position captured at tap time.
                EventBus.getDefault().post(new ExamineModel(isPass, pos));
            }

            @Override
            public void fail(String error, Object object) {
            }
        });
    }

    @Override
    public CollectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returning a CollectionHolder here is what lets the instanceof check in convert pass.
        View view = LayoutInflater.from(context).inflate(R.layout.message_impression_item_layout, parent, false);
        return new CollectionHolder(view);
    }

    class CollectionHolder extends BaseHolder {
        //头像
        @BindView(R.id.userAvatar)
        ImageView userAvatar;
        //昵称
        @BindView(R.id.userName)
        TextView userName;
        //时间或者IP地址
        @BindView(R.id.desc)
        TextView desc;
        //标签
        @BindView(R.id.contentLogo)
        TextView contentLogo;
        //留言内容
        @BindView(R.id.content)
        TextView content;
        //加入合集文字
        @BindView(R.id.content2)
        TextView content2;
        //合集的封面
        @BindView(R.id.cover)
        ImageView cover;
        //加入合集：通过（喜欢）
        @BindView(R.id.yes)
        TextView yes;
        //加入合集：不通过（不喜欢）
        @BindView(R.id.no)
        TextView no;

        //重新评论
        @BindView(R.id.again)
        TextView again;

        //默认：已过审
        @BindView(R.id.auditState)
        ImageView auditState;

        public CollectionHolder(View view) {
            super(view);
        }
    }

}
