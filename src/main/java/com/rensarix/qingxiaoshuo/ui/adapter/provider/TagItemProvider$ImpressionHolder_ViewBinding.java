/*
 * Butter Knife binding for TagItemProvider.ImpressionHolder. The constructor looks up thirteen
 * views by id in the holder's item view and stores them in the holder's fields, and unbind sets
 * those fields back to null. It must run once per holder before the fields are read, and unbind
 * may be called only once.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class TagItemProvider$ImpressionHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null to mark the bindings as released.
   */
  private TagItemProvider.ImpressionHolder target;

  public TagItemProvider$ImpressionHolder_ViewBinding(TagItemProvider.ImpressionHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or the view is not
    // of the given class, naming the field in the message.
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
    target.timeAndAddress = Utils.findRequiredViewAsType(source, R.id.timeAndAddress, "field 'timeAndAddress'", TextView.class);
    target.phoneModel = Utils.findRequiredViewAsType(source, R.id.phoneModel, "field 'phoneModel'", TextView.class);
  }

  @Override
  public void unbind() {
    TagItemProvider.ImpressionHolder target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views.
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
    target.timeAndAddress = null;
    target.phoneModel = null;
  }
}
