/*
 * Binds the works list's SwipeMenuRecyclerView and TwinklingRefreshLayout from the layout into the
 * activity's fields by id. unbind() clears them again.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.rensarix.qingxiaoshuo.R;

public class WriteNovelListActivity_ViewBinding implements Unbinder {
    private WriteNovelListActivity target;

    public WriteNovelListActivity_ViewBinding(WriteNovelListActivity target) {
        // This constructor looks the views up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public WriteNovelListActivity_ViewBinding(WriteNovelListActivity target, View source) {
        this.target = target;

        // The lookup requires the id to exist and the view to have the given type, and the quoted
        // field name labels any failure.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
        target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    public void unbind() {
        WriteNovelListActivity target = this.target;
        // Clearing target before nulling the fields makes a second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.twinklingRefreshLayout = null;
    }
}
