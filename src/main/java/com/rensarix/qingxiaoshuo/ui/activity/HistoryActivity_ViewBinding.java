/*
 * Binds HistoryActivity's refresh layout, list, delete bar and delete button from the window's
 * decor view or a given root. Clicks on the delete button and on the title's left and right texts
 * go to onViewClicked through debouncing listeners. unbind clears the fields, detaches all three
 * listeners and throws if called twice.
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

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  /**
   * Each clickable view is held here so that unbind can detach its listener.
   */
  private View view2131297678;

  private View view2131297675;

  private View view2131296648;

  public HistoryActivity_ViewBinding(HistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id
            .twinklingRefreshLayout, "field 'twinklingRefreshLayout'",
        TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'",
        URecyclerView.class);
    target.delLayout = Utils.findRequiredViewAsType(source, R.id.delLayout, "field 'delLayout'",
        LinearLayout.class);
    // The delete button is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.del, "field 'del' and method 'onViewClicked'");
    target.del = Utils.castView(view, R.id.del, "field 'del'", TextView.class);
    view2131296648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title texts are looked up only for their clicks; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.title_rightText, "method 'onViewClicked'");
    view2131297678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_leftText, "method 'onViewClicked'");
    view2131297675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.twinklingRefreshLayout = null;
    target.recyclerView = null;
    target.delLayout = null;
    target.del = null;

    // Removing the listeners stops the views from calling into the released activity.
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131297678.setOnClickListener(null);
    view2131297678 = null;
    view2131297675.setOnClickListener(null);
    view2131297675 = null;
  }
}
