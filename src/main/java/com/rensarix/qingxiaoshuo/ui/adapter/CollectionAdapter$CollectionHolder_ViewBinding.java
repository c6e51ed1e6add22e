/*
 * Connects a CollectionAdapter.CollectionHolder to its row views. The constructor looks up the
 * cover, name, time, works count and view count views by id and assigns them to the holder's
 * fields. unbind nulls every one of them and the held target.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class CollectionAdapter$CollectionHolder_ViewBinding implements Unbinder {
  private CollectionAdapter.CollectionHolder target;

  public CollectionAdapter$CollectionHolder_ViewBinding(CollectionAdapter.CollectionHolder target,
      View source) {
    this.target = target;

    // Any id missing from the row layout, or bound to a view of another type, makes ButterKnife
    // throw with the quoted field name.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.worksNumber = Utils.findRequiredViewAsType(source, R.id.worksNumber, "field 'worksNumber'", TextView.class);
    target.previewNumber = Utils.findRequiredViewAsType(source, R.id.previewNumber, "field 'previewNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionAdapter.CollectionHolder target = this.target;
    // Calling unbind twice is rejected, since the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.name = null;
    target.time = null;
    target.worksNumber = null;
    target.previewNumber = null;
  }
}
