/*
 * Holds one chapter of a book as a LitePal-persisted record, with purchase and sale flags, the
 * neighbouring chapters and the body text. Neighbouring chapters are kept both as objects and as
 * JSON strings, and the getters parse a string with Gson only when its object is still null. The
 * paragraph getter rebuilds a shared list from the content on each call.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.litepal.crud.LitePalSupport;

@Data
@EqualsAndHashCode(callSuper = true)
public class ChapterContent extends LitePalSupport {

    private int book_id;
    private String book_name;
    private int chapter_id;
    private String chapter_name;
    private int create_time;
    private int idx;
    private int words;
    private int volume_id;
    private String volume_name;
    private String intro;
    private String content;
    private int price;
    private int remain_real_point;
    private int used_real_point;
    private int state_sale;
    private int is_read;
    private int is_new;
    private int is_buy;
    private int chapter_count;

    private NextChapter pre_chapter;
    private NextChapter next_chapter;

    private String strPreChapter;
    private String strNextChapter;

    private String mSpace = "\t\t\t\t\t\t\t\t\t";
    private List<String> mParagraphList = new ArrayList<>();


    /**
     * True only when is_buy is exactly 1; any other value counts as not bought.
     */
    public boolean getIsBuy() {
        return is_buy == 1;
    }

    public boolean needBuy() {
        return state_sale == 2;
    }

    public int getPreChapterId() {
        // Forces the lazy parse first, so a missing or unparsable strPreChapter yields 0, the same
        // as having no previous chapter.
        try {
            getPreChapter();
            return pre_chapter != null ? pre_chapter.getChapter_id() : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int getNextChapterId() {
        try {
            getNextChapter();
            return next_chapter != null ? next_chapter.getChapter_id() : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Once parsed, the object is cached, so later changes to strPreChapter are not seen; a null
     * string leaves it null and parsing is retried next call.
     */
    public NextChapter getPreChapter() {
        if (pre_chapter == null) {
            pre_chapter = new Gson().fromJson(strPreChapter, NextChapter.class);
        }
        return pre_chapter;
    }

    public NextChapter getNextChapter() {
        if (next_chapter == null) {
            next_chapter = new Gson().fromJson(strNextChapter, NextChapter.class);
        }
        return next_chapter;
    }


    public String getMSpace() {
        return mSpace;
    }

    /**
     * The same list instance is cleared and refilled on every call, so callers holding an earlier
     * result see it change; content must be non-null for the split.
     */
    public List<String> getmParagraphList() {
        formatText(content);
        return mParagraphList;
    }

    /**
     * Splits the text at runs of two or more whitespace characters and adds each
     * non-empty part as an indented paragraph.
     */
    private void formatText(String text) {
        // Only runs of two or more whitespace characters split, so "A  B\n\nC" gives A, B, C while
        // single spaces stay inside a paragraph.
        String texts[] = text.split("\\s{2,}");
        if (mParagraphList != null) {
            mParagraphList.clear();
        }
        boolean isFirst = true;
        for (int i = 0; i < texts.length; i++) {
            // Leading whitespace produces an empty first part, which is skipped here.
            if (!texts[i].isEmpty()) {
                String s;
                if (isFirst) {
                    isFirst = false;
                    s = mSpace + texts[i] + "\n";
                } else {
                    s = mSpace + texts[i] + "\n";
                }
                mParagraphList.add(s);
            }
        }
    }


    @Data
    public class NextChapter {

        private int chapter_id;
        private String chapter_name;
        private int create_time;
        private int idx;
        private int words;
        private int volume_id;
        private int price;
        private int state_sale;
        private int is_read;
        private int is_new;
        private String volume_name;
        private String intro;
    }


}
