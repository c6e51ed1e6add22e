/*
 * Binds the content TextView of a QuickCommentAdapter holder from its inflated row, and releases
 * it on unbind. Construction throws if the content id is missing or not a TextView. Unbind throws
 * if the bindings were already cleared.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class QuickCommentAdapter$QuickCommentViewHolder_ViewBinding implements Unbinder {
  private QuickCommentAdapter.QuickCommentViewHolder target;

  public QuickCommentAdapter$QuickCommentViewHolder_ViewBinding(
      QuickCommentAdapter.QuickCommentViewHolder target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    QuickCommentAdapter.QuickCommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
