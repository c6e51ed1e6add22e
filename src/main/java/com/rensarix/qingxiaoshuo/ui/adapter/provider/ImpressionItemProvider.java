/*
 * Binds one audit message row about a book impression and lets the user approve or reject it.
 * convert first hides every optional control, then picks a layout by content type: type 18, marked
 * as a review audit, shows the impression with yes and no buttons or its audit status, and type 26
 * shows the impression with its audit result. Taps on yes or no go through isPass, which sends the
 * verdict to the server and, on success, posts an ExamineModel with the verdict and row position
 * on the EventBus. onCreateViewHolder supplies the ImpressionHolder type that convert requires.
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
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ImpressionItemProvider extends BaseItemProvider<MessageAllAuditsModel> {
    private Activity context;
    /**
     * Created on the first isPass call and reused by every later one.
     */
    private OKhttpRequest request;
    /**
     * Shared by all isPass calls; it is cleared and refilled each time, so it holds only the
     * latest request's values.
     */
    private Map<String, String> params;

    public ImpressionItemProvider(Activity context) {
        this.context = context;

    }

    @Override
    public void convert(BaseViewHolder helper, MessageAllAuditsModel data) {
        // Rows whose holder is not an ImpressionHolder are left untouched.
        if (!(helper instanceof ImpressionHolder)) {
            return;
        }

        ImpressionHolder holder = (ImpressionHolder) helper;
        if (data == null) {
            return;
        }
        // Rows are recycled, so every optional view is hidden and the status image reset before
        // the branches below turn on only what this item needs.
        holder.contentLogo.setVisibility(View.GONE);
        holder.content.setVisibility(View.GONE);
        holder.again.setVisibility(View.GONE);
        holder.yes.setVisibility(View.GONE);
        holder.no.setVisibility(View.GONE);
        holder.auditState.setVisibility(View.GONE);
        holder.auditState.setImageResource(R.drawable.message_audit_status);
        GlideUtils.loadImg(holder.userAvatar, data.getUser_avatar());
        GlideUtils.loadImg(holder.cover, data.getBook_image());
        holder.userName.setText(data.getUser_name());
        if (data.getContent_type() == 18) { //书评审核
            holder.content.setVisibility(View.GONE);
            holder.desc.setText(R.string.comment_my_work);
            // Gender 0 maps to the neutral "ta", 1 to 他 and any other value to 她.
            String sex = data.getGender() == 0 ? "ta" : data.getGender() == 1 ? "他" : "她";
            holder.content2.setText(String.format(context.getString(R.string.impression_content_hint), sex, data.getBook_name(), data.getImpression_content()));
            // Re-sets the sentence just formatted, now with the impression text coloured and bold
            // inside it.
            holder.content2.setText(Util.setTextColorBold(context, holder.content2.getText().toString().trim(), R.color.home_title_color, data.getImpression_content()));

            // An is_pass of -1 shows both buttons with yes pre-selected; any other value hides
            // them and shows auditState, selected only when is_pass is 1.
            if (data.getIs_pass() == -1) {
                holder.yes.setSelected(true);
                holder.no.setSelected(false);
                holder.yes.setVisibility(View.VISIBLE);
                holder.no.setVisibility(View.VISIBLE);
            } else {
                holder.yes.setVisibility(View.GONE);
                holder.no.setVisibility(View.GONE);
                holder.auditState.setVisibility(View.VISIBLE);
                holder.auditState.setSelected(data.getIs_pass() == 1);

            }
        } else if (data.getContent_type() == 26) { //印象审核后状态
            holder.content.setVisibility(View.VISIBLE);
            holder.contentLogo.setVisibility(View.VISIBLE);
            holder.desc.setText(R.string.to_examine_my_impression);
            // Three tab characters indent the start of the content text.
            holder.content.setText("\t\t\t" + data.getContent());
            holder.content2.setText(String.format(context.getString(R.string.impression_content_hint), "我", data.getBook_name(), data.getImpression_content()));
            holder.content2.setText(Util.setTextColorBold(context, holder.content2.getText().toString().trim(), R.color.home_title_color, data.getImpression_content()));
            // is_pass 0 shows the selected again button and leaves contentLogo unselected; 1 hides
            // again and selects contentLogo.
            if (data.getIs_pass() == 0) {
                holder.again.setSelected(true);
                holder.again.setVisibility(View.VISIBLE);
                holder.contentLogo.setSelected(false);
            } else if (data.getIs_pass() == 1) {
                holder.again.setVisibility(View.GONE);
                holder.contentLogo.setSelected(true);
            }
        }

        // The position is read when tapped, not when bound, so it matches the row's current place
        // after earlier rows change.
        holder.yes.setOnClickListener(v -> {
            isPass(1, data.getImpression_id(), holder.getAdapterPosition());
        });
        holder.no.setOnClickListener(v -> {
            isPass(0, data.getImpression_id(), holder.getAdapterPosition());
        });
        holder.again.setOnClickListener(v -> {
            ActivityUtils.toBookDetailsActivity(context, data.getBook_id());
        });
        holder.userAvatar.setOnClickListener(v -> {
            ActivityUtils.toPersonalActivity(context, data.getUser_id());
        });
        holder.itemView.setOnClickListener(v -> {
            ActivityUtils.toBookDetailsActivity(context, data.getBook_id());
        });
        //已删除
        if (data.getIs_delete() == 1) {
            // A deleted item overrides the branches above: the delete icon replaces the status
            // image, both buttons are hidden, and tapping the row opens EmptyHintActivity instead
            // of book details.
            holder.auditState.setImageResource(R.mipmap.message_del_icon);
            holder.auditState.setVisibility(View.VISIBLE);
            holder.yes.setVisibility(View.GONE);
            holder.no.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                ActivityUtils.toCommonActivity(context, EmptyHintActivity.class);
            });
        }
    }

    /**
     * Sends isPass (1 from yes, 0 from no) for impressionId; pos is not sent but carried into the
     * success event so the receiver knows which row it concerns.
     */
    private void isPass(int isPass, int impressionId, int pos) {
        if (params == null) {
            params = new ArrayMap<>();
        }
        if (params.size() != 0) {
            params.clear();
        }
        if (request == null) {
            request = new OKhttpRequest();
        }
        // Id and flag are turned into text through the number string resource before being sent.
        params.put("impression_id", String.format(context.getString(R.string.number), impressionId));
        params.put("is_pass", String.format(context.getString(R.string.number), isPass));
        request.get(BaseResponse.class, "bookimpression/pass", "bookimpression/pass", params, new CallBack() {
            @Override
            public void success(String url, Object object) {
                // Only success posts an event; fail does nothing, so no ExamineModel follows a
                // failed call.
                EventBus.getDefault().post(new ExamineModel(isPass, pos));

            }

            @Override
            public void fail(String url, Object object) {

            }
        });

    }

    @Override
    public ImpressionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to parent, since the RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.message_impression_item_layout, parent, false);
        ImpressionHolder holder = new ImpressionHolder(view);
        return holder;
    }

    @Override
    public int getItemViewType() {
        // 18 is the item type key this provider answers for.
        return 18;
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_impression_item_layout;
    }

    /**
     * Its fields are the ones ImpressionItemProvider$ImpressionHolder_ViewBinding assigns and
     * clears.
     */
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

        public ImpressionHolder(View view) {
            super(view);
        }
    }
}
