/*
 * ButterKnife binding for the no and yes TextViews of MessageClearDialog. Both views send their
 * clicks to onViewClicked through DebouncingOnClickListener, which ignores taps that follow too
 * quickly. The views are kept in fields so that unbind can remove their listeners.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

/**
 * Binds the views of MessageClearDialog to its fields and sends their clicks to onViewClicked.
 */
public class MessageClearDialog_ViewBinding implements Unbinder {
  private MessageClearDialog target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View noView;

  private View yesView;

  public MessageClearDialog_ViewBinding(final MessageClearDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message names the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.no, "field 'no' and method 'onViewClicked'");
    target.no = Utils.castView(view, R.id.no, "field 'no'", TextView.class);
    noView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yes, "field 'yes' and method 'onViewClicked'");
    target.yes = Utils.castView(view, R.id.yes, "field 'yes'", TextView.class);
    yesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageClearDialog target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no = null;
    target.yes = null;

    // Removing the listeners stops the views from keeping a reference to the dialog after unbind.
    noView.setOnClickListener(null);
    noView = null;
    yesView.setOnClickListener(null);
    yesView = null;
  }
}
