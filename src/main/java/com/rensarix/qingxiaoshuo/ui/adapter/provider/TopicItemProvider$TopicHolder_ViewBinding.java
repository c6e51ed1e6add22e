/*
 * Wires each view field of a TopicItemProvider.TopicHolder to the matching view in the row layout,
 * and clears those fields again on unbind. The constructor looks up eleven views by id and checks
 * each one's type. unbind releases the references and can be called only once.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class TopicItemProvider$TopicHolder_ViewBinding implements Unbinder {
  private TopicItemProvider.TopicHolder target;

  /**
   * Each lookup throws if source lacks the id or the view has another class, so the layout must
   * contain all eleven ids. The quoted field name is used to label that error.
   */
  public TopicItemProvider$TopicHolder_ViewBinding(TopicItemProvider.TopicHolder target, View source) {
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
    TopicItemProvider.TopicHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of quietly doing
    // nothing.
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
