/*
 * Connects a CommentEditDialog to its input box and send button through Butter Knife; neither gets
 * a listener here, since the dialog wires both itself in initView. unbind nulls both fields and
 * throws if called a second time.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class CommentEditDialog_ViewBinding implements Unbinder {
  private CommentEditDialog target;

  @UiThread
  public CommentEditDialog_ViewBinding(CommentEditDialog target, View source) {
    this.target = target;

    // Both lookups throw if the id is absent from source, naming the field from the quoted
    // description.
    target.inputComment = Utils.findRequiredViewAsType(source, R.id.inputComment, "field 'inputComment'", EditText.class);
    target.sendComment = Utils.findRequiredViewAsType(source, R.id.sendComment, "field 'sendComment'", Button.class);
  }

  @Override
  public void unbind() {
    CommentEditDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputComment = null;
    target.sendComment = null;
  }
}
