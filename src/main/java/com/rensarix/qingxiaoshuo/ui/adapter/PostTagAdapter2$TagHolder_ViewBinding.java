/*
 * Binds the tag TextView of a PostTagAdapter2 holder from its item view, and nulls it on unbind. A
 * missing or wrongly typed view throws during construction, and calling unbind twice throws.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class PostTagAdapter2$TagHolder_ViewBinding implements Unbinder {
  private PostTagAdapter2.TagHolder target;

  public PostTagAdapter2$TagHolder_ViewBinding(PostTagAdapter2.TagHolder target, View source) {
    this.target = target;

    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
  }

  @Override
  public void unbind() {
    PostTagAdapter2.TagHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag = null;
  }
}
