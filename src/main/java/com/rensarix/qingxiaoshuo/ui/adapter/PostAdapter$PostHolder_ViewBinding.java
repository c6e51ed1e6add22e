/*
 * Wires each view field of PostAdapter.PostHolder to the view with the matching id inside source,
 * and clears the fields again in unbind. Until the constructor runs, every holder field is null.
 * Each lookup uses ButterKnife's required-view helpers, which throw when the id is missing under
 * source, and the quoted text names the field in that error. unbind can run only once. It nulls
 * every field it set, so the holder no longer keeps the item's views reachable.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.ExpandTextView;

public class PostAdapter$PostHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private PostAdapter.PostHolder target;

  /**
   * source has to contain every id looked up below, or the first missing one throws.
   */
  public PostAdapter$PostHolder_ViewBinding(PostAdapter.PostHolder target, View source) {
    this.target = target;

    // Each call finds the view by id and casts it to the given class, so a view of the wrong type
    // fails here and not later when the adapter fills it.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.timeAndAddress = Utils.findRequiredViewAsType(source, R.id.timeAndAddress, "field 'timeAndAddress'", TextView.class);
    target.phoneModel = Utils.findRequiredViewAsType(source, R.id.phoneModel, "field 'phoneModel'", TextView.class);
    // Bound as ExpandTextView, so the view with this id in the layout has to be of that class.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ExpandTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.rightTopImage = Utils.findRequiredViewAsType(source, R.id.rightTopImage, "field 'rightTopImage'", ImageView.class);
    target.rightBottomImage = Utils.findRequiredViewAsType(source, R.id.rightBottomImage, "field 'rightBottomImage'", ImageView.class);
    // recyclerView here and tagRecyclerView below are both bound as RecyclerView; this class sets
    // no adapter on either.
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
    // The field bookCover takes the id cover, not an id that matches its own name.
    target.bookCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'bookCover'", ImageView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.bookName, "field 'bookName'", TextView.class);
    target.authorName = Utils.findRequiredViewAsType(source, R.id.authorName, "field 'authorName'", TextView.class);
    target.bookDesc = Utils.findRequiredViewAsType(source, R.id.bookDesc, "field 'bookDesc'", TextView.class);
    target.tagRecyclerView = Utils.findRequiredViewAsType(source, R.id.tagRecyclerView, "field 'tagRecyclerView'", RecyclerView.class);
    target.systemId = Utils.findRequiredViewAsType(source, R.id.systemId, "field 'systemId'", ImageView.class);
    // timeDot is a plain View, so it uses findRequiredView with no type cast.
    target.timeDot = Utils.findRequiredView(source, R.id.timeDot, "field 'timeDot'");
    target.timeDay = Utils.findRequiredViewAsType(source, R.id.timeDay, "field 'timeDay'", TextView.class);
    target.timeMonth = Utils.findRequiredViewAsType(source, R.id.timeMonth, "field 'timeMonth'", TextView.class);
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.dateLayout, "field 'dateLayout'", LinearLayout.class);
    // Last binding. PostAdapter hides this layout when its time bar is off.
    target.time_axis_layout = Utils.findRequiredViewAsType(source, R.id.time_axis_layout, "field 'time_axis_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PostAdapter.PostHolder target = this.target;
    // Stops a second unbind, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding holds no reference to the holder afterwards.
    this.target = null;

    // Each field set in the constructor is reset here, in the same order.
    target.userAvatar = null;
    target.more = null;
    target.userName = null;
    target.timeAndAddress = null;
    target.phoneModel = null;
    target.content = null;
    target.title = null;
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
    target.systemId = null;
    target.timeDot = null;
    target.timeDay = null;
    target.timeMonth = null;
    target.dateLayout = null;
    target.time_axis_layout = null;
  }
}
