/*
 * Links a SearchViewHolder's five header views to the header row and releases them in unbind: the
 * search text, the task icon, the two banner images and their container. Each lookup under source
 * throws if its id is missing or the view has another type, so the header layout must hold all
 * five.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class IllustrationAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  private IllustrationAdapter.SearchViewHolder target;

  @UiThread
  public IllustrationAdapter$SearchViewHolder_ViewBinding(
      IllustrationAdapter.SearchViewHolder target, View source) {
    this.target = target;

    target.toSearch = Utils.findRequiredViewAsType(source, R.id.toSearch, "field 'toSearch'", TextView.class);
    target.task = Utils.findRequiredViewAsType(source, R.id.task, "field 'task'", ImageView.class);
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.leftImage, "field 'leftImage'", ImageView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.rightImage, "field 'rightImage'", ImageView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'imageLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IllustrationAdapter.SearchViewHolder target = this.target;
    // A second call finds target already cleared and throws, so unbind works exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toSearch = null;
    target.task = null;
    target.leftImage = null;
    target.rightImage = null;
    target.imageLayout = null;
  }
}
