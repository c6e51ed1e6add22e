/*
 * Binds the cover, title and author name of newly listed books and sends each tap to
 * HomepageClickUtils.click with the book id, quick-read flag and link.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.second;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.HomepageNovelOriginalModel;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.HomepageClickUtils;

import java.util.List;

public class NewArrivalsAdapter extends BaseQuickAdapter<HomepageNovelOriginalModel.BookListBean, BaseHolder> {
    /**
     * Held only to pass to HomepageClickUtils.click when a row is tapped.
     */
    private Activity context;

    public NewArrivalsAdapter(Activity context, int layoutResId, @Nullable List<HomepageNovelOriginalModel.BookListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseHolder holder, HomepageNovelOriginalModel.BookListBean item) {
        ImageView imageView = (ImageView) holder.getView(R.id.cover);
        GlideUtils.loadImg(imageView, item.getBook_image());
        holder.setText(R.id.title, item.getBook_name());
        holder.setText(R.id.author, item.getAuthor_name());
        // The listener is set again on every bind, so a recycled row opens the book it now shows
        // rather than the one it showed before.
        holder.itemView.setOnClickListener(v -> {
            HomepageClickUtils.click(context, item.getBook_id(), item.getIs_fast_read(), item.getLink());
        });
    }
}
