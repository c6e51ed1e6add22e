/*
 * Fills the title, hint and check-mark fields of one volume row holder from that row's view. No
 * clicks are wired here, so unbind only nulls the three fields and throws if it is called a second
 * time.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class VolumeListActivity$MyAdapter$MyViewHoler_ViewBinding implements Unbinder {
    private VolumeListActivity.MyAdapter.MyViewHoler target;

    /**
     * The source is the row's item view. Each lookup throws if the id is missing or the view is of
     * another type.
     */
    public VolumeListActivity$MyAdapter$MyViewHoler_ViewBinding(VolumeListActivity.MyAdapter.MyViewHoler target,
            View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.text_hint = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'text_hint'", TextView.class);
        target.checked = Utils.findRequiredViewAsType(source, R.id.checked, "field 'checked'", ImageView.class);
    }

    @Override
    public void unbind() {
        VolumeListActivity.MyAdapter.MyViewHoler target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.text_hint = null;
        target.checked = null;
    }
}
