/*
 * A list-item view holder that binds its view-injected fields to the item view as it is built.
 */
package com.rensarix.qingxiaoshuo.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BaseHolder extends BaseViewHolder {
    public BaseHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }
}
