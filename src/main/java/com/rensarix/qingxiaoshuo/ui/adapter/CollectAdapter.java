/*
 * Shows the user's collections in a RecyclerView with one extra trailing row for adding a
 * collection. The item count is the list size plus one, and onBindViewHolder treats position ==
 * list.size() as that add row. refreshDelState switches a delete mode that, for entries whose
 * is_default is 0, replaces the edit icon with a selection marker. Row taps go to the OnItemClick
 * listener by position, and edit-icon taps call CollectActivity.editFavorite when the hosting
 * activity is a CollectActivity.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.CollectActivity;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.CollectModel;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;

import java.util.List;

public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.CollectHolder> {
    private Activity context;
    private List<CollectModel> list;
    /**
     * Delete mode. While true, entries with is_default 0 show the selection marker instead of the
     * edit icon.
     */
    private boolean isDel = false;
    private OnItemClick itemClick;

    public void setOnItemClickListener(OnItemClick mListener) {
        this.itemClick = mListener;
    }

    public CollectAdapter(Activity context, List<CollectModel> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Rebinds every row, because the mode changes which icon each row shows.
     */
    public void refreshDelState(boolean isDel) {
        this.isDel = isDel;
        notifyDataSetChanged();
    }

    @Override
    public CollectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.collect_item_layout, parent, false);
        return new CollectHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CollectHolder holder, int position) {
        // Every optional view starts hidden so a recycled holder carries nothing over from its
        // previous position before the branches below reveal what applies.
        holder.collectLayout.setVisibility(View.GONE);
        holder.addCollectLayout.setVisibility(View.GONE);
        holder.edit.setVisibility(View.GONE);
        holder.select.setVisibility(View.GONE);
        // Captures the bind-time position, so the add row reports list.size() and a collection
        // reports its list index.
        holder.itemView.setOnClickListener(view -> {
            if (itemClick != null) {
                itemClick.listener(position);
            }
        });
        // The trailing add row shows only its add layout and skips all model binding.
        if (position == list.size()) {
            holder.addCollectLayout.setVisibility(View.VISIBLE);
            return;
        }
        CollectModel model = list.get(position);
        // A null entry leaves the row with all four optional views hidden.
        if (model == null) {
            return;
        }
        holder.collectLayout.setVisibility(View.VISIBLE);
        GlideUtils.loadImg(holder.cover, model.getCover());
        holder.name.setText(model.getSubject());
        // The favor count is formatted into the collect_num string resource.
        holder.number.setText(String.format(context.getString(R.string.collect_num), model.getFavor_count()));

        // The marker's selected state mirrors the model's isDel flag, so toggling that flag and
        // rebinding updates the marker.
        if (isDel && model.getIs_default() == 0) {
            holder.select.setVisibility(View.VISIBLE);
            holder.select.setSelected(model.isDel());
        }

        // With 3 entries whose is_default values are 0, 1 and 0, normal mode shows the edit icon
        // on entries 0 and 2 only, and delete mode shows the marker on those same two.
        if (!isDel && model.getIs_default() == 0) {
            holder.edit.setVisibility(View.VISIBLE);
        } else {
            holder.edit.setVisibility(View.GONE);
        }

        // Set on every collection row, but it can only be tapped where the edit icon was made
        // visible above.
        holder.edit.setOnClickListener(view -> {
            if (context instanceof CollectActivity) {
                ((CollectActivity) context).editFavorite(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row more than the list, for the trailing add row. A null list gives a count of 1.
        return null == list ? 1 : list.size() + 1;
    }

    /**
     * The fields are package-private so the separate CollectAdapter$CollectHolder_ViewBinding
     * class can assign and clear them directly.
     */
    class CollectHolder extends BaseHolder {
        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.edit)
        ImageView edit;
        @BindView(R.id.select)
        ImageView select;
        @BindView(R.id.collectLayout)
        LinearLayout collectLayout;
        @BindView(R.id.addCollectLayout)
        LinearLayout addCollectLayout;

        public CollectHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * position is the adapter position captured at bind time, and list.size() means the add row.
     */
    public interface OnItemClick {
        void listener(int position);
    }
}
