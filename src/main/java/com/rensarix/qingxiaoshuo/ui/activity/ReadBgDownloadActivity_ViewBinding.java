/*
 * Binds the background list's RecyclerView into ReadBgDownloadActivity and clears it again in
 * unbind. unbind throws if called a second time.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class ReadBgDownloadActivity_ViewBinding implements Unbinder {
  private ReadBgDownloadActivity target;

  /**
   * Uses the decor view as the root, so the activity's content view must already be set.
   */
  public ReadBgDownloadActivity_ViewBinding(ReadBgDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReadBgDownloadActivity_ViewBinding(ReadBgDownloadActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReadBgDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
