/*
 * Connects a CollectionDialogAdapter.CollectHolder to its row views. The constructor finds the
 * cover, name, post count, selection mark and a trailing spacer view by id and stores them in the
 * holder. unbind clears all five and forgets the holder.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class CollectionDialogAdapter$CollectHolder_ViewBinding implements Unbinder {
  private CollectionDialogAdapter.CollectHolder target;

  public CollectionDialogAdapter$CollectHolder_ViewBinding(
      CollectionDialogAdapter.CollectHolder target, View source) {
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", ImageView.class);
    // The spacer is fetched as a plain View, so only its presence is checked, not its type.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    CollectionDialogAdapter.CollectHolder target = this.target;
    // Guards against a second unbind after the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.name = null;
    target.number = null;
    target.select = null;
    target.emptyView = null;
  }
}
