/*
 * Binds the seven view fields of a WorksAdapter.WorksHolder by looking up each id in the item
 * view, and clears them again on unbind. The constructor must run before unbind. Unbind then nulls
 * the target, so a second unbind throws instead of silently repeating.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class WorksAdapter$WorksHolder_ViewBinding implements Unbinder {
  private WorksAdapter.WorksHolder target;

  /**
   * Each lookup throws an exception naming the field if the id is missing from the source view or
   * the view has another type, so the item layout must contain all seven ids.
   */
  public WorksAdapter$WorksHolder_ViewBinding(WorksAdapter.WorksHolder target, View source) {
    this.target = target;

    target.coverLayout = Utils.findRequiredViewAsType(source, R.id.coverLayout, "field 'coverLayout'", RelativeLayout.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.listLayout, "field 'listLayout'", LinearLayout.class);
    target.cover1 = Utils.findRequiredViewAsType(source, R.id.cover1, "field 'cover1'", ImageView.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
  }

  @Override
  public void unbind() {
    WorksAdapter.WorksHolder target = this.target;
    // The target reference doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverLayout = null;
    target.cover = null;
    target.name = null;
    target.listLayout = null;
    target.cover1 = null;
    target.name1 = null;
    target.number = null;
  }
}
