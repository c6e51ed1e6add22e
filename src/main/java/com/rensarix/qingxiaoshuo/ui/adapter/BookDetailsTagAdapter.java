/*
 * Shows a book's tags as a list of text labels, one string per row, and marks only the row at
 * adapter position 0 as selected.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;

import java.util.List;

public class BookDetailsTagAdapter extends BaseQuickAdapter<String, BookDetailsTagAdapter.TagHolder> {

    public BookDetailsTagAdapter(List<String> list) {
        super(R.layout.book_details_new_tag_item_layout, list);
    }

    @Override
    protected void convert(TagHolder helper, String item) {
        helper.tagName.setText(item);
        // Selection is set on every bind so that recycled rows lose it. With tags ["A", "B"], only
        // "A" is selected.
        helper.tagName.setSelected(helper.getAdapterPosition() == 0);
    }

    class TagHolder extends BaseHolder {
        @BindView(R.id.tagName)
        TextView tagName;

        public TagHolder(View itemView) {
            super(itemView);
        }
    }
}
