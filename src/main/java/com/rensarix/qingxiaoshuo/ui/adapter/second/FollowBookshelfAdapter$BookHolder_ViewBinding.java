/*
 * Fills the five view fields of FollowBookshelfAdapter.BookHolder from the item view by id and
 * clears them in unbind, which may run only once.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.second;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class FollowBookshelfAdapter$BookHolder_ViewBinding implements Unbinder {
  private FollowBookshelfAdapter.BookHolder target;

  public FollowBookshelfAdapter$BookHolder_ViewBinding(FollowBookshelfAdapter.BookHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent, so the item layout must contain all five ids, with
    // cover as an ImageView and the two texts as TextViews.
    target.leftView = Utils.findRequiredView(source, R.id.leftView, "field 'leftView'");
    target.rightView = Utils.findRequiredView(source, R.id.rightView, "field 'rightView'");
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.bookName, "field 'bookName'", TextView.class);
    target.readHistory = Utils.findRequiredViewAsType(source, R.id.readHistory, "field 'readHistory'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowBookshelfAdapter.BookHolder target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftView = null;
    target.rightView = null;
    target.cover = null;
    target.bookName = null;
    target.readHistory = null;
  }
}
