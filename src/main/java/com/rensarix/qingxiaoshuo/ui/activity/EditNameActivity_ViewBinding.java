/*
 * Connects an EditNameActivity to its views. The constructor looks up the edit field and two text
 * views into the activity's fields. It also routes clicks on two more views to onViewClicked and
 * keeps those two views so that unbind can detach their listeners. unbind clears every field it
 * set and may run only once.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class EditNameActivity_ViewBinding implements Unbinder {
  private EditNameActivity target;

  private View titleRightTextView;
  private View delView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be set
   * or the required lookups below throw.
   */
  public EditNameActivity_ViewBinding(EditNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditNameActivity_ViewBinding(final EditNameActivity target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.inputHint = Utils.findRequiredViewAsType(source, R.id.inputHint, "field 'inputHint'", TextView.class);
    target.inputNum = Utils.findRequiredViewAsType(source, R.id.inputNum, "field 'inputNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_rightText, "method 'onViewClicked'");
    titleRightTextView = view;
    // Both click views share one handler, so onViewClicked must tell them apart by the view it
    // receives. The debouncing listener drops extra taps that arrive before the last one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.del, "method 'onViewClicked'");
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    EditNameActivity target = this.target;
    // A second unbind throws here instead of dereferencing the views that were already set to null
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.inputHint = null;
    target.inputNum = null;

    titleRightTextView.setOnClickListener(null);
    titleRightTextView = null;
    delView.setOnClickListener(null);
    delView = null;
  }
}
