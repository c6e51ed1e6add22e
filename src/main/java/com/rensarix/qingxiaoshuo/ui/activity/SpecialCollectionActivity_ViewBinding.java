/*
 * Binds SpecialCollectionActivity's ViewPager and four tab layouts by view id, and wires each
 * tab's clicks to the activity's onViewClicked. The constructor looks up and casts each view,
 * stores it in the activity's field, and attaches a debouncing listener. unbind later clears those
 * fields and detaches the listeners. Binding must happen after the activity's layout is in place,
 * because each lookup requires its view to exist.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class SpecialCollectionActivity_ViewBinding implements Unbinder {
    private SpecialCollectionActivity target;

    /**
     * These references are kept only so that unbind can remove the click listeners after the
     * activity's fields have been nulled.
     */
    private View homepageClickView;
    private View bookshelfClickView;
    private View taskClickView;
    private View meClickView;

    public SpecialCollectionActivity_ViewBinding(SpecialCollectionActivity target) {
        // With no source view given, the window's decor view is used as the root for every id
        // lookup.
        this(target, target.getWindow().getDecorView());
    }

    public SpecialCollectionActivity_ViewBinding(final SpecialCollectionActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception naming the description string if the id is
        // absent or the view has the wrong type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.homepage, "field 'homepage' and method 'onViewClicked'");
        target.homepage = Utils.castView(view, R.id.homepage, "field 'homepage'", LinearLayout.class);
        homepageClickView = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks before doClick runs, so a
        // double tap triggers at most one pager move.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bookshelf, "field 'bookshelf' and method 'onViewClicked'");
        target.bookshelf = Utils.castView(view, R.id.bookshelf, "field 'bookshelf'", LinearLayout.class);
        bookshelfClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.task, "field 'task' and method 'onViewClicked'");
        target.task = Utils.castView(view, R.id.task, "field 'task'", LinearLayout.class);
        taskClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me, "field 'me' and method 'onViewClicked'");
        target.me = Utils.castView(view, R.id.me, "field 'me'", LinearLayout.class);
        meClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SpecialCollectionActivity target = this.target;
        // A second unbind is rejected, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.homepage = null;
        target.bookshelf = null;
        target.task = null;
        target.me = null;

        // Detaching the listeners drops the anonymous classes that capture target, so the views no
        // longer reference the activity.
        homepageClickView.setOnClickListener(null);
        homepageClickView = null;
        bookshelfClickView.setOnClickListener(null);
        bookshelfClickView = null;
        taskClickView.setOnClickListener(null);
        taskClickView = null;
        meClickView.setOnClickListener(null);
        meClickView = null;
    }
}
