/*
 * Connects a NovelHolder's view fields to views found by id inside the row's root view, and later
 * releases them. The constructor fills every field at once. unbind nulls the same fields and drops
 * its holder reference, so unbind is meant to follow construction exactly once.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class NovelItemProvider$NovelHolder_ViewBinding implements Unbinder {
  private NovelItemProvider.NovelHolder target;

  /**
   * Each lookup is required: if an id is missing from the inflated layout, the lookup throws with
   * the field named in its message, so the layout and the holder fields must stay in step.
   */
  public NovelItemProvider$NovelHolder_ViewBinding(NovelItemProvider.NovelHolder target, View source) {
    this.target = target;

    // timeDot and timeLine are plain Views, so these two lookups do no cast.
    target.timeDot = Utils.findRequiredView(source, R.id.timeDot, "field 'timeDot'");
    target.timeLine = Utils.findRequiredView(source, R.id.timeLine, "field 'timeLine'");
    // The typed lookup also casts the view it finds, so the view at this id must be a TextView.
    target.timeDay = Utils.findRequiredViewAsType(source, R.id.timeDay, "field 'timeDay'", TextView.class);
    target.timeMonth = Utils.findRequiredViewAsType(source, R.id.timeMonth, "field 'timeMonth'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.bookName, "field 'bookName'", TextView.class);
    target.bookDesc = Utils.findRequiredViewAsType(source, R.id.bookDesc, "field 'bookDesc'", TextView.class);
    target.authorAndWord = Utils.findRequiredViewAsType(source, R.id.authorAndWord, "field 'authorAndWord'", TextView.class);
    target.bookState = Utils.findRequiredViewAsType(source, R.id.bookState, "field 'bookState'", TextView.class);
    target.bookTag1 = Utils.findRequiredViewAsType(source, R.id.bookTag1, "field 'bookTag1'", TextView.class);
    target.bookTag2 = Utils.findRequiredViewAsType(source, R.id.bookTag2, "field 'bookTag2'", TextView.class);
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.dateLayout, "field 'dateLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NovelItemProvider.NovelHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeDot = null;
    target.timeLine = null;
    target.timeDay = null;
    target.timeMonth = null;
    target.cover = null;
    target.bookName = null;
    target.bookDesc = null;
    target.authorAndWord = null;
    target.bookState = null;
    target.bookTag1 = null;
    target.bookTag2 = null;
    target.dateLayout = null;
  }
}
