/*
 * Butter Knife view binding for WriteChapterListFragment: the constructor looks up each view by id
 * in the inflated layout and stores it in the matching fragment field, and unbind clears those
 * fields again.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.rensarix.qingxiaoshuo.R;

public class WriteChapterListFragment_ViewBinding implements Unbinder {
  private WriteChapterListFragment target;

  /**
   * findRequiredViewAsType fails if an id is missing or holds another view type, so the layout
   * must contain all eight views listed.
   */
  public WriteChapterListFragment_ViewBinding(WriteChapterListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.chapter_title = Utils.findRequiredViewAsType(source, R.id.chapter_title, "field 'chapter_title'", TextView.class);
    target.chapter_sort = Utils.findRequiredViewAsType(source, R.id.chapter_sort, "field 'chapter_sort'", CheckBox.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", LinearLayout.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
    target.noDataDesc = Utils.findRequiredViewAsType(source, R.id.noDataDesc, "field 'noDataDesc'", TextView.class);
    target.noDataBtn = Utils.findRequiredViewAsType(source, R.id.noDataBtn, "field 'noDataBtn'", TextView.class);
  }

  /**
   * Works once: target is cleared first, so a second call throws, and afterwards the fragment's
   * view fields are null and must not be used.
   */
  @Override
  public void unbind() {
    WriteChapterListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefresh = null;
    target.chapter_title = null;
    target.chapter_sort = null;
    target.noDataLayout = null;
    target.noDataImg = null;
    target.noDataDesc = null;
    target.noDataBtn = null;
  }
}
