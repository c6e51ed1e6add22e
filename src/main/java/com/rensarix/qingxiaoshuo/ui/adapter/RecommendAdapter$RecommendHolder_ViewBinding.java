/*
 * Assigns the eight views of one recommendation row to a RecommendAdapter.RecommendHolder and
 * clears them on unbind. The constructor resolves each id against the source view, casting all but
 * emptyView to a concrete widget class. unbind nulls its holder reference before the fields, so it
 * can run only once per binding.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class RecommendAdapter$RecommendHolder_ViewBinding implements Unbinder {
  private RecommendAdapter.RecommendHolder target;

  public RecommendAdapter$RecommendHolder_ViewBinding(RecommendAdapter.RecommendHolder target,
      View source) {
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", TextView.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tag2'", TextView.class);
    target.tag3 = Utils.findRequiredViewAsType(source, R.id.tag3, "field 'tag3'", TextView.class);
    // emptyView is looked up with findRequiredView and kept as a plain View, so any widget with
    // this id satisfies it; a missing id still throws.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    RecommendAdapter.RecommendHolder target = this.target;
    // A null target means unbind already ran; the second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.desc = null;
    target.author = null;
    target.tag1 = null;
    target.tag2 = null;
    target.tag3 = null;
    target.emptyView = null;
  }
}
