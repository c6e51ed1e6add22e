/*
 * Attaches a PreviewWallpaperDialog to its layout through ButterKnife. The lockScreen and desktop
 * TextViews are looked up as required views, cast, and stored on the dialog, and both send
 * debounced clicks to onViewClicked. This object keeps its own copies of the two views so unbind
 * can detach their listeners after the dialog's fields are cleared. unbind is valid once per
 * binding.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class PreviewWallpaperDialog_ViewBinding implements Unbinder {
  private PreviewWallpaperDialog target;

  private View lockScreenView;

  private View desktopView;

  @UiThread
  public PreviewWallpaperDialog_ViewBinding(PreviewWallpaperDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the inflated layout, with the field and method named in the
    // message.
    view = Utils.findRequiredView(source, R.id.lockScreen, "field 'lockScreen' and method 'onViewClicked'");
    // castView fails with this description if the found view is not a TextView.
    target.lockScreen = Utils.castView(view, R.id.lockScreen, "field 'lockScreen'", TextView.class);
    lockScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.desktop, "field 'desktop' and method 'onViewClicked'");
    target.desktop = Utils.castView(view, R.id.desktop, "field 'desktop'", TextView.class);
    desktopView = view;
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
    PreviewWallpaperDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before cleanup, so a repeated unbind() trips the check above.
    this.target = null;

    target.lockScreen = null;
    target.desktop = null;

    lockScreenView.setOnClickListener(null);
    lockScreenView = null;
    desktopView.setOnClickListener(null);
    desktopView = null;
  }
}
