/*
 * Fills the four view fields of PersonalSellAdapter.ViewHolder from an inflated item and clears
 * them in unbind, which throws if called twice. The two spacer views are looked up as plain View
 * with no cast. cover and imgNum are cast to ImageView and TextView, and a missing id raises
 * IllegalStateException naming the quoted field.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class PersonalSellAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PersonalSellAdapter.ViewHolder target;

  public PersonalSellAdapter$ViewHolder_ViewBinding(PersonalSellAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.imgNum = Utils.findRequiredViewAsType(source, R.id.imgNum, "field 'imgNum'", TextView.class);
    target.leftEmptyView = Utils.findRequiredView(source, R.id.leftEmptyView, "field 'leftEmptyView'");
    target.rightEmptyView = Utils.findRequiredView(source, R.id.rightEmptyView, "field 'rightEmptyView'");
  }

  @Override
  public void unbind() {
    PersonalSellAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.imgNum = null;
    target.leftEmptyView = null;
    target.rightEmptyView = null;
  }
}
