/*
 * Connects the notice settings screen's views to fields of a NoticeManagerActivity and routes
 * clicks from eleven of them to its single onViewClicked handler. The constructor looks up each
 * view by id under the source view and casts it to the field's type. For each clickable view it
 * also keeps the view in a private field and attaches a debouncing listener. unbind reverses this:
 * it clears the activity's view fields and detaches the listeners, so it runs once, after
 * construction and before the views are dropped.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

/**
 * Holds the binding for one activity instance; the activity keeps this object and calls unbind
 * when it tears down.
 */
public class NoticeManagerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses a null value here to detect a
   * second call.
   */
  private NoticeManagerActivity target;

  /**
   * Each of these view fields keeps a clickable view so unbind can detach its listener without
   * searching the view tree again.
   */
  private View view2131297572;

  private View view2131296573;

  private View view2131297118;

  private View view2131297211;

  private View view2131296752;

  private View view2131296751;

  private View view2131296755;

  private View view2131297552;

  private View view2131296576;

  private View view2131297215;

  private View view2131297848;

  /**
   * Searches from the window's decor view, so the activity must already have set its content view
   * or the lookups below fail.
   */
  public NoticeManagerActivity_ViewBinding(NoticeManagerActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it; every listed id must exist under
   * source or the lookup throws.
   */
  public NoticeManagerActivity_ViewBinding(final NoticeManagerActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only to build the error message if the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.systemNoticeSwitch, "field 'systemNoticeSwitch' and method 'onViewClicked'");
    target.systemNoticeSwitch = Utils.castView(view, R.id.systemNoticeSwitch, "field 'systemNoticeSwitch'", ImageView.class);
    view2131297572 = view;
    // The debouncing listener drops a click that arrives before clicks are re-enabled on the main
    // thread, so a rapid double tap fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every switch calls the same handler with the clicked view, so the activity must tell
        // them apart by view id.
        target.onViewClicked(clicked);
      }
    });
    // This text view is only assigned to a field and gets no listener, so no view reference is
    // kept for it.
    target.workUpdateNoticeState = Utils.findRequiredViewAsType(source, R.id.workUpdateNoticeState, "field 'workUpdateNoticeState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commentNoticeSwitch, "field 'commentNoticeSwitch' and method 'onViewClicked'");
    target.commentNoticeSwitch = Utils.castView(view, R.id.commentNoticeSwitch, "field 'commentNoticeSwitch'", ImageView.class);
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The id and the field name differ in word order here; only the id is looked up, and the field
    // name appears only in error text.
    view = Utils.findRequiredView(source, R.id.novelCommentNoticeSwitch, "field 'commentNovelNoticeSwitch' and method 'onViewClicked'");
    target.commentNovelNoticeSwitch = Utils.castView(view, R.id.novelCommentNoticeSwitch, "field 'commentNovelNoticeSwitch'", ImageView.class);
    view2131297118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.postCommentNoticeSwitch, "field 'commentPostNoticeSwitch' and method 'onViewClicked'");
    target.commentPostNoticeSwitch = Utils.castView(view, R.id.postCommentNoticeSwitch, "field 'commentPostNoticeSwitch'", ImageView.class);
    view2131297211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.followNoticeSwitch, "field 'followNoticeSwitch' and method 'onViewClicked'");
    target.followNoticeSwitch = Utils.castView(view, R.id.followNoticeSwitch, "field 'followNoticeSwitch'", ImageView.class);
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.followMeNoticeSwitch, "field 'followMeNoticeSwitch' and method 'onViewClicked'");
    target.followMeNoticeSwitch = Utils.castView(view, R.id.followMeNoticeSwitch, "field 'followMeNoticeSwitch'", ImageView.class);
    view2131296751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.followPostNoticeSwitch, "field 'followPostNoticeSwitch' and method 'onViewClicked'");
    target.followPostNoticeSwitch = Utils.castView(view, R.id.followPostNoticeSwitch, "field 'followPostNoticeSwitch'", ImageView.class);
    view2131296755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.supportNoticeSwitch, "field 'supportNoticeSwitch' and method 'onViewClicked'");
    target.supportNoticeSwitch = Utils.castView(view, R.id.supportNoticeSwitch, "field 'supportNoticeSwitch'", ImageView.class);
    view2131297552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentSupportNoticeSwitch, "field 'supportCommentNoticeSwitch' and method 'onViewClicked'");
    target.supportCommentNoticeSwitch = Utils.castView(view, R.id.commentSupportNoticeSwitch, "field 'supportCommentNoticeSwitch'", ImageView.class);
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.postSupportNoticeSwitch, "field 'supportPostNoticeSwitch' and method 'onViewClicked'");
    target.supportPostNoticeSwitch = Utils.castView(view, R.id.postSupportNoticeSwitch, "field 'supportPostNoticeSwitch'", ImageView.class);
    view2131297215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The work row is a LinearLayout, not a switch, yet it is routed to the same handler as the
    // switches.
    view = Utils.findRequiredView(source, R.id.workLayout, "field 'workLayout' and method 'onViewClicked'");
    target.workLayout = Utils.castView(view, R.id.workLayout, "field 'workLayout'", LinearLayout.class);
    view2131297848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NoticeManagerActivity target = this.target;
    // A second unbind fails loudly instead of silently clearing an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views that are about to be destroyed.
    target.systemNoticeSwitch = null;
    target.workUpdateNoticeState = null;
    target.commentNoticeSwitch = null;
    target.commentNovelNoticeSwitch = null;
    target.commentPostNoticeSwitch = null;
    target.followNoticeSwitch = null;
    target.followMeNoticeSwitch = null;
    target.followPostNoticeSwitch = null;
    target.supportNoticeSwitch = null;
    target.supportCommentNoticeSwitch = null;
    target.supportPostNoticeSwitch = null;
    target.workLayout = null;

    // Removing each listener cuts the path from the view to the anonymous listener, which captures
    // the activity.
    view2131297572.setOnClickListener(null);
    view2131297572 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
    view2131297118.setOnClickListener(null);
    view2131297118 = null;
    view2131297211.setOnClickListener(null);
    view2131297211 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296751.setOnClickListener(null);
    view2131296751 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
    view2131297552.setOnClickListener(null);
    view2131297552 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131297215.setOnClickListener(null);
    view2131297215 = null;
    view2131297848.setOnClickListener(null);
    view2131297848 = null;
  }
}
