/*
 * Binds OriginalCertificationActivity's view fields and routes clicks on the submit button and
 * both title-bar controls to its onViewClicked. The three clicked views are also kept here so that
 * unbind can detach their listeners after clearing the activity's fields. unbind may run only
 * once.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class OriginalCertificationActivity_ViewBinding implements Unbinder {
  private OriginalCertificationActivity target;

  private View submitView;

  private View titleRightIcoView;

  private View titleRightTextView;

  @UiThread
  public OriginalCertificationActivity_ViewBinding(OriginalCertificationActivity target) {
    // Searching from the decor view means the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OriginalCertificationActivity_ViewBinding(final OriginalCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both as the submit field and as a click source, so the view is cast
    // separately afterwards.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    // The debouncing listener drops a second tap that arrives before the first has finished being
    // dispatched. This reduces the chance of a quick double tap starting two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.upload_hint = Utils.findRequiredViewAsType(source, R.id.upload_hint, "field 'upload_hint'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    // The title-bar views have no field on the activity; they are kept only so their listeners can
    // be removed.
    view = Utils.findRequiredView(source, R.id.title_rightIco, "method 'onViewClicked'");
    titleRightIcoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_rightText, "method 'onViewClicked'");
    titleRightTextView = view;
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
    OriginalCertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submit = null;
    target.upload_hint = null;
    target.image1 = null;
    target.image2 = null;
    target.viewPager = null;
    target.relative = null;

    // Listeners are removed because each one captures the activity, which would otherwise stay
    // reachable through these views.
    submitView.setOnClickListener(null);
    submitView = null;
    titleRightIcoView.setOnClickListener(null);
    titleRightIcoView = null;
    titleRightTextView.setOnClickListener(null);
    titleRightTextView = null;
  }
}
