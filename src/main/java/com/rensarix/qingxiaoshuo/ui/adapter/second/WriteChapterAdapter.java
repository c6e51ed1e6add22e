/*
 * Lists the chapters of a work. Each row shows the title, then either a volume/word-count line or,
 * when type is 2, the days remaining. It also shows a status badge and a time. The constructor
 * reads the "chapter-published" preference once as JSON and parses it into a map from state key to
 * BookState. convert then looks each chapter's published state up in that map to style the badge.
 * Changes to the preference after construction are not seen by an existing adapter.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.second;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.BookState;
import com.rensarix.qingxiaoshuo.ui.model.ChapterItem;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;
import com.rensarix.qingxiaoshuo.utils.TimeUtil;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.List;
import java.util.Map;

public class WriteChapterAdapter extends BaseQuickAdapter<ChapterItem, WriteChapterAdapter.ContentsHolder> {
    private List<ChapterItem> data;
    private Context context;
    private int type;
    private Map<String, BookState> publishedMap;
    private Map<String, BookState> deleteMap;

    public WriteChapterAdapter(Context context, List<ChapterItem> data, int type) {
        super(R.layout.write_chapter_item_layout, data);
        this.context = context;
        this.data = data;
        this.type = type;
        // If the preference is missing or empty the map stays null. convert then skips all badge
        // styling, and the badge and time views keep their layout defaults.
        String json = PreferenceHelper.getString("chapter-published", null);
        if (!TextUtils.isEmpty(json)) {
            publishedMap = new Gson().fromJson(json, new TypeToken<Map<String, BookState>>(){}.getType());
        }
        String json1 = PreferenceHelper.getString("chapter-delete", null);
        if (!TextUtils.isEmpty(json1)) {
            deleteMap = new Gson().fromJson(json1, new TypeToken<Map<String, BookState>>(){}.getType());
        }
    }

    @Override
    protected void convert(ContentsHolder helper, ChapterItem item) {
        if (item == null) {
            return;
        }
        // This line is reached only when item is non-null.
        helper.chapter_title.setText(item.getChapter_name());

        int color = R.color.font_color2;
        // The update time is in seconds, hence the *1000 for TimeUtil. The shown count is 30 minus
        // the day count TimeUtil.getDaysNum returns. A result of 7 or less, negatives included,
        // turns red: 25 days gives 5 in red, 20 gives 10 in the default color.
        if (type == 2 && item.getUpdate_time() != 0) {
            long day = TimeUtil.getDaysNum(item.getUpdate_time() * 1000);
            long timeDay = 30;
            day = timeDay - day;
            if (day <= 7)
                color = R.color.red_color;

            helper.chapter_words.setText("剩余：" + day + "天");
        } else {
            // Builds the non-type-2 line. Volume "V1" with 3000 words gives "V1  |  3000字"; with
            // no volume name it is just "3000字".
            String title = item.getVolume_name();
            if (!TextUtils.isEmpty(title))
                title = title + "  |  " + item.getWords() + "字";
            else
                title = item.getWords() + "字";
            helper.chapter_words.setText(title);
        }
        // Applied in both branches, so a recycled row loses an earlier red color when it no longer
        // qualifies.
        helper.chapter_words.setTextColor(ContextCompat.getColor(context, color));

        if (publishedMap != null && publishedMap.size() > 0) {
            // The key is the item's published-state string. An unknown key gets the else branch,
            // which hides the badge and resets the time color.
            BookState state = publishedMap.get(item.getState_published());
            if (state != null) {
                helper.chapter_state.setText(state.getName());
                // Color.parseColor throws IllegalArgumentException for a malformed color string,
                // so each BookState's color values must parse.
                helper.chapter_state.setTextColor(Color.parseColor(state.getColor()));
                helper.chapter_state.setVisibility(View.VISIBLE);
                // This cast requires the badge background to be a GradientDrawable. The stroke is
                // redrawn 1dp wide in the state's color.
                GradientDrawable drawable = (GradientDrawable) helper.chapter_state.getBackground();
                drawable.setStroke(Util.dp2px(context,1), Color.parseColor(state.getColor()));
                helper.create_time.setTextColor(Color.parseColor(state.getTime_color()));
            } else {
                helper.create_time.setTextColor(ContextCompat.getColor(context, R.color.setting_color));
                helper.chapter_state.setVisibility(View.GONE);
            }

        }

        // A published time of 0 is treated as "not published", so the update time is shown
        // instead. Both values are seconds.
        long time = item.getPublished_time() == 0 ? item.getUpdate_time() : item.getPublished_time();
        helper.create_time.setText(TimeUtil.getTime(time * 1000));
    }

    class ContentsHolder extends BaseHolder {
        private LinearLayout linearLayout;
        private TextView chapter_state;
        private TextView create_time;
        private TextView chapter_title;
        private TextView chapter_words;

        /**
         * Views are looked up directly by id here rather than through a generated binding.
         */
        public ContentsHolder(View view) {
            super(view);
            linearLayout = view.findViewById(R.id.linear);
            chapter_state = view.findViewById(R.id.chapter_state);
            create_time = view.findViewById(R.id.create_time);
            chapter_title = view.findViewById(R.id.chapter_title);
            chapter_words = view.findViewById(R.id.chapter_words);
        }
    }
}
