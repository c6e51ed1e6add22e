/*
 * Shows quick comment strings one per row, copying each string unchanged into the content TextView
 * of the quick comment item layout.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;

import java.util.List;

public class QuickCommentAdapter extends BaseQuickAdapter<String, QuickCommentAdapter.QuickCommentViewHolder> {

    /**
     * The rows come from quick_comment_item_layout, which must hold a TextView with id content for
     * the holder binding to succeed.
     */
    public QuickCommentAdapter(List<String> list) {
        super(R.layout.quick_comment_item_layout, list);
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
