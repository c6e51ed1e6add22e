/*
 * Connects a PrePublishTimeDialog to its inflated layout using ButterKnife. The constructor looks
 * up four required TextViews by id, stores them in the dialog's fields, and routes clicks on each
 * one to the dialog's single onViewClicked handler. The same views are also kept in this object's
 * own fields, so unbind can still detach their listeners after the dialog's fields have been
 * cleared. Call unbind at most once per binding; a second call throws.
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

public class PrePublishTimeDialog_ViewBinding implements Unbinder {
  private PrePublishTimeDialog target;

  /**
   * Kept apart from target.yes so unbind can still reach the view to clear its listener after the
   * dialog field is nulled.
   */
  private View yesView;

  private View noView;

  private View selectDateView;

  private View selectTimeView;

  @UiThread
  public PrePublishTimeDialog_ViewBinding(PrePublishTimeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and this description string is what
    // appears in that error.
    view = Utils.findRequiredView(source, R.id.yes, "field 'yes' and method 'onViewClicked'");
    target.yes = Utils.castView(view, R.id.yes, "field 'yes'", TextView.class);
    yesView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable runs on the main
    // thread, so a rapid double tap reaches onViewClicked once. All four views share that handler,
    // which has to branch on the view id.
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
    view = Utils.findRequiredView(source, R.id.select_date, "field 'select_date' and method 'onViewClicked'");
    target.select_date = Utils.castView(view, R.id.select_date, "field 'select_date'", TextView.class);
    selectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_time, "field 'select_time' and method 'onViewClicked'");
    target.select_time = Utils.castView(view, R.id.select_time, "field 'select_time'", TextView.class);
    selectTimeView = view;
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
    PrePublishTimeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so a second unbind() fails at the check above instead of touching
    // views that are already nulled.
    this.target = null;

    target.yes = null;
    target.no = null;
    target.select_date = null;
    target.select_time = null;

    // The anonymous listeners capture the dialog as target, so removing them stops the views from
    // holding on to it.
    yesView.setOnClickListener(null);
    yesView = null;
    noView.setOnClickListener(null);
    noView = null;
    selectDateView.setOnClickListener(null);
    selectDateView = null;
    selectTimeView.setOnClickListener(null);
    selectTimeView = null;
  }
}
