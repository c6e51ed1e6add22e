/*
 * Looks up MainActivity's views by id under a root view and stores them in its fields. Six of
 * them, homepage, bookshelf, createLayout, task, me and tipsLayout, also get a click listener that
 * forwards to onViewClicked, and the binding keeps its own reference to each so unbind can detach
 * it. unbind nulls every field set here and then removes those six listeners; calling it twice
 * throws.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.rensarix.qingxiaoshuo.R;

/**
 * Binds the views of MainActivity to its fields and sends their clicks to onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means unbind already ran, and a second call
   * throws.
   */
  private MainActivity target;

  /**
   * The clickable views are kept apart from the target's fields so unbind can still reach them
   * after nulling those fields.
   */
  private View homepageView;

  private View bookshelfView;

  private View createLayoutView;

  private View taskView;

  private View tipsLayoutView;

  private View meView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the string
    // only goes into that error message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Looked up and cast in two steps because the same view is also needed untyped to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.homepage, "field 'homepage' and method 'onViewClicked'");
    target.homepage = Utils.castView(view, R.id.homepage, "field 'homepage'", LinearLayout.class);
    homepageView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before they reach
    // onViewClicked; the anonymous class captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookshelf, "field 'bookshelf' and method 'onViewClicked'");
    target.bookshelf = Utils.castView(view, R.id.bookshelf, "field 'bookshelf'", LinearLayout.class);
    bookshelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.createLayout, "field 'createLayout' and method 'onViewClicked'");
    target.createLayout = Utils.castView(view, R.id.createLayout, "field 'createLayout'", LinearLayout.class);
    createLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task, "field 'task' and method 'onViewClicked'");
    target.task = Utils.castView(view, R.id.task, "field 'task'", LinearLayout.class);
    taskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me, "field 'me' and method 'onViewClicked'");
    target.me = Utils.castView(view, R.id.me, "field 'me'", LinearLayout.class);
    meView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text and animation views are bound without listeners, so unbind only nulls them.
    target.homepageTabText = Utils.findRequiredViewAsType(source, R.id.homepageTabText, "field 'homepageTabText'", TextView.class);
    target.moneyRewardTabText = Utils.findRequiredViewAsType(source, R.id.moneyRewardTabText, "field 'moneyRewardTabText'", TextView.class);
    target.messageTabText = Utils.findRequiredViewAsType(source, R.id.messageTabText, "field 'messageTabText'", TextView.class);
    target.meTabText = Utils.findRequiredViewAsType(source, R.id.meTabText, "field 'meTabText'", TextView.class);
    target.messageNum = Utils.findRequiredViewAsType(source, R.id.messageNum, "field 'messageNum'", TextView.class);
    target.tipsAnim = Utils.findRequiredViewAsType(source, R.id.tipsAnim, "field 'tipsAnim'", LottieAnimationView.class);
    target.tipsText = Utils.findRequiredViewAsType(source, R.id.tipsText, "field 'tipsText'", TextView.class);
    // Bound after the text views but clickable like the five tab views above.
    view = Utils.findRequiredView(source, R.id.tipsLayout, "field 'tipsLayout' and method 'onViewClicked'");
    target.tipsLayout = Utils.castView(view, R.id.tipsLayout, "field 'tipsLayout'", RelativeLayout.class);
    tipsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind, when the fields are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.homepage = null;
    target.bookshelf = null;
    target.createLayout = null;
    target.task = null;
    target.me = null;
    target.homepageTabText = null;
    target.moneyRewardTabText = null;
    target.messageTabText = null;
    target.meTabText = null;
    target.messageNum = null;
    target.tipsAnim = null;
    target.tipsText = null;
    target.tipsLayout = null;

    // Detaching the listeners drops the references they hold to target.
    homepageView.setOnClickListener(null);
    homepageView = null;
    bookshelfView.setOnClickListener(null);
    bookshelfView = null;
    createLayoutView.setOnClickListener(null);
    createLayoutView = null;
    taskView.setOnClickListener(null);
    taskView = null;
    tipsLayoutView.setOnClickListener(null);
    tipsLayoutView = null;
    meView.setOnClickListener(null);
    meView = null;
  }
}
