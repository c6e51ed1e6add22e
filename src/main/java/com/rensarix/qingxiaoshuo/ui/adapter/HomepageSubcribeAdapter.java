/*
 * Lists FansModel entries with the fans item layout, each row showing the user's avatar in cover
 * and the nickname in name. The constructor takes a raw List, so the element type is not checked
 * at compile time.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.FansModel;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;

import java.util.List;

public class HomepageSubcribeAdapter extends BaseQuickAdapter<FansModel, HomepageSubcribeAdapter.MyViewHolder> {

    public HomepageSubcribeAdapter(List data) {
        super(R.layout.homepage_fans_item_layout, data);
    }

    @Override
    protected void convert(MyViewHolder holder, FansModel model) {
        // The model is used without a null check, so every entry in the list must be non-null.
        GlideUtils.loadImg(holder.cover, model.getUser_avatar());
        holder.name.setText(model.getUser_nickname());
    }

    /**
     * cover and name are set from the row view by the matching _ViewBinding class.
     */
    public class MyViewHolder extends BaseHolder {

        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.name)
        TextView name;

        public MyViewHolder(View view) {
            super(view);
        }
    }
}
