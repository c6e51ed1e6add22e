/*
 * Binds four views of the DownLoadChapterActivity layout into the activity's fields by id and
 * fails if any is missing or of the wrong type. unbind clears them once and throws on a second
 * call. No click listeners are set here; the activity registers its own in initListener.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class DownLoadChapterActivity_ViewBinding implements Unbinder {
  private DownLoadChapterActivity target;

  public DownLoadChapterActivity_ViewBinding(DownLoadChapterActivity target) {
    // The window's decor view is the search root, so each id may sit anywhere in the activity's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public DownLoadChapterActivity_ViewBinding(DownLoadChapterActivity target, View source) {
    this.target = target;

    target.downloadRecycleView = Utils.findRequiredViewAsType(source, R.id.downloadRecycleView, "field 'downloadRecycleView'", RecyclerView.class);
    target.downLoad_chapter = Utils.findRequiredViewAsType(source, R.id.downLoad_chapter, "field 'downLoad_chapter'", TextView.class);
    target.free_read = Utils.findRequiredViewAsType(source, R.id.free_read, "field 'free_read'", TextView.class);
    target.my_balance = Utils.findRequiredViewAsType(source, R.id.my_balance, "field 'my_balance'", TextView.class);
  }

  @Override
  public void unbind() {
    DownLoadChapterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadRecycleView = null;
    target.downLoad_chapter = null;
    target.free_read = null;
    target.my_balance = null;
  }
}
