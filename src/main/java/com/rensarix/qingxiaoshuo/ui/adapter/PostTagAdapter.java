/*
 * Lists PostBean tags, writing each tag's subject into the tag TextView. The layout is either the
 * default post tag layout or one the caller passes in.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;

import java.util.List;

public class PostTagAdapter extends BaseQuickAdapter<PostBean.TagBean, PostTagAdapter.TagHolder> {

    public PostTagAdapter(List<PostBean.TagBean> list) {
        super(R.layout.post_tag_item_layout, list);
    }

    /**
     * Any layout passed here must contain a TextView with id tag, because the holder binding
     * requires that view.
     */
    public PostTagAdapter(int layoutResId, List<PostBean.TagBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(TagHolder holder, PostBean.TagBean tagBean) {
        // When the tag is null or its subject is empty, setText is skipped, and the view keeps
        // whatever text it already held.
        if (tagBean != null && !TextUtils.isEmpty(tagBean.getSubject())) holder.tag.setText(tagBean.getSubject());
    }

    class TagHolder extends BaseHolder {
        @BindView(R.id.tag)
        TextView tag;

        public TagHolder(View view) {
            super(view);
        }
    }
}
