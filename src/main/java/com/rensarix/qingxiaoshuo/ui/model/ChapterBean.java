/*
 * Holds a novel's chapter total, catalogue sort value and chapter list, and Gson maps these fields
 * from JSON.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class ChapterBean {
    /*
        chapter_count	小说章节总数
        sort	目录排序
        chapter_list	小说目录列表
     */
    @SerializedName(value = "chapter_count",alternate = "num_rows")
    int chapter_count;
    String sort;
    /**
     * Gson reads the count above from chapter_count or num_rows, and reads this list from
     * chapter_list or lists. It writes both back only under their primary names.
     */
    @SerializedName(value = "chapter_list",alternate = "lists")
    List<ChapterItem> chapter_list;

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public void setChapter_list(List<ChapterItem> chapter_list) {
        this.chapter_list = chapter_list;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
