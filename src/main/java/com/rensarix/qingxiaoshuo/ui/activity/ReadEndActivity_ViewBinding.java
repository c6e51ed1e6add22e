/*
 * Connects a ReadEndActivity to its layout by filling each annotated field with the view found
 * under its id. Four of those views also get click listeners that forward to the activity's
 * onViewClicked. The binding keeps the target and those four views so that unbind can null the
 * fields and detach the listeners, and unbind may run only once per binding.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.rensarix.qingxiaoshuo.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ReadEndActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is how a second unbind call is detected.
   */
  private ReadEndActivity target;

  /**
   * Held only so unbind can remove the click listener from the look_comment view; the next three
   * fields do the same for look_other_book, change_book and addBookShelfAndRead.
   */
  private View view7f0902ea;

  private View view7f0902eb;

  private View view7f0900f7;

  private View view7f090063;

  /**
   * Searches from the window's decor view, so it should run after the activity has set its
   * content; otherwise the required lookups below fail.
   */
  public ReadEndActivity_ViewBinding(ReadEndActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing or the view has another type, so the layout
   * must hold all thirteen views. For each of the four clickable views, the local view is found
   * untyped, cast into its field, then kept for unbind.
   */
  public ReadEndActivity_ViewBinding(final ReadEndActivity target, View source) {
    this.target = target;

    View view;
    target.read_end_hint = Utils.findRequiredViewAsType(source, R.id.read_end_hint, "field 'read_end_hint'", TextView.class);
    target.read_end_other = Utils.findRequiredViewAsType(source, R.id.read_end_other, "field 'read_end_other'", TextView.class);
    view = Utils.findRequiredView(source, R.id.look_comment, "field 'look_comment' and method 'onViewClicked'");
    target.look_comment = Utils.castView(view, R.id.look_comment, "field 'look_comment'", TextView.class);
    view7f0902ea = view;
    // The debouncing listener ignores a click that lands before the previous one has been handled,
    // so a quick double tap reaches onViewClicked once; the clicked view is passed on as the
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_other_book, "field 'look_other_book' and method 'onViewClicked'");
    target.look_other_book = Utils.castView(view, R.id.look_other_book, "field 'look_other_book'", TextView.class);
    view7f0902eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.change_book, "field 'change_book' and method 'onViewClicked'");
    target.change_book = Utils.castView(view, R.id.change_book, "field 'change_book'", TextView.class);
    view7f0900f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.chapter_title = Utils.findRequiredViewAsType(source, R.id.chapter_title, "field 'chapter_title'", TextView.class);
    target.chapter_content = Utils.findRequiredViewAsType(source, R.id.chapter_content, "field 'chapter_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addBookShelfAndRead, "field 'addBookShelfAndRead' and method 'onViewClicked'");
    target.addBookShelfAndRead = Utils.castView(view, R.id.addBookShelfAndRead, "field 'addBookShelfAndRead'", TextView.class);
    view7f090063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReadEndActivity target = this.target;
    // A second unbind fails fast instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.read_end_hint = null;
    target.read_end_other = null;
    target.look_comment = null;
    target.look_other_book = null;
    target.cover = null;
    target.title = null;
    target.author = null;
    target.tagFlowLayout = null;
    target.change_book = null;
    target.desc = null;
    target.chapter_title = null;
    target.chapter_content = null;
    target.addBookShelfAndRead = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping it reachable through them.
    view7f0902ea.setOnClickListener(null);
    view7f0902ea = null;
    view7f0902eb.setOnClickListener(null);
    view7f0902eb = null;
    view7f0900f7.setOnClickListener(null);
    view7f0900f7 = null;
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
  }
}
