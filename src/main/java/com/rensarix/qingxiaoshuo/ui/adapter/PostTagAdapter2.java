/*
 * Shows plain strings as tags in the shared post tag layout. Unlike PostTagAdapter, it sets every
 * item's text directly, with no empty check.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;

import java.util.List;

public class PostTagAdapter2 extends BaseQuickAdapter<String, PostTagAdapter2.TagHolder> {

    public PostTagAdapter2(List<String> list) {
        super(R.layout.post_tag_item_layout, list);
    }

    @Override
    protected void convert(TagHolder holder, String tagBean) {
        // A null string is shown as empty text, because TextView treats a null argument as empty.
        holder.tag.setText(tagBean);
    }


    class TagHolder extends BaseHolder {
        @BindView(R.id.tag)
        TextView tag;

        public TagHolder(View view) {
            super(view);
        }
    }
}
