/*
 * A list-item view holder for comments that binds its own view-injected fields to the item view
 * when constructed.
 */
package com.rensarix.qingxiaoshuo.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CommentViewHolder extends BaseViewHolder {

    public CommentViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
