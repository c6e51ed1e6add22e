/*
 * Holds a novel search result as a total count plus HomepageNovelOriginalModel.BookListBean
 * entries.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.util.List;

import lombok.Data;

@Data
public class SearchBookModel {

    private NovelBean novel;

    @Data
    public static class NovelBean {

        private Integer total;
        private List<HomepageNovelOriginalModel.BookListBean> list;
    }

}
