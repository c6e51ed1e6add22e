/*
 * Lists the user's saved post drafts. Each row shows a cover image, time, type badge, text, and
 * either a review-state icon or a submit button. A full bind fills all of this. A bind with
 * payloads refreshes only the selection checkbox and the state/submit area. Pressing submit hands
 * the item back to PostDraftActivity.submitData.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.PostDraftActivity;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.TimeUtil;

import java.util.List;

public class PostDraftAdapter extends BaseQuickAdapter<PostBean, BaseHolder> {

    /**
     * When true, every row shows its selection checkbox. It is changed only through setEditStatus.
     */
    private boolean isEdit;

    /**
     * Review states are compared as strings in both switches: "2" and "4" both show the
     * under-review icon, "1" pass, and "5" rejected. "3" and any unlisted value hide the icon.
     */
    private final String under_review1 = "2";//审核中
    private final String under_review2 = "4";//审核中
    public static final String pass = "1";//通过
    public static final String delete = "3";//删除
    private final String no_pass = "5";//不通过

    /**
     * The two values returned by getDefItemViewType: row 0 gets 0 and every other row gets 1.
     */
    private final int horizontal_view = 0;
    private final int grid_view = 1;
    private PostDraftActivity activity;

    public PostDraftAdapter(PostDraftActivity activity, List<PostBean> datas) {
        super(R.layout.draft_item_layout, datas);
        this.activity = activity;
    }

    /**
     * notifyDataSetChanged rebinds every row, so the checkboxes appear or disappear across the
     * whole list.
     */
    public void setEditStatus(boolean is) {
        isEdit = is;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseHolder helper, PostBean item, List<?> payloads) {

        // Any non-empty payload, whatever it contains, takes this partial path. The image, time,
        // type, text and submit listener keep their earlier binding.
        if (!payloads.isEmpty()) {
            View check = helper.getView(R.id.check);
            check.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            helper.getView(R.id.check).setSelected(item.isSelect());

            TextView submit = helper.getView(R.id.submit);
            ImageView status = helper.getView(R.id.status);
            // A null or empty state means the draft has not been submitted, so the submit button
            // replaces the status icon.
            if (!TextUtils.isEmpty(item.getState())) {
                submit.setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
                switch (item.getState()) {
                    case pass:
                        status.setImageResource(R.mipmap.message_pass_icon);

                        break;
                    case no_pass:
                        status.setImageResource(R.mipmap.message_reject_icon);
                        break;
                    case under_review1:
                    case under_review2:
                        status.setImageResource(R.mipmap.under_review_icon);
                        break;
                    default:
                        status.setVisibility(View.GONE);
                        break;
                }

            } else {
                status.setVisibility(View.GONE);
                submit.setSelected(true);
                submit.setVisibility(View.VISIBLE);
            }
        } else {
            convert(helper, item);
        }
    }

    @Override
    protected void convert(BaseHolder helper, PostBean item) {
        // images is a JSON array string of ImageBean, and the first entry's url is the cover. The
        // image is cleared first, so a recycled row whose draft has no images does not keep
        // another draft's cover.
        String images = item.getStringImages();
        ((ImageView) helper.getView(R.id.image)).setImageDrawable(null);
        if (!TextUtils.isEmpty(images)) {
            Gson gson = new Gson();
            List<PostBean.ImageBean> imageBeans = gson.fromJson(images, new TypeToken<List<PostBean.ImageBean>>() {
            }.getType());
            if (!imageBeans.isEmpty()) {
                GlideUtils.loadImg(helper.getView(R.id.image), imageBeans.get(0).getUrl());
            }
        }


        helper.getView(R.id.check).setVisibility(isEdit ? View.VISIBLE : View.GONE);
        helper.getView(R.id.check).setSelected(item.isSelect());
        long create_time = item.getCreate_time();
        // A zero time leaves the time text as it was.
        if (create_time != 0) {
            helper.setText(R.id.time, TimeUtil.getTime(create_time));
        }
        int type = item.getPost_type();
        // Type 1 is labelled "插画" and any other type "帖子". The badge background below follows the
        // same test.
        helper.setText(R.id.post_type, type == 1 ? "插画" : "帖子");

        helper.setBackgroundResource(R.id.post_type, type == 1 ?
                R.drawable.book_details_comment_author_bg : R.drawable.post_details_comment_underline_bg);


        TextView submit = helper.getView(R.id.submit);
        ImageView status = helper.getView(R.id.status);
        if (!TextUtils.isEmpty(item.getState())) {
            submit.setVisibility(View.GONE);
            status.setVisibility(View.VISIBLE);

            switch (item.getState()) {
                case pass:
                    status.setImageResource(R.mipmap.message_pass_icon);

                    break;
                case no_pass:
                    status.setImageResource(R.mipmap.message_reject_icon);
                    break;
                case under_review1:
                case under_review2:
                    status.setImageResource(R.mipmap.under_review_icon);
                    break;
                default:
                    status.setVisibility(View.GONE);
                    break;
            }

        } else {
            status.setVisibility(View.GONE);
            submit.setSelected(true);
            submit.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.text, item.getContent());
        // The listener is reattached on each full bind, so it always submits the item currently in
        // this row.
        submit.setOnClickListener(v -> {
            activity.submitData(item);
        });
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Only the first row reports type 0.
        return position == 0 ? horizontal_view : grid_view;
    }
}
