/*
 * Wires the four buttons of PublishNovelDialog's layout to its onViewClicked method through
 * ButterKnife. No field binding is done, so nothing is written to the dialog. Each button is only
 * looked up as a required view, given a debounced click listener, and remembered here. unbind
 * drops the target and strips the listeners from all four views, and it throws if called a second
 * time.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class PublishNovelDialog_ViewBinding implements Unbinder {
  private PublishNovelDialog target;

  private View publishNowView;

  private View publishSetTimeView;

  private View saveNovelView;

  private View cancelView;

  @UiThread
  public PublishNovelDialog_ViewBinding(PublishNovelDialog target, View source) {
    this.target = target;

    View view;
    // The description names only the method, because no field takes this view; a missing id throws
    // with this text.
    view = Utils.findRequiredView(source, R.id.publish_now, "method 'onViewClicked'");
    publishNowView = view;
    // Debounced so a fast double tap reaches onViewClicked once, since each call fires the
    // caller's listener and dismisses the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_set_time, "method 'onViewClicked'");
    publishSetTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_novel, "method 'onViewClicked'");
    saveNovelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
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
    PublishNovelDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // There are no dialog fields to clear; target is nulled so a second unbind fails at the check
    // above.
    this.target = null;


    // The anonymous listeners capture the dialog, so removing them stops the views from holding on
    // to it.
    publishNowView.setOnClickListener(null);
    publishNowView = null;
    publishSetTimeView.setOnClickListener(null);
    publishSetTimeView = null;
    saveNovelView.setOnClickListener(null);
    saveNovelView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
