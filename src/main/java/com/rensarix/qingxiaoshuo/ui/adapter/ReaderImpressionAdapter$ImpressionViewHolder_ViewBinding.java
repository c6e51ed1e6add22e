/*
 * Wires the seven views of one impression row to the fields of a
 * ReaderImpressionAdapter.ImpressionViewHolder and later clears them again. The constructor looks
 * each view up by id in the source view and casts it to the field's type. unbind drops its holder
 * reference first and then nulls every field, so it can run only once per binding.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class ReaderImpressionAdapter$ImpressionViewHolder_ViewBinding implements Unbinder {
  private ReaderImpressionAdapter.ImpressionViewHolder target;

  public ReaderImpressionAdapter$ImpressionViewHolder_ViewBinding(
      ReaderImpressionAdapter.ImpressionViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the row layout or the view has a
    // different class, so the layout must contain all seven ids with these types; the quoted text
    // only names the field in that error.
    target.support = Utils.findRequiredViewAsType(source, R.id.support, "field 'support'", TextView.class);
    target.stamp = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'stamp'", TextView.class);
    target.serialNumber = Utils.findRequiredViewAsType(source, R.id.serialNumber, "field 'serialNumber'", TextView.class);
    target.impression = Utils.findRequiredViewAsType(source, R.id.impression, "field 'impression'", TextView.class);
    target.hot = Utils.findRequiredViewAsType(source, R.id.hot, "field 'hot'", ImageView.class);
    target.toExamineLayout = Utils.findRequiredViewAsType(source, R.id.toExamineLayout, "field 'toExamineLayout'", RelativeLayout.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
  }

  @Override
  public void unbind() {
    ReaderImpressionAdapter.ImpressionViewHolder target = this.target;
    // The target reference doubles as the bound flag: after the first unbind it is null, and a
    // second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.support = null;
    target.stamp = null;
    target.serialNumber = null;
    target.impression = null;
    target.hot = null;
    target.toExamineLayout = null;
    target.state = null;
  }
}
