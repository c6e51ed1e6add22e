/*
 * Renders a chapter list in which each row's state icon and title colour show whether it is the
 * chapter being read, an unread chapter or an already-read one. Each row also shows a price or a
 * subscribed label. setNowReadChapter only stores the id that convert compares against and does
 * not notify the adapter, so rows pick up a new id only when they are next bound.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.second;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.ChapterItem;

import java.util.List;

public class ChapterAdapter extends BaseQuickAdapter<ChapterItem, ChapterAdapter.ContentsHolder> {

    /**
     * The same list handed to the base adapter; here only its size is read, to find the last row.
     */
    private final List<ChapterItem> data;
    private Context context;
    /**
     * Stays 0 until setNowReadChapter is called.
     */
    private int nowReadChapterId;

    public ChapterAdapter(Context context, @Nullable List<ChapterItem> data) {
        super(R.layout.chapter_item_layout, data);
        this.context = context;
        this.data = data;
    }

    public void setNowReadChapter(int chapterId) {
        nowReadChapterId = chapterId;
    }

    @Override
    protected void convert(ChapterAdapter.ContentsHolder holder, ChapterItem item) {
        if (item == null) return;
        holder.chapter_title.setText(item.getChapter_name());
        boolean selected;
        int color;
        if (item.getReadNow(nowReadChapterId)) {
            //当前阅读的章节
            selected = true;
            // Marks the current chapter as read on the item itself, so after the reader moves on
            // this row falls into the already-read branch on its next bind.
            item.setIs_read(true);
            color = R.color.yellow_color2;
        } else if (!item.getIsRead()) {
            //未阅读的章节
            selected = false;
            color = R.color.c07_themes_color;
        } else {
            //已阅读
            selected = true;
            color = R.color.black_color2;
        }
        holder.chapter_state.setSelected(selected);
        holder.chapter_title.setTextColor(ContextCompat.getColor(context, color));
        // The price is shown as the number followed by the 盐值 unit only when it is above zero;
        // zero or less gives an empty text.
        holder.chapter_price.setText(item.getPrice() > 0 ? item.getPrice() + "盐值" : "");
        if(item.getIsBuy()){
            holder.is_buy.setText("已订阅");
            holder.is_buy.setVisibility(View.VISIBLE);
            holder.chapter_price.setVisibility(View.GONE);
        }else {
            holder.chapter_price.setVisibility(View.VISIBLE);
            holder.is_buy.setVisibility(View.GONE);
        }
        // The spacer view appears only under the row whose adapter position equals the data size
        // minus one; for example, with 20 chapters only position 19 shows it.
        holder.emptyView.setVisibility(holder.getAdapterPosition() == data.size() - 1 ? View.VISIBLE : View.GONE);
    }


    /**
     * Holder that looks up its views by id once in the constructor rather than through annotated
     * fields.
     */
    class ContentsHolder extends BaseHolder {
        private int mPosition;
        private LinearLayout linearLayout;
        private ImageView chapter_state;
        private TextView chapter_title;
        private TextView chapter_price;
        private TextView is_buy;
        private View emptyView;

        public ContentsHolder(View inflate) {
            super(inflate);
            linearLayout = (LinearLayout) inflate.findViewById(R.id.linear);
            chapter_state = (ImageView) inflate.findViewById(R.id.chapter_state);
            chapter_title = (TextView) inflate.findViewById(R.id.chapter_title);
            chapter_price = (TextView) inflate.findViewById(R.id.chapter_price);
            is_buy = inflate.findViewById(R.id.is_buy);
            emptyView = inflate.findViewById(R.id.emptyView);
        }
    }
}
