/*
 * Binds a SettingNovelDialog's views with ButterKnife helpers. Only other_novel is stored in a
 * dialog field; novel_set, novel_chapter_list, create_novel and novel_drafts are looked up just to
 * attach click listeners. All five forward clicks through debouncing listeners to the single
 * onViewClicked handler, and each clicked view is kept here so unbind can detach its listener.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class SettingNovelDialog_ViewBinding implements Unbinder {
  private SettingNovelDialog target;

  /**
   * view7f09037f holds other_novel; view7f090364, view7f090362, view7f090171 and view7f090363 hold
   * novel_set, novel_chapter_list, create_novel and novel_drafts, in that order.
   */
  private View view7f09037f;

  private View view7f090364;

  private View view7f090362;

  private View view7f090171;

  private View view7f090363;

  public SettingNovelDialog_ViewBinding(SettingNovelDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.other_novel, "field 'other_novel' and method 'onViewClicked'");
    target.other_novel = Utils.castView(view, R.id.other_novel, "field 'other_novel'", TextView.class);
    view7f09037f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The message names only the method, since these views have no matching dialog field.
    view = Utils.findRequiredView(source, R.id.novel_set, "method 'onViewClicked'");
    view7f090364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.novel_chapter_list, "method 'onViewClicked'");
    view7f090362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_novel, "method 'onViewClicked'");
    view7f090171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.novel_drafts, "method 'onViewClicked'");
    view7f090363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingNovelDialog target = this.target;
    // A second unbind call fails here because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.other_novel = null;

    view7f09037f.setOnClickListener(null);
    view7f09037f = null;
    view7f090364.setOnClickListener(null);
    view7f090364 = null;
    view7f090362.setOnClickListener(null);
    view7f090362 = null;
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
    view7f090363.setOnClickListener(null);
    view7f090363 = null;
  }
}
