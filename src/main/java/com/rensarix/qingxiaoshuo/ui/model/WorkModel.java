/*
 * Holds one book's data as parsed from JSON by Gson, where cover, desc and id also accept the keys
 * image, intro and book_id. Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class WorkModel implements Serializable {
    private String name;
    private int number;
    private int color;
    @SerializedName(value = "cover", alternate = {"image"})
    private String cover;
    @SerializedName(value = "desc", alternate = {"intro"})
    private String desc;
    @SerializedName(value = "id", alternate = {"book_id"})
    private int id;
    private String state_delete;
    private String state_published;
    private String state_sale;
    private String author_id;
    private String gender;
    private String category_id;
    private String idx;
    private String channel_id;
    private String channel_book_id;
    private int end_of_serial;
    private int chapters;
    private String words;
    private String preface;
    private int last_chapter_id;
    private String last_chapter_name;
    private String last_chapter_update_time;
    private List<String> tags;
    private long update_time;
    private long create_time;
    private String avatar;
    private String nickname;

    /**
     * A book counts as finished only when end_of_serial is exactly 2, so any other value,
     * including the default 0, means ongoing.
     */
    public boolean getBookIsFinish() {
        return end_of_serial == 2;
    }

    /**
     * Uses the same test as getBookIsFinish, returning Chinese text for finished or still
     * serializing.
     */
    public String getBookIsFinishText() {
        return (end_of_serial == 2) ? "完结" : "连载…";
    }

}
