/*
 * Connects BookshelfFragment's @BindView fields and its @OnClick handler to the views of its
 * layout, in the form ButterKnife.bind uses. The constructor finds each required view by id, casts
 * it to the field's type, and gives the five clickable views a DebouncingOnClickListener that
 * calls onViewClicked. The clickable views are kept so unbind can remove their listeners. unbind
 * clears the target and every bound field, and may run only once.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

public class BookshelfFragment_ViewBinding implements Unbinder {
    private BookshelfFragment target;

    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    private View backClickView;
    private View historyClickView;
    private View moreClickView;
    private View signInClickView;
    private View noDataBtnClickView;

    /**
     * Throws if any required id is missing from the layout, so the fragment never gets a null
     * field from here.
     */
    public BookshelfFragment_ViewBinding(BookshelfFragment target, View view) {
        this.target = target;

        // findRequiredView throws if the id is absent. The message names both the field and the
        // click method bound to it.
        View backView = Utils.findRequiredView(view, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(backView, R.id.back, "field 'back'", ImageView.class);
        backClickView = backView;
        // The debouncing listener drops further clicks until it re-enables itself, so a fast
        // double tap reaches onViewClicked only once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click binding are looked up and cast in one step.
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        target.linear_top_view = Utils.findRequiredViewAsType(view, R.id.linear_top_view, "field 'linear_top_view'", LinearLayout.class);
        target.cardView = Utils.findRequiredViewAsType(view, R.id.cardView, "field 'cardView'", CardView.class);
        View historyView = Utils.findRequiredView(view, R.id.history, "field 'history' and method 'onViewClicked'");
        target.history = Utils.castView(historyView, R.id.history, "field 'history'", ImageView.class);
        historyClickView = historyView;
        historyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View moreView = Utils.findRequiredView(view, R.id.more, "field 'more' and method 'onViewClicked'");
        target.more = Utils.castView(moreView, R.id.more, "field 'more'", ImageView.class);
        moreClickView = moreView;
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.readTime = Utils.findRequiredViewAsType(view, R.id.readTime, "field 'readTime'", TextView.class);
        View signInView = Utils.findRequiredView(view, R.id.signIn, "field 'signIn' and method 'onViewClicked'");
        target.signIn = Utils.castView(signInView, R.id.signIn, "field 'signIn'", TextView.class);
        signInClickView = signInView;
        signInView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", URecyclerView.class);
        target.noDataLayout = Utils.findRequiredViewAsType(view, R.id.noDataLayout, "field 'noDataLayout'", LinearLayout.class);
        target.noDataImg = Utils.findRequiredViewAsType(view, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
        // The field name differs from the id; the binding goes only by the id noDataDesc.
        target.nullText = Utils.findRequiredViewAsType(view, R.id.noDataDesc, "field 'nullText'", TextView.class);
        View noDataBtnView = Utils.findRequiredView(view, R.id.noDataBtn, "field 'noDataBtn' and method 'onViewClicked'");
        target.noDataBtn = Utils.castView(noDataBtnView, R.id.noDataBtn, "field 'noDataBtn'", TextView.class);
        noDataBtnClickView = noDataBtnView;
        noDataBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws.
        BookshelfFragment fragment = target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, before the fields, which is what makes a repeated call
        // detectable.
        target = null;

        // Every bound view field goes back to null; the fragment must not touch these views after
        // unbind.
        fragment.back = null;
        fragment.title = null;
        fragment.linear_top_view = null;
        fragment.cardView = null;
        fragment.history = null;
        fragment.more = null;
        fragment.readTime = null;
        fragment.signIn = null;
        fragment.recyclerView = null;
        fragment.noDataLayout = null;
        fragment.noDataImg = null;
        fragment.nullText = null;
        fragment.noDataBtn = null;

        // Removing each listener drops its reference to the fragment, so the views no longer keep
        // the fragment reachable.
        backClickView.setOnClickListener(null);
        backClickView = null;
        historyClickView.setOnClickListener(null);
        historyClickView = null;
        moreClickView.setOnClickListener(null);
        moreClickView = null;
        signInClickView.setOnClickListener(null);
        signInClickView = null;
        noDataBtnClickView.setOnClickListener(null);
        noDataBtnClickView = null;
    }
}
