/*
 * Binds PostProgressDialog's upload_text label and its uploadAnim Lottie view from the layout,
 * failing at bind time if either id is missing; unbind clears both references and throws if it is
 * called a second time.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.rensarix.qingxiaoshuo.R;

public class PostProgressDialog_ViewBinding implements Unbinder {
  private PostProgressDialog target;

  public PostProgressDialog_ViewBinding(PostProgressDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the view's class and throws on a mismatch.
    target.upload_text = Utils.findRequiredViewAsType(source, R.id.upload_text, "field 'upload_text'", TextView.class);
    target.uploadAnim = Utils.findRequiredViewAsType(source, R.id.uploadAnim, "field 'uploadAnim'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    PostProgressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upload_text = null;
    target.uploadAnim = null;
  }
}
