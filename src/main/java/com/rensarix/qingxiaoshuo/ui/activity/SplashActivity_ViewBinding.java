/*
 * Finds the three views SplashActivity uses in a root view, stores them in its fields and sends
 * clicks on activity_image to onViewClicked. unbind nulls those fields, removes the listener, and
 * throws if it is called a second time.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

/**
 * Binds the views of SplashActivity to its fields and sends their clicks to onViewClicked.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Held only so that unbind can remove the click listener from activity_image.
   */
  private View activityImageView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view is of another class, so layout errors show
   * up at bind time.
   */
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_image, "field 'activity_image' and method 'onViewClicked'");
    target.activity_image = Utils.castView(view, R.id.activity_image, "field 'activity_image'", ImageView.class);
    activityImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.splash_content = Utils.findRequiredViewAsType(source, R.id.splash_content, "field 'splash_content'", ImageView.class);
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.viewGroup, "field 'viewGroup'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_image = null;
    target.splash_content = null;
    target.viewGroup = null;

    // Dropping the listener removes the view's reference to the activity, which the listener
    // holds.
    activityImageView.setOnClickListener(null);
    activityImageView = null;
  }
}
