/*
 * Binds purchase messages into rows of time, description and a button label, and turns the
 * description into styled text for content types 49 and 50. Two static helpers build that text:
 * each finds the first occurrence of every keyword, colors it, and makes the first keyword a link
 * to a user's personal page. The link reacts to taps only because convert sets LinkMovementMethod
 * on the description after setting the text.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.MessagePurchaseModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;

import java.util.List;

public class MessagePurchaseAdapter extends BaseQuickAdapter<MessagePurchaseModel, MessagePurchaseAdapter.ViewHolder> {
    private Activity context;

    public MessagePurchaseAdapter(Activity context, List<MessagePurchaseModel> data) {
        super(R.layout.message_purchase_item_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, MessagePurchaseModel item) {
        helper.time.setText(item.getTime());
        helper.desc.setText(item.getContent());
        // Only types 49 and 50 get styled text and a click listener. Other types show the plain
        // content with no listener and no button text.
        if (item.getContent_type() == 49) {
            helper.toView.setText(R.string.download_now);
            // For type 49, "@" plus the user name inside the content is colored and opens that
            // user's page. Tapping elsewhere on the row opens the preview activity for the post.
            helper.desc.setText(setTextColor(context, helper.desc.getText().toString(), R.color.at_color, item.getUser_id(), "@" + item.getUser_name()));
            helper.itemView.setOnClickListener(v -> ActivityUtils.toPreviewActivity(context, item.getPost_id(), 0));
        } else if (item.getContent_type() == 50) {
            // rmb is divided by 100.0 and printed with String.valueOf, so 1250 becomes "12.5" and
            // 100 becomes "1.0". That exact string must occur in the content to be colored.
            String rmb = String.valueOf(item.getRmb() / 100.0);
            helper.toView.setText(R.string.click_to_view);
            // There is one color and one bold flag per keyword, in order: the user name gets
            // at_color and the link, the amount gets the reward color, and neither is bold.
            helper.desc.setText(setTextColorBold(context, helper.desc.getText().toString(),
                    new int[]{R.color.at_color, R.color.task_reward_num_color}, new boolean[]{false, false},
                    item.getUser_id(), "@" + item.getUser_name(), rmb));
            helper.itemView.setOnClickListener(v -> ActivityUtils.toPostDetailsActivity(context, item.getPost_id()));
        } else {
            helper.toView.setText("");
            // Clearing the listener keeps a reused row from opening a post that belonged to a
            // previous item.
            helper.itemView.setOnClickListener(null);
        }
        helper.desc.setMovementMethod(LinkMovementMethod.getInstance());
    }

    class ViewHolder extends BaseHolder {
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.toView)
        TextView toView;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Returns allStr with each keyword that occurs colored at its first occurrence only, and
     * keywords not found are skipped. Only strings[0] also becomes clickable, opening userId's
     * personal page.
     */
    public static SpannableStringBuilder setTextColor(Context context, final String allStr, int color, int userId, String... strings) {
        SpannableStringBuilder builder = new SpannableStringBuilder(allStr);
        for (int i = 0; i < strings.length; i++) {
            String keyWord = strings[i];
            if (allStr.contains(keyWord)) {
                int start = allStr.indexOf(keyWord);
                int end = start + keyWord.length();
                // EXCLUSIVE_INCLUSIVE lets text inserted right after the keyword take on its color
                // too.
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                if (i == 0) {
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // Removes the link underline and repaints with the keyword color
                            // instead of the default link color.
                            ds.setUnderlineText(false);
                            ds.setColor(context.getResources().getColor(color));
                        }

                        @Override
                        public void onClick(View widget) {
                            ActivityUtils.toPersonalActivity(context, userId);
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        }
        return builder;
    }

    /**
     * color[i] and bold[i] belong to strings[i], so both arrays must be at least as long as
     * strings. Empty text, no keywords, or an empty first keyword return the text unstyled.
     */
    public static SpannableStringBuilder setTextColorBold(Context context, final String allStr, int[] color, boolean[] bold, int userId, String... strings) {
        SpannableStringBuilder builder = new SpannableStringBuilder(allStr);
        if (TextUtils.isEmpty(allStr)) return builder;
        if (strings.length == 0) return builder;
        if (TextUtils.isEmpty(strings[0])) return builder;
        for (int i = 0; i < strings.length; i++) {
            String keyWord = strings[i];
            if (allStr.contains(keyWord)) {
                int start = allStr.indexOf(keyWord);
                int end = start + keyWord.length();
                //设置颜色
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(color[i])), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                //设置加粗
                if (bold[i]) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                // The link always uses color[0], the first keyword's color, and opens userId's
                // page.
                if (i == 0) {
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(context.getResources().getColor(color[0]));
                        }

                        @Override
                        public void onClick(View widget) {
                            ActivityUtils.toPersonalActivity(context, userId);
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        }
        return builder;
    }
}
