/*
 * Fills the seventeen view fields of a post row holder from its inflated item view, and clears
 * them again on unbind. The constructor must be given a view that contains every listed id,
 * because each lookup is required. unbind may run only once per binding. After it runs, the holder
 * no longer references any of these views and the binding no longer references the holder.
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

public class TopicListAdapter$DiscoverViewHolder_ViewBinding implements Unbinder {
  private TopicListAdapter.DiscoverViewHolder target;

  public TopicListAdapter$DiscoverViewHolder_ViewBinding(TopicListAdapter.DiscoverViewHolder target,
      View source) {
    this.target = target;

    target.coverLayout = Utils.findRequiredViewAsType(source, R.id.coverLayout, "field 'coverLayout'", RelativeLayout.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.userHead, "field 'userHead'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.support = Utils.findRequiredViewAsType(source, R.id.support, "field 'support'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'content2'", TextView.class);
    // coverMask is looked up with findRequiredView and no cast, because its field is a plain View.
    // The other lookups also check the view's class.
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
    TopicListAdapter.DiscoverViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field nulled here matches one lookup in the constructor. A field added there must also
    // be cleared here, or the holder keeps a reference to the old view.
    target.coverLayout = null;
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
