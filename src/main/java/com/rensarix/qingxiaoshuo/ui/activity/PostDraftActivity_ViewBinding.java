/*
 * Fills PostDraftActivity's five bound view fields from a source view, which defaults to the
 * window's decor view. Utils.findRequiredViewAsType fails when a view is missing or has the wrong
 * type. unbind clears the fields again.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.rensarix.qingxiaoshuo.R;

public class PostDraftActivity_ViewBinding implements Unbinder {
  private PostDraftActivity target;

  public PostDraftActivity_ViewBinding(PostDraftActivity target) {
    // With no source given, the views are looked up in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public PostDraftActivity_ViewBinding(PostDraftActivity target, View source) {
    this.target = target;

    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", LinearLayout.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
    target.noDataDesc = Utils.findRequiredViewAsType(source, R.id.noDataDesc, "field 'noDataDesc'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.del = Utils.findRequiredViewAsType(source, R.id.del, "field 'del'", TextView.class);
  }

  @Override
  public void unbind() {
    PostDraftActivity target = this.target;
    // Only one unbind is allowed, because target is set to null on the first call and a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataLayout = null;
    target.noDataImg = null;
    target.noDataDesc = null;
    target.recyclerView = null;
    target.del = null;
  }
}
