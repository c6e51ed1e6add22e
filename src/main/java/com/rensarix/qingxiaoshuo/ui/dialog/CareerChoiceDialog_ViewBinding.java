/*
 * Wires CareerChoiceDialog to its layout: each of the five ids is looked up as a required view,
 * cast into the dialog's field of the same name, and given a debouncing listener that forwards the
 * click to onViewClicked. The constructor does all of this in one pass. unbind reverses it by
 * clearing the dialog's fields and detaching every listener, and it may run only once.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class CareerChoiceDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings have already been cleared.
   */
  private CareerChoiceDialog target;

  /**
   * These view references exist only so that unbind can remove the listeners it attached.
   */
  private View painterView;

  private View writerView;

  private View coserView;

  private View sureView;

  private View closeView;

  public CareerChoiceDialog_ViewBinding(CareerChoiceDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source view; the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.painter, "field 'painter' and method 'onViewClicked'");
    target.painter = Utils.castView(view, R.id.painter, "field 'painter'", TextView.class);
    painterView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap on sure does not post user/edit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.writer, "field 'writer' and method 'onViewClicked'");
    target.writer = Utils.castView(view, R.id.writer, "field 'writer'", TextView.class);
    writerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coser, "field 'coser' and method 'onViewClicked'");
    target.coser = Utils.castView(view, R.id.coser, "field 'coser'", TextView.class);
    coserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CareerChoiceDialog target = this.target;
    // A second call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the dialog's view fields so it keeps no views after its layout is gone.
    target.painter = null;
    target.writer = null;
    target.coser = null;
    target.sure = null;
    target.close = null;

    // Each listener is detached before its reference is dropped, so the views stop calling back
    // into the dialog.
    painterView.setOnClickListener(null);
    painterView = null;
    writerView.setOnClickListener(null);
    writerView = null;
    coserView.setOnClickListener(null);
    coserView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
