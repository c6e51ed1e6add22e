/*
 * Connects ChangeNovelInfoDialog to its layout in two groups. Seven display views are looked up by
 * id and cast straight into the dialog's fields. Seven clickable ids (cover and linear1 to
 * linear6) each get a debouncing listener that forwards to onViewClicked; these are held only in
 * this class. The cover field is bound to R.id.image_cover while the click is bound to R.id.cover,
 * two separate ids. unbind clears both groups and may run only once.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.DrawableCenterTextView;

public class ChangeNovelInfoDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private ChangeNovelInfoDialog target;

  /**
   * Kept only so that unbind can detach the listener; these views are not fields on the dialog.
   */
  private View coverView;

  private View linear1View;

  private View linear2View;

  private View linear3View;

  private View linear4View;

  private View linear5View;

  private View linear6View;

  public ChangeNovelInfoDialog_ViewBinding(ChangeNovelInfoDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the stated class; the
    // description string names the field in that error.
    target.cover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'cover'", RoundedImageView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", DrawableCenterTextView.class);
    target.tv_book_info = Utils.findRequiredViewAsType(source, R.id.tv_book_info, "field 'tv_book_info'", DrawableCenterTextView.class);
    target.tv_book_subsection = Utils.findRequiredViewAsType(source, R.id.book_subsection, "field 'tv_book_subsection'", DrawableCenterTextView.class);
    target.tv_words_for_readers = Utils.findRequiredViewAsType(source, R.id.tv_words_for_readers, "field 'tv_words_for_readers'", DrawableCenterTextView.class);
    target.book_state = Utils.findRequiredViewAsType(source, R.id.book_state, "field 'book_state'", TextView.class);
    target.book_label = Utils.findRequiredViewAsType(source, R.id.book_label, "field 'book_label'", TextView.class);
    // The clickable rows are looked up without a cast because they are used only for their click
    // listener.
    view = Utils.findRequiredView(source, R.id.cover, "method 'onViewClicked'");
    coverView = view;
    // The debouncing listener drops a click that arrives right after another, so one tap does not
    // open the picker or a sub-dialog twice.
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
    view = Utils.findRequiredView(source, R.id.linear5, "method 'onViewClicked'");
    linear5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear6, "method 'onViewClicked'");
    linear6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeNovelInfoDialog target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the dialog's display fields so it keeps no views after its layout is gone.
    target.cover = null;
    target.tv_book_name = null;
    target.tv_book_info = null;
    target.tv_book_subsection = null;
    target.tv_words_for_readers = null;
    target.book_state = null;
    target.book_label = null;

    // Detaches each click listener before dropping the reference, so the rows stop calling
    // onViewClicked.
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
    linear5View.setOnClickListener(null);
    linear5View = null;
    linear6View.setOnClickListener(null);
    linear6View = null;
  }
}
