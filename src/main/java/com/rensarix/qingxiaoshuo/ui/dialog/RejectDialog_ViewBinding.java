/*
 * Wires a RejectDialog to its layout. The constructor finds the input field and three clickable
 * views in the given root view and stores them on the target. Clicks on post, quickReasons and
 * close all go to the single target.onViewClicked, which must tell them apart by the view it
 * receives. unbind undoes all of this and can succeed only once.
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

public class RejectDialog_ViewBinding implements Unbinder {
  private RejectDialog target;

  /**
   * Kept only so unbind can remove the listener. This one holds the post view; the next two hold
   * quickReasons and close.
   */
  private View view7f0903ba;

  private View view7f0903ee;

  private View view7f090125;

  public RejectDialog_ViewBinding(RejectDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if an id is missing from the layout or has the wrong type, so
    // binding fails at once instead of leaving a null field.
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.post, "field 'post' and method 'onViewClicked'");
    target.post = Utils.castView(view, R.id.post, "field 'post'", TextView.class);
    view7f0903ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quickReasons, "field 'quickReasons' and method 'onViewClicked'");
    target.quickReasons = Utils.castView(view, R.id.quickReasons, "field 'quickReasons'", TextView.class);
    view7f0903ee = view;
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
    RejectDialog target = this.target;
    // target also serves as the bound flag, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;
    target.post = null;
    target.quickReasons = null;
    target.close = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // target.
    view7f0903ba.setOnClickListener(null);
    view7f0903ba = null;
    view7f0903ee.setOnClickListener(null);
    view7f0903ee = null;
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
  }
}
