/*
 * Binds the user row's title, avatar, name, content and follow button to the holder and clears
 * them on unbind. content is looked up as the project's HtmlTextView, so the row layout must use
 * that view type for the id. Calling unbind twice throws because the target is already nulled.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.HtmlTextView;

public class SearchUserAdapter$UserHolder_ViewBinding implements Unbinder {
    private SearchUserAdapter.UserHolder target;

    public SearchUserAdapter$UserHolder_ViewBinding(SearchUserAdapter.UserHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", HtmlTextView.class);
        target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchUserAdapter.UserHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.userAvatar = null;
        target.userName = null;
        target.content = null;
        target.follow = null;
    }
}
