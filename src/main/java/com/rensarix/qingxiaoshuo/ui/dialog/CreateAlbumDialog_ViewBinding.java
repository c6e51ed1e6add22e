/*
 * Connects CreateAlbumDialog to its inflated layout. The constructor looks up five views by id and
 * stores them in the dialog's fields. It also gives post, close and addImage a click listener that
 * forwards to onViewClicked. unbind() reverses this by clearing those fields and listeners, and
 * may run only once.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class CreateAlbumDialog_ViewBinding implements Unbinder {
  private CreateAlbumDialog target;

  /**
   * The clickable views are kept here so unbind() can remove their listeners.
   */
  private View postView;

  private View closeView;

  private View addImageView;

  @UiThread
  public CreateAlbumDialog_ViewBinding(CreateAlbumDialog target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here, with the quoted field name in the error.
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.post, "field 'post' and method 'onViewClicked'");
    target.post = Utils.castView(view, R.id.post, "field 'post'", TextView.class);
    postView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has
    // finished with the previous one, then forwards the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addImage, "field 'addImage' and method 'onViewClicked'");
    target.addImage = Utils.castView(view, R.id.addImage, "field 'addImage'", ImageView.class);
    addImageView = view;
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
    CreateAlbumDialog target = this.target;
    // target is cleared before anything else, so a second unbind() throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the dialog holding no views after unbinding.
    target.input = null;
    target.title = null;
    target.post = null;
    target.close = null;
    target.addImage = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // dialog.
    postView.setOnClickListener(null);
    postView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    addImageView.setOnClickListener(null);
    addImageView = null;
  }
}
