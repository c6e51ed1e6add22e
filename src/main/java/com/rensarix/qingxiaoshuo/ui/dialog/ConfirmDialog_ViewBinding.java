/*
 * Connects a ConfirmDialog to its yes and no buttons and its title through Butter Knife. Both
 * buttons get a debounced listener that forwards to onViewClicked, while the title is only bound.
 * unbind nulls the three fields, detaches both listeners through the kept references, and throws
 * if called a second time.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class ConfirmDialog_ViewBinding implements Unbinder {
  private ConfirmDialog target;

  /**
   * These references survive the nulling of the dialog's fields in unbind, so the listeners can
   * still be detached afterwards.
   */
  private View yesViewRef;

  private View noViewRef;

  /**
   * Runs on the UI thread; each lookup throws if its id is missing from source, naming the field
   * from the quoted description.
   */
  @UiThread
  public ConfirmDialog_ViewBinding(final ConfirmDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.yes, "field 'yes' and method 'onViewClicked'");
    target.yes = Utils.castView(view, R.id.yes, "field 'yes'", TextView.class);
    yesViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no, "field 'no' and method 'onViewClicked'");
    target.no = Utils.castView(view, R.id.no, "field 'no'", TextView.class);
    noViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmDialog target = this.target;
    // Clearing this.target immediately makes a repeated unbind fail at once instead of touching
    // already nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yes = null;
    target.no = null;
    target.title = null;

    yesViewRef.setOnClickListener(null);
    yesViewRef = null;
    noViewRef.setOnClickListener(null);
    noViewRef = null;
  }
}
