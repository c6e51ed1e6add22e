/*
 * Connects SectionCommentDialog's six view fields to the inflated layout. unbind clears them once
 * and throws on a second call. No click listeners are set here, because the dialog registers its
 * own in initView.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rensarix.qingxiaoshuo.R;

public class SectionCommentDialog_ViewBinding implements Unbinder {
  private SectionCommentDialog target;

  public SectionCommentDialog_ViewBinding(SectionCommentDialog target, View source) {
    this.target = target;

    // emptyView is declared as a plain View, so it is found without a cast; the lookups below
    // throw if the id is missing or the type differs.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.commentNum, "field 'commentNum'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", TextView.class);
    target.linear_comment = Utils.findRequiredViewAsType(source, R.id.linear_comment, "field 'linear_comment'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SectionCommentDialog target = this.target;
    // Nulling target first makes any repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.commentNum = null;
    target.close = null;
    target.linear_comment = null;
  }
}
