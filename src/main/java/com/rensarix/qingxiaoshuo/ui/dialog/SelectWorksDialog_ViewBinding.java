/*
 * Binds the dialog's title and recycler view into its fields and sends close clicks to
 * onViewClicked through a debouncing listener. unbind undoes this exactly once.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class SelectWorksDialog_ViewBinding implements Unbinder {
  private SelectWorksDialog target;

  private View closeView;

  @UiThread
  public SelectWorksDialog_ViewBinding(SelectWorksDialog target, View source) {
    this.target = target;

    // Required lookups throw if a view is missing or has the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    // The close view is both a field and a click source, so it is cast from the same lookup.
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectWorksDialog target = this.target;
    // A repeated unbind throws instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.close = null;

    // Removing the listener stops the close button from holding a reference to the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
