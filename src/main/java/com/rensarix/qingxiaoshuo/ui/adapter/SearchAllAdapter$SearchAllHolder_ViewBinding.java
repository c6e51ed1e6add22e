/*
 * Binds the search-all row's views to the holder's fields and clears them again. The constructor
 * looks up each view id in the row and stores it in the matching holder field. unbind reverses
 * this so the holder no longer holds the views. It can run once only: a second call finds the
 * target already null and throws.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class SearchAllAdapter$SearchAllHolder_ViewBinding implements Unbinder {
    private SearchAllAdapter.SearchAllHolder target;

    public SearchAllAdapter$SearchAllHolder_ViewBinding(SearchAllAdapter.SearchAllHolder target, View source) {
        this.target = target;

        // findRequiredView throws an exception naming the field if the id is missing from the row,
        // so the layout must contain all eleven ids. The three line views stay plain View because
        // only their visibility is changed.
        target.line_one = Utils.findRequiredView(source, R.id.line_one, "field 'line_one'");
        target.line_two = Utils.findRequiredView(source, R.id.line_two, "field 'line_two'");
        target.line_three = Utils.findRequiredView(source, R.id.line_three, "field 'line_three'");
        target.title0 = Utils.findRequiredViewAsType(source, R.id.title0, "field 'title0'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
        target.title3 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'title3'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.recyclerView0 = Utils.findRequiredViewAsType(source, R.id.recyclerView0, "field 'recyclerView0'", RecyclerView.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
        target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchAllAdapter.SearchAllHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind call hits the null check
        // above.
        this.target = null;

        target.line_one = null;
        target.line_two = null;
        target.line_three = null;
        target.title0 = null;
        target.title = null;
        target.title2 = null;
        target.title3 = null;
        target.recyclerView = null;
        target.recyclerView0 = null;
        target.recyclerView2 = null;
        target.recyclerView3 = null;
    }
}
