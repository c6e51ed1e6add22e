/*
 * Binds certification-audit messages into rows and sends the reviewer's decision. Rows with
 * content type 41 show pass and reject buttons while the audit is pending (is_pass -1), and a pass
 * or fail badge once it is decided. Type 42 rows show the result, with a re-submit or publish
 * button and, after a rejection, the reason. The pass and reject buttons call isPass, which either
 * opens a reject dialog or sends a pass request. On success it posts an ExamineModel event
 * carrying the decision and the row position. The request object and the parameter map are created
 * on first use and reused by every later call.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.activity.EmptyHintActivity;
import com.rensarix.qingxiaoshuo.ui.activity.OriginalCertificationActivity;
import com.rensarix.qingxiaoshuo.ui.adapter.second.MessagePostUpdateImageAdapter;
import com.rensarix.qingxiaoshuo.ui.dialog.RejectDialog;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.ExamineModel;
import com.rensarix.qingxiaoshuo.ui.model.MessageAllAuditsModel;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.PostUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OriginalAuditItemProvider extends BaseItemProvider<MessageAllAuditsModel> {
    class PostAuditsHolder extends BaseHolder {
        @BindView(R.id.userAvatar)
        public ImageView userAvatar;
        @BindView(R.id.userName)
        public TextView userName;
        @BindView(R.id.timeAndAddress)
        public TextView timeAndAddress;
        @BindView(R.id.phoneModel)
        public TextView phoneModel;
        @BindView(R.id.postContent)
        public TextView postContent;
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
        @BindView(R.id.contentLogo)
        public TextView contentLogo;
        @BindView(R.id.auditState)
        public ImageView auditState;
        @BindView(R.id.illustrationTips)
        public TextView illustrationTips;
        @BindView(R.id.coverLayout)
        public RelativeLayout coverLayout;
        @BindView(R.id.contentAndImgLayout)
        public LinearLayout contentAndImgLayout;
        @BindView(R.id.reason)
        public TextView reason;
        @BindView(R.id.emptyView)
        public View emptyView;

        /**
         * The bound fields are used right after super returns, so the superclass constructor must
         * already have bound them. convert overwrites again's text on every bind. convert never
         * touches contentAndImgLayout, so it stays hidden for the holder's whole life.
         */
        public PostAuditsHolder(View itemView) {
            super(itemView);
            again.setText(R.string.re_submit);
            contentAndImgLayout.setVisibility(View.GONE);
        }
    }

    private FragmentActivity context;
    /**
     * Reused across isPass calls and cleared before each request, so only the current call's two
     * parameters are sent.
     */
    private Map<String, String> params;
    private OKhttpRequest request;

    public OriginalAuditItemProvider(FragmentActivity context) {
        this.context = context;
    }



    @Override
    public void convert(BaseViewHolder helper, MessageAllAuditsModel data) {
        if (helper instanceof PostAuditsHolder) {
            PostAuditsHolder holder = (PostAuditsHolder) helper;

            if (data == null) {
                return;
            }

            // Every optional view is reset to its default first because holders are recycled; the
            // branches below switch on only what their case needs.
            holder.post_pass.setVisibility(View.GONE);
            holder.post_no_pass.setVisibility(View.GONE);
            holder.again.setVisibility(View.GONE);
            holder.contentLogo.setVisibility(View.GONE);
            holder.auditState.setVisibility(View.GONE);
            holder.reason.setVisibility(View.GONE);
            holder.emptyView.setVisibility(View.VISIBLE);

            // The image is reset on each bind because deleted items swap in a different icon
            // further down.
            holder.auditState.setImageResource(R.drawable.message_audit_status);

            GlideUtils.loadImg(holder.userAvatar, data.getUser_avatar());
            holder.userName.setText(data.getUser_name());
            holder.timeAndAddress.setText(PostUtils.getTimeAndAddress(data.getTime(),data.getUser_area()));

            // Hidden when device is null or empty; type 41 then forces it visible and type 42
            // hides it regardless.
            holder.phoneModel.setVisibility(TextUtils.isEmpty(data.getDevice()) ? View.GONE : View.VISIBLE);
            holder.phoneModel.setText(data.getDevice());

            holder.content.setText(data.getContent());

            holder.recyclerView.setVisibility(View.VISIBLE);
            // A new layout manager and image adapter are made on every bind, so a recycled row
            // never keeps another item's images.
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            MessagePostUpdateImageAdapter mAdapter = new MessagePostUpdateImageAdapter(context, data.getCertification_images());
            holder.recyclerView.setAdapter(mAdapter);

            if (data.getContent_type() == 41) {
                holder.phoneModel.setVisibility(View.VISIBLE);
                holder.content.setTextColor(context.getColor(R.color.setting_second_color));

                // Pass and reject appear only while is_pass is -1. Once the audit is decided, the
                // badge shows instead: selected for 1, unselected for any other decided value such
                // as 0.
                holder.post_pass.setVisibility(data.getIs_pass() == -1 ? View.VISIBLE : View.GONE);
                holder.post_no_pass.setVisibility(data.getIs_pass() == -1 ? View.VISIBLE : View.GONE);
                holder.post_pass.setSelected(true);
                if (data.getIs_pass() != -1) {
                    holder.auditState.setVisibility(View.VISIBLE);
                    holder.auditState.setSelected(data.getIs_pass() == 1);
                }
            } else if (data.getContent_type() == 42) {
                // The logo is selected only for passed items. The again button is hidden while
                // pending and shown for both a pass and a rejection.
                holder.contentLogo.setSelected(data.getIs_pass() == 1);
                holder.phoneModel.setVisibility(View.GONE);
                holder.contentLogo.setVisibility(View.VISIBLE);
                //文本前边缩进
                holder.content.setText("\t\t\t" + data.getContent());

                // Replaces the time-and-address text set above.
                holder.timeAndAddress.setText(R.string.to_examine_my_original);

                holder.content.setTextColor(context.getColor(R.color.home_title_color));
                holder.again.setVisibility(data.getIs_pass() == -1 ? View.GONE : View.VISIBLE);
                holder.again.setSelected(true);
                // The reason takes the spacer's place only for a rejected item that carries a
                // non-empty reason; a rejection without a reason keeps the spacer.
                if (data.getIs_pass() == 0 && !TextUtils.isEmpty(data.getUnpass_reason())) {
                    holder.emptyView.setVisibility(View.GONE);
                    holder.reason.setVisibility(View.VISIBLE);
                    holder.reason.setText(String.format(context.getString(R.string.reasons_for_rejection_), data.getUnpass_reason()));
                }
            }

            // The position is read when the button is clicked, not at bind time, so the event
            // matches the row's current place even after earlier rows have moved.
            holder.post_pass.setOnClickListener(v -> {
                isPass(1, data.getCertification_id(), holder.getAdapterPosition());
            });
            holder.post_no_pass.setOnClickListener(v -> {
                isPass(0, data.getCertification_id(), holder.getAdapterPosition());
            });
            // Only 0 gets the re-submit label; 1 and -1 both get the published-works label.
            holder.again.setText(data.getIs_pass() == 0 ? R.string.re_submit : R.string.published_works);
            holder.again.setOnClickListener(v -> {
                if (!AppUtils.isLogin(context)) {
                    return;
                }
                // A passed item opens post creation with 1; anything else, including a rejection,
                // reopens certification.
                if (data.getIs_pass() == 1) {
                    ActivityUtils.toCreatePostActivity(context, 1);
                } else {//再次提交
                    ActivityUtils.toCommonActivity(context, OriginalCertificationActivity.class);
                }

            });
            holder.userAvatar.setOnClickListener(v -> {//查看作者主页
                ActivityUtils.toPersonalActivity(context, data.getUser_id());
            });

            // Deleted items override the state set above: the delete icon replaces the badge, the
            // decision buttons are hidden, and a tap opens the empty-hint screen.
            if (data.getIs_delete() == 1) {
                holder.auditState.setImageResource(R.mipmap.message_del_icon);
                holder.auditState.setVisibility(View.VISIBLE);
                holder.post_pass.setVisibility(View.GONE);
                holder.post_no_pass.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(v -> {
                    ActivityUtils.toCommonActivity(context, EmptyHintActivity.class);
                });
            } else {
                // Clears a listener that a recycled holder may still carry from a deleted item.
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    /**
     * 认证审核是否通过
     *
     * @param is_pass          0 不通过  1 通过
     * @param certification_id 认证id
     */
    private void isPass(final int is_pass, int certification_id, final int pos) {
        // A rejection goes to RejectDialog with the position and id and returns without sending a
        // request here.
        if (is_pass == 0) {
            RejectDialog.getInstance(context, pos, certification_id);
            return;
        }
        if (params == null)
            params = new ArrayMap<>();
        if (params.size() != 0)
            params.clear();
        if (request == null)
            request = new OKhttpRequest();

        // Both values are formatted through the number string resource before they go into the
        // map.
        params.put("certification_id", String.format(context.getString(R.string.number), certification_id));
        params.put("is_pass", String.format(context.getString(R.string.number), is_pass));
        request.get(BaseResponse.class, "community/post/auditCertification", "community/post/auditCertification", params, new CallBack() {
            @Override
            public void success(String status, Object response) {
                // Only a successful request posts ExamineModel, with the decision and the row
                // position captured at click time; the fail callback posts nothing.
                EventBus.getDefault().post(new ExamineModel(is_pass, pos));
            }

            @Override
            public void fail(String status, Object response) {
            }
        });
    }


    @Override
    public PostAuditsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same layout that getLayoutId names, without attaching it, so the parent's
        // layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.message_post_update_item_layout2, parent, false);
        return new PostAuditsHolder(view);
    }

    @Override
    public int getItemViewType() {
        // Items of type 41 are routed here by the multi-type adapter; convert still has a separate
        // branch for content type 42.
        return 41;
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_post_update_item_layout2;
    }
}
