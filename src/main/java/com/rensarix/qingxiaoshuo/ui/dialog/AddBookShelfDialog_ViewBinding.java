/*
 * Attaches the yes, no and title views to an AddBookShelfDialog. The yes and no views get click
 * listeners that route to onViewClicked. Unbind nulls the fields and removes those listeners.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class AddBookShelfDialog_ViewBinding implements Unbinder {
  private AddBookShelfDialog target;

  /**
   * The views are kept here so unbind can still remove their listeners after the dialog's fields
   * are nulled.
   */
  private View yesView;
  private View noView;

  public AddBookShelfDialog_ViewBinding(final AddBookShelfDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.yes, "field 'yes' and method 'onViewClicked'");
    target.yes = Utils.castView(view, R.id.yes, "field 'yes'", TextView.class);
    yesView = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so a double tap
    // does not run onViewClicked, and with it dismiss and finish, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no, "field 'no' and method 'onViewClicked'");
    target.no = Utils.castView(view, R.id.no, "field 'no'", TextView.class);
    noView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title takes no click listener, so unbind only needs to null it.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    AddBookShelfDialog target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yes = null;
    target.no = null;
    target.title = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold the
    // dialog.
    yesView.setOnClickListener(null);
    yesView = null;
    noView.setOnClickListener(null);
    noView = null;
  }
}
