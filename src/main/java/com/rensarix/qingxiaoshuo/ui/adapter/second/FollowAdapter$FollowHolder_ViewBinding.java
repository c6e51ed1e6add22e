/*
 * Fills the fields of FollowAdapter.FollowHolder with views found by id in the item view, and
 * clears them again in unbind. Each lookup fails with an exception naming the field if the view is
 * missing or of the wrong type.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.second;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class FollowAdapter$FollowHolder_ViewBinding implements Unbinder {
  private FollowAdapter.FollowHolder target;

  public FollowAdapter$FollowHolder_ViewBinding(FollowAdapter.FollowHolder target, View source) {
    this.target = target;

    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", TextView.class);
    // The two spacer views are looked up as plain View, with no type check.
    target.leftView = Utils.findRequiredView(source, R.id.leftView, "field 'leftView'");
    target.rightView = Utils.findRequiredView(source, R.id.rightView, "field 'rightView'");
  }

  @Override
  public void unbind() {
    FollowAdapter.FollowHolder target = this.target;
    // unbind may run only once; a second call throws because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to its views.
    target.linear = null;
    target.userAvatar = null;
    target.userName = null;
    target.desc = null;
    target.follow = null;
    target.leftView = null;
    target.rightView = null;
  }
}
