/*
 * Wires a CreateDynamicActivity to its layout: each required view is looked up by id,
 * type-checked, and written into a field of the activity, and every clickable one gets a debounced
 * listener that hands the tapped view to the activity's shared onViewClicked method. References to
 * the clickable views are held here as well, since unbind later needs them to strip the listeners.
 * Some clickable views have no activity field at all and are reachable only through these stored
 * references. unbind clears both the activity's fields and the listeners, and it throws if called
 * a second time.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.MyTabLayout;

public class CreateDynamicActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind uses the null value to reject a repeated
   * call.
   */
  private CreateDynamicActivity target;

  /**
   * These fields store the views that got click listeners, one per listener, so unbind can set
   * each listener back to null.
   */
  private View view960;

  private View view979;

  private View view949;

  private View view955;

  private View view956;

  private View view998;

  private View view978;

  private View view992;

  private View view993;

  private View view999;

  private View view915;

  private View view929;

  private View view950;

  /**
   * Resolves ids against the decor view, which only works once the activity has set its content
   * view; calling it earlier makes the first required lookup throw.
   */
  public CreateDynamicActivity_ViewBinding(CreateDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any lookup below throws, the fields assigned before it stay set and the later ones remain
   * null, since nothing is rolled back.
   */
  public CreateDynamicActivity_ViewBinding(final CreateDynamicActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first, then castView checks that it is a TextView before it is
    // stored in the activity; a mismatch throws IllegalStateException with the quoted field name
    // in the message.
    view = Utils.findRequiredView(source, R.id.draft, "field 'draft' and method 'onViewClicked'");
    target.draft = Utils.castView(view, R.id.draft, "field 'draft'", TextView.class);
    view960 = view;
    // The debouncing listener ignores a second click delivered before it re-enables itself on the
    // main thread, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same method with the clicked view, so
        // onViewClicked must branch on which view it receives.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler go through findRequiredViewAsType, which performs the lookup
    // and the type check in one call.
    target.submit_icon = Utils.findRequiredViewAsType(source, R.id.submit_icon, "field 'submit_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_photo, "field 'add_photo' and method 'onViewClicked'");
    target.add_photo = Utils.castView(view, R.id.add_photo, "field 'add_photo'", ImageView.class);
    view949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_emoji, "field 'add_emoji' and method 'onViewClicked'");
    target.add_emoji = Utils.castView(view, R.id.add_emoji, "field 'add_emoji'", ImageView.class);
    view955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_lable, "field 'add_lable' and method 'onViewClicked'");
    target.add_lable = Utils.castView(view, R.id.add_lable, "field 'add_lable'", ImageView.class);
    view956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_talks, "field 'add_talks' and method 'onViewClicked'");
    target.add_talks = Utils.castView(view, R.id.add_talks, "field 'add_talks'", ImageView.class);
    view998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addTalk, "field 'addTalk' and method 'onViewClicked'");
    target.addTalk = Utils.castView(view, R.id.addTalk, "field 'addTalk'", TextView.class);
    view978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linear_add_active_talk = Utils.findRequiredViewAsType(source, R.id.linear_add_active_talk, "field 'linear_add_active_talk'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mention, "field 'mention' and method 'onViewClicked'");
    target.mention = Utils.castView(view, R.id.mention, "field 'mention'", ImageView.class);
    view992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.original, "field 'original' and method 'onViewClicked'");
    target.original = Utils.castView(view, R.id.original, "field 'original'", ImageView.class);
    view993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    // submit is bound as a RelativeLayout container and is the element that takes the tap, while
    // tv_submit and submit_icon are bound separately without listeners.
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", RelativeLayout.class);
    view999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.text_length = Utils.findRequiredViewAsType(source, R.id.text_length, "field 'text_length'", TextView.class);
    // The layout must hold an EditText under input_text; a plain TextView there would fail the
    // type check and throw.
    target.input_text = Utils.findRequiredViewAsType(source, R.id.input_text, "field 'input_text'", EditText.class);
    target.location_text = Utils.findRequiredViewAsType(source, R.id.location_text, "field 'location_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_collection, "field 'select_collection' and method 'onViewClicked'");
    target.select_collection = Utils.castView(view, R.id.select_collection, "field 'select_collection'", TextView.class);
    view915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.album_state = Utils.findRequiredViewAsType(source, R.id.album_state, "field 'album_state'", TextView.class);
    target.tagList = Utils.findRequiredViewAsType(source, R.id.tagList, "field 'tagList'", MyTabLayout.class);
    target.recycler_view_photo = Utils.findRequiredViewAsType(source, R.id.recycler_view_photo, "field 'recycler_view_photo'", RecyclerView.class);
    // Both switches are bound as CheckBox with no listener here, so any reaction to their state
    // has to be set up by the activity itself.
    target.switchReward = Utils.findRequiredViewAsType(source, R.id.switchReward, "field 'switchReward'", CheckBox.class);
    target.switchSell = Utils.findRequiredViewAsType(source, R.id.switchSell, "field 'switchSell'", CheckBox.class);
    target.relative_original = Utils.findRequiredViewAsType(source, R.id.relative_original, "field 'relative_original'", RelativeLayout.class);
    target.linearFragment = Utils.findRequiredViewAsType(source, R.id.linearFragment, "field 'linearFragment'", LinearLayout.class);
    // add_location is bound only for its click, with no activity field, so view929 is the sole
    // reference kept for clearing its listener.
    view = Utils.findRequiredView(source, R.id.add_location, "method 'onViewClicked'");
    view929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // original_setting also has no field in the activity; the tap reaches onViewClicked just as it
    // does for the views that do.
    view = Utils.findRequiredView(source, R.id.original_setting, "method 'onViewClicked'");
    view950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateDynamicActivity target = this.target;
    // Fails fast on a second unbind, because by then the target field has already been set to null
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be released once the layout is torn down, even
    // while the activity object itself is still alive.
    target.draft = null;
    target.submit_icon = null;
    target.iv_back = null;
    target.add_photo = null;
    target.add_emoji = null;
    target.add_lable = null;
    target.add_talks = null;
    target.addTalk = null;
    target.linear_add_active_talk = null;
    target.mention = null;
    target.original = null;
    target.submit = null;
    target.tv_submit = null;
    target.text_length = null;
    target.input_text = null;
    target.location_text = null;
    target.select_collection = null;
    target.album_state = null;
    target.tagList = null;
    target.recycler_view_photo = null;
    target.switchReward = null;
    target.switchSell = null;
    target.relative_original = null;
    target.linearFragment = null;

    // Each stored view drops its listener before the reference is nulled; without this a view
    // could still hold the anonymous listener and, through it, the activity.
    view960.setOnClickListener(null);
    view960 = null;
    view979.setOnClickListener(null);
    view979 = null;
    view949.setOnClickListener(null);
    view949 = null;
    view955.setOnClickListener(null);
    view955 = null;
    view956.setOnClickListener(null);
    view956 = null;
    view998.setOnClickListener(null);
    view998 = null;
    view978.setOnClickListener(null);
    view978 = null;
    view992.setOnClickListener(null);
    view992 = null;
    view993.setOnClickListener(null);
    view993 = null;
    view999.setOnClickListener(null);
    view999 = null;
    view915.setOnClickListener(null);
    view915 = null;
    view929.setOnClickListener(null);
    view929 = null;
    view950.setOnClickListener(null);
    view950 = null;
  }
}
