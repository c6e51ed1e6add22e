/*
 * Shows collected posts grouped by date. Each row sets its date text and fills a nested
 * three-column grid with a new CollectSecondImageAdapter over that group's posts. The delete flag
 * held here is copied into each nested adapter as rows bind.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.RealCollectSecondModel;

import java.util.List;

public class CollectSecondAdapter extends BaseQuickAdapter<RealCollectSecondModel, CollectSecondAdapter.ViewHolder> {
    private Activity context;
    /**
     * Whether the grids show selection marks and treat taps as delete picks instead of opening the
     * post.
     */
    private boolean isDel;

    public CollectSecondAdapter(Activity context, List<RealCollectSecondModel> list) {
        super(R.layout.collect_second_item_layout, list);
        this.context = context;
    }

    public void setDelState(boolean isDel) {
        this.isDel = isDel;
        // Rebinding every row is what pushes the new flag down to the grids, because convert
        // builds a fresh nested adapter carrying it.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, RealCollectSecondModel model) {
        holder.date.setText(model.getTime());
        // A new layout manager and adapter are made on every bind, so a recycled row never keeps
        // an old group's grid or an old delete flag.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        CollectSecondImageAdapter adapter = new CollectSecondImageAdapter(context, model.getList());
        adapter.setDelState(isDel);
        holder.recyclerView.setAdapter(adapter);
    }

    class ViewHolder extends BaseHolder {
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
