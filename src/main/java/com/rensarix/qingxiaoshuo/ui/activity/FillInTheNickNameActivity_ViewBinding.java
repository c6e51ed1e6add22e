/*
 * Binds FillInTheNickNameActivity's input field and its "to homepage" text view by id, and sends
 * taps on that text view to the activity's onViewClicked through a debouncing listener; unbind
 * undoes both and may run only once.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class FillInTheNickNameActivity_ViewBinding implements Unbinder {
  private FillInTheNickNameActivity target;

  /**
   * Holds the clickable view so unbind can remove its listener after the activity's fields are
   * cleared.
   */
  private View view2131297683;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public FillInTheNickNameActivity_ViewBinding(FillInTheNickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FillInTheNickNameActivity_ViewBinding(final FillInTheNickNameActivity target, View source
  ) {
    this.target = target;

    View view;
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class
    );
    view = Utils.findRequiredView(source, R.id.toHomepage, "field 'toHomepage' and method " +
        "'onViewClicked'");
    target.toHomepage = Utils.castView(view, R.id.toHomepage, "field 'toHomepage'", TextView
        .class);
    view2131297683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FillInTheNickNameActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;
    target.toHomepage = null;

    view2131297683.setOnClickListener(null);
    view2131297683 = null;
  }
}
