/*
 * Binds a post's attached novel into a timeline row: a day and month date header, the cover, name,
 * intro, finished or serializing state, and up to two tags. convert reads the novel and the post's
 * create time. It shows the date header only when the post's calendar date differs from the entry
 * just before it in the list given to the constructor. onCreateViewHolder inflates the row and
 * wraps it in NovelHolder, and convert binds only when the helper is that type.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.ui.model.ReadHistoryModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.TimeUtil;

import java.util.List;

public class NovelItemProvider extends BaseItemProvider<PostBean> {
    /**
     * Its fields are filled from the row layout by id, and convert casts the helper to this type
     * to reach them.
     */
    class NovelHolder extends BaseHolder {

        @BindView(R.id.timeDot)
        public View timeDot;
        @BindView(R.id.timeLine)
        public View timeLine;
        @BindView(R.id.timeDay)
        public TextView timeDay;
        @BindView(R.id.timeMonth)
        public TextView timeMonth;
        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.bookName)
        TextView bookName;
        @BindView(R.id.bookDesc)
        TextView bookDesc;
        @BindView(R.id.authorAndWord)
        TextView authorAndWord;
        @BindView(R.id.bookState)
        TextView bookState;
        @BindView(R.id.bookTag1)
        TextView bookTag1;
        @BindView(R.id.bookTag2)
        TextView bookTag2;
        @BindView(R.id.dateLayout)
        public LinearLayout dateLayout;

        public NovelHolder(View view) {
            super(view);
        }
    }

    private Activity context;
    /**
     * Must hold the same items, in the same order, as the adapter, because convert reads the
     * previous entry by adapter position.
     */
    private List<PostBean> list;

    public NovelItemProvider(Activity context, List<PostBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public void convert(BaseViewHolder helper, PostBean bean) {
        if (bean == null) {
            return;
        }

        ReadHistoryModel.ListBean novel = bean.getNovel();
        if (helper instanceof NovelHolder) {
            NovelHolder holder = (NovelHolder) helper;

            // create_time is taken as seconds; multiplying by 1000L widens the value to long
            // before the product, so the milliseconds cannot overflow int.
            holder.timeMonth.setText(TimeUtil.getMonth(bean.getCreate_time() * 1000L));
            holder.timeDay.setText(TimeUtil.getDay(bean.getCreate_time() * 1000L));

            GlideUtils.loadImg(holder.cover, novel.getBook_image());
            holder.bookName.setText(novel.getBook_name());
            holder.bookDesc.setText(novel.getIntro());
            String status = novel.getBookIsFinish() ? "完结" : "连载…";
            holder.bookState.setText(status);
            // Null or empty tags hide both tag views. One tag shows only the first. Two or more
            // show the first two and ignore the rest. Every branch sets both visibilities because
            // rows are recycled.
            if (novel.getTags() == null || novel.getTags().size() == 0) {
                holder.bookTag1.setVisibility(View.GONE);
                holder.bookTag2.setVisibility(View.GONE);
            } else if (novel.getTags().size() == 1) {
                holder.bookTag1.setVisibility(View.VISIBLE);
                holder.bookTag2.setVisibility(View.GONE);
                holder.bookTag1.setText((CharSequence) novel.getTags().get(0));
            } else {
                holder.bookTag1.setVisibility(View.VISIBLE);
                holder.bookTag2.setVisibility(View.VISIBLE);
                holder.bookTag1.setText((CharSequence) novel.getTags().get(0));
                holder.bookTag2.setText((CharSequence) novel.getTags().get(1));
            }

            holder.itemView.setOnClickListener(v -> {
                ActivityUtils.toBookDetailsActivity(context,novel.getBook_id());
            });

            ViewGroup.LayoutParams layoutParams = holder.dateLayout.getLayoutParams();
            // Row 0 always gets a header, and so does a holder with no position (-1), which also
            // fails this test. Later rows compare against the entry just above: if positions 3 and
            // 4 fall on the same calendar day, row 4's header collapses.
            if (holder.getAdapterPosition() > 0) {
                String year = TimeUtil.getDateYear(bean.getCreate_time() * 1000L);
                String month = TimeUtil.getMonth(bean.getCreate_time() * 1000L);
                String day = TimeUtil.getDay(bean.getCreate_time() * 1000L);
                String year2 = TimeUtil.getDateYear(list.get(holder.getAdapterPosition() - 1).getCreate_time() * 1000L);
                String month2 = TimeUtil.getMonth(list.get(holder.getAdapterPosition() - 1).getCreate_time() * 1000L);
                String day2 = TimeUtil.getDay(list.get(holder.getAdapterPosition() - 1).getCreate_time() * 1000L);
                // All three parts are compared because the same day number in another month or
                // year is a different date.
                if (day.equals(day2) && month.equals(month2) && year.equals(year2)) {
                    holder.timeDot.setSelected(false);
                    holder.dateLayout.setVisibility(View.INVISIBLE);
                    // INVISIBLE with height 0 collapses the header so that same-day rows sit
                    // flush; -2 is WRAP_CONTENT and restores the header's height.
                    layoutParams.height = 0;
                } else {
                    holder.timeDot.setSelected(true);
                    holder.dateLayout.setVisibility(View.VISIBLE);
                    layoutParams.height = -2;
                }
            } else {
                holder.timeDot.setSelected(true);
                holder.dateLayout.setVisibility(View.VISIBLE);
                layoutParams.height = -2;
            }
            // Setting the params back requests a new layout, which applies the changed height.
            holder.dateLayout.setLayoutParams(layoutParams);
        }

    }

    @Override
    public NovelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, so the parent's layout params apply while the
        // adapter attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.personal_work_item_layout, parent, false);
        return new NovelHolder(view);
    }

    /**
     * The multi-type adapter routes items of type 0 to this provider.
     */
    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.personal_work_item_layout;
    }
}
