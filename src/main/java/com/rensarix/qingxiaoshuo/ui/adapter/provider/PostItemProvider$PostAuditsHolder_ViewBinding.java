/*
 * Connects PostAuditsHolder's public view fields to the views of an inflated item layout, and
 * later disconnects them. The constructor looks up each required id inside source, checks the
 * view's type and assigns it to the matching field on target. It keeps target so that unbind can
 * find it again. unbind sets every one of those fields to null and forgets target, so it can run
 * only once per binding.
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

public class PostItemProvider$PostAuditsHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; it becomes null once unbind has run, which is how a second unbind is
     * detected.
     */
    private PostItemProvider.PostAuditsHolder target;

    public PostItemProvider$PostAuditsHolder_ViewBinding(PostItemProvider.PostAuditsHolder target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws IllegalStateException, quoting the field
        // description, when the id is absent from source or the view is not of the requested
        // class. A layout missing any of these seventeen ids therefore fails here instead of
        // leaving a null field.
        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
        target.timeAndAddress = Utils.findRequiredViewAsType(source, R.id.timeAndAddress, "field 'timeAndAddress'", TextView.class);
        target.phoneModel = Utils.findRequiredViewAsType(source, R.id.phoneModel, "field 'phoneModel'", TextView.class);
        target.postContent = Utils.findRequiredViewAsType(source, R.id.postContent, "field 'postContent'", TextView.class);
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
        target.illustrationTips = Utils.findRequiredViewAsType(source, R.id.illustrationTips, "field 'illustrationTips'", TextView.class);
        target.coverLayout = Utils.findRequiredViewAsType(source, R.id.coverLayout, "field 'coverLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PostItemProvider.PostAuditsHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so the nulling below uses the local copy and a
        // repeated call hits the check above.
        this.target = null;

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
        target.illustrationTips = null;
        target.coverLayout = null;
    }
}
