/*
 * The one-argument constructor searches the window's decor view. Each required view is found by
 * id, cast and stored on the activity, and four of them also get a debouncing click listener that
 * calls onViewClicked. The binding keeps its own references to those four views so unbind can
 * remove their listeners. unbind clears the activity's fields and the listeners, and it may run
 * only once.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

/**
 * Binds the views of CollectActivity to its fields and sends their clicks to onViewClicked.
 */
public class CollectActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind has run; a second unbind throws.
   */
  private CollectActivity target;

  private View cancelView;

  private View delLayoutView;

  private View titleRightTextView;

  private View selectAllView;

  public CollectActivity_ViewBinding(CollectActivity target) {
    // The whole decor view is the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description when the id is missing or the view
    // has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", URecyclerView.class);
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener ignores a second click that lands before the first has been
    // handled on the main thread, so a double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectAll, "field 'selectAll' and method 'onViewClicked'");
    target.selectAll = Utils.castView(view, R.id.selectAll, "field 'selectAll'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.del = Utils.findRequiredViewAsType(source, R.id.del, "field 'del'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delLayout, "field 'delLayout' and method 'onViewClicked'");
    target.delLayout = Utils.castView(view, R.id.delLayout, "field 'delLayout'", LinearLayout.class);
    delLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.editLayout, "field 'editLayout'", LinearLayout.class);
    // title_rightText has no field on the activity; it is bound only for its click listener.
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
  public void unbind() {
    CollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.twinklingRefreshLayout = null;
    target.cancel = null;
    target.selectAll = null;
    target.del = null;
    target.delLayout = null;
    target.editLayout = null;

    // Removing the listeners drops their references to the activity, which is the target of each
    // listener's onViewClicked call.
    cancelView.setOnClickListener(null);
    cancelView = null;
    delLayoutView.setOnClickListener(null);
    delLayoutView = null;
    titleRightTextView.setOnClickListener(null);
    titleRightTextView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
  }
}
