/*
 * Wires the PersonalActivity layout to that activity: the constructor looks up each required view
 * under a root view and stores it in the activity's fields. Clicks on the avatar, the edit layout,
 * the follow button and the title's right icon all go to the single onViewClicked(View) method.
 * The four clickable views are also kept in this object's own fields, because unbind needs them to
 * detach the listeners after the activity's fields are nulled. Construction must come before
 * unbind, and unbind may run only once; a second call throws.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rensarix.qingxiaoshuo.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null value is how unbind knows it
   * already ran.
   */
  private PersonalActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity reaches the same view through
   * its userAvatar field.
   */
  private View userAvatarView;
  private View editLayoutView;
  private View followView;
  private View titleRightIcoView;

  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    // findRequiredView throws instead of returning null when the id is absent; the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.userAvatar, "field 'userAvatar' and method 'onViewClicked'");
    target.userAvatar = Utils.castView(view, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    userAvatarView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // delivered, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editLayout, "field 'editLayout' and method 'onViewClicked'");
    target.editLayout = Utils.castView(view, R.id.editLayout, "field 'editLayout'", LinearLayout.class);
    editLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow, "field 'follow' and method 'onViewClicked'");
    target.follow = Utils.castView(view, R.id.follow, "field 'follow'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.genderAndAddress = Utils.findRequiredViewAsType(source, R.id.genderAndAddress, "field 'genderAndAddress'", TextView.class);
    target.followLayout = Utils.findRequiredViewAsType(source, R.id.followLayout, "field 'followLayout'", LinearLayout.class);
    target.fansLayout = Utils.findRequiredViewAsType(source, R.id.fansLayout, "field 'fansLayout'", LinearLayout.class);
    target.supportLayout = Utils.findRequiredViewAsType(source, R.id.supportLayout, "field 'supportLayout'", LinearLayout.class);
    target.followNum = Utils.findRequiredViewAsType(source, R.id.followNum, "field 'followNum'", TextView.class);
    target.fansNum = Utils.findRequiredViewAsType(source, R.id.fansNum, "field 'fansNum'", TextView.class);
    target.supportNum = Utils.findRequiredViewAsType(source, R.id.supportNum, "field 'supportNum'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.dynamicNumber = Utils.findRequiredViewAsType(source, R.id.dynamicNumber, "field 'dynamicNumber'", TextView.class);
    target.painterId = Utils.findRequiredViewAsType(source, R.id.painterId, "field 'painterId'", ImageView.class);
    target.writerId = Utils.findRequiredViewAsType(source, R.id.writerId, "field 'writerId'", ImageView.class);
    target.cvId = Utils.findRequiredViewAsType(source, R.id.cvId, "field 'cvId'", ImageView.class);
    target.coserId = Utils.findRequiredViewAsType(source, R.id.coserId, "field 'coserId'", ImageView.class);
    target.myIdentityLayout = Utils.findRequiredViewAsType(source, R.id.myIdentityLayout, "field 'myIdentityLayout'", LinearLayout.class);
    target.joinDayAndSignIn = Utils.findRequiredViewAsType(source, R.id.joinDayAndSignIn, "field 'joinDayAndSignIn'", TextView.class);
    // This icon gets a click handler but no activity field, so this local reference is the only
    // way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.title_rightIco, "method 'onViewClicked'");
    titleRightIcoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    // Stops a second unbind, which would otherwise work on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userAvatar = null;
    target.editLayout = null;
    target.follow = null;
    target.genderAndAddress = null;
    target.followLayout = null;
    target.fansLayout = null;
    target.supportLayout = null;
    target.followNum = null;
    target.fansNum = null;
    target.supportNum = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.dynamicNumber = null;
    target.painterId = null;
    target.writerId = null;
    target.cvId = null;
    target.coserId = null;
    target.myIdentityLayout = null;
    target.joinDayAndSignIn = null;

    // The views come from this object's own fields, so they are still reachable here even though
    // the activity's fields were just nulled.
    userAvatarView.setOnClickListener(null);
    userAvatarView = null;
    editLayoutView.setOnClickListener(null);
    editLayoutView = null;
    followView.setOnClickListener(null);
    followView = null;
    titleRightIcoView.setOnClickListener(null);
    titleRightIcoView = null;
  }
}
