/*
 * Binds the activity's views from a source view and casts each one to its field type on the
 * activity. Every clickable view gets a debounced listener, and all of them forward to the
 * activity's single onViewClicked(View), which tells them apart by view id. The one-argument
 * constructor searches the window's decor view, so the activity's content view must already be set
 * when it runs. unbind() undoes the binding: it nulls the activity's fields, detaches every
 * listener and works only once.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.HtmlTextView;
import com.rensarix.qingxiaoshuo.view.MyTabLayout;

/**
 * Binds the views of CreateDynamicDemoActivity and wires their clicks. Each clickable view is also
 * kept in a field here so unbind() can detach its listener, including the three that have no field
 * on the activity.
 */
public class CreateDynamicDemoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() sets it to null, and that null is how a
   * second unbind() call is detected and rejected.
   */
  private CreateDynamicDemoActivity target;

  /**
   * Each View field below keeps the clicked view as a plain View. unbind() nulls the activity's
   * typed fields before it clears listeners, so it needs these fields to still reach the views at
   * that point.
   */
  private View draftView;

  private View ivBackView;

  private View addPhotoView;

  private View addTalkView;

  private View submitView;

  private View locationTextView;

  private View originalSettingView;

  private View createCollectionLayoutView;

  private View originalCertificationLayoutView;

  private View linearPostContentView;

  private View topicAndTagLayoutView;

  private View mentionView;

  /**
   * Searches the whole window, so it only finds views that are already inflated. A missing id
   * makes findRequiredView throw, and the activity fails to start.
   */
  public CreateDynamicDemoActivity_ViewBinding(CreateDynamicDemoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateDynamicDemoActivity_ViewBinding(final CreateDynamicDemoActivity target,
      View source) {
    this.target = target;

    // Holds each clickable view between lookup, cast and listener setup. It is then copied into
    // the matching View field.
    View view;
    // The description string is only used to build the exception message when the id is not found
    // in source.
    view = Utils.findRequiredView(source, R.id.draft, "field 'draft' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and fails with the field description if it
    // is not.
    target.draft = Utils.castView(view, R.id.draft, "field 'draft'", TextView.class);
    draftView = view;
    // ButterKnife's DebouncingOnClickListener ignores extra clicks that arrive before the main
    // thread's next loop, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and cast in one call. They need no View field because
    // unbind() has no listener to clear on them.
    target.submit_icon = Utils.findRequiredViewAsType(source, R.id.submit_icon, "field 'submit_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_photo, "field 'add_photo' and method 'onViewClicked'");
    target.add_photo = Utils.castView(view, R.id.add_photo, "field 'add_photo'", ImageView.class);
    addPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addTalk, "field 'addTalk' and method 'onViewClicked'");
    target.addTalk = Utils.castView(view, R.id.addTalk, "field 'addTalk'", TextView.class);
    addTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linear_add_active_talk = Utils.findRequiredViewAsType(source, R.id.linear_add_active_talk, "field 'linear_add_active_talk'", LinearLayout.class);
    target.open_original = Utils.findRequiredViewAsType(source, R.id.open_original, "field 'open_original'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", RelativeLayout.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.input_title = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'input_title'", HtmlTextView.class);
    target.input_text = Utils.findRequiredViewAsType(source, R.id.input_text, "field 'input_text'", HtmlTextView.class);
    // The layout id is add_location, but the activity field is location_text. The error messages
    // name the field, while the lookup uses R.id.add_location.
    view = Utils.findRequiredView(source, R.id.add_location, "field 'location_text' and method 'onViewClicked'");
    target.location_text = Utils.castView(view, R.id.add_location, "field 'location_text'", TextView.class);
    locationTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.original_setting, "field 'original_setting' and method 'onViewClicked'");
    target.original_setting = Utils.castView(view, R.id.original_setting, "field 'original_setting'", TextView.class);
    originalSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.createCollectionLayout, "field 'createCollectionLayout' and method 'onViewClicked'");
    target.createCollectionLayout = Utils.castView(view, R.id.createCollectionLayout, "field 'createCollectionLayout'", LinearLayout.class);
    createCollectionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addAlbumTitle = Utils.findRequiredViewAsType(source, R.id.addAlbumTitle, "field 'addAlbumTitle'", TextView.class);
    target.select_collection = Utils.findRequiredViewAsType(source, R.id.select_collection, "field 'select_collection'", TextView.class);
    target.album_state = Utils.findRequiredViewAsType(source, R.id.album_state, "field 'album_state'", TextView.class);
    target.tagList = Utils.findRequiredViewAsType(source, R.id.tagList, "field 'tagList'", MyTabLayout.class);
    target.recycler_view_photo = Utils.findRequiredViewAsType(source, R.id.recycler_view_photo, "field 'recycler_view_photo'", RecyclerView.class);
    target.originalSwitch = Utils.findRequiredViewAsType(source, R.id.originalSwitch, "field 'originalSwitch'", CheckBox.class);
    target.switchReward = Utils.findRequiredViewAsType(source, R.id.switchReward, "field 'switchReward'", CheckBox.class);
    target.switchSell = Utils.findRequiredViewAsType(source, R.id.switchSell, "field 'switchSell'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.originalCertificationLayout, "field 'originalCertificationLayout' and method 'onViewClicked'");
    target.originalCertificationLayout = Utils.castView(view, R.id.originalCertificationLayout, "field 'originalCertificationLayout'", LinearLayout.class);
    originalCertificationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearFragment = Utils.findRequiredViewAsType(source, R.id.linearFragment, "field 'linearFragment'", LinearLayout.class);
    target.linear_buy = Utils.findRequiredViewAsType(source, R.id.linear_buy, "field 'linear_buy'", LinearLayout.class);
    target.linear_reward = Utils.findRequiredViewAsType(source, R.id.linear_reward, "field 'linear_reward'", LinearLayout.class);
    target.add_talks_hint = Utils.findRequiredViewAsType(source, R.id.add_talks_hint, "field 'add_talks_hint'", TextView.class);
    // Bound only for its click. Nothing is assigned on the activity, so linearPostContentView is
    // the only reference this class keeps to the view.
    view = Utils.findRequiredView(source, R.id.linear_post_content, "method 'onViewClicked'");
    linearPostContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topicAndTagLayout, "method 'onViewClicked'");
    topicAndTagLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for click only, like linear_post_content and topicAndTagLayout. The activity's handler
    // must recognise R.id.mention.
    view = Utils.findRequiredView(source, R.id.mention, "method 'onViewClicked'");
    mentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so this.target can be cleared first. A concurrent or repeated call then
    // sees null and throws.
    CreateDynamicDemoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to the views, so fields used after unbind() are null
    // instead of pointing at detached views.
    target.draft = null;
    target.submit_icon = null;
    target.iv_back = null;
    target.add_photo = null;
    target.addTalk = null;
    target.linear_add_active_talk = null;
    target.open_original = null;
    target.submit = null;
    target.tv_submit = null;
    target.input_title = null;
    target.input_text = null;
    target.location_text = null;
    target.original_setting = null;
    target.createCollectionLayout = null;
    target.addAlbumTitle = null;
    target.select_collection = null;
    target.album_state = null;
    target.tagList = null;
    target.recycler_view_photo = null;
    target.originalSwitch = null;
    target.switchReward = null;
    target.switchSell = null;
    target.originalCertificationLayout = null;
    target.linearFragment = null;
    target.linear_buy = null;
    target.linear_reward = null;
    target.add_talks_hint = null;

    // Each anonymous listener captures the activity through target. Clearing the listeners stops
    // the views from keeping the activity reachable, and it stops later clicks from calling
    // onViewClicked.
    draftView.setOnClickListener(null);
    draftView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
    addTalkView.setOnClickListener(null);
    addTalkView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    locationTextView.setOnClickListener(null);
    locationTextView = null;
    originalSettingView.setOnClickListener(null);
    originalSettingView = null;
    createCollectionLayoutView.setOnClickListener(null);
    createCollectionLayoutView = null;
    originalCertificationLayoutView.setOnClickListener(null);
    originalCertificationLayoutView = null;
    linearPostContentView.setOnClickListener(null);
    linearPostContentView = null;
    topicAndTagLayoutView.setOnClickListener(null);
    topicAndTagLayoutView = null;
    mentionView.setOnClickListener(null);
    mentionView = null;
  }
}
