/*
 * Binds the post-writing activity's title bar, toolbar buttons, layouts and two text inputs to its
 * fields, and sends clicks on eight of those views to the activity's single onViewClicked method.
 * The one-argument constructor searches the activity's whole window, and the two-argument one
 * searches any root view it is given. Each clickable view is also kept in a private field so that
 * unbind can remove its listener later. unbind clears the activity's fields and those listeners,
 * and it throws if it is called a second time.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class WritePostContentAct_ViewBinding implements Unbinder {
  private WritePostContentAct target;

  /**
   * These View references exist only so that unbind can detach the click listeners. They point at
   * the same objects as the activity's fields, but are held here as plain View.
   */
  private View submitView;
  private View titleLeftIcoView;
  private View mentionView;
  private View boldView;
  private View albumView;
  private View copyView;
  private View titleTextView;
  private View rightTextView;

  @UiThread
  public WritePostContentAct_ViewBinding(WritePostContentAct target) {
    // Using the decor view as the root lets every lookup search the whole window. The activity's
    // content view must already be set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WritePostContentAct_ViewBinding(final WritePostContentAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the description
    // string names the field and the method in that error. castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before it has re-enabled
    // itself, so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight click targets share this one handler, so onViewClicked must tell them apart by
        // the id of the view it is passed.
        target.onViewClicked(p0);
      }
    });
    // Views that have no click binding are only looked up and cast. They get no private field
    // here, and unbind only nulls them on the activity.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.linear_bottom_layout = Utils.findRequiredViewAsType(source, R.id.linear_bottom_layout, "field 'linear_bottom_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_leftIco, "field 'title_leftIco' and method 'onViewClicked'");
    target.title_leftIco = Utils.castView(view, R.id.title_leftIco, "field 'title_leftIco'", ImageView.class);
    titleLeftIcoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mention, "field 'mention' and method 'onViewClicked'");
    target.mention = Utils.castView(view, R.id.mention, "field 'mention'", ImageView.class);
    mentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bold, "field 'bold' and method 'onViewClicked'");
    target.bold = Utils.castView(view, R.id.bold, "field 'bold'", ImageView.class);
    boldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.album, "field 'album' and method 'onViewClicked'");
    target.album = Utils.castView(view, R.id.album, "field 'album'", ImageView.class);
    albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'onViewClicked'");
    target.copy = Utils.castView(view, R.id.copy, "field 'copy'", ImageView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_text, "field 'title_text' and method 'onViewClicked'");
    target.title_text = Utils.castView(view, R.id.title_text, "field 'title_text'", TextView.class);
    titleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'onViewClicked'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.input_title = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'input_title'", EditText.class);
    target.input_content = Utils.findRequiredViewAsType(source, R.id.input_content, "field 'input_content'", EditText.class);
  }

  @Override
  public void unbind() {
    WritePostContentAct target = this.target;
    // A null target marks bindings that have already been cleared, which makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call fails at the guard above.
    this.target = null;

    target.submit = null;
    target.linearLayout = null;
    target.linear_bottom_layout = null;
    target.title_leftIco = null;
    target.mention = null;
    target.bold = null;
    target.album = null;
    target.copy = null;
    target.title_text = null;
    target.right_text = null;
    target.input_title = null;
    target.input_content = null;

    // The anonymous listeners capture the activity. Removing them, and not just nulling fields,
    // stops the views from keeping the activity reachable.
    submitView.setOnClickListener(null);
    submitView = null;
    titleLeftIcoView.setOnClickListener(null);
    titleLeftIcoView = null;
    mentionView.setOnClickListener(null);
    mentionView = null;
    boldView.setOnClickListener(null);
    boldView = null;
    albumView.setOnClickListener(null);
    albumView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    titleTextView.setOnClickListener(null);
    titleTextView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
