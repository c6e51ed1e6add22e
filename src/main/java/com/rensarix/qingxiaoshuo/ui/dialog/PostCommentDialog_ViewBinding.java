/*
 * Binds PostCommentDialog's views from its inflated layout and clears them again. Each view is
 * looked up by id and stored in the matching field of the dialog; the close button and
 * toCommentLayout send their clicks to onViewClicked(View), which branches on the view's id. The
 * two clickable views are also kept here so unbind can remove their listeners. unbind may run only
 * once; a second call throws.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

public class PostCommentDialog_ViewBinding implements Unbinder {
  private PostCommentDialog target;

  /**
   * Kept only so unbind can detach the close button's click listener.
   */
  private View view7f090125;

  /**
   * Kept only so unbind can detach the toCommentLayout click listener.
   */
  private View view7f090591;

  /**
   * Every lookup is required, so the layout must define each id used here with a matching view
   * type or construction fails.
   */
  public PostCommentDialog_ViewBinding(PostCommentDialog target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    view7f090125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list is bound as URecyclerView, the type PostCommentDialog uses for its load-more
    // listener.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", URecyclerView.class);
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", LinearLayout.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
    target.noDataDesc = Utils.findRequiredViewAsType(source, R.id.noDataDesc, "field 'noDataDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toCommentLayout, "field 'toCommentLayout' and method 'onViewClicked'");
    target.toCommentLayout = Utils.castView(view, R.id.toCommentLayout, "field 'toCommentLayout'", LinearLayout.class);
    view7f090591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both animation views are only stored here; the dialog attaches their animator listeners
    // itself.
    target.supportAnim = Utils.findRequiredViewAsType(source, R.id.supportAnim, "field 'supportAnim'", LottieAnimationView.class);
    target.stampAnim = Utils.findRequiredViewAsType(source, R.id.stampAnim, "field 'stampAnim'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    // The target is copied and cleared before the views are released, so a repeated unbind fails
    // at once.
    PostCommentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.close = null;
    target.recyclerView = null;
    target.twinklingRefreshLayout = null;
    target.noDataLayout = null;
    target.noDataImg = null;
    target.noDataDesc = null;
    target.toCommentLayout = null;
    target.supportAnim = null;
    target.stampAnim = null;

    // Removing the listeners drops their hold on the dialog once its fields are nulled.
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
    view7f090591.setOnClickListener(null);
    view7f090591 = null;
  }
}
