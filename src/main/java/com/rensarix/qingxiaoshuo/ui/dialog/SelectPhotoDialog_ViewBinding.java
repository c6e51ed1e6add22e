/*
 * Wires the dialog's three TextViews, photograph, local and cancel, into its fields. It also makes
 * each of them send clicks to onViewClicked, so the dialog tells the buttons apart only by view
 * id. The views are kept here so unbind can detach their listeners and clear the fields.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class SelectPhotoDialog_ViewBinding implements Unbinder {
  private SelectPhotoDialog target;

  private View photographView;

  private View localView;

  private View cancelView;

  @UiThread
  public SelectPhotoDialog_ViewBinding(SelectPhotoDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click target; the description text only appears in
    // the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.photograph, "field 'photograph' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView.
    target.photograph = Utils.castView(view, R.id.photograph, "field 'photograph'", TextView.class);
    photographView = view;
    // The debouncing listener drops a click that arrives too soon after another one, which keeps a
    // fast double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.local, "field 'local' and method 'onViewClicked'");
    target.local = Utils.castView(view, R.id.local, "field 'local'", TextView.class);
    localView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    // Kept so unbind can remove the listener from the same view that received it.
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPhotoDialog target = this.target;
    // Guards against a second unbind, which would otherwise clear fields on a dialog that may
    // already hold new bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photograph = null;
    target.local = null;
    target.cancel = null;

    // Each listener is removed before its reference is dropped, so none of the views keeps a
    // callback that points to the dialog.
    photographView.setOnClickListener(null);
    photographView = null;
    localView.setOnClickListener(null);
    localView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
