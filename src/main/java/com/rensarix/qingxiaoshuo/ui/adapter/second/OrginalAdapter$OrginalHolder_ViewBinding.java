/*
 * Attaches an OrginalAdapter.OrginalHolder's seven view fields to the views with matching ids in
 * the row view, and nulls them again on unbind.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.second;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class OrginalAdapter$OrginalHolder_ViewBinding implements Unbinder {
  private OrginalAdapter.OrginalHolder target;

  public OrginalAdapter$OrginalHolder_ViewBinding(OrginalAdapter.OrginalHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name only appears in that error message.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", TextView.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tag2'", TextView.class);
    target.tag3 = Utils.findRequiredViewAsType(source, R.id.tag3, "field 'tag3'", TextView.class);
  }

  @Override
  public void unbind() {
    OrginalAdapter.OrginalHolder target = this.target;
    // Unbinding works once only. Because target is nulled just below, a second call lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.desc = null;
    target.author = null;
    target.tag1 = null;
    target.tag2 = null;
    target.tag3 = null;
  }
}
