/*
 * Binds views of the CreateNovelActivity layout into the activity's fields and sends clicks on
 * seven views to the activity's onViewClicked. The constructor finds each view by id under a root
 * view and fails if a required view is missing or of the wrong type. It keeps each clickable view
 * so unbind can remove its listener later. unbind clears the activity's fields, removes all seven
 * click listeners and drops the held views. It may run only once: a second call finds target null
 * and throws.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.DrawableCenterTextView;

public class CreateNovelActivity_ViewBinding implements Unbinder {
  private CreateNovelActivity target;

  /**
   * The click-bound views are held only so unbind can remove their listeners; write_now is the
   * only one of them that is also a field on the activity.
   */
  private View writeNowView;

  private View createWorksView;

  private View coverView;

  private View linear1View;

  private View linear2View;

  private View linear3View;

  private View linear4View;

  public CreateNovelActivity_ViewBinding(CreateNovelActivity target) {
    // The window's decor view is the search root, so every id may sit anywhere in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public CreateNovelActivity_ViewBinding(final CreateNovelActivity target, View source) {
    this.target = target;

    View view;
    target.create_author_name_over = Utils.findRequiredView(source, R.id.create_author_name_over, "field 'create_author_name_over'");
    target.count_down = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'count_down'", TextView.class);
    // write_now is both a field and a click source, so it is found once as a plain View, cast for
    // the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.write_now, "field 'write_now' and method 'onViewClicked'");
    target.write_now = Utils.castView(view, R.id.write_now, "field 'write_now'", TextView.class);
    writeNowView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it is re-enabled on the
    // main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field cover is bound to R.id.image_cover, while the click source at R.id.cover further
    // down is a different view.
    target.cover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'cover'", RoundedImageView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", DrawableCenterTextView.class);
    target.tv_book_info = Utils.findRequiredViewAsType(source, R.id.tv_book_info, "field 'tv_book_info'", DrawableCenterTextView.class);
    target.book_label = Utils.findRequiredViewAsType(source, R.id.book_label, "field 'book_label'", TextView.class);
    target.tv_words_for_readers = Utils.findRequiredViewAsType(source, R.id.tv_words_for_readers, "field 'tv_words_for_readers'", DrawableCenterTextView.class);
    // createWorks, cover and the four linear views have no field on the activity, so onViewClicked
    // must tell them apart by the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.createWorks, "method 'onViewClicked'");
    createWorksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cover, "method 'onViewClicked'");
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear1, "method 'onViewClicked'");
    linear1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear2, "method 'onViewClicked'");
    linear2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear3, "method 'onViewClicked'");
    linear3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear4, "method 'onViewClicked'");
    linear4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateNovelActivity target = this.target;
    // A second unbind throws here rather than failing on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.create_author_name_over = null;
    target.count_down = null;
    target.write_now = null;
    target.cover = null;
    target.tv_book_name = null;
    target.tv_book_info = null;
    target.book_label = null;
    target.tv_words_for_readers = null;

    // Removing the listeners drops the anonymous classes' reference to target, so views that
    // outlive the activity no longer reach it.
    writeNowView.setOnClickListener(null);
    writeNowView = null;
    createWorksView.setOnClickListener(null);
    createWorksView = null;
    coverView.setOnClickListener(null);
    coverView = null;
    linear1View.setOnClickListener(null);
    linear1View = null;
    linear2View.setOnClickListener(null);
    linear2View = null;
    linear3View.setOnClickListener(null);
    linear3View = null;
    linear4View.setOnClickListener(null);
    linear4View = null;
  }
}
