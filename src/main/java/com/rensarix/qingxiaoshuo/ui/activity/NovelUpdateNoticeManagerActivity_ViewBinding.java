/*
 * Binds the work-update notice screen's six views to fields of a NovelUpdateNoticeManagerActivity
 * and routes clicks on the master and all-select switches to its onViewClicked. Both clickable
 * views are also kept in private fields so unbind can detach their debouncing listeners; the other
 * four views are only assigned. unbind clears every field and may run only once.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class NovelUpdateNoticeManagerActivity_ViewBinding implements Unbinder {
  private NovelUpdateNoticeManagerActivity target;

  private View view2131297119;

  private View view2131296380;

  public NovelUpdateNoticeManagerActivity_ViewBinding(NovelUpdateNoticeManagerActivity activity) {
    // Searches from the decor view, so the activity's content view must be set before this binding
    // is built.
    this(activity, activity.getWindow().getDecorView());
  }

  public NovelUpdateNoticeManagerActivity_ViewBinding(final NovelUpdateNoticeManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.novelNoticeSwitch, "field 'novelNoticeSwitch' and method 'onViewClicked'");
    target.novelNoticeSwitch = Utils.castView(view, R.id.novelNoticeSwitch, "field 'novelNoticeSwitch'", ImageView.class);
    view2131297119 = view;
    // Clicks are debounced, so a rapid double tap toggles the master switch once rather than
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.allNoticeSwitch, "field 'allNoticeSwitch' and method 'onViewClicked'");
    target.allNoticeSwitch = Utils.castView(view, R.id.allNoticeSwitch, "field 'allNoticeSwitch'", ImageView.class);
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bookListTitleLayout = Utils.findRequiredViewAsType(source, R.id.bookListTitleLayout, "field 'bookListTitleLayout'", LinearLayout.class);
    // The divider is bound as a plain View, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.bookListLayout = Utils.findRequiredViewAsType(source, R.id.bookListLayout, "field 'bookListLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NovelUpdateNoticeManagerActivity target = this.target;
    // A second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.novelNoticeSwitch = null;
    target.allNoticeSwitch = null;
    target.bookListTitleLayout = null;
    target.line = null;
    target.bookListLayout = null;
    target.recyclerView = null;

    // Detaching the listeners stops the views from reaching the activity through the captured
    // target.
    view2131297119.setOnClickListener(null);
    view2131297119 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
  }
}
