/*
 * Fills EmptyHintActivity's four view fields from the layout and sets them back to null on unbind;
 * it attaches no click listeners.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class EmptyHintActivity_ViewBinding implements Unbinder {
  private EmptyHintActivity target;

  /**
   * Looks the views up from the window's decor view, so the content layout must already be set.
   */
  public EmptyHintActivity_ViewBinding(EmptyHintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EmptyHintActivity_ViewBinding(EmptyHintActivity target, View source) {
    this.target = target;

    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", LinearLayout.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
    target.noDataDesc = Utils.findRequiredViewAsType(source, R.id.noDataDesc, "field 'noDataDesc'", TextView.class);
    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // contain all four.
    target.noDataBtn = Utils.findRequiredViewAsType(source, R.id.noDataBtn, "field 'noDataBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    EmptyHintActivity target = this.target;
    // unbind may run only once; the target is cleared first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataLayout = null;
    target.noDataImg = null;
    target.noDataDesc = null;
    target.noDataBtn = null;
  }
}
