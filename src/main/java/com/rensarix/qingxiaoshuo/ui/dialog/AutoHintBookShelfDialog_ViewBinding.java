/*
 * Connects the dialog's layout to its fields and sends clicks on three of those views to the
 * dialog's single onViewClicked handler, then undoes that link. The constructor finds each
 * required view in the inflated source, casts it into the target's field, and for clickable views
 * keeps the view and attaches a debouncing listener. unbind clears the fields and listeners and
 * works once; a second call throws.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class AutoHintBookShelfDialog_ViewBinding implements Unbinder {
  private AutoHintBookShelfDialog target;

  /**
   * Kept only so unbind can remove the listener from this view later.
   */
  private View view7f09064d;

  private View view7f09034e;

  private View view7f090125;

  public AutoHintBookShelfDialog_ViewBinding(AutoHintBookShelfDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.yes, "field 'yes' and method 'onViewClicked'");
    target.yes = Utils.castView(view, R.id.yes, "field 'yes'", TextView.class);
    view7f09064d = view;
    // The debouncing listener collapses rapid repeat taps, so onViewClicked receives one call per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.no, "field 'no' and method 'onViewClicked'");
    target.no = Utils.castView(view, R.id.no, "field 'no'", TextView.class);
    view7f09034e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Content gets no click listener, so its view is not kept for unbind.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    view7f090125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AutoHintBookShelfDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes a repeat call hit the exception above.
    this.target = null;

    target.yes = null;
    target.no = null;
    target.content = null;
    target.close = null;

    view7f09064d.setOnClickListener(null);
    view7f09064d = null;
    view7f09034e.setOnClickListener(null);
    view7f09034e = null;
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
  }
}
