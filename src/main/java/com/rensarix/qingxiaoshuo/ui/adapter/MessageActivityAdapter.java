/*
 * Renders the activity-message list, turning each MessageActivityModel into one row whose text and
 * extra widgets depend on its content type. convert first resets the parts a recycled row may
 * carry over, then fills the time. For content types 43 to 46 it formats a string resource and
 * passes it to setTextColorBold, which colors and optionally bolds given substrings. The row views
 * come from ViewHolder, whose fields are filled by its generated binding class.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.MessageActivityModel;
import com.rensarix.qingxiaoshuo.ui.model.TalkModel;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;

import java.util.List;

public class MessageActivityAdapter extends BaseQuickAdapter<MessageActivityModel, MessageActivityAdapter.ViewHolder> {

    /**
     * Activity used for string and color lookups and as the starting point when type 44 opens the
     * web page.
     */
    private Activity context;

    public MessageActivityAdapter(Activity context, List<MessageActivityModel> list) {
        super(R.layout.message_activity_item_layout, list);
        this.context = context;
    }

    @Override
    protected void convert(MessageActivityAdapter.ViewHolder viewHolder, MessageActivityModel item) {
        // Rows are recycled, so the optional widgets and the click listener left by a previous
        // item are cleared before the type branch turns on what it needs.
        viewHolder.frequencyLayout.setVisibility(View.GONE);
        viewHolder.supplementarySignature.setVisibility(View.GONE);
        viewHolder.line.setVisibility(View.GONE);
        viewHolder.itemView.setOnClickListener(null);
        viewHolder.time.setText(item.getTime());

        switch (item.getContent_type()) {
            case 43: //签到
                viewHolder.desc.setText(String.format(context.getString(R.string.sign_text_one), item.getTopic_name(), item.getDay()));
                // The formatted text is read back and set again as a styled builder; keywords only
                // match if they appear verbatim in it, so topic name and day are passed exactly as
                // they were formatted.
                viewHolder.desc.setText(setTextColorBold(context, viewHolder.desc.getText().toString(),
                        new int[]{R.color.impress_two_color, R.color.sign_day_color},
                        new boolean[]{true, false}, item.getTopic_name(), item.getDay()));
                break;
            case 44://补签
                viewHolder.supplementarySignature.setVisibility(View.VISIBLE);
                viewHolder.desc.setText(String.format(context.getString(R.string.sign_text_two), item.getTopic_name()));
                viewHolder.desc.setText(setTextColorBold(context, viewHolder.desc.getText().toString(), new int[]{R.color.impress_two_color},
                        new boolean[]{true},
                        item.getTopic_name()));
                TalkModel talkModel = new TalkModel();
                talkModel.setSubject(item.getTopic_name());
                talkModel.setId(Integer.parseInt(item.getTopic_id()));
                // Only this type makes the row clickable; the topic id is appended to the web page
                // URL as a query parameter.
                viewHolder.itemView.setOnClickListener(v -> {
                    ActivityUtils.toWebViewActivity(context, UrlUtils.REQUEST_INTERFACE + "web/page?p=activeCome&topic_id=" + item.getTopic_id());
                });
                break;
            case 45://里程碑
                // Money is divided by 100.0 for display, so 250 becomes "2.5" and 100 becomes
                // "1.0"; the same string is passed as the third keyword so that it matches the
                // formatted text.
                String moneyString = String.valueOf(item.getMoney() / 100.0);
                viewHolder.desc.setText(String.format(context.getString(R.string.sign_text_three), item.getTopic_name(), item.getMilestone_days(), moneyString));
                viewHolder.desc.setText(setTextColorBold(context, viewHolder.desc.getText().toString(),
                        new int[]{R.color.impress_two_color, R.color.sign_day_color, R.color.task_reward_num_color},
                        new boolean[]{true, false, true}, item.getTopic_name(), String.valueOf(item.getMilestone_days()), moneyString));
                break;
            case 46:// 防沉迷警告
                viewHolder.line.setVisibility(View.VISIBLE);
                viewHolder.frequencyLayout.setVisibility(View.VISIBLE);
                viewHolder.dayNum.setText(String.format(context.getString(R.string.frequency), item.getDay_remains()));
                viewHolder.monthNum.setText(String.format(context.getString(R.string.frequency), item.getMonth_remains()));
                viewHolder.desc.setText(String.format(context.getString(R.string.sign_text_four), item.getDay()));
                // Here the keyword is a second formatted resource rather than a raw value, so it
                // is only colored if that phrase occurs inside the sign_text_four text, and it is
                // not bolded.
                viewHolder.desc.setText(setTextColorBold(context, viewHolder.desc.getText().toString(), new int[]{R.color.impress_two_color},
                        new boolean[]{false}, String.format(context.getString(R.string.sign_text_five), item.getDay())));
                break;
        }
    }


    /**
     * 文字颜色加粗
     *
     * @param context used to resolve the color resources
     * @param s       full text
     * @param color   color resource per keyword
     * @param bold    whether each keyword is bold
     * @param keyword keywords to highlight (first occurrence only)
     * @return the styled text
     */
    public static SpannableStringBuilder setTextColorBold(Context context, String s, int[] color, boolean[] bold, String... keyword) {
        // The builder is created before the checks, so every early return still hands back the
        // plain text unstyled.
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        if (TextUtils.isEmpty(s))
            return builder;

        if (keyword.length == 0)
            return builder;

        // An empty first keyword cancels all styling, even if later keywords are non-empty.
        if (TextUtils.isEmpty(keyword[0]))
            return builder;

        // color[i] and bold[i] belong to keyword[i], so both arrays must be at least as long as
        // keyword or the loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyword.length; i++) {
            String key = keyword[i];
            // Keywords missing from s are skipped, and only the first occurrence is styled: key
            // "5" in "day 5 of 5" spans 4 to 5.
            if (s.contains(key)) {
                int start = s.indexOf(key);
                int end = start + key.length();
                ForegroundColorSpan boundle_title = new ForegroundColorSpan(context.getResources().getColor(color[i]));
                // EXCLUSIVE_INCLUSIVE lets text inserted right after the keyword take on the span,
                // but not text inserted before it.
                builder.setSpan(boundle_title, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                if (bold[i]) {
                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                    builder.setSpan(styleSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        }

        return builder;
    }


    /**
     * Holds the view fields that the generated binding fills; BaseHolder receives the row root.
     */
    class ViewHolder extends BaseHolder {


        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.supplementarySignature)
        TextView supplementarySignature;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.frequencyLayout)
        LinearLayout frequencyLayout;
        @BindView(R.id.dayNum)
        TextView dayNum;
        @BindView(R.id.monthNum)
        TextView monthNum;

        public ViewHolder(View itemView) {
            super(itemView);

        }


    }
}
