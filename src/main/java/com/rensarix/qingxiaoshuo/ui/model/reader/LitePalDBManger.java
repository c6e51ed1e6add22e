/*
 * Wraps LitePal queries for reader data: post drafts, chapter items, cached chapter content, book
 * details, shelf entries, read history and sale info. newInstance hands out one lazily created
 * shared instance. Lookups build a where clause from ids and return the first or last matching
 * row. A few ids are read from PreferenceHelper keys rather than taken as arguments; a missing key
 * falls back to 0.
 */
package com.rensarix.qingxiaoshuo.ui.model.reader;

import android.content.Context;

import com.rensarix.qingxiaoshuo.ui.model.BookDetailsModel;
import com.rensarix.qingxiaoshuo.ui.model.BookShelfModel;
import com.rensarix.qingxiaoshuo.ui.model.ChapterContent;
import com.rensarix.qingxiaoshuo.ui.model.ChapterItem;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.ui.model.SellInfoModel;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;

import java.util.List;

import org.litepal.FluentQuery;
import org.litepal.LitePal;

public class LitePalDBManger {
    private static LitePalDBManger sBookLab;

    private LitePalDBManger(Context context) {

    }

    /**
     * Creates the shared instance on the first call and returns the same one afterwards; the
     * context argument is not kept.
     */
    public static LitePalDBManger newInstance(Context context) {
        if (sBookLab == null) {
            sBookLab = new LitePalDBManger(context);
        }
        return sBookLab;
    }

    public PostBean getPostInfoForId() {
        // When post_id is unset it reads as 0, and the query then matches rows whose post_id
        // column is -1 instead of matching by primary key.
        int post_id = PreferenceHelper.getInt("post_id", 0);
        FluentQuery query;
        if (post_id != 0)
            query = LitePal.where("id = " + post_id);
        else
            query = LitePal.where("post_id = -1");
        return query.findLast(PostBean.class);
    }

    public static List getPostDraftList() {
        // Returns the current user's drafts, highest id first.
        return LitePal.order("id desc").where("user_id = " + UserInfo.getInstance().getUser_id()).find(PostBean.class);
    }

    public static void deletePostDraft(int id) {
        LitePal.delete(PostBean.class, id);
    }

    public List getChapterList() {
        List<ChapterItem> chapterList = LitePal.findAll(ChapterItem.class);
        return chapterList;
    }

    public ChapterItem getChapterItem(int bookId, int chapterId) {
        // Only the first match is used, and an empty result gives null.
        List<ChapterItem> chapterList = LitePal.where("book_id = " + bookId + " and chapter_id = " + chapterId).find(ChapterItem.class);
        return chapterList.isEmpty() ? null : chapterList.get(0);
    }

    public void deleteChapterItem(int bookId, int chapterId) {
        LitePal.deleteAll(ChapterItem.class, "book_id = " + bookId + " and chapter_id = " + chapterId);
    }

    public ReadHistory getLastReadHistory() {
        // With no last_book_id stored, this looks up book_id 0.
        int lastBookId = PreferenceHelper.getInt("last_book_id", 0);
        return getReadHistory(lastBookId);
    }

    public ReadHistory getReadHistory(int bookId) {
        return LitePal.where("book_id = " + bookId).findFirst(ReadHistory.class);
    }

    public ChapterContent getBookContent(int bookId) {
        return LitePal.where("book_id = " + bookId).findFirst(ChapterContent.class);
    }

    /**
     * Narrows the book-only lookup above to a single chapter.
     */
    public ChapterContent getBookContent(int bookId, long chapterId) {
        return LitePal.where("book_id = " + bookId + " and chapter_id = " + chapterId).findFirst(ChapterContent.class);
    }

    public BookDetailsModel getBookDetail(int bookId) {
        return LitePal.where("book_id = " + bookId).findFirst(BookDetailsModel.class);
    }

    public BookShelfModel getBookShelfModel(int bookId) {
        // Takes the last matching shelf row, whereas the other book lookups take the first.
        return LitePal.where("book_id = " + bookId).findLast(BookShelfModel.class);
    }

    public SellInfoModel getShellInfo() {
        SellInfoModel shellInfo = LitePal.findLast(SellInfoModel.class);
        // Never returns null: an empty table yields a new SellInfoModel that has not been saved.
        if (shellInfo == null) {
            shellInfo = new SellInfoModel();
        }
        return shellInfo;
    }

    public SellInfoModel getShellInfoForPostCreateTime(long postCreateTime) {
        // Uses the same null fallback as getShellInfo, but matches on the post creation time.
        SellInfoModel shellInfo = LitePal.where("postCreateTime = " + postCreateTime).findLast(SellInfoModel.class);
        if (shellInfo == null) {
            shellInfo = new SellInfoModel();
        }
        return shellInfo;
    }

}
