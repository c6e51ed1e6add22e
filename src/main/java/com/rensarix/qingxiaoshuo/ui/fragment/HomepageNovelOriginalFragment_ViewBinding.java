/*
 * Looks up the novel homepage fragment's list, refresh layout, last-read banner views and skeleton
 * container in the given root view and assigns them to the fragment's fields. No click listeners
 * are attached here, because the fragment wires its own in code. unbind clears the same nine
 * fields and may run only once.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

public class HomepageNovelOriginalFragment_ViewBinding implements Unbinder {
  private HomepageNovelOriginalFragment target;

  public HomepageNovelOriginalFragment_ViewBinding(HomepageNovelOriginalFragment target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing or its view has a different type, so the layout must
    // contain all nine views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", URecyclerView.class);
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.lastReadChapter = Utils.findRequiredViewAsType(source, R.id.lastReadChapter, "field 'lastReadChapter'", TextView.class);
    target.readOn = Utils.findRequiredViewAsType(source, R.id.readOn, "field 'readOn'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.readLayout = Utils.findRequiredViewAsType(source, R.id.readLayout, "field 'readLayout'", RelativeLayout.class);
    target.skeletonView = Utils.findRequiredViewAsType(source, R.id.skeletonView, "field 'skeletonView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomepageNovelOriginalFragment target = this.target;
    // Rejects a second unbind; the target reference is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.twinklingRefreshLayout = null;
    target.title = null;
    target.lastReadChapter = null;
    target.readOn = null;
    target.cover = null;
    target.close = null;
    target.readLayout = null;
    target.skeletonView = null;
  }
}
