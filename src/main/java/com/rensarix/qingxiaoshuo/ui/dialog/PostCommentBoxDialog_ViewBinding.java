/*
 * Binds the comment box dialog's views from an inflated layout into a PostCommentBoxDialog and
 * clears them again. The constructor looks up each view by id, stores it in the matching field of
 * the target, and sends clicks on expression, support, stamp, send, isOpen and quickComment to the
 * target's single onViewClicked(View), which tells them apart by view. It keeps its own references
 * to those six clickable views so that unbind can detach their listeners. unbind must run once,
 * after the target no longer needs the views; a second call throws.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class PostCommentBoxDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; unbind uses null here to detect a repeated call.
   */
  private PostCommentBoxDialog target;

  /**
   * The six view fields below each keep one view whose click listener was set in the constructor,
   * so unbind can remove that listener even after the target's fields are nulled.
   */
  private View view7f0901ce;

  private View view7f09050d;

  private View view7f0904f1;

  private View view7f090495;

  private View view7f090264;

  private View view7f0903ec;

  /**
   * The lookups fail with an exception naming the field if the layout lacks a required id or the
   * view has the wrong type, so the layout must contain every id used here.
   */
  public PostCommentBoxDialog_ViewBinding(PostCommentBoxDialog target, View source) {
    this.target = target;

    View view;
    target.inputComment = Utils.findRequiredViewAsType(source, R.id.inputComment, "field 'inputComment'", EditText.class);
    // The description string is used only in the failure message; it notes that this view feeds
    // both a field and the click handler.
    view = Utils.findRequiredView(source, R.id.expression, "field 'expression' and method 'onViewClicked'");
    target.expression = Utils.castView(view, R.id.expression, "field 'expression'", ImageView.class);
    view7f0901ce = view;
    // All six click listeners forward to the same target method, so onViewClicked must branch on
    // the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentNum = Utils.findRequiredViewAsType(source, R.id.contentNum, "field 'contentNum'", TextView.class);
    target.thinkComment = Utils.findRequiredViewAsType(source, R.id.thinkComment, "field 'thinkComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.support, "field 'support' and method 'onViewClicked'");
    target.support = Utils.castView(view, R.id.support, "field 'support'", TextView.class);
    view7f09050d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stamp, "field 'stamp' and method 'onViewClicked'");
    target.stamp = Utils.castView(view, R.id.stamp, "field 'stamp'", TextView.class);
    view7f0904f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClicked'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
    view7f090495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // send2, contentNum, thinkComment, recyclerView and quickCommentHint are only stored; no
    // listener is set on them here.
    target.send2 = Utils.findRequiredViewAsType(source, R.id.send2, "field 'send2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.isOpen, "field 'isOpen' and method 'onViewClicked'");
    target.isOpen = Utils.castView(view, R.id.isOpen, "field 'isOpen'", ImageView.class);
    view7f090264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.quickComment, "field 'quickComment' and method 'onViewClicked'");
    target.quickComment = Utils.castView(view, R.id.quickComment, "field 'quickComment'", ImageView.class);
    view7f0903ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.quickCommentHint = Utils.findRequiredViewAsType(source, R.id.quickCommentHint, "field 'quickCommentHint'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local first lets the method clear this.target before it touches the views, so a
    // second unbind fails fast instead of running twice.
    PostCommentBoxDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputComment = null;
    target.expression = null;
    target.contentNum = null;
    target.thinkComment = null;
    target.support = null;
    target.stamp = null;
    target.send = null;
    target.send2 = null;
    target.isOpen = null;
    target.recyclerView = null;
    target.quickComment = null;
    target.quickCommentHint = null;

    // Clearing each listener drops the anonymous listener's hold on the target, and then the view
    // reference itself is released.
    view7f0901ce.setOnClickListener(null);
    view7f0901ce = null;
    view7f09050d.setOnClickListener(null);
    view7f09050d = null;
    view7f0904f1.setOnClickListener(null);
    view7f0904f1 = null;
    view7f090495.setOnClickListener(null);
    view7f090495 = null;
    view7f090264.setOnClickListener(null);
    view7f090264 = null;
    view7f0903ec.setOnClickListener(null);
    view7f0903ec = null;
  }
}
