/*
 * Binds the eight views of a novel work row to holder fields by id and releases them on unbind.
 * The constructor must run before any field is used. unbind may run only once, since it nulls the
 * stored target first and throws on a repeat call.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.rensarix.qingxiaoshuo.R;

public class NovelAdapter$WorksHolder_ViewBinding implements Unbinder {
  private NovelAdapter.WorksHolder target;

  public NovelAdapter$WorksHolder_ViewBinding(NovelAdapter.WorksHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the row layout must
    // contain all eight.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.chapter = Utils.findRequiredViewAsType(source, R.id.chapter, "field 'chapter'", TextView.class);
    target.create_time = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'create_time'", TextView.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", TextView.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tag2'", TextView.class);
    target.tag3 = Utils.findRequiredViewAsType(source, R.id.tag3, "field 'tag3'", TextView.class);
    target.over_days = Utils.findRequiredViewAsType(source, R.id.over_days, "field 'over_days'", TextView.class);
  }

  @Override
  public void unbind() {
    NovelAdapter.WorksHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.cover = null;
    target.title = null;
    target.chapter = null;
    target.create_time = null;
    target.tag1 = null;
    target.tag2 = null;
    target.tag3 = null;
    target.over_days = null;
  }
}
