package com.rensarix.qingxiaoshuo.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.CollectModel;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;

import java.util.List;

/**
 * Lists collections inside a dialog using BaseQuickAdapter, which inflates
 * collect_dialog_item_layout and calls convert once per model. Each row shows the cover, the
 * subject, a formatted favor count and a selection marker taken from isSelect. A spacer view
 * appears only under the last row.
 */
public class CollectDialogAdapter extends BaseQuickAdapter<CollectModel, CollectDialogAdapter.CollectHolder> {
    private Activity context;
    /**
     * The same list that was handed to the superclass, kept here only to find which row is last.
     */
    private List<CollectModel> list;


    public CollectDialogAdapter(Activity context, List<CollectModel> data) {
        super(R.layout.collect_dialog_item_layout, data);
        this.context = context;
        this.list = data;
    }

    @Override
    protected void convert(CollectDialogAdapter.CollectHolder viewHolder, CollectModel model) {
        // A null model leaves the recycled row showing whatever was bound to it before.
        if (model == null) {
            return;
        }
        GlideUtils.loadImg(viewHolder.cover, model.getCover());
        viewHolder.name.setText(model.getSubject());
        viewHolder.number.setText(String.format(context.getString(R.string.collect_num), model.getFavor_count()));
        viewHolder.select.setSelected(model.isSelect());
        // Shows the spacer only on the final row. With 5 entries, position 4 gives 4 + 1 == 5 and
        // shows it, while positions 0 to 3 hide it.
        viewHolder.emptyView.setVisibility(viewHolder.getAdapterPosition() + 1 == list.size() ? View.VISIBLE : View.GONE);
    }

    /**
     * The fields are package-private so the generated
     * CollectDialogAdapter$CollectHolder_ViewBinding can assign them.
     */
    class CollectHolder extends BaseHolder {
        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.select)
        ImageView select;
        @BindView(R.id.emptyView)
        View emptyView;

        public CollectHolder(View itemView) {
            super(itemView);
        }
    }
}
