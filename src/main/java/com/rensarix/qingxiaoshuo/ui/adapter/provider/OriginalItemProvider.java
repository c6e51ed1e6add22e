/*
 * Binds a homepage block of original novels: its title, a subtitle with a leading icon, a nested
 * list of the block's books that does not scroll, and a "more" link to the block's recommendation
 * page. The link passes the block's title and id.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.adapter.second.OrginalAdapter;
import com.rensarix.qingxiaoshuo.ui.model.HomepageNovelOriginalModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;

public class OriginalItemProvider extends BaseItemProvider<HomepageNovelOriginalModel> {
    private Activity context;

    public OriginalItemProvider(Activity context) {
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, HomepageNovelOriginalModel data) {

        // Null data or a null book list returns before anything is bound, including the "more"
        // click. An empty book list binds the title and subtitle, then clears the list and the
        // "more" click.
        if (data == null) {
            return;
        }

        if (data.getBook_list() == null) {
            return;
        }

        if (data.getBook_list().size() == 0) {
            helper.setText(R.id.title, data.getTitle());
            helper.setText(R.id.subTitle, data.getBlock_sub_title());
            ((RecyclerView) helper.getView(R.id.recyclerView)).setAdapter(null);
            helper.getView(R.id.more).setOnClickListener(null);
            return;
        }

        helper.setText(R.id.title, data.getTitle());
        TextView subTitle = (TextView) helper.getView(R.id.subTitle);
        subTitle.setText(data.getBlock_sub_title());

        // Loaded again from resources on every bind and set as the subtitle's left drawable.
        Drawable drawable = context.getResources().getDrawable(R.mipmap.homepage_novel_orginal_icon);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        subTitle.setCompoundDrawables(drawable, null, null, null);

        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        // Vertical scrolling is turned off so that the nested list does not scroll on its own
        // inside the outer list.
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApplication.getInstance()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new adapter is made on each bind from this block's books, replacing whatever a
        // recycled row showed.
        recyclerView.setAdapter(new OrginalAdapter(context, R.layout.special_bottom_item_layout, data.getBook_list()));

        helper.getView(R.id.more).setOnClickListener(v -> {
            // The title and id come from the data bound here and are read when the link is tapped.
            ActivityUtils.toRecommendActivity(context, data.getTitle(), data.getId());
        });
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        // Only defers to the base class and adds no setup for each holder.
        super.onViewHolderCreated(viewHolder, viewType);
    }

    @Override
    public int getItemViewType() {
        // Blocks of type 31 are routed here by the multi-type adapter.
        return 31;
    }

    @Override
    public int getLayoutId() {
        return R.layout.homepage_novel_new_orginal_item_layout;
    }

}
