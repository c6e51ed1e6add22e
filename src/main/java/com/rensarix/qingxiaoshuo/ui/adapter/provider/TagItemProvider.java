/*
 * Renders tag audit messages as rows, using a custom ImpressionHolder with field-bound views, and
 * lets the viewer approve or reject a pending one. convert first resets visibility, then branches
 * on content_type 51 or 52 to fill the description, the styled tag text and the audit controls,
 * and finally applies the deleted state. Tapping yes or no calls isPass. isPass sends a GET to
 * community/tag/audit and, on success, posts an ExamineModel carrying the decision and row
 * position on the default EventBus.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.app.Activity;
import android.text.TextUtils;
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

public class TagItemProvider extends BaseItemProvider<MessageAllAuditsModel> {

    /**
     * Used for inflation, string lookups, text styling and launching screens.
     */
    private Activity context;
    /**
     * Query parameters reused across isPass calls; cleared before each request so values from an
     * earlier request do not carry over.
     */
    private Map<String, String> params;
    /**
     * Created lazily on the first audit request and reused afterwards.
     */
    private OKhttpRequest request;

    public TagItemProvider(Activity context) {
        this.context = context;
    }

    @Override
    public int getItemViewType() {
        // The adapter routes items with this type value to this provider.
        return 51;
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_impression_item_layout;
    }

    @Override
    public void convert(BaseViewHolder helper, MessageAllAuditsModel item) {
        // The cast needs the ImpressionHolder made by onCreateViewHolder below; other holder types
        // are skipped.
        if (helper instanceof ImpressionHolder) {
            ImpressionHolder holder = (ImpressionHolder) helper;
            if (item == null)
                return;
            // Toggled views are reset first, because holders are recycled and each branch below
            // only turns on what its case needs.
            holder.contentLogo.setVisibility(View.GONE);
            holder.content.setVisibility(View.GONE);
            holder.again.setVisibility(View.GONE);
            holder.yes.setVisibility(View.GONE);
            holder.no.setVisibility(View.GONE);
            holder.desc.setVisibility(View.GONE);
            holder.auditState.setVisibility(View.GONE);
            holder.timeAndAddress.setVisibility(View.VISIBLE);
            holder.auditState.setImageResource(R.drawable.message_audit_status);
            GlideUtils.loadImg(holder.userAvatar, item.getUser_avatar());
            holder.cover.setVisibility(View.GONE);
            holder.timeAndAddress.setText(PostUtils.getTimeAndAddress(item.getTime(), item.getUser_area()));
            holder.phoneModel.setVisibility(TextUtils.isEmpty(item.getDevice()) ? View.GONE : View.VISIBLE);
            holder.phoneModel.setText(item.getDevice());
            holder.userName.setText(item.getUser_name());
            if (item.getContent_type() == 51) {//我的作品
                holder.content.setVisibility(View.GONE);
                holder.desc.setText(R.string.comment_my_work);
                holder.content2.setText(String.format(context.getString(R.string.tag_content_hint), item.getTag_content()));
                // The second setText replaces the formatted hint with the result of passing its
                // trimmed text, home_title_color and impression_content to Util.setTextColorBold.
                holder.content2.setText(Util.setTextColorBold(context, holder.content2.getText().toString().trim(), R.color.home_title_color, item.getImpression_content()));
                // An is_pass of -1 shows the yes and no buttons with yes preselected; any other
                // value hides them and shows auditState, selected when is_pass is 1.
                if (item.getIs_pass() == -1) {
                    holder.yes.setSelected(true);
                    holder.no.setSelected(false);
                    holder.yes.setVisibility(View.VISIBLE);
                    holder.no.setVisibility(View.VISIBLE);
                } else {
                    holder.yes.setVisibility(View.GONE);
                    holder.no.setVisibility(View.GONE);
                    holder.auditState.setVisibility(View.VISIBLE);
                    holder.auditState.setSelected(item.getIs_pass() == 1);
                }
            } else if (item.getContent_type() == 52) {//印象
                holder.content.setVisibility(View.VISIBLE);
                holder.contentLogo.setVisibility(View.VISIBLE);
                holder.content.setText(String.format("\t\t\t%s", item.getContent()));
                holder.content2.setText(String.format(context.getString(R.string.tag_content_hint), item.getTag_content()));
                holder.content2.setText(Util.setTextColorBold(context, holder.content2.getText().toString().trim(), R.color.home_title_color, item.getImpression_content()));
                if (item.getIs_pass() == 0) {//不通过
                    holder.again.setSelected(true);
                    holder.again.setVisibility(View.VISIBLE);
                    holder.contentLogo.setSelected(false);
                } else if (item.getIs_pass() == 1) {//通过
                    holder.again.setVisibility(View.GONE);
                    holder.contentLogo.setSelected(true);
                }
            }
            holder.again.setVisibility(View.GONE);
            // The position is read when the button is tapped, not at bind time, so it follows any
            // moves after binding; the tag id comes from the item captured here.
            holder.yes.setOnClickListener(view -> isPass(1, item.getTag_id(), holder.getAdapterPosition()));
            holder.no.setOnClickListener(view -> isPass(0, item.getTag_id(), holder.getAdapterPosition()));
            holder.userAvatar.setOnClickListener(view -> ActivityUtils.toPersonalActivity(context, item.getUser_id()));
            // A deleted item overrides the audit branch: auditState switches to the delete icon,
            // the buttons hide, and a tap on the row opens EmptyHintActivity. Other rows have
            // their row listener cleared so a recycled deleted row's listener does not stay.
            if (item.getIs_delete() == 1) {
                holder.auditState.setImageResource(R.mipmap.message_del_icon);
                holder.auditState.setVisibility(View.VISIBLE);
                holder.yes.setVisibility(View.GONE);
                holder.no.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(view -> ActivityUtils.toCommonActivity(context, EmptyHintActivity.class));
            } else {
                holder.itemView.setOnClickListener(null);
            }
        }

    }

    @Override
    public ImpressionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.message_impression_item_layout, parent, false);
        return new ImpressionHolder(view);
    }

    /**
     * 审核印象
     */
    private void isPass(int isPass, int tagId, int pos) {
        if (params == null)
            params = new ArrayMap<>();
        if (params.size() != 0)
            params.clear();
        if (request == null)
            request = new OKhttpRequest();
        // Both ids are formatted with the number string resource before being sent as query
        // values.
        params.put("tag_id", String.format(context.getString(R.string.number), tagId));
        params.put("is_pass", String.format(context.getString(R.string.number), isPass));
        request.get(BaseResponse.class, "community/tag/audit", "community/tag/audit", params, new CallBack() {
            @Override
            public void success(String method, Object o) {
                // Only success reports back; the ExamineModel carries the decision (1 for yes, 0
                // for no) and the adapter position from the tap to subscribers of that type.
                EventBus.getDefault().post(new ExamineModel(isPass, pos));
            }

            @Override
            public void fail(String method, Object o) {

            }
        });
    }

    /**
     * Fields are assigned by TagItemProvider$ImpressionHolder_ViewBinding, which needs them
     * non-private to write them directly.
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
        @BindView(R.id.timeAndAddress)
        TextView timeAndAddress;
        @BindView(R.id.phoneModel)
        TextView phoneModel;

        public ImpressionHolder(View itemView) {
            super(itemView);
        }
    }
}
