/*
 * Holds one recommended book's listing data as a Lombok @Data bean, so accessors are generated for
 * every field. Two hand-written getters derive completion status from end_of_serial rather than
 * storing it separately.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.util.List;

import lombok.Data;

@Data
public class RecommendModel {

    private int book_id;
    private String book_name;
    private String intro;
    private int gender;
    private String gender_name;
    /**
     * 2：完结
     */
    private int end_of_serial;
    private int category_id;
    private String category_name;
    private int author_id;
    private int word_count;
    private String author_name;
    private String book_image;
    private int chapter_count;
    private int is_recommend;
    private int first_chapter_id;
    private List<?> pids;
    private List<?> pnames;
    private List<String> tags;
    private long ext_para;
    private String day;
    private String recommend_reason;
    private String golden_word;
    private String weekday;
    private double recommend_percent;
    private String title;
    private String cover_url;
    private String block_title;

    /**
     * Only the value 2 counts as finished; any other value, including an unset 0, returns false.
     */
    public boolean getBookIsFinish() {
        return end_of_serial == 2;
    }

    public String getBookIsFinishText() {
        // Any value other than 2, such as the default 0, falls back to the ongoing text.
        return end_of_serial == 2 ? "完结" : "连载…";
    }
}
