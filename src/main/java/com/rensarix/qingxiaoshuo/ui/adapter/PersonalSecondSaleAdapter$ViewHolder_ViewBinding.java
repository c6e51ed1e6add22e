/*
 * Wires every widget field of PersonalSecondSaleAdapter.ViewHolder to the matching view inside one
 * inflated item, and later releases those references. The constructor does every lookup against
 * the source view, so the holder is fully populated before any adapter code reads its fields.
 * unbind is the only way back: it clears the stored holder first and then nulls each field the
 * constructor set. Both methods touch the same forty fields, so a field added to the holder needs
 * a lookup line here and a matching null line in unbind.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.ExpandTextView;

public class PersonalSecondSaleAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set in the constructor and reset to null by unbind, which treats
   * null as the sign that the bindings were already released.
   */
  private PersonalSecondSaleAdapter.ViewHolder target;

  /**
   * Each lookup searches the view tree under source by resource id and casts the result to the
   * given class. So source must be the root of an inflated item layout that contains all forty
   * ids.
   */
  public PersonalSecondSaleAdapter$ViewHolder_ViewBinding(PersonalSecondSaleAdapter.ViewHolder target, View source) {
    this.target = target;

    // With ButterKnife, a missing id or a view of the wrong class raises IllegalStateException,
    // and its message includes the quoted field description. The text after each id must therefore
    // keep naming the field it fills.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.timeAndAddress = Utils.findRequiredViewAsType(source, R.id.timeAndAddress, "field 'timeAndAddress'", TextView.class);
    target.phoneModel = Utils.findRequiredViewAsType(source, R.id.phoneModel, "field 'phoneModel'", TextView.class);
    // The content widget is cast to the custom ExpandTextView, so the layout must declare that
    // class, or a subclass of it, under R.id.content.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ExpandTextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.rightTopImage = Utils.findRequiredViewAsType(source, R.id.rightTopImage, "field 'rightTopImage'", ImageView.class);
    target.rightBottomImage = Utils.findRequiredViewAsType(source, R.id.rightBottomImage, "field 'rightBottomImage'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.coverLayout = Utils.findRequiredViewAsType(source, R.id.coverLayout, "field 'coverLayout'", LinearLayout.class);
    target.rightImageLayout = Utils.findRequiredViewAsType(source, R.id.rightImageLayout, "field 'rightImageLayout'", LinearLayout.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.support = Utils.findRequiredViewAsType(source, R.id.support, "field 'support'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    target.post_is_top = Utils.findRequiredViewAsType(source, R.id.post_is_top, "field 'post_is_top'", ImageView.class);
    target.topic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'topic'", TextView.class);
    target.painterId = Utils.findRequiredViewAsType(source, R.id.painterId, "field 'painterId'", ImageView.class);
    target.writerId = Utils.findRequiredViewAsType(source, R.id.writerId, "field 'writerId'", ImageView.class);
    target.cvId = Utils.findRequiredViewAsType(source, R.id.cvId, "field 'cvId'", ImageView.class);
    target.coserId = Utils.findRequiredViewAsType(source, R.id.coserId, "field 'coserId'", ImageView.class);
    target.myIdentityLayout = Utils.findRequiredViewAsType(source, R.id.myIdentityLayout, "field 'myIdentityLayout'", LinearLayout.class);
    target.underReview = Utils.findRequiredViewAsType(source, R.id.underReview, "field 'underReview'", ImageView.class);
    target.chapterLayout = Utils.findRequiredViewAsType(source, R.id.chapterLayout, "field 'chapterLayout'", LinearLayout.class);
    // The field name and the id differ here: bookCover is read from R.id.cover, and the error text
    // names the field, not the id.
    target.bookCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'bookCover'", ImageView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.bookName, "field 'bookName'", TextView.class);
    target.authorName = Utils.findRequiredViewAsType(source, R.id.authorName, "field 'authorName'", TextView.class);
    target.bookDesc = Utils.findRequiredViewAsType(source, R.id.bookDesc, "field 'bookDesc'", TextView.class);
    target.tagRecyclerView = Utils.findRequiredViewAsType(source, R.id.tagRecyclerView, "field 'tagRecyclerView'", RecyclerView.class);
    target.image1Layout = Utils.findRequiredViewAsType(source, R.id.image1Layout, "field 'image1Layout'", RelativeLayout.class);
    target.imgNum = Utils.findRequiredViewAsType(source, R.id.imgNum, "field 'imgNum'", TextView.class);
    target.collection = Utils.findRequiredViewAsType(source, R.id.collection, "field 'collection'", TextView.class);
    target.surplusNum = Utils.findRequiredViewAsType(source, R.id.surplusNum, "field 'surplusNum'", TextView.class);
    target.saleType = Utils.findRequiredViewAsType(source, R.id.saleType, "field 'saleType'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    target.buy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buy'", TextView.class);
    target.operationLayout = Utils.findRequiredViewAsType(source, R.id.operationLayout, "field 'operationLayout'", LinearLayout.class);
    target.detailsLayout = Utils.findRequiredViewAsType(source, R.id.detailsLayout, "field 'detailsLayout'", LinearLayout.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
  }

  /**
   * Releases the holder's view references. A second call on the same binding throws, because
   * target is already null by then.
   */
  @Override
  public void unbind() {
    PersonalSecondSaleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields so the binding stops holding the holder,
    // while the local copy is still used to null each field below.
    this.target = null;

    // Every field set in the constructor is nulled here in the same order, so the holder keeps no
    // view after unbinding and any later read of these fields sees null.
    target.userAvatar = null;
    target.more = null;
    target.userName = null;
    target.timeAndAddress = null;
    target.phoneModel = null;
    target.content = null;
    target.image1 = null;
    target.image2 = null;
    target.rightTopImage = null;
    target.rightBottomImage = null;
    target.recyclerView = null;
    target.coverLayout = null;
    target.rightImageLayout = null;
    target.comment = null;
    target.support = null;
    target.share = null;
    target.post_is_top = null;
    target.topic = null;
    target.painterId = null;
    target.writerId = null;
    target.cvId = null;
    target.coserId = null;
    target.myIdentityLayout = null;
    target.underReview = null;
    target.chapterLayout = null;
    target.bookCover = null;
    target.bookName = null;
    target.authorName = null;
    target.bookDesc = null;
    target.tagRecyclerView = null;
    target.image1Layout = null;
    target.imgNum = null;
    target.collection = null;
    target.surplusNum = null;
    target.saleType = null;
    target.sign = null;
    target.buy = null;
    target.operationLayout = null;
    target.detailsLayout = null;
    target.money = null;
  }
}
