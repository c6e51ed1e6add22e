/*
 * Connects a CommentBoxDialog to the views of its inflated layout through Butter Knife. The
 * constructor looks up twelve views by id and stores each in the dialog's field of the same name.
 * Six of them (expression, support, stamp, send, isOpen, quickComment) also get a debounced click
 * listener that forwards the clicked view to the dialog's onViewClicked. Those six are kept in
 * this object as well, so that unbind can later remove their listeners; after unbind every bound
 * field of the dialog is null, and a second call throws.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class CommentBoxDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog only between construction and unbind; a null value here marks the bindings as
   * already cleared.
   */
  private CommentBoxDialog target;

  /**
   * Each ViewRef field keeps a clickable view apart from the dialog's own field, because unbind
   * nulls the dialog's fields before it reaches the listeners and still needs these references to
   * detach them.
   */
  private View expressionViewRef;

  private View supportViewRef;

  private View stampViewRef;

  private View sendViewRef;

  private View isOpenViewRef;

  private View quickCommentViewRef;

  /**
   * Must run on the UI thread with source being the dialog's root view; any id missing from the
   * layout makes the lookup throw, and the quoted description names the field in that error.
   */
  @UiThread
  public CommentBoxDialog_ViewBinding(final CommentBoxDialog target, View source) {
    this.target = target;

    View view;
    // This form finds and casts in one step and is used for views that only need a field and no
    // listener.
    target.inputComment = Utils.findRequiredViewAsType(source, R.id.inputComment, "field 'inputComment'", EditText.class);
    // For clickable views the view is first found as a plain View and cast separately, so the same
    // reference can be stored in the ViewRef field and given the listener.
    view = Utils.findRequiredView(source, R.id.expression, "field 'expression' and method 'onViewClicked'");
    target.expression = Utils.castView(view, R.id.expression, "field 'expression'", ImageView.class);
    expressionViewRef = view;
    // The anonymous listener captures target, so until unbind clears it this view keeps the dialog
    // reachable; DebouncingOnClickListener suppresses rapid repeat taps.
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
    supportViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stamp, "field 'stamp' and method 'onViewClicked'");
    target.stamp = Utils.castView(view, R.id.stamp, "field 'stamp'", TextView.class);
    stampViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClicked'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
    sendViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // send2 is bound without a listener, unlike send, so taps on it are not routed to
    // onViewClicked by this class.
    target.send2 = Utils.findRequiredViewAsType(source, R.id.send2, "field 'send2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.isOpen, "field 'isOpen' and method 'onViewClicked'");
    target.isOpen = Utils.castView(view, R.id.isOpen, "field 'isOpen'", ImageView.class);
    isOpenViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recyclerView and quickCommentHint are plain bindings with no click handling.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.quickComment, "field 'quickComment' and method 'onViewClicked'");
    target.quickComment = Utils.castView(view, R.id.quickComment, "field 'quickComment'", ImageView.class);
    quickCommentViewRef = view;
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
    CommentBoxDialog target = this.target;
    // Clearing this.target right after the check makes a second unbind throw instead of running
    // again on nulled references.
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

    // Detaching the listeners drops their captured reference to the old dialog.
    expressionViewRef.setOnClickListener(null);
    expressionViewRef = null;
    supportViewRef.setOnClickListener(null);
    supportViewRef = null;
    stampViewRef.setOnClickListener(null);
    stampViewRef = null;
    sendViewRef.setOnClickListener(null);
    sendViewRef = null;
    isOpenViewRef.setOnClickListener(null);
    isOpenViewRef = null;
    quickCommentViewRef.setOnClickListener(null);
    quickCommentViewRef = null;
  }
}
