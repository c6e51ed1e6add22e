/*
 * Connects the views of one collection message row to the matching fields of a CollectionHolder
 * and later detaches them. The constructor looks up each id inside the given source view and
 * assigns it to the field of the same name. findRequiredViewAsType fails with an error naming the
 * field when the id is missing or the view has another type. unbind nulls every field and the
 * stored target, and a second call throws IllegalStateException.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class CollectionItemProvider$CollectionHolder_ViewBinding implements Unbinder {
  private CollectionItemProvider.CollectionHolder target;

  public CollectionItemProvider$CollectionHolder_ViewBinding(
      CollectionItemProvider.CollectionHolder target, View source) {
    this.target = target;

    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'content2'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.yes = Utils.findRequiredViewAsType(source, R.id.yes, "field 'yes'", TextView.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    target.again = Utils.findRequiredViewAsType(source, R.id.again, "field 'again'", TextView.class);
    target.contentLogo = Utils.findRequiredViewAsType(source, R.id.contentLogo, "field 'contentLogo'", TextView.class);
    target.auditState = Utils.findRequiredViewAsType(source, R.id.auditState, "field 'auditState'", ImageView.class);
  }

  @Override
  public void unbind() {
    CollectionItemProvider.CollectionHolder target = this.target;
    // The target reference doubles as the bound flag: clearing it first makes any repeated unbind
    // fail here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.userName = null;
    target.desc = null;
    target.content = null;
    target.content2 = null;
    target.cover = null;
    target.yes = null;
    target.no = null;
    target.again = null;
    target.contentLogo = null;
    target.auditState = null;
  }
}
