/*
 * Wires BuyIllustrationActivity's views with ButterKnife: the constructor looks up five required
 * views in the given root, stores them in the activity's fields, and routes clicks on the pay and
 * select-all views to onViewClicked. unbind reverses this by nulling the fields and detaching both
 * listeners, and it may be called only once.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class BuyIllustrationActivity_ViewBinding implements Unbinder {
    private BuyIllustrationActivity target;
    private View toPayView;
    private View selectAllView;

    public BuyIllustrationActivity_ViewBinding(BuyIllustrationActivity target) {
        // Without an explicit root, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public BuyIllustrationActivity_ViewBinding(final BuyIllustrationActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
        View view;
        // The view is also kept in toPayView so unbind can remove its listener after the activity
        // field is cleared.
        view = Utils.findRequiredView(source, R.id.toPay, "field 'toPay' and method 'onViewClicked'");
        target.toPay = Utils.castView(view, R.id.toPay, "field 'toPay'", TextView.class);
        toPayView = view;
        // ButterKnife's debouncing listener ignores repeat clicks that arrive before it re-enables
        // itself, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.selectAll, "field 'selectAll' and method 'onViewClicked'");
        target.selectAll = Utils.castView(view, R.id.selectAll, "field 'selectAll'", TextView.class);
        selectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    }

    @Override
    public void unbind() {
        BuyIllustrationActivity target = this.target;
        // A second unbind fails fast because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.flowLayout = null;
        target.toPay = null;
        target.selectAll = null;
        target.money = null;

        toPayView.setOnClickListener(null);
        toPayView = null;
        selectAllView.setOnClickListener(null);
        selectAllView = null;
    }
}
