/*
 * Binds the notice text field of a banner holder and later releases it. unbind nulls its stored
 * target first, so a second call throws instead of clearing again.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class NoticeAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private NoticeAdapter.BannerViewHolder target;

  public NoticeAdapter$BannerViewHolder_ViewBinding(NoticeAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout lacks noticeContent or if that view is not a TextView.
    target.noticeContent = Utils.findRequiredViewAsType(source, R.id.noticeContent, "field 'noticeContent'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeAdapter.BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeContent = null;
  }
}
