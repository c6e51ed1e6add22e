/*
 * Fills one row per homepage original-novel book: cover image, title, intro, author, a
 * finished/serial tag and up to two genre tags. The list comes from BaseQuickAdapter, which calls
 * convert for each visible row. Each row's click hands the book id, fast-read flag and link to
 * HomepageClickUtils. The Activity passed in is used both for string lookup and as the click
 * context.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.second;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.HomepageNovelOriginalModel;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.HomepageClickUtils;

import java.util.List;

public class OrginalAdapter extends BaseQuickAdapter<HomepageNovelOriginalModel.BookListBean, OrginalAdapter.OrginalHolder> {
    private Activity context;

    public OrginalAdapter(Activity context, int layoutResId, List<HomepageNovelOriginalModel.BookListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(OrginalHolder holder, HomepageNovelOriginalModel.BookListBean item) {
        GlideUtils.loadImg((ImageView) holder.getView(R.id.cover), item.getBook_image());
        holder.setText(R.id.title, item.getBook_name());
        holder.setText(R.id.desc, item.getIntro());
        holder.setText(R.id.author, item.getAuthor_name());
        // The selected state and the text both follow the finish flag. true gives the finish
        // string and selected, false gives the serial string and not selected.
        holder.tag1.setSelected(item.getBookIsFinish());
        holder.tag1.setText(context.getString(item.getBookIsFinish() ? R.string.finish : R.string.serial));

        // Every branch sets both tag views' visibility because rows are recycled, so a tag shown
        // for a previous book must be hidden explicitly. null or empty hides both. Exactly one tag
        // shows tag2 only. Two or more show the first two and drop the rest, e.g. ["a","b","c"]
        // gives tag2 "a" and tag3 "b".
        if (item.getTags() == null || item.getTags().size() == 0) {
            holder.tag2.setVisibility(View.GONE);
            holder.tag3.setVisibility(View.GONE);
        } else if (item.getTags().size() != 1) {
            holder.tag2.setVisibility(View.VISIBLE);
            holder.tag3.setVisibility(View.VISIBLE);
            holder.tag2.setText(item.getTags().get(0));
            holder.tag3.setText(item.getTags().get(1));
        } else {
            holder.tag2.setVisibility(View.VISIBLE);
            holder.tag3.setVisibility(View.GONE);
            holder.tag2.setText(item.getTags().get(0));
        }

        // The listener is replaced on every bind so a recycled row opens the book it now shows,
        // not the one it showed before.
        holder.itemView.setOnClickListener(v -> HomepageClickUtils.click(context, item.getBook_id(), item.getIs_fast_read(), item.getLink()));
    }

    /**
     * The annotated fields are assigned by OrginalAdapter$OrginalHolder_ViewBinding from the same
     * ids.
     */
    class OrginalHolder extends BaseHolder {
        @BindView(R.id.cover)
        ImageView cover;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.desc)
        TextView desc;

        @BindView(R.id.author)
        TextView author;

        @BindView(R.id.tag1)
        TextView tag1;

        @BindView(R.id.tag2)
        TextView tag2;

        @BindView(R.id.tag3)
        TextView tag3;

        public OrginalHolder(View itemView) {
            super(itemView);
        }
    }

}
