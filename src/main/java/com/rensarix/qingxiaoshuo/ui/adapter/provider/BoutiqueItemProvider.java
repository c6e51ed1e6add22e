/*
 * Binds an editor's-pick home-page row: a title, a subtitle with a leading icon, a three-column
 * grid of books from the model's book list, and a more button that opens a list screen with the
 * row's title and id. The whole bind sits in a try block, so an exception is printed and leaves
 * the row partly bound instead of crashing the list.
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
import com.rensarix.qingxiaoshuo.ui.adapter.second.BoutiqueInAdapter;
import com.rensarix.qingxiaoshuo.ui.model.HomepageNovelOriginalModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;

/**
 * 编辑精选
 */
public class BoutiqueItemProvider extends BaseItemProvider<HomepageNovelOriginalModel> {

    private Activity context;


    public BoutiqueItemProvider(Activity context) {
        this.context = context;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.homepage_novel_boutique_item_layout;
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, HomepageNovelOriginalModel homepageNovelOriginalModel) {
        if (homepageNovelOriginalModel == null) return;
        try {
            if (homepageNovelOriginalModel.getBook_list() == null) return;
            // An empty list still shows the title texts but clears the grid adapter and the more
            // click, so a recycled holder shows no books or click target from its previous row.
            if (homepageNovelOriginalModel.getBook_list().size() == 0) {
                baseViewHolder.setText(R.id.title, homepageNovelOriginalModel.getTitle());
                baseViewHolder.setText(R.id.subTitle, homepageNovelOriginalModel.getBlock_sub_title());
                ((RecyclerView) baseViewHolder.getView(R.id.recyclerView)).setAdapter(null);
                baseViewHolder.getView(R.id.more).setOnClickListener(null);
                return;
            }
            baseViewHolder.setText(R.id.title, homepageNovelOriginalModel.getTitle());
            TextView subTitle = baseViewHolder.getView(R.id.subTitle);
            subTitle.setText(homepageNovelOriginalModel.getBlock_sub_title());
            Drawable drawable = context.getResources().getDrawable(R.mipmap.homepage_novel_hot_fellow_icon);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            subTitle.setCompoundDrawables(drawable, null, null, null);
            RecyclerView recyclerView = baseViewHolder.getView(R.id.recyclerView);
            // A new three-column layout manager is set on each bind; vertical scrolling is turned
            // off so the grid lays out at full height inside the outer scrolling list instead of
            // scrolling by itself.
            recyclerView.setLayoutManager(new GridLayoutManager(MyApplication.getInstance(), 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            recyclerView.setAdapter(new BoutiqueInAdapter(context, R.layout.homepage_novel_boutique_in_item_layout, homepageNovelOriginalModel.getBook_list()));
            baseViewHolder.getView(R.id.more).setOnClickListener(v -> ActivityUtils.toRecommendActivity(context, homepageNovelOriginalModel.getTitle(), homepageNovelOriginalModel.getId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 可以在这个方法中实现自定义的视图大小
     */
    @Override
    public void onViewHolderCreated(BaseViewHolder holder, int viewType) {
        super.onViewHolderCreated(holder, viewType);
    }

}
