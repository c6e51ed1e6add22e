/*
 * Binds the two views of a PostImageAdapter image holder from its inflated item view, and clears
 * them again on unbind. The constructor looks up each view by id and throws when the view is
 * missing or of the wrong type.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class PostImageAdapter$ImageHolder_ViewBinding implements Unbinder {
  private PostImageAdapter.ImageHolder target;

  public PostImageAdapter$ImageHolder_ViewBinding(PostImageAdapter.ImageHolder target, View source) {
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.coverLayout = Utils.findRequiredViewAsType(source, R.id.coverLayout, "field 'coverLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PostImageAdapter.ImageHolder target = this.target;
    // Unbind may run only once: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.coverLayout = null;
  }
}
