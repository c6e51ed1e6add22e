/*
 * Connects each view field of a PostCommentAuditsHolder to the view with the matching id found
 * inside a given root view, and lets those links be cleared later. The constructor does all
 * fifteen lookups at once, while unbind undoes them and may run only once per binding.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.HtmlTextView;

public class PostCommentItemProvider$PostCommentAuditsHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder being filled so that unbind knows whose fields to clear; it becomes null
     * after the first unbind.
     */
    private PostCommentItemProvider.PostCommentAuditsHolder target;

    /**
     * Each lookup searches source for the id and casts the view to the given class; Butter Knife's
     * findRequiredViewAsType throws if the id is missing or the view has another type, and the
     * quoted field name appears in that error.
     */
    public PostCommentItemProvider$PostCommentAuditsHolder_ViewBinding(PostCommentItemProvider.PostCommentAuditsHolder target, View source) {
        this.target = target;

        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
        target.timeAndAddress = Utils.findRequiredViewAsType(source, R.id.timeAndAddress, "field 'timeAndAddress'", TextView.class);
        target.phoneModel = Utils.findRequiredViewAsType(source, R.id.phoneModel, "field 'phoneModel'", TextView.class);
        target.postContent = Utils.findRequiredViewAsType(source, R.id.postContent, "field 'postContent'", HtmlTextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.postLayout = Utils.findRequiredViewAsType(source, R.id.postLayout, "field 'postLayout'", LinearLayout.class);
        target.post_examine = Utils.findRequiredViewAsType(source, R.id.post_examine, "field 'post_examine'", LinearLayout.class);
        target.post_pass = Utils.findRequiredViewAsType(source, R.id.post_pass, "field 'post_pass'", TextView.class);
        target.post_no_pass = Utils.findRequiredViewAsType(source, R.id.post_no_pass, "field 'post_no_pass'", TextView.class);
        target.again = Utils.findRequiredViewAsType(source, R.id.again, "field 'again'", TextView.class);
        target.contentLogo = Utils.findRequiredViewAsType(source, R.id.contentLogo, "field 'contentLogo'", TextView.class);
        target.auditState = Utils.findRequiredViewAsType(source, R.id.auditState, "field 'auditState'", ImageView.class);
    }

    @Override
    public void unbind() {
        PostCommentItemProvider.PostCommentAuditsHolder target = this.target;
        // A second call to unbind hits this check, because the first call already set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the binding counts as spent even though
        // the nulling follows.
        this.target = null;

        // Nulling every field drops the holder's references to the row's views once the binding is
        // released.
        target.userAvatar = null;
        target.userName = null;
        target.timeAndAddress = null;
        target.phoneModel = null;
        target.postContent = null;
        target.content = null;
        target.cover = null;
        target.recyclerView = null;
        target.postLayout = null;
        target.post_examine = null;
        target.post_pass = null;
        target.post_no_pass = null;
        target.again = null;
        target.contentLogo = null;
        target.auditState = null;
    }
}
