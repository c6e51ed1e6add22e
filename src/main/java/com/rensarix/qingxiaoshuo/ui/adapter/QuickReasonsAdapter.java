/*
 * Shows a list of reason strings, writing each one unchanged into the content TextView of the
 * quick reasons item layout.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.dialog.QuickReasonsDialog;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;

import java.util.List;

public class QuickReasonsAdapter extends BaseQuickAdapter<String, QuickReasonsAdapter.QuickCommentViewHolder> {

    /**
     * The rows come from quick_reasons_item_layout, and its content id must be a TextView, or the
     * holder binding throws when the row is created.
     */
    public QuickReasonsAdapter(QuickReasonsDialog quickReasonsDialog, List<String> list) {
        super(R.layout.quick_reasons_item_layout, list);
    }

    @Override
    protected void convert(QuickCommentViewHolder holder, String s) {
        holder.content.setText(s);
    }

    class QuickCommentViewHolder extends BaseHolder {
        @BindView(R.id.content)
        TextView content;

        public QuickCommentViewHolder(View view) {
            super(view);
        }
    }
}
