/*
 * Binds the five views of a banner row holder by looking up each resource id in the source view
 * and casting it. unbind nulls the same fields. The binding keeps its holder only until unbind,
 * and a second unbind call throws.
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

public class TopicListAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private TopicListAdapter.BannerViewHolder target;

  public TopicListAdapter$BannerViewHolder_ViewBinding(TopicListAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view has a different
    // class. The quoted field name is used in that error message.
    target.toSearch = Utils.findRequiredViewAsType(source, R.id.toSearch, "field 'toSearch'", TextView.class);
    target.task = Utils.findRequiredViewAsType(source, R.id.task, "field 'task'", ImageView.class);
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.leftImage, "field 'leftImage'", ImageView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'imageLayout'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    TopicListAdapter.BannerViewHolder target = this.target;
    // Nulling this.target before clearing the views makes unbind one-shot: a repeated call hits
    // the check above and throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toSearch = null;
    target.task = null;
    target.leftImage = null;
    target.imageLayout = null;
    target.banner = null;
  }
}
