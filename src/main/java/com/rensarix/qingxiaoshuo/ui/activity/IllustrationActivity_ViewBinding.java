/*
 * Looks up IllustrationActivity's view pager and tab layout by id, using the window's decor view
 * by default, and sets both to null on unbind; no click handlers are bound.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rensarix.qingxiaoshuo.R;

public class IllustrationActivity_ViewBinding implements Unbinder {
  private IllustrationActivity target;

  public IllustrationActivity_ViewBinding(IllustrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IllustrationActivity_ViewBinding(IllustrationActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'",
        ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'",
        SlidingTabLayout.class);
  }

  /**
   * May run only once; a second call throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    IllustrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
