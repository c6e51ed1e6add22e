/*
 * Binds the six views of one album list row to the fields of an
 * AlbumActivity.MyAdapter.MyViewHoler and clears them again. The constructor looks up each view by
 * id inside the row's root view and stores it on the holder. unbind drops those references and can
 * succeed only once.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.rensarix.qingxiaoshuo.R;

public class AlbumActivity$MyAdapter$MyViewHoler_ViewBinding implements Unbinder {
  private AlbumActivity.MyAdapter.MyViewHoler target;

  public AlbumActivity$MyAdapter$MyViewHoler_ViewBinding(AlbumActivity.MyAdapter.MyViewHoler target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from the row layout or
    // the view is not of the requested type.
    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.roundImage, "field 'roundedImageView'", RoundedImageView.class);
    target.talk_title = Utils.findRequiredViewAsType(source, R.id.talk_title, "field 'talk_title'", TextView.class);
    target.talk_works = Utils.findRequiredViewAsType(source, R.id.talk_works, "field 'talk_works'", TextView.class);
    target.talk_browse = Utils.findRequiredViewAsType(source, R.id.talk_browse, "field 'talk_browse'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", ImageView.class);
    target.checked = Utils.findRequiredViewAsType(source, R.id.checked, "field 'checked'", ImageView.class);
  }

  @Override
  public void unbind() {
    AlbumActivity.MyAdapter.MyViewHoler target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundedImageView = null;
    target.talk_title = null;
    target.talk_works = null;
    target.talk_browse = null;
    target.state = null;
    target.checked = null;
  }
}
