/*
 * Binds the four views of MessageSystemAdapter.SystemHolder (the time, title and desc text views
 * and the cover image) and releases them in unbind. Each lookup throws when the id is missing or
 * the view has another type. unbind clears the fields and can run only once.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class MessageSystemAdapter$SystemHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private MessageSystemAdapter.SystemHolder target;

  public MessageSystemAdapter$SystemHolder_ViewBinding(MessageSystemAdapter.SystemHolder target,
      View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageSystemAdapter.SystemHolder target = this.target;
    // A second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.title = null;
    target.desc = null;
    target.cover = null;
  }
}
