/*
 * Attaches the input field and the two buttons to an AddQQWeChatDialog, and nulls them once on
 * unbind.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class AddQQWeChatDialog_ViewBinding implements Unbinder {
  private AddQQWeChatDialog target;

  public AddQQWeChatDialog_ViewBinding(AddQQWeChatDialog target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    // The field is named cancel but bound to R.id.cancel_edit. The quoted name is used only in the
    // error text.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel_edit, "field 'cancel'", Button.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  public void unbind() {
    AddQQWeChatDialog target = this.target;
    // Calling unbind again after the fields are cleared throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.cancel = null;
    target.submit = null;
  }
}
