/*
 * Binds PostSuccessDialog's know button and text label through ButterKnife. It forwards debounced
 * clicks on know to onViewClicked and keeps that view so unbind can detach its listener. unbind
 * clears both fields and throws if the bindings were already cleared.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class PostSuccessDialog_ViewBinding implements Unbinder {
  private PostSuccessDialog target;

  private View view2131296901;

  public PostSuccessDialog_ViewBinding(final PostSuccessDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.know, "field 'know' and method 'onViewClicked'");
    target.know = Utils.castView(view, R.id.know, "field 'know'", TextView.class);
    view2131296901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // text is only looked up; it has no click handling.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    PostSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.know = null;
    target.text = null;

    view2131296901.setOnClickListener(null);
    view2131296901 = null;
  }
}
