/*
 * Connects the eighteen views of a post card row to a DiscoverViewHolder and later releases them.
 * ButterKnife.bind in the holder's constructor creates this object. Its constructor looks up each
 * required view by id under the row's root and stores it in the matching holder field. unbind
 * nulls every one of those fields and its own reference to the holder, so each binding can be
 * released only once.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class DiscoverAdapter$DiscoverViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are being filled; null after unbind, which is how a repeated unbind is
   * detected.
   */
  private DiscoverAdapter.DiscoverViewHolder target;

  public DiscoverAdapter$DiscoverViewHolder_ViewBinding(DiscoverAdapter.DiscoverViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, so the card cannot be
    // created unless the bottom item layout provides every id below with the stated type.
    target.coverLayout = Utils.findRequiredViewAsType(source, R.id.coverLayout, "field 'coverLayout'", RelativeLayout.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.userHead, "field 'userHead'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.support = Utils.findRequiredViewAsType(source, R.id.support, "field 'support'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'content2'", TextView.class);
    // coverMask is held as a plain View, so this lookup checks only that the id exists, not the
    // view's class.
    target.coverMask = Utils.findRequiredView(source, R.id.coverMask, "field 'coverMask'");
    target.isNovel = Utils.findRequiredViewAsType(source, R.id.isNovel, "field 'isNovel'", TextView.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", TextView.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tag2'", TextView.class);
    target.collectionLayout = Utils.findRequiredViewAsType(source, R.id.collectionLayout, "field 'collectionLayout'", LinearLayout.class);
    target.collection = Utils.findRequiredViewAsType(source, R.id.collection, "field 'collection'", TextView.class);
    target.imgNum = Utils.findRequiredViewAsType(source, R.id.imgNum, "field 'imgNum'", TextView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.bookName, "field 'bookName'", TextView.class);
    target.topicTag = Utils.findRequiredViewAsType(source, R.id.topicTag, "field 'topicTag'", TextView.class);
    target.oneImgMask = Utils.findRequiredViewAsType(source, R.id.oneImgMask, "field 'oneImgMask'", ImageView.class);
  }

  @Override
  public void unbind() {
    DiscoverAdapter.DiscoverViewHolder target = this.target;
    // Throws on the second call instead of silently doing nothing, because the first call nulled
    // the target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverLayout = null;
    target.relative = null;
    target.cover = null;
    target.userHead = null;
    target.userName = null;
    target.support = null;
    target.content = null;
    target.content2 = null;
    target.coverMask = null;
    target.isNovel = null;
    target.tag1 = null;
    target.tag2 = null;
    target.collectionLayout = null;
    target.collection = null;
    target.imgNum = null;
    target.bookName = null;
    target.topicTag = null;
    target.oneImgMask = null;
  }
}
