/*
 * Looks up the input field, the swipe-menu list and the empty-state views of VolumeListActivity by
 * id and stores them in its fields. The activity wires its own listeners in initListener, so
 * unbind only nulls the five fields and throws if it is called again.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.rensarix.qingxiaoshuo.R;

public class VolumeListActivity_ViewBinding implements Unbinder {
    private VolumeListActivity target;

    public VolumeListActivity_ViewBinding(VolumeListActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public VolumeListActivity_ViewBinding(VolumeListActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is of a different type.
        target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", LinearLayout.class);
        target.noDataBtn = Utils.findRequiredViewAsType(source, R.id.noDataBtn, "field 'noDataBtn'", TextView.class);
        target.noDataDesc = Utils.findRequiredViewAsType(source, R.id.noDataDesc, "field 'noDataDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        VolumeListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a second unbind fail at the guard above.
        this.target = null;

        target.input = null;
        target.recyclerView = null;
        target.noDataLayout = null;
        target.noDataBtn = null;
        target.noDataDesc = null;
    }
}
