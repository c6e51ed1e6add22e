/*
 * Binds the avatar, name, intro, follow button and image grid of a participant row to holder
 * fields by id and clears them on unbind. unbind may run only once, since it nulls the stored
 * target first and throws on a repeat.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class ParticipateInAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ParticipateInAdapter.ViewHolder target;

  public ParticipateInAdapter$ViewHolder_ViewBinding(ParticipateInAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userSignIn = Utils.findRequiredViewAsType(source, R.id.userSignIn, "field 'userSignIn'", TextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", TextView.class);
    // Every lookup throws if its id is missing or the view is not of the stated type, so the row
    // layout must contain all five.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ParticipateInAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.userName = null;
    target.userSignIn = null;
    target.follow = null;
    target.recyclerView = null;
  }
}
