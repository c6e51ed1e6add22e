/*
 * Shows bookshelf books and picks a row style for each item through its view type. The constructor
 * registers a layout only for the homepage style, and getDefItemViewType returns that type for
 * every position. In that style a row shows the cover, name, latest chapter, author, an update
 * marker and the saved reading progress. Its read button opens the reading screen for that book.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.bookdetails;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.BookDetailsModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;

import java.text.DecimalFormat;
import java.util.List;

/**
 * <p>描述：书架Adapter</p>
 */
public class BookShelfAdapter extends BaseMultiItemQuickAdapter<BookDetailsModel, BaseHolder> {
    /**
     * View type keys for convert's switch; each value selects one set of bindings.
     */
    private final int horizontal_view = 0;  //水平布局
    private final int grid_view = 1;  //网格布局
    private final int homepage_horizontal_view = 2; //首页水平布局


    public BookShelfAdapter(List<BookDetailsModel> data) {
        super(data);
        // Maps the homepage type to its row layout. The homepage case in convert expects the ids
        // cover, title, bookDesc, author, updateType, reading_progress and readNow in it.
        addItemType(homepage_horizontal_view, R.layout.book_shelf_home_page_item_layout);
    }

    @Override
    protected void convert(BaseHolder holder, BookDetailsModel model) {
        switch (holder.getItemViewType()) {
            case horizontal_view:
                GlideUtils.loadImg((ImageView) holder.getView(R.id.cover), model.getBook_image());
                holder.setText(R.id.title, model.getBook_name());
                // Line breaks are removed so the intro reads as one line.
                holder.setText(R.id.bookDesc, model.getIntro().replace("\n", ""));
                holder.setText(R.id.recommend_text, "更新至：" + model.getChapter_count() + "章");

                // Uses 无 when there is no last read chapter. The check in the next line also
                // covers a chapter whose name is empty.
                String txt = model.getLast_read_chapter() != null ? model.getLast_read_chapter().getChapter_name() : "无";
                holder.setText(R.id.reading_progress, "阅读至：" + (!TextUtils.isEmpty(txt) ? txt : "无"));
                break;
            case grid_view:
                GlideUtils.loadImg((ImageView) holder.getView(R.id.cover), model.getBook_image());
                holder.setText(R.id.title, model.getBook_name());

                break;
            case homepage_horizontal_view:

                GlideUtils.loadImg((ImageView) holder.getView(R.id.cover), model.getBook_image());
                holder.setText(R.id.title, model.getBook_name());
                // Shows the latest chapter name, or 无 when the model has none.
                String lateTxt = model.getLast_chapter() != null ? model.getLast_chapter().getChapter_name() : "无";
                holder.setText(R.id.bookDesc, lateTxt);
                holder.setText(R.id.author, model.getAuthor_name());
                holder.getView(R.id.updateType).setVisibility(model.getIsUpdate() ? View.VISIBLE : View.GONE);
                // Progress is stored per book under the key book_progress plus the book id and
                // defaults to 0. For example, 12.5 shows 阅读进度:12.50%, and 0 hides the text.
                float progress = PreferenceHelper.getFloat("book_progress" + model.getBook_id(), 0);
                holder.setText(R.id.reading_progress, "阅读进度:" + new DecimalFormat("#0.00").format(progress) + "%");
                holder.setVisible(R.id.reading_progress, (progress > 0));
                holder.getView(R.id.readNow).setOnClickListener(v ->
                {
                    // Opens the reading screen with the application instance as context and only
                    // the book id.
                    ActivityUtils.toReadActivity(MyApplication.getInstance(), model.getBook_id());
                });
                break;
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Every position gets the homepage type, so all rows use that style.
        return homepage_horizontal_view;  //首页样式
    }
}
