/*
 * Binds CollectDialogAdapter.CollectHolder's five view fields, keeping emptyView as a plain View,
 * and on unbind nulls them; a second unbind throws IllegalStateException.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class CollectDialogAdapter$CollectHolder_ViewBinding implements Unbinder {
  private CollectDialogAdapter.CollectHolder target;

  public CollectDialogAdapter$CollectHolder_ViewBinding(CollectDialogAdapter.CollectHolder target, View source) {
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", ImageView.class);
    // findRequiredView does no type cast because the field is declared as View.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    CollectDialogAdapter.CollectHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.name = null;
    target.number = null;
    target.select = null;
    target.emptyView = null;
  }
}
