/*
 * Binds the title, switch image and divider of a notice switch row to holder fields by id and
 * releases them on unbind. unbind throws if the target was already cleared.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class NovelSwitchAdapter$SwitchHolder_ViewBinding implements Unbinder {
  private NovelSwitchAdapter.SwitchHolder target;

  public NovelSwitchAdapter$SwitchHolder_ViewBinding(NovelSwitchAdapter.SwitchHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.novelSwitch = Utils.findRequiredViewAsType(source, R.id.novelSwitch, "field 'novelSwitch'", ImageView.class);
    // The divider is held as a plain View, so it is looked up without a type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    NovelSwitchAdapter.SwitchHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.novelSwitch = null;
    target.line = null;
  }
}
