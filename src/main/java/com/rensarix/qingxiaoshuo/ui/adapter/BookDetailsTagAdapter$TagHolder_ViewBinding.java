/*
 * Looks up the tag label view in a tag row and stores it in
 * BookDetailsTagAdapter.TagHolder.tagName. unbind nulls that field and throws if it was already
 * cleared.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class BookDetailsTagAdapter$TagHolder_ViewBinding implements Unbinder {
  private BookDetailsTagAdapter.TagHolder target;

  @UiThread
  public BookDetailsTagAdapter$TagHolder_ViewBinding(BookDetailsTagAdapter.TagHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if the row layout lacks R.id.tagName or if that view is not a
    // TextView.
    target.tagName = Utils.findRequiredViewAsType(source, R.id.tagName, "field 'tagName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailsTagAdapter.TagHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagName = null;
  }
}
