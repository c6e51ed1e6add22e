/*
 * Connects the chapter purchase dialog's layout to its six fields and sends clicks on four of them
 * to the dialog's onViewClicked handler. The constructor finds each required view in the source,
 * casts it to the field's type, and for clickable views keeps the view and attaches a debouncing
 * listener. unbind clears every field, removes the four listeners and works only once; a second
 * call throws.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.SwitchView;

public class BuyChapterDialog_ViewBinding implements Unbinder {
  private BuyChapterDialog target;

  /**
   * Each kept view is held only so unbind can detach its listener.
   */
  private View view7f0900dd;

  private View view7f0900dc;

  private View view7f0901ff;

  private View view7f09050b;

  public BuyChapterDialog_ViewBinding(BuyChapterDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.buyNow, "field 'buyNow' and method 'onViewClicked'");
    target.buyNow = Utils.castView(view, R.id.buyNow, "field 'buyNow'", TextView.class);
    view7f0900dd = view;
    // The debouncing listener collapses rapid repeat taps, which helps keep a double tap on buy
    // from reaching the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.buyMoreChapter, "field 'buyMoreChapter' and method 'onViewClicked'");
    target.buyMoreChapter = Utils.castView(view, R.id.buyMoreChapter, "field 'buyMoreChapter'", TextView.class);
    view7f0900dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.freeRead, "field 'freeRead' and method 'onViewClicked'");
    target.freeRead = Utils.castView(view, R.id.freeRead, "field 'freeRead'", TextView.class);
    view7f0901ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The switch and balance views get no click listener and are not kept.
    target.switch_subscribe = Utils.findRequiredViewAsType(source, R.id.switch_subscribe, "field 'switch_subscribe'", SwitchView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subscribeHint, "field 'subscribeHint' and method 'onViewClicked'");
    target.subscribeHint = Utils.castView(view, R.id.subscribeHint, "field 'subscribeHint'", TextView.class);
    view7f09050b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BuyChapterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a later unbind fail with the exception above.
    this.target = null;

    target.buyNow = null;
    target.buyMoreChapter = null;
    target.freeRead = null;
    target.switch_subscribe = null;
    target.balance = null;
    target.subscribeHint = null;

    // Removing the listeners stops further clicks from reaching a dialog whose fields are now
    // null.
    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
    view7f0901ff.setOnClickListener(null);
    view7f0901ff = null;
    view7f09050b.setOnClickListener(null);
    view7f09050b = null;
  }
}
