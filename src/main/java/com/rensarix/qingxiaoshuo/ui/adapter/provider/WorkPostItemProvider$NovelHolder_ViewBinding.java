/*
 * Binds each view field of a WorkPostItemProvider.NovelHolder to a view found by resource id under
 * a given root view, and can later clear those fields. The constructor does all the lookups at
 * once. Each lookup either yields a view of the field's declared type or fails, so a holder built
 * this way never has a null view field. unbind() is the only way to release the views. It nulls
 * every field that the constructor set, and it can succeed only once per binding.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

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

/**
 * Holds one holder's bindings and keeps the holder so that unbind() can reach the same fields
 * later.
 */
public class WorkPostItemProvider$NovelHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live. unbind() sets it to null, and that null is what marks
   * the bindings as already cleared.
   */
  private WorkPostItemProvider.NovelHolder target;

  /**
   * The field order below has no effect on the result. Each field is looked up on its own, by id,
   * within source.
   */
  public WorkPostItemProvider$NovelHolder_ViewBinding(WorkPostItemProvider.NovelHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted field description is used in that error message, so a layout that
    // lacks a view is reported by field name.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.timeAndAddress = Utils.findRequiredViewAsType(source, R.id.timeAndAddress, "field 'timeAndAddress'", TextView.class);
    target.phoneModel = Utils.findRequiredViewAsType(source, R.id.phoneModel, "field 'phoneModel'", TextView.class);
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
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", TextView.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tag2'", TextView.class);
    target.topic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'topic'", TextView.class);
    target.painterId = Utils.findRequiredViewAsType(source, R.id.painterId, "field 'painterId'", ImageView.class);
    target.writerId = Utils.findRequiredViewAsType(source, R.id.writerId, "field 'writerId'", ImageView.class);
    target.cvId = Utils.findRequiredViewAsType(source, R.id.cvId, "field 'cvId'", ImageView.class);
    target.coserId = Utils.findRequiredViewAsType(source, R.id.coserId, "field 'coserId'", ImageView.class);
    target.myIdentityLayout = Utils.findRequiredViewAsType(source, R.id.myIdentityLayout, "field 'myIdentityLayout'", LinearLayout.class);
    target.underReview = Utils.findRequiredViewAsType(source, R.id.underReview, "field 'underReview'", ImageView.class);
    target.chapterLayout = Utils.findRequiredViewAsType(source, R.id.chapterLayout, "field 'chapterLayout'", LinearLayout.class);
    // The field name and the id differ here: bookCover is filled from R.id.cover, so renaming
    // either side has to keep this pairing.
    target.bookCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'bookCover'", ImageView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.bookName, "field 'bookName'", TextView.class);
    target.authorName = Utils.findRequiredViewAsType(source, R.id.authorName, "field 'authorName'", TextView.class);
    target.bookDesc = Utils.findRequiredViewAsType(source, R.id.bookDesc, "field 'bookDesc'", TextView.class);
    target.tagRecyclerView = Utils.findRequiredViewAsType(source, R.id.tagRecyclerView, "field 'tagRecyclerView'", RecyclerView.class);
    // timeDot and timeLine are declared as plain View, so they are looked up without a type cast;
    // any view class in the layout is accepted.
    target.timeDot = Utils.findRequiredView(source, R.id.timeDot, "field 'timeDot'");
    target.timeLine = Utils.findRequiredView(source, R.id.timeLine, "field 'timeLine'");
    target.timeDay = Utils.findRequiredViewAsType(source, R.id.timeDay, "field 'timeDay'", TextView.class);
    target.timeMonth = Utils.findRequiredViewAsType(source, R.id.timeMonth, "field 'timeMonth'", TextView.class);
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.dateLayout, "field 'dateLayout'", LinearLayout.class);
    target.image1Layout = Utils.findRequiredViewAsType(source, R.id.image1Layout, "field 'image1Layout'", RelativeLayout.class);
    target.imgHaveNum = Utils.findRequiredViewAsType(source, R.id.imgHaveNum, "field 'imgHaveNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so the fields can still be cleared after this.target
    // has been set to null.
    WorkPostItemProvider.NovelHolder target = this.target;
    // Calling unbind() a second time reaches this check with a null target and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later call fails at the check
    // above.
    this.target = null;

    // Each field set in the constructor is nulled here, so the holder no longer keeps the views. A
    // field added to the constructor needs a matching line in this list.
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
    target.tag1 = null;
    target.tag2 = null;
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
    target.timeDot = null;
    target.timeLine = null;
    target.timeDay = null;
    target.timeMonth = null;
    target.dateLayout = null;
    target.image1Layout = null;
    target.imgHaveNum = null;
  }
}
