/*
 * Looks up the views of NewPersonalActivity in a root view, stores them in the activity's fields,
 * and sends clicks on eight of them, including the title bar's right icon, to the activity's
 * single onViewClicked(View) handler. The constructor does all the binding at once. unbind() later
 * reverses it by nulling the activity's fields and detaching every click listener. The clickable
 * views are also kept in this object's own fields, because unbind still needs them after the
 * activity's references are cleared, and title_rightIco has no field in the activity at all. The
 * binding is one-shot: after unbind the target is null, and a second unbind throws.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rensarix.qingxiaoshuo.R;

/**
 * Binds the views of NewPersonalActivity to its fields and sends their clicks to onViewClicked.
 */
public class NewPersonalActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private NewPersonalActivity target;

  /**
   * This field and the View fields after it hold each clickable view only so that unbind can
   * detach its listener; nothing else reads them.
   */
  private View fansLayoutView;

  private View followLayoutView;

  private View editLayoutView;

  private View startChatView;

  private View followView;

  private View sellTitleLayoutView;

  /**
   * The title bar's right icon is held only here; the activity gets its clicks but no field for
   * it.
   */
  private View titleRightIcoView;

  private View userAvatarView;

  /**
   * Uses the window's decor view as the search root, so any view anywhere in the activity's window
   * can be found.
   */
  public NewPersonalActivity_ViewBinding(NewPersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: findRequiredView throws when the id is missing from source, and the
   * quoted description names the field or method in that error. castView and
   * findRequiredViewAsType also fail when the view is not of the stated class, so a type change in
   * the layout shows up here, at bind time.
   */
  public NewPersonalActivity_ViewBinding(final NewPersonalActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.userAvatar, "field 'userAvatar' and method 'onViewClicked'");
    target.userAvatar = Utils.castView(view, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    userAvatarView = view;
    // Each listener passes on the clicked view itself, so onViewClicked must tell the views apart
    // by their id. The debouncing base class ignores clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fansLayout, "field 'fansLayout' and method 'onViewClicked'");
    target.fansLayout = Utils.castView(view, R.id.fansLayout, "field 'fansLayout'", LinearLayout.class);
    fansLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.followLayout, "field 'followLayout' and method 'onViewClicked'");
    target.followLayout = Utils.castView(view, R.id.followLayout, "field 'followLayout'", LinearLayout.class);
    followLayoutView = view;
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
    view = Utils.findRequiredView(source, R.id.startChat, "field 'startChat' and method 'onViewClicked'");
    target.startChat = Utils.castView(view, R.id.startChat, "field 'startChat'", ImageView.class);
    startChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.followNum = Utils.findRequiredViewAsType(source, R.id.followNum, "field 'followNum'", TextView.class);
    target.fansNum = Utils.findRequiredViewAsType(source, R.id.fansNum, "field 'fansNum'", TextView.class);
    target.supportNum = Utils.findRequiredViewAsType(source, R.id.supportNum, "field 'supportNum'", TextView.class);
    target.joinDayAndSignIn = Utils.findRequiredViewAsType(source, R.id.joinDayAndSignIn, "field 'joinDayAndSignIn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.follow, "field 'follow' and method 'onViewClicked'");
    target.follow = Utils.castView(view, R.id.follow, "field 'follow'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.genderAndAddress = Utils.findRequiredViewAsType(source, R.id.genderAndAddress, "field 'genderAndAddress'", TextView.class);
    target.myIdentityLayout = Utils.findRequiredViewAsType(source, R.id.myIdentityLayout, "field 'myIdentityLayout'", LinearLayout.class);
    target.sellNum = Utils.findRequiredViewAsType(source, R.id.sellNum, "field 'sellNum'", TextView.class);
    target.sellRecyclerView = Utils.findRequiredViewAsType(source, R.id.sellRecyclerView, "field 'sellRecyclerView'", RecyclerView.class);
    target.sellLayout = Utils.findRequiredViewAsType(source, R.id.sellLayout, "field 'sellLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sellTitleLayout, "field 'sellTitleLayout' and method 'onViewClicked'");
    target.sellTitleLayout = Utils.castView(view, R.id.sellTitleLayout, "field 'sellTitleLayout'", LinearLayout.class);
    sellTitleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.painterId = Utils.findRequiredViewAsType(source, R.id.painterId, "field 'painterId'", ImageView.class);
    target.writerId = Utils.findRequiredViewAsType(source, R.id.writerId, "field 'writerId'", ImageView.class);
    target.coserId = Utils.findRequiredViewAsType(source, R.id.coserId, "field 'coserId'", ImageView.class);
    target.cvId = Utils.findRequiredViewAsType(source, R.id.cvId, "field 'cvId'", ImageView.class);
    target.systemId = Utils.findRequiredViewAsType(source, R.id.systemId, "field 'systemId'", ImageView.class);
    // A click target only: the description names just the method, and the found view is not
    // assigned to the activity.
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
    NewPersonalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released even if the activity object lives
    // on.
    target.userAvatar = null;
    target.userName = null;
    target.fansLayout = null;
    target.followLayout = null;
    target.editLayout = null;
    target.startChat = null;
    target.followNum = null;
    target.fansNum = null;
    target.supportNum = null;
    target.joinDayAndSignIn = null;
    target.follow = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.genderAndAddress = null;
    target.myIdentityLayout = null;
    target.sellNum = null;
    target.sellRecyclerView = null;
    target.sellLayout = null;
    target.sellTitleLayout = null;
    target.painterId = null;
    target.writerId = null;
    target.coserId = null;
    target.cvId = null;
    target.systemId = null;

    // Removing each listener drops the anonymous listener, which holds the activity, from the
    // view.
    fansLayoutView.setOnClickListener(null);
    fansLayoutView = null;
    followLayoutView.setOnClickListener(null);
    followLayoutView = null;
    editLayoutView.setOnClickListener(null);
    editLayoutView = null;
    startChatView.setOnClickListener(null);
    startChatView = null;
    followView.setOnClickListener(null);
    followView = null;
    sellTitleLayoutView.setOnClickListener(null);
    sellTitleLayoutView = null;
    titleRightIcoView.setOnClickListener(null);
    titleRightIcoView = null;
    userAvatarView.setOnClickListener(null);
    userAvatarView = null;
  }
}
