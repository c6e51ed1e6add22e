/*
 * Binds the cover and title of recently updated books and picks a destination when a row is
 * tapped. Checked in order at click time: a non-empty link opens the web page, a quick-read flag
 * of 1 opens the reader, and anything else opens the book details page.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.second;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.HomepageNovelOriginalModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.List;

public class HomepageNovelRecentUpdatesAdapter extends BaseQuickAdapter<HomepageNovelOriginalModel.BookListBean, BaseHolder> {

    private Activity context;

    public HomepageNovelRecentUpdatesAdapter(Activity context, int layoutResId, @Nullable List<HomepageNovelOriginalModel.BookListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseHolder holder, HomepageNovelOriginalModel.BookListBean item) {
        ImageView imageView = (ImageView) holder.getView(R.id.cover);
        GlideUtils.loadImg(imageView, item.getBook_image());
        holder.setText(R.id.title, item.getBook_name());
        holder.itemView.setOnClickListener(v -> {
            // The link takes priority over the quick-read flag. A null link and an empty link both
            // fall through, since TextUtils.isEmpty treats them alike.
            if (!TextUtils.isEmpty(item.getLink())) {
                //跳转H5
                Util.getJumpUrl(context,null,null,item.getLink());
            } else if (item.getIs_fast_read() == 1) {
                //直接阅读
                ActivityUtils.toReadActivity(context, item.getBook_id());
            } else {
                // Reached for any is_fast_read other than 1, including 0, when there is no link.
                ActivityUtils.toBookDetailsActivity(context, item.getBook_id());
            }
        });
    }
}
