/*
 * Connects a CommentMoreDialog to its six menu rows through Butter Knife. Each row (refining, top,
 * del, report, follow, cancel) is looked up by id, stored in the dialog's field, and given a
 * debounced listener that forwards the clicked view to onViewClicked. The dialog then switches on
 * the view id to pick the action. The rows are also kept here so unbind can detach those listeners
 * after it has nulled the dialog's fields; unbind throws if called twice.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class CommentMoreDialog_ViewBinding implements Unbinder {
  private CommentMoreDialog target;

  /**
   * Kept separately because unbind clears the dialog's own fields first and still needs these
   * views to remove their listeners.
   */
  private View refiningViewRef;

  private View topViewRef;

  private View delViewRef;

  private View reportViewRef;

  private View followViewRef;

  private View cancelViewRef;

  /**
   * Runs on the UI thread; a missing id throws with the quoted description, so the layout must
   * contain all six rows, including those that initView only makes visible for some users.
   */
  @UiThread
  public CommentMoreDialog_ViewBinding(final CommentMoreDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.refining, "field 'refining' and method 'onViewClicked'");
    target.refining = Utils.castView(view, R.id.refining, "field 'refining'", TextView.class);
    refiningViewRef = view;
    // The listener captures target, keeping the dialog reachable from this view until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top, "field 'top' and method 'onViewClicked'");
    target.top = Utils.castView(view, R.id.top, "field 'top'", TextView.class);
    topViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del, "field 'del' and method 'onViewClicked'");
    target.del = Utils.castView(view, R.id.del, "field 'del'", TextView.class);
    delViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report, "field 'report' and method 'onViewClicked'");
    target.report = Utils.castView(view, R.id.report, "field 'report'", TextView.class);
    reportViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow, "field 'follow' and method 'onViewClicked'");
    target.follow = Utils.castView(view, R.id.follow, "field 'follow'", TextView.class);
    followViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentMoreDialog target = this.target;
    // Nulling this.target right after the check turns any second call into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refining = null;
    target.top = null;
    target.del = null;
    target.report = null;
    target.follow = null;
    target.cancel = null;

    // Removing the listeners releases their captured reference to the dialog.
    refiningViewRef.setOnClickListener(null);
    refiningViewRef = null;
    topViewRef.setOnClickListener(null);
    topViewRef = null;
    delViewRef.setOnClickListener(null);
    delViewRef = null;
    reportViewRef.setOnClickListener(null);
    reportViewRef = null;
    followViewRef.setOnClickListener(null);
    followViewRef = null;
    cancelViewRef.setOnClickListener(null);
    cancelViewRef = null;
  }
}
