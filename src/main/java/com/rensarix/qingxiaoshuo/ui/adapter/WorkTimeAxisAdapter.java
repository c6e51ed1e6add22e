/*
 * Shows a list of PostBean items through two item providers that share the adapter's list. Each
 * position goes to a provider by its is_novel_update_post flag: book-update posts use
 * NovelItemProvider and the rest use WorkPostItemProvider, which also gets the PostRequestUtils
 * and the source string.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.NovelItemProvider;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.WorkPostItemProvider;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.utils.PostRequestUtils;

import java.util.List;

public class WorkTimeAxisAdapter extends BaseProviderMultiAdapter<PostBean> {

    public WorkTimeAxisAdapter(FragmentActivity context, List<PostBean> list, PostRequestUtils postRequestUtils,
                               String from) {
        super(list);

        addItemProvider(new NovelItemProvider(context, list));
        addItemProvider(new WorkPostItemProvider(context, list, postRequestUtils, from));
    }

    @Override
    protected int getItemType(List<? extends PostBean> data, int position) {
        // A flag of 1 gives type 0, and any other value gives type 1. The base adapter matches
        // these types against the item types the providers declare.
        if (data.get(position).getIs_novel_update_post() == 1) {
            return 0;
        } else {
            return 1;
        }
    }
}
