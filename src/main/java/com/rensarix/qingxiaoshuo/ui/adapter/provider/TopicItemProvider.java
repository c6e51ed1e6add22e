/*
 * Binds one topic audit message into a recycled row and sends the reviewer's decision to the
 * server. convert first hides every optional view. It then shows parts by content_type (33 or 37),
 * is_pass and is_delete, and attaches click listeners. The yes and no buttons call isPass, which
 * reuses one lazily built request and parameter map for all rows. On success it posts an
 * ExamineModel on the default EventBus. onCreateViewHolder and getLayoutId use the same layout,
 * and the holder created there is the type convert checks for.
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

public class TopicItemProvider extends BaseItemProvider<MessageAllAuditsModel> {
    private Activity context;
    private OKhttpRequest request;
    /**
     * Shared by all rows; isPass creates it on first use and empties it before filling it for each
     * request.
     */
    private Map<String, String> params;
    public TopicItemProvider(Activity context) {
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, MessageAllAuditsModel data) {
        // Holders of other types are skipped. A null item returns before the reset, which leaves
        // the row as it was last bound.
        if (helper instanceof TopicHolder) {
            TopicHolder mHelper = (TopicHolder) helper;
            if (data == null) {
                return;
            }
            // Rows are reused across items, so the optional views are hidden and the state icon
            // restored before this item's state is applied. Without this, a row could keep buttons
            // or icons from the item bound before it.
            mHelper.contentLogo.setVisibility(View.GONE);
            mHelper.content.setVisibility(View.GONE);
            mHelper.again.setVisibility(View.GONE);
            mHelper.yes.setVisibility(View.GONE);
            mHelper.no.setVisibility(View.GONE);
            mHelper.auditState.setVisibility(View.GONE);
            mHelper.auditState.setImageResource(R.drawable.message_audit_status);
            GlideUtils.loadImg(mHelper.userAvatar, data.getUser_avatar());
            GlideUtils.loadImg(mHelper.cover, data.getTopic_cover());
            mHelper.desc.setText(PostUtils.getTimeAndAddress(data.getTime(), data.getUser_area()));
            mHelper.userName.setText(data.getUser_name());
            if (data.getContent_type() == 33) {
                mHelper.content.setVisibility(View.GONE);
                // The pronoun comes from gender: 0 gives "ta", 1 gives "他", and any other value
                // gives "她". The text is formatted once, then read back and rebuilt with the topic
                // subject in bold in the title color.
                mHelper.content2.setText(String.format(context.getString(R.string.topic_content_hint), data.getGender() == 0 ? "ta" : data.getGender() == 1 ? "他" : "她", data.getTopic_subject()));
                mHelper.content2.setText(Util.setTextColorBold(context, mHelper.content2.getText().toString().trim(), R.color.home_title_color, data.getTopic_subject()));
                // While is_pass is -1, both buttons show with yes selected. Any other value hides
                // them and shows the state icon instead, selected only when is_pass is 1.
                if (data.getIs_pass() == -1) {
                    mHelper.yes.setSelected(true);
                    mHelper.no.setSelected(false);
                    mHelper.yes.setVisibility(View.VISIBLE);
                    mHelper.no.setVisibility(View.VISIBLE);
                } else {
                    mHelper.yes.setVisibility(View.GONE);
                    mHelper.no.setVisibility(View.GONE);
                    mHelper.auditState.setVisibility(View.VISIBLE);
                    mHelper.auditState.setSelected(data.getIs_pass() == 1 ? true : false);
                }
            } else if (data.getContent_type() == 37) {
                mHelper.content.setVisibility(View.VISIBLE);
                mHelper.contentLogo.setVisibility(View.VISIBLE);
                mHelper.content.setText("\t\t\t" + data.getContent());
                mHelper.content2.setText(String.format(context.getString(R.string.topic_content_hint), "我", data.getTopic_subject()));
                mHelper.content2.setText(Util.setTextColorBold(context, mHelper.content2.getText().toString().trim(), R.color.home_title_color, data.getTopic_subject()));
                // Only 0 and 1 change the logo's selection. In both cases again stays hidden, as
                // set during the reset.
                if (data.getIs_pass() == 0) {
                    mHelper.contentLogo.setSelected(false);
                } else if (data.getIs_pass() == 1) {
                    mHelper.again.setVisibility(View.GONE);
                    mHelper.contentLogo.setSelected(true);
                }
            }

            // The position is read when the button is clicked, not when the row is bound, so it
            // matches the row's place in the list at that moment.
            mHelper.yes.setOnClickListener(v -> isPass(1, data.getTopic_id(), mHelper.getAdapterPosition()));

            mHelper.no.setOnClickListener(v -> isPass(0, data.getTopic_id(), mHelper.getAdapterPosition()));

            mHelper.again.setOnClickListener(v -> ActivityUtils.toBookDetailsActivity(context, data.getBook_id()));

            mHelper.userAvatar.setOnClickListener(v -> ActivityUtils.toPersonalActivity(context, data.getUser_id()));

            // A deleted item overrides the branches above. The state icon switches to the deleted
            // image, both buttons hide, and tapping the row opens EmptyHintActivity.
            if (data.getIs_delete() == 1) {
                mHelper.auditState.setImageResource(R.mipmap.message_del_icon);
                mHelper.auditState.setVisibility(View.VISIBLE);
                mHelper.yes.setVisibility(View.GONE);
                mHelper.no.setVisibility(View.GONE);
                mHelper.itemView.setOnClickListener(v -> ActivityUtils.toCommonActivity(context, EmptyHintActivity.class));
            } else {
                // Clearing the listener stops a reused row from keeping the deleted-item click of
                // an earlier item.
                mHelper.itemView.setOnClickListener(null);
            }

        }

    }

    /**
     * Sends a decision (1 for yes, 0 for no) for topicId as a GET to community/topic/audit, with
     * that path also used as the tag. Both numbers are formatted through the number string
     * resource. A failure is ignored and leaves the row unchanged; only success posts an
     * ExamineModel carrying the decision and pos.
     */
    private void isPass(int isPass, int topicId, int pos) {
        if (params == null) params = new ArrayMap<>();
        if (params.size() != 0) params.clear();
        if (request == null) request = new OKhttpRequest();
        params.put("topic_id", String.format(context.getString(R.string.number), topicId));
        params.put("is_pass", String.format(context.getString(R.string.number), isPass));
        request.get(BaseResponse.class, "community/topic/audit", "community/topic/audit", params, new CallBack() {
            @Override
            public void success(String tag, Object obj) {
                EventBus.getDefault().post(new ExamineModel(isPass, pos));
            }

            @Override
            public void fail(String tag, Object obj) {
            }
        });
    }

    @Override
    public TopicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_impression_item_layout, parent, false);
        return new TopicHolder(view);
    }

    @Override
    public int getItemViewType() {
        // Returns 33, the same number as the first content_type branch in convert.
        return 33;
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_impression_item_layout;
    }

    /**
     * The fields are package-private so the binding class in this package can assign and clear
     * them.
     */
    class TopicHolder extends BaseHolder {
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

        public TopicHolder(View view) {
            super(view);
        }
    }
}
