/*
 * Binds CollectAdapter.CollectHolder's seven view fields to their ids in an item view, and on
 * unbind nulls them so the holder no longer references those views.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class CollectAdapter$CollectHolder_ViewBinding implements Unbinder {
  private CollectAdapter.CollectHolder target;

  public CollectAdapter$CollectHolder_ViewBinding(CollectAdapter.CollectHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // missing any of these ids fails at holder creation.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ImageView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", ImageView.class);
    target.collectLayout = Utils.findRequiredViewAsType(source, R.id.collectLayout, "field 'collectLayout'", LinearLayout.class);
    target.addCollectLayout = Utils.findRequiredViewAsType(source, R.id.addCollectLayout, "field 'addCollectLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CollectAdapter.CollectHolder target = this.target;
    // unbind works only once. A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later unbind hits the check
    // above.
    this.target = null;

    target.cover = null;
    target.name = null;
    target.number = null;
    target.edit = null;
    target.select = null;
    target.collectLayout = null;
    target.addCollectLayout = null;
  }
}
