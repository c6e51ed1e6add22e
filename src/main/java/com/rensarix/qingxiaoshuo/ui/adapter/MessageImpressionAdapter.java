/*
 * Binds impression message rows in a list owned by MessageListActivity and lets the reader approve
 * or reject an impression. convert fills a recycled row from a MessageImpressionModel. It first
 * hides every optional view, then branches on content type: type 18 shows yes/no buttons or an
 * audit mark, and type 26 shows a message text, a logo and a retry button. Tapping yes or no calls
 * isPass, which sends the decision to the bookimpression/pass endpoint. On success it posts an
 * ExamineModel on the default EventBus carrying the decision and the row position.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.activity.MessageListActivity;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.ExamineModel;
import com.rensarix.qingxiaoshuo.ui.model.MessageImpressionModel;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MessageImpressionAdapter extends BaseQuickAdapter<MessageImpressionModel, MessageImpressionAdapter.ImpressionHolder> {
    private MessageListActivity context;
    /**
     * Request parameters reused by every isPass call. The map is created on first use and emptied
     * before each new request.
     */
    private Map<String, String> params;
    /**
     * Created on the first isPass call and shared by all later ones.
     */
    private OKhttpRequest request;

    public MessageImpressionAdapter(MessageListActivity context, List<MessageImpressionModel> list) {
        super(R.layout.message_impression_item_layout, list);
        this.context = context;
    }

    @Override
    protected void convert(ImpressionHolder helper, final MessageImpressionModel item) {
        if (item == null) {
            return;
        }
        // Rows are recycled, so views shown for an earlier item must be hidden here. The type
        // branches below then make the needed ones visible again.
        helper.contentLogo.setVisibility(View.GONE);
        helper.content.setVisibility(View.GONE);
        helper.again.setVisibility(View.GONE);
        helper.yes.setVisibility(View.GONE);
        helper.no.setVisibility(View.GONE);
        helper.auditState.setVisibility(View.GONE);
        GlideUtils.loadImg(helper.userAvatar, item.getUser_avatar());
        GlideUtils.loadImg(helper.cover, item.getBook_image());
        helper.userName.setText(item.getUser_name());
        if (item.getContent_type() == 18) {
            helper.content.setVisibility(View.GONE);
            helper.desc.setText(R.string.comment_my_work);
            // The first placeholder gets a pronoun from gender: 0 gives "ta", 1 gives "他" and any
            // other value gives "她". The book name and the impression content fill the remaining
            // placeholders.
            helper.content2.setText(String.format(context.getString(R.string.impression_content_hint), item.getGender() == 0 ? "ta" : item.getGender() == 1 ? "他" : "她", item.getBook_name(), item.getContent()));
            // The formatted text must be set first, because this line reads it back from content2,
            // trims it and builds the styled version from it.
            helper.content2.setText(Util.setTextColorBold(context, helper.content2.getText().toString().trim(), R.color.home_title_color, item.getContent()));
            // Only is_pass -1 shows the two buttons, with yes selected and no unselected. Any
            // other value shows auditState instead, selected only when is_pass is 1.
            if (item.getIs_pass() == -1) {
                helper.yes.setSelected(true);
                helper.no.setSelected(false);
                helper.yes.setVisibility(View.VISIBLE);
                helper.no.setVisibility(View.VISIBLE);
            } else {
                helper.yes.setVisibility(View.GONE);
                helper.no.setVisibility(View.GONE);
                helper.auditState.setVisibility(View.VISIBLE);
                helper.auditState.setSelected(item.getIs_pass() == 1);
            }
        } else if (item.getContent_type() == 26) {
            helper.content.setVisibility(View.VISIBLE);
            helper.contentLogo.setVisibility(View.VISIBLE);
            helper.desc.setText(R.string.to_examine_my_impression);
            // The message text is indented by three tab characters.
            helper.content.setText("\t\t\t" + item.getMsg_content());
            // Unlike type 18, the pronoun placeholder is fixed to "我" here, whatever the gender.
            helper.content2.setText(String.format(context.getString(R.string.impression_content_hint), "我", item.getBook_name(), item.getContent()));
            helper.content2.setText(Util.setTextColorBold(context, helper.content2.getText().toString().trim(), R.color.home_title_color, item.getContent()));
            // is_pass 0 shows again and leaves contentLogo unselected, and 1 selects contentLogo.
            // Other values leave again hidden from the reset above and keep contentLogo in the
            // selected state of the recycled view.
            if (item.getIs_pass() == 0) {
                helper.again.setSelected(true);
                helper.again.setVisibility(View.VISIBLE);
                helper.contentLogo.setSelected(false);
            } else if (item.getIs_pass() == 1) {
                helper.again.setVisibility(View.GONE);
                helper.contentLogo.setSelected(true);
            }
        }
        // Listeners are set on every bind so they capture the current item. The position is read
        // at click time with getAdapterPosition, which RecyclerView returns as NO_POSITION (-1)
        // when the row is not bound to a position.
        helper.yes.setOnClickListener(view -> isPass(1, item.getImpression_id(), helper.getAdapterPosition()));
        helper.no.setOnClickListener(view -> isPass(0, item.getImpression_id(), helper.getAdapterPosition()));
        helper.again.setOnClickListener(view -> ActivityUtils.toBookDetailsActivity(context, item.getBook_id()));
        helper.userAvatar.setOnClickListener(view -> ActivityUtils.toPersonalActivity(context, item.getUser_id()));
        helper.itemView.setOnClickListener(view -> ActivityUtils.toBookDetailsActivity(context, item.getBook_id()));
    }

    //1是，0否
    private void isPass(int isPass, int impression_id, int pos) {
        // The map and the request are created lazily and reused across clicks. Clearing the map
        // drops entries left by an earlier call before the two keys are put again.
        if (params == null) {
            params = new ArrayMap<>();
        }
        if (params.size() != 0) {
            params.clear();
        }
        if (request == null) {
            request = new OKhttpRequest();
        }
        // Both numbers are turned into strings through the number string resource before they are
        // sent as request values.
        params.put("impression_id", String.format(context.getString(R.string.number), impression_id));
        params.put("is_pass", String.format(context.getString(R.string.number), isPass));
        request.get(BaseResponse.class, "bookimpression/pass", "bookimpression/pass", params, new CallBack() {
            @Override
            public void success(String url, Object o) {
                // pos is the position captured when the button was tapped, so it can be stale if
                // the list changed before the response arrived.
                EventBus.getDefault().post(new ExamineModel(isPass, pos));
            }

            // Failures post no event, so the row keeps showing its buttons.
            @Override
            public void fail(String url, Object error) {
            }
        });
    }

    class ImpressionHolder extends BaseHolder {

        @BindView(R.id.userAvatar)
        ImageView userAvatar;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.content2)
        TextView content2;
        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.yes)
        TextView yes;
        @BindView(R.id.no)
        TextView no;
        @BindView(R.id.again)
        TextView again;
        @BindView(R.id.contentLogo)
        TextView contentLogo;
        @BindView(R.id.auditState)
        ImageView auditState;

        public ImpressionHolder(View itemView) {
            super(itemView);
        }
    }
}
