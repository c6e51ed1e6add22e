/*
 * Lists posts for the find page with two kinds of row. The first row is drawn by the banner
 * provider and every later row by the post provider, which also receives the list, the request
 * helper and the fragment.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.FindBannerItemProvider;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.FindPostItemProvider;
import com.rensarix.qingxiaoshuo.ui.fragment.FindFragment;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.utils.PostRequestUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class FindAdapter extends BaseProviderMultiAdapter<PostBean> {
    private List<PostBean> data;
    public FindAdapter(FragmentActivity activity, List<PostBean> data, PostRequestUtils requestUtils, FindFragment findFragment) {
        super(data);
        this.data = data;
        addItemProvider(new FindBannerItemProvider(activity));
        addItemProvider(new FindPostItemProvider(activity,data,requestUtils,"find_fragment",findFragment));
    }

    @Override
    protected int getItemType(@NotNull List<? extends PostBean> data, int position) {
        // Position 0 yields type 0 and every other position yields type 2; these values must match
        // the item types the two providers declare.
        if (position != 0) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        // Counts from the same list that was passed in, so items added to that list show up after
        // a notify.
        if (data == null) {
            return 0;
        }
        if (data.size() == 0) {
            return 0;
        }
        return data.size();
    }
}
