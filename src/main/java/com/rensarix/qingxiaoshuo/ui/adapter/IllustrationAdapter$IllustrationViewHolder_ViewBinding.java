/*
 * Links an IllustrationViewHolder's six view fields to the views of its post row, and releases
 * them again in unbind. The constructor finds each id under source and casts it to the field's
 * widget type. findRequiredViewAsType throws if an id is missing or the view is of another type,
 * so a layout lacking any of them fails as soon as the holder is built.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class IllustrationAdapter$IllustrationViewHolder_ViewBinding implements Unbinder {
  private IllustrationAdapter.IllustrationViewHolder target;

  @UiThread
  public IllustrationAdapter$IllustrationViewHolder_ViewBinding(
      IllustrationAdapter.IllustrationViewHolder target, View source) {
    this.target = target;

    target.coverLayout = Utils.findRequiredViewAsType(source, R.id.coverLayout, "field 'coverLayout'", RelativeLayout.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.userHead, "field 'userHead'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.support = Utils.findRequiredViewAsType(source, R.id.support, "field 'support'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IllustrationAdapter.IllustrationViewHolder target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws, so each binding
    // can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverLayout = null;
    target.cover = null;
    target.userHead = null;
    target.userName = null;
    target.support = null;
    target.content = null;
  }
}
