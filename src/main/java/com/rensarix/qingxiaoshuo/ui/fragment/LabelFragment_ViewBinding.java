/*
 * Fills the fragment's three view fields from the inflated layout and sends clicks on the
 * createLabel view to onViewClicked through a debouncing listener. unbind clears those fields and
 * detaches the listener. It works once only: a second call throws IllegalStateException.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LabelFragment_ViewBinding implements Unbinder {
  private LabelFragment target;

  /**
   * Keeps the clicked view so unbind can remove its listener.
   */
  private View view7f090169;

  public LabelFragment_ViewBinding(final LabelFragment target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id or a wrong view type fails here, naming the field in the
    // message.
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.createLabel, "field 'createLabel' and method 'onViewClicked'");
    target.createLabel = Utils.castView(view, R.id.createLabel, "field 'createLabel'", TextView.class);
    view7f090169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.select_num_hint = Utils.findRequiredViewAsType(source, R.id.select_num_hint, "field 'select_num_hint'", TextView.class);
  }

  @Override
  public void unbind() {
    LabelFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagFlowLayout = null;
    target.createLabel = null;
    target.select_num_hint = null;

    view7f090169.setOnClickListener(null);
    view7f090169 = null;
  }
}
