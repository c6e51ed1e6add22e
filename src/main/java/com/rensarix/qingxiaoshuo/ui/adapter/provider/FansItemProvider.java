/*
 * Binds one fan ranking row by loading the user's avatar into the cover image and putting the
 * nickname into the name text; a null model leaves the holder showing its previous content.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.model.FansModel;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;

/**
 * 粉丝排行
 */
public class FansItemProvider extends BaseItemProvider<FansModel> {

    private FragmentActivity context;

    public FansItemProvider(FragmentActivity context) {
        this.context = context;
    }

    @Override
    public int getItemViewType() {
        // View type key the adapter uses to choose this provider for a FansModel row.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.homepage_fans_item_layout;
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, FansModel fansModel) {
        if (fansModel == null) return;
        ImageView cover = baseViewHolder.getView(R.id.cover);
        TextView name = baseViewHolder.getView(R.id.name);
        GlideUtils.loadImg(cover, fansModel.getUser_avatar());
        name.setText(fansModel.getUser_nickname());
    }

}
