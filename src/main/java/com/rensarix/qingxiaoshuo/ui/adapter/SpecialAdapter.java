/*
 * Shows a special page as a multi-type list of RecommendModel items. The first item is drawn by
 * the collection top provider, and every later item by the special bottom provider, which receives
 * the activity.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.SpecialBottomProvider;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.SpecialCollectionTopProvider;
import com.rensarix.qingxiaoshuo.ui.model.RecommendModel;
import com.rensarix.qingxiaoshuo.ui.model.SpecialModel;

import java.util.List;

public class SpecialAdapter extends BaseProviderMultiAdapter<RecommendModel> {
    private List<SpecialModel> list;

    public SpecialAdapter(Activity activity, List<RecommendModel> list) {
        super(list);
        addItemProvider(new SpecialCollectionTopProvider());
        addItemProvider(new SpecialBottomProvider(activity));
    }

    @Override
    protected int getItemType(List<? extends RecommendModel> list, int position) {
        if (position == 0){
            return 0;
        }else {
            return 1;
        }
    }
}
