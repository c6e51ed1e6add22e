/*
 * Looks up the seven views of an album list row inside the given item view, casts each one, and
 * stores it in the matching field of AlbumAdapter.MyViewHoler. unbind nulls those fields and
 * refuses to run twice.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.rensarix.qingxiaoshuo.R;

public class AlbumAdapter$MyViewHoler_ViewBinding implements Unbinder {
  private AlbumAdapter.MyViewHoler target;

  @UiThread
  public AlbumAdapter$MyViewHoler_ViewBinding(AlbumAdapter.MyViewHoler target, View source) {
    this.target = target;

    // The field name differs from its id: roundedImageView is found under R.id.roundImage. Any id
    // missing from the row layout makes this throw IllegalStateException.
    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.roundImage, "field 'roundedImageView'", RoundedImageView.class);
    target.talk_title = Utils.findRequiredViewAsType(source, R.id.talk_title, "field 'talk_title'", TextView.class);
    target.talk_update_count = Utils.findRequiredViewAsType(source, R.id.talk_update_count, "field 'talk_update_count'", TextView.class);
    target.talk_works = Utils.findRequiredViewAsType(source, R.id.talk_works, "field 'talk_works'", TextView.class);
    target.talk_browse = Utils.findRequiredViewAsType(source, R.id.talk_browse, "field 'talk_browse'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", ImageView.class);
    target.checked = Utils.findRequiredViewAsType(source, R.id.checked, "field 'checked'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumAdapter.MyViewHoler target = this.target;
    // A null target means the fields have already been cleared, so a repeat call fails here
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundedImageView = null;
    target.talk_title = null;
    target.talk_update_count = null;
    target.talk_works = null;
    target.talk_browse = null;
    target.state = null;
    target.checked = null;
  }
}
