/*
 * Feeds the homepage list, where each HomepageNovelOriginalModel becomes one block drawn by the
 * item provider registered for its view type. The constructor registers eleven providers, all
 * built with the activity, and the ranking provider also gets the fragment. getItemType maps each
 * model to a type number, and the base adapter uses that number to choose the provider. Models of
 * type 0 are split further by their block theme; every other type is passed through unchanged.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.BannerItemProvider;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.BoutiqueItemProvider;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.CalendarItemProvider;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.EmptyItemProvider;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.NewArrivalsItemProvider;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.NoticeItemProvider;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.OriginalItemProvider;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.RankingItemProvider;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.RecentUpdatesItemProvider;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.SpecialItemProvider;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.SpecialThreeItemProvider;
import com.rensarix.qingxiaoshuo.ui.fragment.HomepageNovelOriginalFragment;
import com.rensarix.qingxiaoshuo.ui.model.HomepageNovelOriginalModel;

import java.util.List;

public class HomepageAdapter extends BaseProviderMultiAdapter<HomepageNovelOriginalModel> {
    /**
     * Same list handed to the base adapter; getItemCount reads its size.
     */
    private List<HomepageNovelOriginalModel> data;

    public HomepageAdapter(
            FragmentActivity activity,
            List<HomepageNovelOriginalModel> data,
            HomepageNovelOriginalFragment fragment) {
        super(data);

        this.data = data;

        addItemProvider(new BannerItemProvider(activity));
        addItemProvider(new CalendarItemProvider(activity));
        addItemProvider(new NoticeItemProvider(activity));
        addItemProvider(new BoutiqueItemProvider(activity));
        addItemProvider(new SpecialItemProvider(activity));
        addItemProvider(new RankingItemProvider(activity, fragment));
        addItemProvider(new NewArrivalsItemProvider(activity));
        addItemProvider(new OriginalItemProvider(activity));
        addItemProvider(new RecentUpdatesItemProvider(activity));
        addItemProvider(new SpecialThreeItemProvider(activity));
        addItemProvider(new EmptyItemProvider(activity));
    }

    @Override
    protected int getItemType(List<? extends HomepageNovelOriginalModel> data, int position) {
        if (data.get(position).getType() == 0) {
            // Type 0 blocks pick their view type from the block theme
            Integer type = data.get(position).getBlock_theme_id();
            // Theme 1 maps to 30 and theme 2 maps to 31; any other theme falls out of this chain
            // to the final return 0.
            if (type == 0) {
                return 0;
            } else if (type == 1) {
                return 30;
            } else if (type == 2) {
                return 31;
            }
        } else {
            // Nonzero types are used directly as view types, so a model of type 5 is drawn by the
            // provider for type 5.
            return data.get(position).getType();
        }

        // Reached only for a type 0 model whose theme is not 0, 1 or 2.
        return 0;
    }

    @Override
    public int getItemCount() {
        // Both branches give data.size(), so the count is the list size, which is 0 for an empty
        // list.
        return data.size() == 0 ? 0 : data.size();
    }
}
