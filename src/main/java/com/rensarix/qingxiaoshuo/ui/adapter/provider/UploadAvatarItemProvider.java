/*
 * Binds one avatar-change audit message into a recycled row and sends the reviewer's pass or
 * reject decision to the server. convert resets the optional views and fills in the user details.
 * It then branches on content_type: 47 shows pass and reject buttons or a state icon, and 48 shows
 * the result text with an upload-again button. isPass shares one lazily built request and
 * parameter map across rows and posts an ExamineModel on the default EventBus on success. Tapping
 * the row previews the new avatar through PictureSelector.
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.activity.PersonalInformationActivity;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.ExamineModel;
import com.rensarix.qingxiaoshuo.ui.model.MessageAllAuditsModel;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.GlideEngine;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.PostUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UploadAvatarItemProvider extends BaseItemProvider<MessageAllAuditsModel> {
    private Activity context;
    private OKhttpRequest request;
    /**
     * Reused by every isPass call and emptied before each request.
     */
    private Map<String, String> params;

    public UploadAvatarItemProvider(Activity context) {
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, MessageAllAuditsModel data) {
        // Other holder types are skipped. A null item returns before the reset, which leaves the
        // row as it was last bound.
        if (helper instanceof PostAuditsHolder) {
            PostAuditsHolder mHelper = (PostAuditsHolder) helper;
            if (data == null) {
                return;
            }
            // Rows are recycled, so the buttons, logo and state icon are hidden and the icon image
            // is restored before this item's state is applied.
            mHelper.post_pass.setVisibility(View.GONE);
            mHelper.post_no_pass.setVisibility(View.GONE);
            mHelper.again.setVisibility(View.GONE);
            mHelper.contentLogo.setVisibility(View.GONE);
            mHelper.auditState.setVisibility(View.GONE);
            mHelper.auditState.setImageResource(R.drawable.message_audit_status);

            GlideUtils.loadImg(mHelper.userAvatar, data.getUser_avatar());
            mHelper.userName.setText(data.getUser_name());
            mHelper.timeAndAddress.setText(PostUtils.getTimeAndAddress(data.getTime(), data.getUser_area()));
            // TextUtils.isEmpty is true for null or an empty string, so a missing device name
            // hides the label.
            mHelper.phoneModel.setVisibility(TextUtils.isEmpty(data.getDevice()) ? View.GONE : View.VISIBLE);
            mHelper.phoneModel.setText(data.getDevice());

            // This text is only the default: type 47 then hides content, and type 48 replaces its
            // text.
            mHelper.content.setText(data.getAvatar_content());
            GlideUtils.loadImg(mHelper.cover, data.getNew_avatar());
            if (data.getContent_type() == 47) {
                mHelper.postContent.setText(data.getAvatar_content());
                mHelper.content.setVisibility(View.GONE);
                mHelper.content.setTextColor(context.getColor(R.color.setting_second_color));
                // Both buttons show only while is_pass is -1. Once decided, the state icon shows
                // instead, selected when is_pass is 1. For example, is_pass 0 hides the buttons
                // and shows an unselected icon.
                mHelper.post_pass.setVisibility(data.getIs_pass() == -1 ? View.VISIBLE : View.GONE);
                mHelper.post_no_pass.setVisibility(data.getIs_pass() == -1 ? View.VISIBLE : View.GONE);
                mHelper.post_pass.setSelected(true);

                if (data.getIs_pass() != -1) {
                    mHelper.auditState.setVisibility(View.VISIBLE);
                    mHelper.auditState.setSelected(data.getIs_pass() == 1 ? true : false);
                }
            } else if (data.getContent_type() == 48) {
                mHelper.postContent.setText(data.getAvatar_content());
                mHelper.content.setVisibility(View.VISIBLE);
                // content shows the item's content indented by three tabs, in the title color.
                // again shows unless is_pass is 1, so any other value offers a re-upload.
                mHelper.contentLogo.setSelected(data.getIs_pass() == 1 ? true : false);
                mHelper.contentLogo.setVisibility(View.VISIBLE);
                mHelper.content.setText("\t\t\t" + data.getContent());
                mHelper.content.setTextColor(context.getColor(R.color.home_title_color));
                mHelper.again.setVisibility(data.getIs_pass() == 1 ? View.GONE : View.VISIBLE);
                mHelper.again.setSelected(true);

            }

            // The position is taken when the button is clicked, so it matches the row's place in
            // the list at that moment.
            mHelper.post_pass.setOnClickListener(v -> isPass(1, data.getUser_avatar_audit_id(), mHelper.getAdapterPosition()));

            mHelper.post_no_pass.setOnClickListener(v -> isPass(0, data.getUser_avatar_audit_id(), mHelper.getAdapterPosition()));

            // Does nothing when AppUtils.isLogin returns false; otherwise it opens
            // PersonalInformationActivity with the argument 1.
            mHelper.again.setOnClickListener(v -> {
                if (!AppUtils.isLogin(context)) {
                    return;
                }
                ActivityUtils.toCommonActivity(context, PersonalInformationActivity.class, 1);
            });
            mHelper.userAvatar.setOnClickListener(v -> ActivityUtils.toPersonalActivity(context, data.getUser_id()));
            // Builds a one-item list whose LocalMedia carries the new avatar address in every path
            // field, then opens an external preview starting at index 0. This listener is set for
            // every item, so a reused row never keeps one from an earlier item.
            mHelper.itemView.setOnClickListener(v -> {
                List<LocalMedia> images = new ArrayList<>();
                LocalMedia localMedia = new LocalMedia();
                localMedia.setRealPath(data.getNew_avatar());
                localMedia.setAndroidQToPath(data.getNew_avatar());
                localMedia.setCompressPath(data.getNew_avatar());
                localMedia.setCutPath(data.getNew_avatar());
                localMedia.setOriginalPath(data.getNew_avatar());
                localMedia.setPath(data.getNew_avatar());
                images.add(localMedia);
                PictureSelector.create(context)
                        .themeStyle(R.style.picture_default_style1)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(0, images);
            });

        }

    }

    /**
     * Sends a pass (1) or reject (0) decision for one avatar audit id as a GET to user/passAvatar,
     * with the path also used as the tag. Only success posts an ExamineModel with the decision and
     * the row position; failures are dropped.
     */
    private void isPass(int isPass, int userAvatarAuditId, int pos) {
        if (params == null) params = new ArrayMap<>();
        if (params.size() != 0) params.clear();
        if (request == null) request = new OKhttpRequest();
        params.put("user_avatar_audit_id", String.format(context.getString(R.string.number), userAvatarAuditId));
        params.put("is_pass", String.format(context.getString(R.string.number), isPass));
        request.get(BaseResponse.class, "user/passAvatar", "user/passAvatar", params, new CallBack() {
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
    public PostAuditsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_post_update_item_layout, parent, false);
        return new PostAuditsHolder(view);
    }

    @Override
    public int getItemViewType() {
        // Returns 47, the same number as the first content_type branch in convert.
        return 47;
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_post_update_item_layout;
    }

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

        public PostAuditsHolder(View view) {
            super(view);
            // again is read as soon as super(view) returns, so the views must already be bound by
            // then or this line throws a NullPointerException.
            again.setText(R.string.upload_again);
        }
    }
}
