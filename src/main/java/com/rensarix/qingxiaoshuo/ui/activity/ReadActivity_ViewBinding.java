/*
 * Connects ReadActivity's reader layout to its view fields and sends taps on the reader's guide,
 * toolbar and menu views to the activity's one onViewClicked method. The constructor finds each
 * view under a root view and casts it to the field's declared type. For each clickable view it
 * keeps a private reference, so unbind can later remove that view's listener. The one-argument
 * constructor uses the window's decor view as the root, so it must run after the activity's
 * content view is set. unbind undoes both the fields and the listeners, and it may run only once.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.page.PageView;

public class ReadActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, which is also how a second unbind
   * call is detected.
   */
  private ReadActivity target;

  /**
   * Each View field from here down holds one clickable view found in the constructor. It exists
   * only so unbind can remove that view's click listener and drop the reference. There are
   * fourteen, one per listener set below.
   */
  private View view7f0902c0;

  private View view7f090127;

  private View view7f090320;

  private View view7f0904be;

  private View view7f090062;

  private View view7f09009e;

  private View view7f0902bf;

  private View view7f0902c8;

  private View view7f0902cf;

  private View view7f0902c2;

  private View view7f0902be;

  private View view7f0902ba;

  private View view7f0902c7;

  private View view7f0902c9;

  /**
   * Binds against the decor view, which contains the content view. If setContentView has not run
   * yet, the required lookups fail.
   */
  public ReadActivity_ViewBinding(ReadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up by id under source, in the order written. A view that is missing or has an
   * incompatible type stops binding with an exception. Its message names the field or method given
   * in the description string.
   */
  public ReadActivity_ViewBinding(final ReadActivity target, View source) {
    this.target = target;

    // Reused holder for each view that needs both a field and a click listener, or a listener
    // only.
    View view;
    // The page view is bound as a field only. Taps on it are not routed through this binding.
    target.papgeView = Utils.findRequiredViewAsType(source, R.id.pvDiContent, "field 'papgeView'", PageView.class);
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar_layout, "field 'mBottomBar'", RelativeLayout.class);
    target.linear_top = Utils.findRequiredViewAsType(source, R.id.linear_top, "field 'linear_top'", LinearLayout.class);
    target.linear_bottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linear_bottom'", LinearLayout.class);
    target.linear_more_btn = Utils.findRequiredViewAsType(source, R.id.linear_more_btn, "field 'linear_more_btn'", LinearLayout.class);
    // A view that is both a field and a click target is found once, then cast for the field,
    // stored for unbind, and given a listener. The cast is a separate step so that a type error
    // names the field rather than the method.
    view = Utils.findRequiredView(source, R.id.linear_guide, "field 'linear_guide' and method 'onViewClicked'");
    target.linear_guide = Utils.castView(view, R.id.linear_guide, "field 'linear_guide'", LinearLayout.class);
    view7f0902c0 = view;
    // DebouncingOnClickListener drops rapid repeat taps. Every listener here passes the tapped
    // view to onViewClicked, which must tell the sources apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These icons and, further down, the text labels are bound as fields only and get no listener.
    target.download_icon = Utils.findRequiredViewAsType(source, R.id.download_icon, "field 'download_icon'", ImageView.class);
    target.reward_icon = Utils.findRequiredViewAsType(source, R.id.reward_icon, "field 'reward_icon'", ImageView.class);
    target.vote_icon = Utils.findRequiredViewAsType(source, R.id.vote_icon, "field 'vote_icon'", ImageView.class);
    target.mark_icon = Utils.findRequiredViewAsType(source, R.id.mark_icon, "field 'mark_icon'", ImageView.class);
    target.detail_icon = Utils.findRequiredViewAsType(source, R.id.detail_icon, "field 'detail_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'close_btn' and method 'onViewClicked'");
    target.close_btn = Utils.castView(view, R.id.close_btn, "field 'close_btn'", ImageView.class);
    view7f090127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_btn_icon, "field 'more_btn_icon' and method 'onViewClicked'");
    target.more_btn_icon = Utils.castView(view, R.id.more_btn_icon, "field 'more_btn_icon'", ImageView.class);
    view7f090320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_icon, "field 'share_icon' and method 'onViewClicked'");
    target.share_icon = Utils.castView(view, R.id.share_icon, "field 'share_icon'", ImageView.class);
    view7f0904be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.chapter_icon = Utils.findRequiredViewAsType(source, R.id.chapter_icon, "field 'chapter_icon'", ImageView.class);
    target.read_model_icon = Utils.findRequiredViewAsType(source, R.id.read_model_icon, "field 'read_model_icon'", ImageView.class);
    target.setting_icon = Utils.findRequiredViewAsType(source, R.id.setting_icon, "field 'setting_icon'", ImageView.class);
    target.download_text = Utils.findRequiredViewAsType(source, R.id.download_text, "field 'download_text'", TextView.class);
    target.reward_text = Utils.findRequiredViewAsType(source, R.id.reward_text, "field 'reward_text'", TextView.class);
    target.vote_text = Utils.findRequiredViewAsType(source, R.id.vote_text, "field 'vote_text'", TextView.class);
    target.mark_text = Utils.findRequiredViewAsType(source, R.id.mark_text, "field 'mark_text'", TextView.class);
    target.detail_text = Utils.findRequiredViewAsType(source, R.id.detail_text, "field 'detail_text'", TextView.class);
    target.chapter_text = Utils.findRequiredViewAsType(source, R.id.chapter_text, "field 'chapter_text'", TextView.class);
    target.read_model_text = Utils.findRequiredViewAsType(source, R.id.read_model_text, "field 'read_model_text'", TextView.class);
    target.setting_text = Utils.findRequiredViewAsType(source, R.id.setting_text, "field 'setting_text'", TextView.class);
    // addBookShelf is cast to TextView, unlike the ImageView buttons above, so its layout view
    // must be a TextView.
    view = Utils.findRequiredView(source, R.id.addBookShelf, "field 'addBookShelf' and method 'onViewClicked'");
    target.addBookShelf = Utils.castView(view, R.id.addBookShelf, "field 'addBookShelf'", TextView.class);
    view7f090062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views are click targets only. No activity field holds them, so the private
    // reference is the only handle unbind has to detach each listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f09009e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The menu rows for download, reward, vote, mark, detail, chapter, read mode and setting
    // follow the same pattern. Their clicks all reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.linear_download, "method 'onViewClicked'");
    view7f0902bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_reward, "method 'onViewClicked'");
    view7f0902c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_vote, "method 'onViewClicked'");
    view7f0902cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_mark, "method 'onViewClicked'");
    view7f0902c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_detail, "method 'onViewClicked'");
    view7f0902be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_chapter, "method 'onViewClicked'");
    view7f0902ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_read_model, "method 'onViewClicked'");
    view7f0902c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_setting, "method 'onViewClicked'");
    view7f0902c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field. The null check then acts as a one-time
    // guard: a second call finds null and throws.
    ReadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields means the activity no longer holds references into the view
    // tree, even if the activity object lives longer than its views.
    target.papgeView = null;
    target.mBottomBar = null;
    target.linear_top = null;
    target.linear_bottom = null;
    target.linear_more_btn = null;
    target.linear_guide = null;
    target.download_icon = null;
    target.reward_icon = null;
    target.vote_icon = null;
    target.mark_icon = null;
    target.detail_icon = null;
    target.close_btn = null;
    target.more_btn_icon = null;
    target.share_icon = null;
    target.chapter_icon = null;
    target.read_model_icon = null;
    target.setting_icon = null;
    target.download_text = null;
    target.reward_text = null;
    target.vote_text = null;
    target.mark_text = null;
    target.detail_text = null;
    target.chapter_text = null;
    target.read_model_text = null;
    target.setting_text = null;
    target.addBookShelf = null;

    // Each anonymous listener captured target, so it is removed before the reference is dropped.
    // Otherwise the view would keep the activity reachable through its listener.
    view7f0902c0.setOnClickListener(null);
    view7f0902c0 = null;
    view7f090127.setOnClickListener(null);
    view7f090127 = null;
    view7f090320.setOnClickListener(null);
    view7f090320 = null;
    view7f0904be.setOnClickListener(null);
    view7f0904be = null;
    view7f090062.setOnClickListener(null);
    view7f090062 = null;
    view7f09009e.setOnClickListener(null);
    view7f09009e = null;
    view7f0902bf.setOnClickListener(null);
    view7f0902bf = null;
    view7f0902c8.setOnClickListener(null);
    view7f0902c8 = null;
    view7f0902cf.setOnClickListener(null);
    view7f0902cf = null;
    view7f0902c2.setOnClickListener(null);
    view7f0902c2 = null;
    view7f0902be.setOnClickListener(null);
    view7f0902be = null;
    view7f0902ba.setOnClickListener(null);
    view7f0902ba = null;
    view7f0902c7.setOnClickListener(null);
    view7f0902c7 = null;
    view7f0902c9.setOnClickListener(null);
    view7f0902c9 = null;
  }
}
