/*
 * Connects a CollectSecondAdapter.ViewHolder to its row views. The constructor finds the date text
 * and the nested list by id and stores them in the holder, and unbind drops those references and
 * the link to the holder.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class CollectSecondAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollectSecondAdapter.ViewHolder target;

  public CollectSecondAdapter$ViewHolder_ViewBinding(CollectSecondAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife throws if a view is missing or has the wrong type, and the quoted text names the
    // field in that error.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CollectSecondAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.recyclerView = null;
  }
}
