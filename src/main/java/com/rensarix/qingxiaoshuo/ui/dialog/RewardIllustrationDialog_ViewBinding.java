/*
 * Connects a RewardIllustrationDialog to its inflated layout. The constructor finds each required
 * child in source, casts it to the declared widget type and stores it in the dialog's field. For
 * ten of these views (close, the six price buttons, randomAmount, otherAmountOfMoney and toPay) it
 * also installs a listener that forwards the clicked view to target.onViewClicked, so the dialog
 * tells them apart by id. The clickable views are also kept in this object's own fields so that
 * unbind can later remove their listeners. unbind works once: it clears the dialog's fields and
 * the listeners, and a second call throws IllegalStateException.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class RewardIllustrationDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects that it has
   * already run.
   */
  private RewardIllustrationDialog target;

  /**
   * Keeps the close view so unbind can detach its listener without searching the layout again; the
   * nine view fields below do the same for the other clickable views.
   */
  private View view7f090125;

  private View view7f09036d;

  private View view7f0905d8;

  private View view7f090562;

  private View view7f0901fc;

  private View view7f0901dc;

  private View view7f0904cc;

  private View view7f0903f1;

  private View view7f09037a;

  private View view7f090594;

  public RewardIllustrationDialog_ViewBinding(final RewardIllustrationDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and puts the description string
    // into that error; castView on the next line throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    view7f090125 = view;
    // The anonymous listener captures the final target, so the view holds a reference to the
    // dialog until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two layouts and customAmountInput are bound without listeners, so no view field is
    // kept for them.
    target.fixedAmountLayout = Utils.findRequiredViewAsType(source, R.id.fixedAmountLayout, "field 'fixedAmountLayout'", LinearLayout.class);
    target.customAmountLayout = Utils.findRequiredViewAsType(source, R.id.customAmountLayout, "field 'customAmountLayout'", RelativeLayout.class);
    // The six price views all route to the same onViewClicked, so the handler has to switch on the
    // view id to know which amount was picked.
    view = Utils.findRequiredView(source, R.id.onePrice, "field 'onePrice' and method 'onViewClicked'");
    target.onePrice = Utils.castView(view, R.id.onePrice, "field 'onePrice'", TextView.class);
    view7f09036d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.twoPrice, "field 'twoPrice' and method 'onViewClicked'");
    target.twoPrice = Utils.castView(view, R.id.twoPrice, "field 'twoPrice'", TextView.class);
    view7f0905d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.threePrice, "field 'threePrice' and method 'onViewClicked'");
    target.threePrice = Utils.castView(view, R.id.threePrice, "field 'threePrice'", TextView.class);
    view7f090562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fourPrice, "field 'fourPrice' and method 'onViewClicked'");
    target.fourPrice = Utils.castView(view, R.id.fourPrice, "field 'fourPrice'", TextView.class);
    view7f0901fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fivePrice, "field 'fivePrice' and method 'onViewClicked'");
    target.fivePrice = Utils.castView(view, R.id.fivePrice, "field 'fivePrice'", TextView.class);
    view7f0901dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sixPrice, "field 'sixPrice' and method 'onViewClicked'");
    target.sixPrice = Utils.castView(view, R.id.sixPrice, "field 'sixPrice'", TextView.class);
    view7f0904cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.customAmountInput = Utils.findRequiredViewAsType(source, R.id.customAmountInput, "field 'customAmountInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.randomAmount, "field 'randomAmount' and method 'onViewClicked'");
    target.randomAmount = Utils.castView(view, R.id.randomAmount, "field 'randomAmount'", TextView.class);
    view7f0903f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.otherAmountOfMoney, "field 'otherAmountOfMoney' and method 'onViewClicked'");
    target.otherAmountOfMoney = Utils.castView(view, R.id.otherAmountOfMoney, "field 'otherAmountOfMoney'", TextView.class);
    view7f09037a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toPay, "field 'toPay' and method 'onViewClicked'");
    target.toPay = Utils.castView(view, R.id.toPay, "field 'toPay'", TextView.class);
    view7f090594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // content is bound last and has no click handler.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardIllustrationDialog target = this.target;
    // Guards against a double unbind, which would otherwise fail with a NullPointerException on
    // the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before any other step makes every later call hit the guard above.
    this.target = null;

    // Nulls the same fourteen fields the constructor set, so the dialog keeps no references to
    // views of a layout that is gone.
    target.close = null;
    target.fixedAmountLayout = null;
    target.customAmountLayout = null;
    target.onePrice = null;
    target.twoPrice = null;
    target.threePrice = null;
    target.fourPrice = null;
    target.fivePrice = null;
    target.sixPrice = null;
    target.customAmountInput = null;
    target.randomAmount = null;
    target.otherAmountOfMoney = null;
    target.toPay = null;
    target.content = null;

    // Removing each listener breaks the link from the view to the captured dialog; the reference
    // is dropped right after.
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
    view7f09036d.setOnClickListener(null);
    view7f09036d = null;
    view7f0905d8.setOnClickListener(null);
    view7f0905d8 = null;
    view7f090562.setOnClickListener(null);
    view7f090562 = null;
    view7f0901fc.setOnClickListener(null);
    view7f0901fc = null;
    view7f0901dc.setOnClickListener(null);
    view7f0901dc = null;
    view7f0904cc.setOnClickListener(null);
    view7f0904cc = null;
    view7f0903f1.setOnClickListener(null);
    view7f0903f1 = null;
    view7f09037a.setOnClickListener(null);
    view7f09037a = null;
    view7f090594.setOnClickListener(null);
    view7f090594 = null;
  }
}
