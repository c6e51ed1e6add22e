/*
 * Binds the seven views of MessageUpdateHintAdapter.TaskHolder, a rounded cover image and six text
 * views, from an item view and clears them in unbind. A lookup throws when an id is missing or its
 * view has another type, so the layout and the holder's field types must match. Each binding can
 * be unbound once.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.rensarix.qingxiaoshuo.R;

public class MessageUpdateHintAdapter$TaskHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null.
   */
  private MessageUpdateHintAdapter.TaskHolder target;

  public MessageUpdateHintAdapter$TaskHolder_ViewBinding(MessageUpdateHintAdapter.TaskHolder target,
      View source) {
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", RoundedImageView.class);
    target.updateTitle = Utils.findRequiredViewAsType(source, R.id.updateTitle, "field 'updateTitle'", TextView.class);
    // The lookup uses R.id.lookDatail exactly as spelled, so the layout id and the field name must
    // keep this spelling.
    target.lookDatail = Utils.findRequiredViewAsType(source, R.id.lookDatail, "field 'lookDatail'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    target.update_time = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'update_time'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageUpdateHintAdapter.TaskHolder target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.updateTitle = null;
    target.lookDatail = null;
    target.title = null;
    target.detail = null;
    target.update_time = null;
    target.time = null;
  }
}
