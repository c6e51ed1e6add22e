/*
 * Connects SearchActivity to its layout: each bound field is looked up by id under a root view,
 * cast to its declared type and assigned, and the four clickable views get listeners that forward
 * to onViewClicked. Lookups go through Butter Knife's Utils helpers, which throw when a required
 * view is missing or has the wrong type. References to the clickable views are kept so unbind can
 * detach their listeners; unbind then nulls every field and may run only once.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.DelEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private SearchActivity target;

  /**
   * These four references are kept only so that unbind can remove the click listeners.
   */
  private View backView;
  private View searchView;
  private View delView;
  private View moreView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as root, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which
    // forwards the view to onViewClicked so the switch there can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A view without a click handler is found and cast in one call.
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", DelEditText.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.historyAndRecommendLayout = Utils.findRequiredViewAsType(source, R.id.historyAndRecommendLayout, "field 'historyAndRecommendLayout'", ScrollView.class);
    target.associationRecyclerView = Utils.findRequiredViewAsType(source, R.id.associationRecyclerView, "field 'associationRecyclerView'", RecyclerView.class);
    target.resultLayout = Utils.findRequiredViewAsType(source, R.id.resultLayout, "field 'resultLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.del, "field 'del' and method 'onViewClicked'");
    target.del = Utils.castView(view, R.id.del, "field 'del'", ImageView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.historyFlowLayout = Utils.findRequiredViewAsType(source, R.id.historyFlowLayout, "field 'historyFlowLayout'", TagFlowLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.historyTitleLayout = Utils.findRequiredViewAsType(source, R.id.historyTitleLayout, "field 'historyTitleLayout'", LinearLayout.class);
    target.recommendFlowLayout = Utils.findRequiredViewAsType(source, R.id.recommendFlowLayout, "field 'recommendFlowLayout'", TagFlowLayout.class);
    target.activityFlowLayout = Utils.findRequiredViewAsType(source, R.id.activityFlowLayout, "field 'activityFlowLayout'", TagFlowLayout.class);
    target.activityTitleLayout = Utils.findRequiredViewAsType(source, R.id.activityTitleLayout, "field 'activityTitleLayout'", LinearLayout.class);
    target.recommendTitleLayout = Utils.findRequiredViewAsType(source, R.id.recommendTitleLayout, "field 'recommendTitleLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws instead of failing on the already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.input = null;
    target.search = null;
    target.historyAndRecommendLayout = null;
    target.associationRecyclerView = null;
    target.resultLayout = null;
    target.del = null;
    target.historyFlowLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.historyTitleLayout = null;
    target.recommendFlowLayout = null;
    target.activityFlowLayout = null;
    target.activityTitleLayout = null;
    target.recommendTitleLayout = null;
    target.more = null;

    // Removing the listeners drops their references to the activity, and the view references are
    // then released too.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    delView.setOnClickListener(null);
    delView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
