/*
 * Screen shown when the reader reaches the end of a book. It states whether the book is finished
 * or still serialized and previews one recommended book with its first chapter. Data comes from a
 * chain of three requests, each started from the previous response: novel/info for the current
 * book, then novel/chapterlist and novel/chaptercontent for the recommended book.
 * handleActionSuccess tells the responses apart by action name. The change-book button cycles
 * through the recommendations and repeats the last two steps. The other buttons leave this screen
 * and also close any open ReadActivity.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.model.BookDetailsModel;
import com.rensarix.qingxiaoshuo.ui.model.ChapterBean;
import com.rensarix.qingxiaoshuo.ui.model.ChapterContent;
import com.rensarix.qingxiaoshuo.ui.model.ChapterItem;
import com.rensarix.qingxiaoshuo.utils.ActivityCollector;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadEndActivity extends BaseActivity {
    @BindView(R.id.read_end_hint)
    TextView read_end_hint;
    @BindView(R.id.read_end_other)
    TextView read_end_other;
    @BindView(R.id.look_comment)
    TextView look_comment;
    @BindView(R.id.change_book)
    TextView change_book;
    @BindView(R.id.look_other_book)
    TextView look_other_book;
    @BindView(R.id.cover)
    RoundedImageView cover;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.author)
    TextView author;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.tagFlowLayout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.addBookShelfAndRead)
    TextView addBookShelfAndRead;
    @BindView(R.id.chapter_title)
    TextView chapter_title;
    @BindView(R.id.chapter_content)
    TextView chapter_content;
    OKhttpRequest request;
    /**
     * Index of the shown recommendation in recommend_list. It starts at 0 and wraps back to 0
     * after the last entry.
     */
    int position;

    List<BookDetailsModel.RecommendListBean> recommend_list;
    /**
     * book_id is the book just read, taken from the launching intent. recommend_book_id is the
     * previewed recommendation, set in setRecommendBookData and used by the chapter requests and
     * the add-and-read button.
     */
    int book_id, recommend_book_id;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_read_end);
        new TitleBuilder(this)
                .isImmersive(true)
                .setLeftIcoShow();
    }

    @Override
    public void initData() {
        change_book.setSelected(true);
        request = new OKhttpRequest(this);
        // A missing extra gives 0, which is still sent as the book_id parameter.
        book_id = getIntent().getIntExtra("book_id", 0);
        getBooKDetail();
    }

    @Override
    public void initListener() {

    }

    public void getBooKDetail() {
        // 获取书籍详情
        Map<String, String> params = new HashMap<String, String>();
        params.put("book_id", book_id + "");
        request.get(BookDetailsModel.class, "novel/info", "novel/info", params);
    }

    /**
     * Asks for page 1 with one item per page, so at most a single chapter, the first, is
     * requested.
     */
    public void getChapterList() {
        // 获取推荐书的第一章
        Map<String, String> params = new HashMap<String, String>();
        params.put("book_id", recommend_book_id + "");
        params.put("page", "1");
        params.put("page_size", "1");
        request.get(ChapterBean.class, "novel/chapterlist", "novel/chapterlist", params);
    }

    public void getBooKContent(int chapter_id) {
        // An id of 0 means no chapter was found, so no content request is made.
        if (chapter_id == 0) {
            return;
        }
        // 获取内容
        Map<String, String> params = new HashMap<String, String>();
        params.put("book_id", recommend_book_id + "");
        params.put("chapter_id", chapter_id + "");
        request.get(ChapterContent.class, "novel/chaptercontent", "novel/chaptercontent", params);
    }

    /**
     * All four buttons share this handler and branch on the view id.
     */
    @OnClick({R.id.addBookShelfAndRead, R.id.change_book, R.id.look_comment, R.id.look_other_book})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addBookShelfAndRead:
                // Opens the recommended book in the reader, then closes the reader still open on
                // the finished book and this screen, so pressing back returns to neither.
                ActivityUtils.toReadActivity(this, recommend_book_id, true);
                ReadActivity readActivity = ActivityCollector.getActivity(ReadActivity.class);
                if (readActivity != null) {
                    readActivity.finish();
                }
                finish();
                break;
            case R.id.change_book:
                // For example, with three recommendations position goes 0, 1, 2, then back to 0.
                // If the list is still null, position is left alone and setRecommendBookData
                // returns at once.
                if (recommend_list != null) {
                    if (position < recommend_list.size() - 1) {
                        position++;
                    } else {
                        position = 0;
                    }
                }
                setRecommendBookData();
                break;
            case R.id.look_comment:
                // Opens the details of the book just read, not of the recommendation.
                ActivityUtils.toBookDetailsActivity(this, book_id);
                readActivity = ActivityCollector.getActivity(ReadActivity.class);
                if (readActivity != null) {
                    readActivity.finish();
                }
                finish();
                break;
            case R.id.look_other_book:
                ActivityUtils.toCommonActivity(this, BookShelfActivity.class);
                readActivity = ActivityCollector.getActivity(ReadActivity.class);
                if (readActivity != null) {
                    readActivity.finish();
                }
                finish();
                break;
        }
    }

    public void setData(BookDetailsModel bean) {
        // The finished flag picks all four texts: finished books get the finish hints and the
        // write-comment label, serialized books get the serial hints and the look-comment label.
        read_end_hint.setText(bean.getBookIsFinish() ? R.string.read_finish_hint1 : R.string.read_serial_hint1);
        read_end_other.setText(bean.getBookIsFinish() ? R.string.read_finish_hint2 : R.string.read_serial_hint2);
        look_comment.setText(bean.getBookIsFinish() ? R.string.whrite_comment : R.string.look_comment);
        look_other_book.setText(bean.getBookIsFinish() ? R.string.look_other_book : R.string.go_to_read);
        // Stores the recommendations and shows the one at the current position.
        recommend_list = bean.getRecommend_list();
        setRecommendBookData();
    }

    public void setRecommendBookData() {
        // With no recommendations the preview keeps its layout defaults and no chapter request
        // starts.
        if (recommend_list == null || recommend_list.isEmpty()) {
            return;
        }
        BookDetailsModel.RecommendListBean bean = recommend_list.get(position);
        // An is_favor of 0 selects the add-to-shelf-and-read label; any other value selects the
        // read-on label.
        addBookShelfAndRead.setText(bean.getIs_favor() == 0 ? R.string.add_book_shelf_and_read : R.string.read_on);
        recommend_book_id = bean.getBook_id();
        title.setText(bean.getBook_name());
        author.setText("作者:" + bean.getAuthor_name());
        desc.setText(bean.getIntro());
        GlideUtils.loadImg(cover, bean.getBook_image());
        // Only one label is added, the finish state, so the adapter builds a single tag at
        // position 0 with the highlighted style.
        List<String> labels = new ArrayList<>();
        labels.add(bean.getBookIsFinish() ? "完结" : "连载…");
        tagFlowLayout.setVisibility(View.VISIBLE);
        TagAdapter tagAdapter = new TagAdapter<String>(labels) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.book_details_tag_item_layout, null);
                tv.setHeight(Util.dp2px(ReadEndActivity.this, 18f));
                tv.setBackgroundResource(position == 0 ? R.drawable.book_tag_bg : R.drawable.book_details_tag_bg);
                tv.setTextColor(ContextCompat.getColor(ReadEndActivity.this, position == 0 ? R.color.book_tag_text_color : R.color.setting_second_color));
                tv.setText(s);
                return tv;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);

        // Every recommendation shown starts a new first-chapter fetch, so changing books also
        // refreshes the chapter preview.
        getChapterList();
    }

    @Override
    public void handleActionSuccess(String action, Object data) {
        super.handleActionSuccess(action, data);
        if (action.equals("novel/info")) {
            BookDetailsModel bean = (BookDetailsModel) data;
            setData(bean);
        } else if (action.equals("novel/chapterlist")) {
            ChapterBean bean = (ChapterBean) data;
            // A book with no chapters leaves the previous chapter title and text in place.
            if (bean.getChapter_list() == null || bean.getChapter_list().isEmpty()) {
                return;
            }
            // Only the first list item is used. It is cast to ChapterItem to read its id and name.
            int chapterId = ((ChapterItem) bean.getChapter_list().get(0)).getChapter_id();
            chapter_title.setText(((ChapterItem) bean.getChapter_list().get(0)).getChapter_name());
            getBooKContent(chapterId);
        } else if (action.equals("novel/chaptercontent")) {
            ChapterContent chapterContent = (ChapterContent) data;
            chapter_content.setText(chapterContent.getContent());
        }
    }

    /**
     * Errors get only the base class's handling. The preview keeps whatever was already shown.
     */
    @Override
    public void handleActionError(String action, Object data) {
        super.handleActionError(action, data);
    }
}
