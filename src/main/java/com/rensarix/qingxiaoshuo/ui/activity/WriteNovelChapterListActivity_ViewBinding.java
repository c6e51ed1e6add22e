/*
 * Binds the chapter-list screen's ViewPager and SlidingTabLayout from the layout into the
 * activity's fields by id. unbind() then clears them again.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rensarix.qingxiaoshuo.R;

public class WriteNovelChapterListActivity_ViewBinding implements Unbinder {
    private WriteNovelChapterListActivity target;

    public WriteNovelChapterListActivity_ViewBinding(WriteNovelChapterListActivity target) {
        // With no source view given, the lookups search the activity window's decor view, which
        // covers the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public WriteNovelChapterListActivity_ViewBinding(WriteNovelChapterListActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    }

    @Override
    public void unbind() {
        WriteNovelChapterListActivity target = this.target;
        // Clearing target before nulling the fields makes a second unbind() throw instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
    }
}
