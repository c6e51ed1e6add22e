/*
 * Binds a SetBatchPriceDialog's views from an inflated layout with ButterKnife helpers and later
 * releases them. The constructor fills the dialog's text and two edit fields. It wires the
 * complete and close views to the dialog's single onViewClicked handler through debouncing
 * listeners, and keeps those two views so unbind can detach the listeners. unbind may run at most
 * once; after it, the dialog's view fields are null.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class SetBatchPriceDialog_ViewBinding implements Unbinder {
  private SetBatchPriceDialog target;

  /**
   * Kept only so unbind can remove the click listener from the complete view; view7f090125 does
   * the same for close.
   */
  private View view7f090142;

  private View view7f090125;

  public SetBatchPriceDialog_ViewBinding(SetBatchPriceDialog target, View source) {
    this.target = target;

    View view;
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.editText1 = Utils.findRequiredViewAsType(source, R.id.editText1, "field 'editText1'", EditText.class);
    target.editText2 = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'editText2'", EditText.class);
    // Both clickable views go to one handler, so onViewClicked has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'onViewClicked'");
    target.complete = Utils.castView(view, R.id.complete, "field 'complete'", TextView.class);
    view7f090142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    view7f090125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetBatchPriceDialog target = this.target;
    // A second unbind call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.editText1 = null;
    target.editText2 = null;
    target.complete = null;
    target.close = null;

    view7f090142.setOnClickListener(null);
    view7f090142 = null;
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
  }
}
