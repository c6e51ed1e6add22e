/*
 * Binds the five view fields of a MessageFollowAdapter.FollowHolder to views found by id in its
 * row, and clears them again, as a butterknife Unbinder. The constructor fills the holder's fields
 * directly; unbind must follow it and may run only once.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.HtmlTextView;

public class MessageFollowAdapter$FollowHolder_ViewBinding implements Unbinder {
    private MessageFollowAdapter.FollowHolder target;

    public MessageFollowAdapter$FollowHolder_ViewBinding(MessageFollowAdapter.FollowHolder target, View source) {
        this.target = target;

        // A missing view or one of another class makes the lookup throw with the field named in
        // the message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", HtmlTextView.class);
        target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageFollowAdapter.FollowHolder target = this.target;
        // target is cleared before the holder's fields, so a second unbind throws rather than
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.userAvatar = null;
        target.userName = null;
        target.content = null;
        target.follow = null;
    }
}
