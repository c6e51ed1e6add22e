/*
 * Shows a special collection as a multi-type list of RecommendModel items. Position 0 is drawn by
 * the top provider, and each later item by the collection bottom provider, which receives the
 * activity.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.SpecialCollectionBottomProvider;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.SpecialCollectionTopProvider;
import com.rensarix.qingxiaoshuo.ui.model.RecommendModel;

import java.util.List;

public class SpecialCollectionAdapter extends BaseProviderMultiAdapter<RecommendModel> {

    public SpecialCollectionAdapter(Activity activity, List<RecommendModel> list) {
        super(list);
        addItemProvider(new SpecialCollectionTopProvider());
        addItemProvider(new SpecialCollectionBottomProvider(activity));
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
