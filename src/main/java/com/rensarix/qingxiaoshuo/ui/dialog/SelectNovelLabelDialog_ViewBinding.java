/*
 * Binds the dialog's radio group, title and tag layout from its inflated root into the dialog's
 * fields, and sends btnOk clicks to onViewClicked through a debouncing listener. unbind clears
 * those fields and the listener, and may run only once.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SelectNovelLabelDialog_ViewBinding implements Unbinder {
  private SelectNovelLabelDialog target;

  private View btnOkView;

  @UiThread
  public SelectNovelLabelDialog_ViewBinding(SelectNovelLabelDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    View view;
    // btnOk is kept only as a click source, so the view is stored here for unbind instead of in a
    // dialog field.
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onViewClicked'");
    btnOkView = view;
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
    SelectNovelLabelDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.title = null;
    target.tagFlowLayout = null;

    // Dropping the listener stops the button from holding on to the dialog through its click
    // callback.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
