/*
 * Binds one recommended book at the bottom of a special issue: its cover, name, intro and author,
 * a finished-or-serial tag, and up to two of the book's own tags. Clicking the item opens the
 * book's details.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.model.RecommendModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;

/**
 * 特刊底部推荐
 */

public class SpecialBottomProvider extends BaseItemProvider<RecommendModel> {

    private Activity activity;

    public SpecialBottomProvider(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, RecommendModel item) {
        GlideUtils.loadImg(helper.getView(R.id.cover), item.getBook_image());
        helper.setText(R.id.title, item.getBook_name());
        helper.setText(R.id.desc, item.getIntro());
        helper.setText(R.id.author, item.getAuthor_name());
        TextView tag1 = helper.getView(R.id.tag1);
        TextView tag2 = helper.getView(R.id.tag2);
        TextView tag3 = helper.getView(R.id.tag3);
        // context is the member inherited from BaseItemProvider, not the activity field. tag1 is
        // selected for finished books, so its look follows that state.
        tag1.setSelected(item.getBookIsFinish());
        tag1.setText(context.getString(item.getBookIsFinish() ? R.string.finish : R.string.serial));
        // Null or empty tags hide both extra slots. One tag fills tag2 and hides tag3. Two or more
        // fill both, and tags past the second are not shown.
        if (item.getTags() != null && item.getTags().size() != 0) {
            if (item.getTags().size() != 1) {
                tag2.setVisibility(View.VISIBLE);
                tag3.setVisibility(View.VISIBLE);
                tag2.setText(item.getTags().get(0));
                tag3.setText(item.getTags().get(1));
            } else {
                tag2.setVisibility(View.VISIBLE);
                tag3.setVisibility(View.GONE);
                tag2.setText(item.getTags().get(0));
            }
        } else {
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, RecommendModel data, int position) {
        super.onClick(helper, view, data, position);
        // Opens details for the clicked book's id.
        ActivityUtils.toBookDetailsActivity(context, data.getBook_id());
    }

    @Override
    public int getItemViewType() {
        // Items whose type resolves to 1 use this provider.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.special_bottom_item_layout;
    }
}
