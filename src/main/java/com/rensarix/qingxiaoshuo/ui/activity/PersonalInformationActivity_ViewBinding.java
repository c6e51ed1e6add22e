/*
 * Connects the PersonalInformationActivity layout to that activity: nine views are looked up under
 * a root view and stored in its fields. Clicks on the four edit rows and on the qqOrWechat row all
 * go to onViewClicked(View), which branches on the view id. The clickable views are kept here as
 * well so unbind can detach their listeners; unbind is allowed once, after construction.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses a null value to refuse a second call.
   */
  private PersonalInformationActivity target;

  private View avatarLayoutView;
  private View nameLayoutView;
  private View genderLayoutView;
  private View signInLayoutView;
  private View qqOrWechatView;

  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // Searches from the window's decor view, so the activity's content must be set first, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is absent or the view is of
    // another type.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    target.signIn = Utils.findRequiredViewAsType(source, R.id.signIn, "field 'signIn'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
    view = Utils.findRequiredView(source, R.id.avatarLayout, "field 'avatarLayout' and method 'onViewClicked'");
    target.avatarLayout = Utils.castView(view, R.id.avatarLayout, "field 'avatarLayout'", LinearLayout.class);
    avatarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nameLayout, "field 'nameLayout' and method 'onViewClicked'");
    target.nameLayout = Utils.castView(view, R.id.nameLayout, "field 'nameLayout'", LinearLayout.class);
    nameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.genderLayout, "field 'genderLayout' and method 'onViewClicked'");
    target.genderLayout = Utils.castView(view, R.id.genderLayout, "field 'genderLayout'", LinearLayout.class);
    genderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signInLayout, "field 'signInLayout' and method 'onViewClicked'");
    target.signInLayout = Utils.castView(view, R.id.signInLayout, "field 'signInLayout'", LinearLayout.class);
    signInLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // qqOrWechat is bound for clicks only; the activity has no field for it, so this reference is
    // the only one unbind can use.
    view = Utils.findRequiredView(source, R.id.qqOrWechat, "method 'onViewClicked'");
    qqOrWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.userName = null;
    target.gender = null;
    target.signIn = null;
    target.contact = null;
    target.avatarLayout = null;
    target.nameLayout = null;
    target.genderLayout = null;
    target.signInLayout = null;

    // Listeners are removed after the activity's fields are nulled, so afterwards the activity
    // holds no view references and these views no longer call into it.
    avatarLayoutView.setOnClickListener(null);
    avatarLayoutView = null;
    nameLayoutView.setOnClickListener(null);
    nameLayoutView = null;
    genderLayoutView.setOnClickListener(null);
    genderLayoutView = null;
    signInLayoutView.setOnClickListener(null);
    signInLayoutView = null;
    qqOrWechatView.setOnClickListener(null);
    qqOrWechatView = null;
  }
}
