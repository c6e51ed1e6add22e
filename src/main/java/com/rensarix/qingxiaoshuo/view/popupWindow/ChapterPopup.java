/*
 * Shows a book's chapter list in a popup next to its cover, title, author, intro and tags.
 * Chapters arrive page by page through setChapterList into one list that the adapter reads
 * directly, and the sort checkbox reverses that list in place. Each later page is inserted so that
 * it follows whichever direction is current. Row clicks and load-more requests go out through
 * OnChapterSelectedListener. onLoadMore asks for more only while the list is shorter than
 * chapter_count, which stays 0 until setBookInfo runs, so no page is requested before the book
 * details are set.
 */
package com.rensarix.qingxiaoshuo.view.popupWindow;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.makeramen.roundedimageview.RoundedImageView;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.adapter.second.ChapterAdapter;
import com.rensarix.qingxiaoshuo.ui.model.BookDetailsModel;
import com.rensarix.qingxiaoshuo.ui.model.ChapterContent;
import com.rensarix.qingxiaoshuo.ui.model.ChapterItem;
import com.rensarix.qingxiaoshuo.ui.model.reader.ReadHistory;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.rensarix.qingxiaoshuo.view.URecyclerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChapterPopup extends BasePopupWindow implements URecyclerView.LoadingListener {

    private URecyclerView mRecyclerView;

    private LinearLayout mLinearLayout;
    private OnChapterSelectedListener mListener;
    private RoundedImageView cover;
    private TextView title, author, desc, chapter_num, downLoad;
    private CheckBox chapter_sort;
    private ChapterAdapter adapter;
    /**
     * The same list object is handed to ChapterAdapter, so the adapter shows whatever order and
     * contents this list has after notifyDataSetChanged; every change here is made in place.
     */
    private List<ChapterItem> list = new ArrayList<>();
    private ImageView back, bottom_shadow;
    private int bookId;
    /**
     * Total chapter count from the book details; it is the ceiling onLoadMore compares the loaded
     * size against.
     */
    private int chapter_count = 0;

    private TagFlowLayout tagFlowLayout;

    @Override
    protected View createConvertView() {
        return LayoutInflater.from(mContext).inflate(R.layout.popup_content_layout, null);
    }

    /**
     * bookId is captured for the download screen opened from downLoad.
     */
    public ChapterPopup(Context context, int bookId) {
        super(context);
        this.bookId = bookId;
        mLinearLayout =  mConvertView.findViewById(R.id.pop_content_linear_layout);
        mRecyclerView =  mConvertView.findViewById(R.id.pop_contents_recycle_view);
        back =  mConvertView.findViewById(R.id.back);
        bottom_shadow =  mConvertView.findViewById(R.id.bottom_shadow);
        cover =  mConvertView.findViewById(R.id.cover);
        downLoad = mConvertView.findViewById(R.id.downLoad);
        title = mConvertView.findViewById(R.id.title);
        author = mConvertView.findViewById(R.id.author);
        desc = mConvertView.findViewById(R.id.desc);
        chapter_num = mConvertView.findViewById(R.id.chapter_num);
        chapter_sort = mConvertView.findViewById(R.id.chapter_sort);
        tagFlowLayout=mConvertView.findViewById(R.id.tagFlowLayout);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ChapterAdapter(mContext, list);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (mListener != null) {
                // position indexes the list in its current display order, so after a reversal a
                // clicked row still yields that row's own chapter id.
                mListener.OnChapterClicked(list.get(position).getChapter_id());
            }
        });
        mRecyclerView.setAdapter(adapter);

        back.setOnClickListener(v -> {
            dismiss();
        });
        downLoad.setOnClickListener(v -> {
            ActivityUtils.toDownLoadChapterActivity(context, bookId);

        });
        // Both icons are loaded once and given bounds, because setCompoundDrawables draws a
        // drawable only within bounds that are already set.
        Drawable top = mContext.getDrawable(R.mipmap.sort_top);
        Drawable down = mContext.getDrawable(R.mipmap.sort_down);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());

        chapter_sort.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checked state means descending order, and it picks both the label and the
                // icon.
                chapter_sort.setText(isChecked ? "倒序" : "正序");
                buttonView.setCompoundDrawables(isChecked ? down : top, null, null, null);
                // Reverses in place, so checking and unchecking restores the original order. Pages
                // added later are placed to match whatever order is current.
                Collections.reverse(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void setIsReadChapter(ChapterContent chapterContent) {
        // getIdx is 1-based: idx 3 marks list element 2. Only the flag is set, with no adapter
        // notification, so the mark shows on the next refresh.
        int index = chapterContent.getIdx() - 1;
        if (null != list && index < list.size()) {
            list.get(index).setIs_read(true);
        }
    }

    public void setNowReadChapter(ReadHistory model) {
        if (adapter!= null) {
            adapter.setNowReadChapter(model.getChapter_id());
            // chapter_index is also 1-based: index 5 scrolls to position 4 in forward order.
            int position = model.getChapter_index() - 1;
            // In descending order the position is mirrored: with 100 chapters, position 4 becomes
            // 100 - 1 - 4 = 95.
            mRecyclerView.scrollToPosition(chapter_sort.isChecked() ? list.size() - 1 - position : position);
            adapter.notifyDataSetChanged();
        }
    }

    public void setChapterList(int page, List<ChapterItem> model) {
        // Page 1 replaces everything and other pages append, so pages must arrive in order.
        if (page == 1) {
            list.clear();
        }
        // Example: the descending list [3,2,1] with page [4,5] is flipped to [1,2,3], extended to
        // [1,2,3,4,5], then flipped back to [5,4,3,2,1].
        boolean descending = chapter_sort.isChecked();
        if (descending) {
            Collections.reverse(list);
        }
        this.list.addAll(model);
        if (descending) {
            Collections.reverse(list);
        }
        adapter.notifyDataSetChanged();
    }


    public void setBookInfo(BookDetailsModel model) {
        if (model != null) {
            // The finished or serial status label goes into the chapter count text and also
            // becomes the first tag.
            String status=model.getBookIsFinish()?"完结":"连载中";
            GlideUtils.loadImg(cover, model.getBook_image());
            title.setText(model.getBook_name());
            author.setText(model.getAuthor_name());
            desc.setText(model.getIntro());
            chapter_count=model.getChapter_count();
            chapter_num.setText(status + "\t\t共" + chapter_count + "章");
            // Only the label is reset to the unchecked text; the checkbox state and the list order
            // are left unchanged.
            chapter_sort.setText("正序");
            cover.setOnClickListener(view -> {
                ActivityUtils.toBookDetailsActivity(mContext, model.getBook_id());
            });
            List typeList=new ArrayList();
            // The status is always tag 0, and any book tags follow it.
            typeList.add(status);
            if(model.getTags().size()!=0){
                typeList.addAll(model.getTags());
            }
            TagAdapter tagAdapter=new TagAdapter<String>(typeList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.book_chapter_tag_item_layout, null);
                    tv.setHeight(Util.dp2px(mContext,18));
                    // Position 0 is the status tag, which gets its own background and text color.
                    tv.setBackgroundResource(position==0?R.drawable.book_tag_bg:R.drawable.book_details_tag_bg);
                    Resources resources = mContext.getResources();
                    tv.setTextColor(resources.getColor(position==0?R.color.book_tag_text_color:R.color.setting_second_color));
                    tv.setText(s);
                    return tv;
                }
            };
            tagFlowLayout.setAdapter(tagAdapter);
        }
    }

    public void setBackgroundColor(int color){
        GradientDrawable drawable=new GradientDrawable();
        // The popup body gets 16dp rounded corners in the given color, and bottom_shadow is tinted
        // with the same color so it matches.
        drawable.setCornerRadius(Util.dp2px(mContext,16));
        drawable.setColor(color);
        bottom_shadow.setColorFilter(color);
        mLinearLayout.setBackground(drawable);
    }



    @Override
    public void onLoadMore() {
        // only request more while not all chapters are loaded
        if(mListener!=null&&list.size()<chapter_count){
            mListener.loadMoreChapter();
        }

    }

    /**
     * OnChapterClicked receives a chapter id. loadMoreChapter asks the caller to fetch the next
     * page and pass it back through setChapterList.
     */
    public interface OnChapterSelectedListener {
        void OnChapterClicked(int id);

        void loadMoreChapter();
    }

    public void setOnContentClicked(OnChapterSelectedListener listener) {
        mListener = listener;
    }

}
