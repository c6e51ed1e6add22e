/*
 * Binds OriginalSettingActivity's fields and sends clicks on the book row, the next button and the
 * watermark row to its onViewClicked. The book row and the next button are both fields and click
 * sources, while the watermark row is only a click source. unbind clears the fields, then detaches
 * the three listeners, and throws if called a second time.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class OriginalSettingActivity_ViewBinding implements Unbinder {
  private OriginalSettingActivity target;

  private View relative9View;

  private View nextStepView;

  private View relative5View;

  @UiThread
  public OriginalSettingActivity_ViewBinding(OriginalSettingActivity target) {
    // Uses the decor view as the search root, so the content view has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OriginalSettingActivity_ViewBinding(final OriginalSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type.
    target.relative3 = Utils.findRequiredViewAsType(source, R.id.relative3, "field 'relative3'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.relative9, "field 'relative9' and method 'onViewClicked'");
    // The looked-up view fills both roles: it is cast into the field and also given the click
    // listener.
    target.relative9 = Utils.castView(view, R.id.relative9, "field 'relative9'", RelativeLayout.class);
    relative9View = view;
    // The debounced listener drops a second tap that arrives before the first has been dispatched.
    // This helps keep a quick double tap from opening the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switches get no listener here; the activity attaches its own change listener to them.
    target.switchButton2 = Utils.findRequiredViewAsType(source, R.id.switchButton2, "field 'switchButton2'", CheckBox.class);
    target.switchButton3 = Utils.findRequiredViewAsType(source, R.id.switchButton3, "field 'switchButton3'", CheckBox.class);
    target.switchButton4 = Utils.findRequiredViewAsType(source, R.id.switchButton4, "field 'switchButton4'", CheckBox.class);
    target.switchButton6 = Utils.findRequiredViewAsType(source, R.id.switchButton6, "field 'switchButton6'", CheckBox.class);
    target.switchButton7 = Utils.findRequiredViewAsType(source, R.id.switchButton7, "field 'switchButton7'", CheckBox.class);
    target.switchButton8 = Utils.findRequiredViewAsType(source, R.id.switchButton8, "field 'switchButton8'", CheckBox.class);
    target.bookInfo = Utils.findRequiredViewAsType(source, R.id.bookInfo, "field 'bookInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nextStep, "field 'nextStep' and method 'onViewClicked'");
    target.nextStep = Utils.castView(view, R.id.nextStep, "field 'nextStep'", Button.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The watermark row has no field on the activity; this reference exists only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.relative5, "method 'onViewClicked'");
    relative5View = view;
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
    OriginalSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.relative3 = null;
    target.relative9 = null;
    target.switchButton2 = null;
    target.switchButton3 = null;
    target.switchButton4 = null;
    target.switchButton6 = null;
    target.switchButton7 = null;
    target.switchButton8 = null;
    target.bookInfo = null;
    target.nextStep = null;

    // Detaching the listeners drops their hold on the activity, which each listener captures.
    relative9View.setOnClickListener(null);
    relative9View = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    relative5View.setOnClickListener(null);
    relative5View = null;
  }
}
