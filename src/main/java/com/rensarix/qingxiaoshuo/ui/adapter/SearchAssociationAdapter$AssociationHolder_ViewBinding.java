/*
 * Binds the association row's title text and divider line to the holder and clears them on unbind.
 * Both ids must exist in the row or the lookup throws. unbind throws if called a second time,
 * because the target has already been nulled.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class SearchAssociationAdapter$AssociationHolder_ViewBinding implements Unbinder {
    private SearchAssociationAdapter.AssociationHolder target;

    public SearchAssociationAdapter$AssociationHolder_ViewBinding(SearchAssociationAdapter.AssociationHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    public void unbind() {
        SearchAssociationAdapter.AssociationHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.line = null;
    }
}
