/*
 * Fills PreViewNovelActivity's six bound view fields from a source view and routes clicks on
 * cancel and publish_now to onViewClicked through debouncing listeners. The two clicked views are
 * also kept in fields, so that unbind can detach their listeners after clearing the bound fields.
 * A second unbind throws.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class PreViewNovelActivity_ViewBinding implements Unbinder {
  private PreViewNovelActivity target;

  /**
   * Holds the cancel view so that unbind can remove its click listener.
   */
  private View view7f0900e1;

  /**
   * Holds the publish_now view so that unbind can remove its click listener.
   */
  private View view7f0903d4;

  public PreViewNovelActivity_ViewBinding(PreViewNovelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreViewNovelActivity_ViewBinding(final PreViewNovelActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.total_word_num = Utils.findRequiredViewAsType(source, R.id.total_word_num, "field 'total_word_num'", TextView.class);
    // findRequiredView followed by castView is used here because the plain view is needed again to
    // attach the listener and to store it for unbind.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view7f0900e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_now, "field 'publish_now' and method 'onViewClicked'");
    target.publish_now = Utils.castView(view, R.id.publish_now, "field 'publish_now'", TextView.class);
    view7f0903d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PreViewNovelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.total_word_num = null;
    target.cancel = null;
    target.publish_now = null;
    target.relative = null;

    // The listeners are removed from the stored views before those references are dropped.
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;
    view7f0903d4.setOnClickListener(null);
    view7f0903d4 = null;
  }
}
