/*
 * Connects the banner header row's views to its holder's fields and later disconnects them. The
 * constructor looks up five required views by id in the inflated row and stores each in the
 * matching holder field. unbind then nulls those fields and drops the holder, so it can run only
 * once.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.rensarix.qingxiaoshuo.R;

public class DiscoverAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private DiscoverAdapter.BannerViewHolder target;

  /**
   * Each lookup throws if the id is missing from source or the view has another class, so the
   * header layout must contain all five ids with these types.
   */
  public DiscoverAdapter$BannerViewHolder_ViewBinding(DiscoverAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    target.toSearch = Utils.findRequiredViewAsType(source, R.id.toSearch, "field 'toSearch'", TextView.class);
    target.task = Utils.findRequiredViewAsType(source, R.id.task, "field 'task'", ImageView.class);
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.leftImage, "field 'leftImage'", ImageView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'imageLayout'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    DiscoverAdapter.BannerViewHolder target = this.target;
    // A second unbind is rejected, because the target reference was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toSearch = null;
    target.task = null;
    target.leftImage = null;
    target.imageLayout = null;
    target.banner = null;
  }
}
