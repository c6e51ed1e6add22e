/*
 * Binds HomepageNovelFragment's mLinearLayout and routes its clicks through a debouncing listener
 * to onViewClicked; unbind reverses both.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class HomepageNovelFragment_ViewBinding implements Unbinder {
  private HomepageNovelFragment target;

  private View mLinearLayoutView;

  /**
   * findRequiredView throws, naming the quoted field and method, when the layout lacks this id.
   */
  public HomepageNovelFragment_ViewBinding(final HomepageNovelFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mLinearLayout, "field 'mLinearLayout' and method 'onViewClicked'");
    target.mLinearLayout = Utils.castView(view, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    mLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Throws when called twice, since target is cleared on the first call; the stored view lets the
   * click listener be removed after the fragment's field is nulled.
   */
  @Override
  public void unbind() {
    HomepageNovelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;

    mLinearLayoutView.setOnClickListener(null);
    mLinearLayoutView = null;
  }
}
