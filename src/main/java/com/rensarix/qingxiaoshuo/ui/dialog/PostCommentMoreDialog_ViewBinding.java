/*
 * Binds the PostCommentMoreDialog fields to views of its inflated layout through ButterKnife and
 * routes their clicks to onViewClicked. The constructor looks up each required view by id and
 * casts it into the dialog's field. For the eight clickable rows it also attaches a
 * DebouncingOnClickListener and keeps the view in a field of its own. The edit row is bound
 * without a listener. unbind clears the dialog's fields and detaches every stored listener, and it
 * may be called only once.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class PostCommentMoreDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private PostCommentMoreDialog target;

  /**
   * Each numbered field keeps one clickable view so that unbind can remove its listener.
   */
  private View view2131297692;

  private View view2131296648;

  private View view2131297325;

  private View view2131296749;

  private View view2131296481;

  private View view2131297063;

  private View view2131296931;

  private View view2131296559;

  public PostCommentMoreDialog_ViewBinding(final PostCommentMoreDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, with the quoted description in
    // the message, so a layout missing one of these rows fails at bind time.
    view = Utils.findRequiredView(source, R.id.top, "field 'top' and method 'onViewClicked'");
    target.top = Utils.castView(view, R.id.top, "field 'top'", TextView.class);
    view2131297692 = view;
    // The debouncing listener ignores further clicks until the main thread has run the reset
    // posted after the first one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del, "field 'del' and method 'onViewClicked'");
    target.del = Utils.castView(view, R.id.del, "field 'del'", TextView.class);
    view2131296648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report, "field 'report' and method 'onViewClicked'");
    target.report = Utils.castView(view, R.id.report, "field 'report'", TextView.class);
    view2131297325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow, "field 'follow' and method 'onViewClicked'");
    target.follow = Utils.castView(view, R.id.follow, "field 'follow'", TextView.class);
    view2131296749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view2131296481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.like, "field 'like' and method 'onViewClicked'");
    target.like = Utils.castView(view, R.id.like, "field 'like'", TextView.class);
    view2131296931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", TextView.class);
    view2131296559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // edit only gets a typed lookup: it must exist in the layout, but it has no click handler.
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.moveToCollection, "field 'moveToCollection' and method 'onViewClicked'");
    target.moveToCollection = Utils.castView(view, R.id.moveToCollection, "field 'moveToCollection'", TextView.class);
    view2131297063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PostCommentMoreDialog target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.del = null;
    target.report = null;
    target.follow = null;
    target.cancel = null;
    target.like = null;
    target.collect = null;
    target.edit = null;
    target.moveToCollection = null;

    // Listeners are removed so the views no longer call into the dialog after unbinding.
    view2131297692.setOnClickListener(null);
    view2131297692 = null;
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131297325.setOnClickListener(null);
    view2131297325 = null;
    view2131296749.setOnClickListener(null);
    view2131296749 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131296931.setOnClickListener(null);
    view2131296931 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    view2131297063.setOnClickListener(null);
    view2131297063 = null;
  }
}
