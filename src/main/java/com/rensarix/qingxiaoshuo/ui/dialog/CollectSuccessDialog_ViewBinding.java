/*
 * Binds CollectSuccessDialog's cover and title fields and sends debounced clicks on the layout
 * view to onViewClicked. unbind clears the fields and the listener, and throws if it is called a
 * second time.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class CollectSuccessDialog_ViewBinding implements Unbinder {
  private CollectSuccessDialog target;

  private View layoutView;

  public CollectSuccessDialog_ViewBinding(final CollectSuccessDialog target, View source) {
    this.target = target;

    View view;
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The layout view has no field of its own; it is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.layout, "method 'onViewClicked'");
    layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CollectSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;

    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}
