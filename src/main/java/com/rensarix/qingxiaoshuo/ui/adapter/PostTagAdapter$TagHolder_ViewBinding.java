/*
 * Binds the tag TextView of a PostTagAdapter holder from its item view, and nulls it on unbind.
 * The lookup throws if the id is absent or the view is not a TextView, and a second unbind throws.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class PostTagAdapter$TagHolder_ViewBinding implements Unbinder {
  private PostTagAdapter.TagHolder target;

  public PostTagAdapter$TagHolder_ViewBinding(PostTagAdapter.TagHolder target, View source) {
    this.target = target;

    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
  }

  @Override
  public void unbind() {
    PostTagAdapter.TagHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag = null;
  }
}
