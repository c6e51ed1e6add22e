/*
 * Wires each view field of a history row holder to its view in the row layout, and lets unbind
 * clear those fields again. The constructor looks up every id under the given source view and
 * casts it to the field's type. unbind nulls the same eleven fields and drops its holder
 * reference, so the holder keeps no views once the row is released.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class HistoryAdapter$HistoryHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.HistoryHolder target;

  public HistoryAdapter$HistoryHolder_ViewBinding(HistoryAdapter.HistoryHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong class fails here, and the
    // quoted field name appears in that error.
    target.coverTag = Utils.findRequiredViewAsType(source, R.id.coverTag, "field 'coverTag'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", TextView.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tag2'", TextView.class);
    target.tag3 = Utils.findRequiredViewAsType(source, R.id.tag3, "field 'tag3'", TextView.class);
    // emptyView is kept as a plain View, so no class check is made for it.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.updateChapter = Utils.findRequiredViewAsType(source, R.id.updateChapter, "field 'updateChapter'", TextView.class);
    target.readChapter = Utils.findRequiredViewAsType(source, R.id.readChapter, "field 'readChapter'", TextView.class);
    target.addBookshelf = Utils.findRequiredViewAsType(source, R.id.addBookshelf, "field 'addBookshelf'", TextView.class);
    target.delState = Utils.findRequiredViewAsType(source, R.id.delState, "field 'delState'", ImageView.class);
  }

  @Override
  public void unbind() {
    HistoryAdapter.HistoryHolder target = this.target;
    // A second unbind call finds target already null and throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverTag = null;
    target.cover = null;
    target.title = null;
    target.tag1 = null;
    target.tag2 = null;
    target.tag3 = null;
    target.emptyView = null;
    target.updateChapter = null;
    target.readChapter = null;
    target.addBookshelf = null;
    target.delState = null;
  }
}
