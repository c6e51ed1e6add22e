/*
 * Binds the search box, the list and the three parts of the empty-state block of an AlbumActivity
 * to its fields, and clears them on unbind. The one-argument constructor searches the window's
 * decor view, so it must run after the content view is set.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.rensarix.qingxiaoshuo.R;

public class AlbumActivity_ViewBinding implements Unbinder {
  private AlbumActivity target;

  public AlbumActivity_ViewBinding(AlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumActivity_ViewBinding(AlbumActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, fails at once with an error naming the field.
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", LinearLayout.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
    target.noDataDesc = Utils.findRequiredViewAsType(source, R.id.noDataDesc, "field 'noDataDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;
    target.recyclerView = null;
    target.noDataLayout = null;
    target.noDataImg = null;
    target.noDataDesc = null;
  }
}
