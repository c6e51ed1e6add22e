/*
 * Shows a follow feed built from a list of PostBean using two providers: the first row always gets
 * view type 0 and every later row gets type 2. The post provider also receives the request helper,
 * the fragment and the key "follow_second_fragment".
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.FindPostItemProvider;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.FollowItemProvider;
import com.rensarix.qingxiaoshuo.ui.fragment.FollowFragment;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.utils.PostRequestUtils;

import java.util.List;

public class HomepageFollowAdapter extends BaseProviderMultiAdapter<PostBean> {

    public HomepageFollowAdapter(FragmentActivity activity, List<PostBean> data, PostRequestUtils postRequestUtils, FollowFragment fragment) {
        super(data);
        addItemProvider(new FollowItemProvider(activity));
        addItemProvider(new FindPostItemProvider(activity, postRequestUtils, "follow_second_fragment", fragment));
    }

    @Override
    protected int getItemType(List<? extends PostBean> data, int position) {
        // Only the position decides the type; the PostBean contents are never read here.
        return position != 0 ? 2 : 0;
    }
}
