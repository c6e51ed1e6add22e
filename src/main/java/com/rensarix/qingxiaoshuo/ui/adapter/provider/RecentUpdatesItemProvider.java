/*
 * Binds the recent-updates block of the novel homepage: a title, a subtitle with an icon, a
 * two-column grid of the block's books, and a more button that opens the recommend screen under
 * the block's title.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.adapter.second.HomepageNovelRecentUpdatesAdapter;
import com.rensarix.qingxiaoshuo.ui.model.HomepageNovelOriginalModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;

public class RecentUpdatesItemProvider extends BaseItemProvider<HomepageNovelOriginalModel> {
    private Activity context;

    public RecentUpdatesItemProvider(Activity context) {
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, HomepageNovelOriginalModel item) {
        if (item == null) {
            return;
        }
        // Blocks with a null book list are left unbound. An empty book list binds the title and
        // subtitle, then clears the list and the "more" click.
        if(item.getBook_list() == null) {
            return;
        }
        if(item.getBook_list().size() == 0) {
            helper.setText(R.id.title, item.getTitle());
            helper.setText(R.id.subTitle, item.getBlock_sub_title());
            ((RecyclerView) helper.getView(R.id.recyclerView)).setAdapter(null);
            // Clearing the click handler, along with the adapter above, keeps a recycled row from
            // showing or opening a previous block's books.
            helper.getView(R.id.more).setOnClickListener(null);
            return;
        }
        helper.setText(R.id.title, item.getTitle());
        TextView subTitle = helper.getView(R.id.subTitle);
        subTitle.setText(item.getBlock_sub_title());
        // The bounds must be set before setCompoundDrawables, which draws at those bounds.
        Drawable drawable= context.getResources().getDrawable(R.mipmap.homepage_novel_recent_updates_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        subTitle.setCompoundDrawables(drawable, null, null, null);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Vertical scrolling is turned off so the grid does not scroll by itself inside the outer
        // list. With two columns, five books take three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(MyApplication.getInstance(), 2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A fresh adapter on each bind holds this item's book list.
        recyclerView.setAdapter(new HomepageNovelRecentUpdatesAdapter(context, R.layout.homepage_novel_recent_updates_in_item_layout, item.getBook_list()));
        helper.getView(R.id.more).setOnClickListener((v) -> {
            ActivityUtils.toRecommendActivity(context, item.getTitle(), 8, -1);
        });
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, int viewType) {
        super.onViewHolderCreated(holder, viewType);
    }


    @Override
    public int getItemViewType() {
        // Homepage blocks whose item type resolves to 8 use this provider.
        return 8;
    }

    @Override
    public int getLayoutId() {
        return R.layout.homepage_novel_recent_updates_item_layout;
    }
}
