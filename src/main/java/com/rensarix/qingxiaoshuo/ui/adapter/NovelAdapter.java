/*
 * Shows each work in a list row with its cover, name, latest chapter, a time text, a finished or
 * serial tag with a day count, and up to two topic tags. All binding happens in convert on a
 * recycled WorksHolder, so every view's text and visibility is set on each call, not only when a
 * value exists.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.WorkModel;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.TimeUtil;

import java.util.List;

/**
 * Function:作品适配器
 */

public class NovelAdapter extends BaseQuickAdapter<WorkModel, NovelAdapter.WorksHolder> {

    private Activity context;

    public NovelAdapter(Activity context, List<WorkModel> datas) {
        super(R.layout.novel_item_layout, datas);
        this.context = context;
    }

    @Override
    protected void convert(WorksHolder holder, WorkModel itme) {
        GlideUtils.loadImg(holder.cover, itme.getCover(), R.mipmap.create_novel_def_bg);

        holder.title.setText(itme.getName());
        // A null or empty chapter name shows "无" (none) after the "updated to" label.
        holder.chapter.setText("更新至：" + (TextUtils.isEmpty(itme.getLast_chapter_name()) ? "无" : itme.getLast_chapter_name()));

        // A positive update_time is used as it is. Otherwise create_time times 1000 is used, so
        // update_time 0 with create_time 5 gives 5000.
        holder.create_time.setText(TimeUtil.getTextTime(itme.getUpdate_time() > 0 ? itme.getUpdate_time() : itme.getCreate_time() * 1000L));

        holder.tag1.setSelected(itme.getBookIsFinish());
        holder.tag1.setText(context.getString(itme.getBookIsFinish() ? R.string.finish : R.string.serial));

        // Only finished books get a day count, taken from the same time choice as above. Serial
        // books get an empty string, so a recycled row keeps no old count.
        String overTime = itme.getBookIsFinish() ? TimeUtil.getDaysText(itme.getUpdate_time() > 0 ? itme.getUpdate_time() : itme.getCreate_time() * 1000L) : "";
        holder.over_days.setText(overTime);

        // Null or empty tags hide both views, and one tag shows only tag2. Two or more tags show
        // the first two and skip the rest, so three tags show tags 0 and 1.
        if (itme.getTags() != null && itme.getTags().size() != 0) {

            if (itme.getTags().size() != 1) {
                holder.tag2.setVisibility(View.VISIBLE);
                holder.tag3.setVisibility(View.VISIBLE);

                holder.tag2.setText(itme.getTags().get(0));
                holder.tag3.setText(itme.getTags().get(1));
            } else {
                holder.tag2.setVisibility(View.VISIBLE);
                holder.tag3.setVisibility(View.GONE);

                holder.tag2.setText(itme.getTags().get(0));
            }

        } else {
            holder.tag2.setVisibility(View.GONE);
            holder.tag3.setVisibility(View.GONE);
        }

    }

    class WorksHolder extends BaseHolder {

        @BindView(R.id.cover)
        RoundedImageView cover;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.chapter)
        TextView chapter;
        @BindView(R.id.create_time)
        TextView create_time;
        @BindView(R.id.tag1)
        TextView tag1;
        @BindView(R.id.tag2)
        TextView tag2;
        @BindView(R.id.tag3)
        TextView tag3;
        @BindView(R.id.over_days)
        TextView over_days;

        public WorksHolder(View view) {
            super(view);
        }
    }
}
