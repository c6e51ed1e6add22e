/*
 * Binds the eight views of a RankingAdapter row: card mask, rank number, badge background, cover,
 * two tag labels, heat text and title. Unbind nulls them again. Each lookup throws an error naming
 * the field when its id is absent from the row or has another view type.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class RankingAdapter$RankingHolder_ViewBinding implements Unbinder {
  private RankingAdapter.RankingHolder target;

  public RankingAdapter$RankingHolder_ViewBinding(RankingAdapter.RankingHolder target,
      View source) {
    this.target = target;

    // The class given for each lookup must match the view in ranking_item_layout. For example, bg
    // must stay a RelativeLayout and cardMask a LinearLayout, or binding throws.
    target.cardMask = Utils.findRequiredViewAsType(source, R.id.cardMask, "field 'cardMask'", LinearLayout.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", RelativeLayout.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", TextView.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tag2'", TextView.class);
    target.hot = Utils.findRequiredViewAsType(source, R.id.hot, "field 'hot'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    RankingAdapter.RankingHolder target = this.target;
    // The first unbind nulls target, so any later call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardMask = null;
    target.number = null;
    target.bg = null;
    target.cover = null;
    target.tag1 = null;
    target.tag2 = null;
    target.hot = null;
    target.title = null;
  }
}
