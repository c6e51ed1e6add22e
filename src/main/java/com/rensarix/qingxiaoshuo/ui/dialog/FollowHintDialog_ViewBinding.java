/*
 * Looks up the five profile views of a FollowHintDialog and stores them in its fields. No click
 * handlers are bound here because the dialog sets its own listeners in initView. unbind clears the
 * fields and throws if the binding was already cleared.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class FollowHintDialog_ViewBinding implements Unbinder {
    private FollowHintDialog target;

    @UiThread
    public FollowHintDialog_ViewBinding(FollowHintDialog target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is missing or the view has another
        // type.
        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
        target.genderAndAddress = Utils.findRequiredViewAsType(source, R.id.genderAndAddress, "field 'genderAndAddress'", TextView.class);
        target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", TextView.class);
        target.chat = Utils.findRequiredViewAsType(source, R.id.chat, "field 'chat'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the fields be nulled after this.target is reset.
        FollowHintDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userAvatar = null;
        target.userName = null;
        target.genderAndAddress = null;
        target.follow = null;
        target.chat = null;
    }
}
