/*
 * Fills FansAdapter.FansHolder's view fields from an item view and clears them again. The
 * constructor looks each one up by id in source and casts it to the field's type; unbind drops the
 * holder and nulls every field.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class FansAdapter$FansHolder_ViewBinding implements Unbinder {
  private FansAdapter.FansHolder target;

  public FansAdapter$FansHolder_ViewBinding(FansAdapter.FansHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in its message.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userSignIn = Utils.findRequiredViewAsType(source, R.id.userSignIn, "field 'userSignIn'", TextView.class);
    target.userFansNum = Utils.findRequiredViewAsType(source, R.id.userFansNum, "field 'userFansNum'", TextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", ImageView.class);
  }

  @Override
  public void unbind() {
    FansAdapter.FansHolder target = this.target;
    // A second unbind call fails here, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.userName = null;
    target.userSignIn = null;
    target.userFansNum = null;
    target.follow = null;
  }
}
