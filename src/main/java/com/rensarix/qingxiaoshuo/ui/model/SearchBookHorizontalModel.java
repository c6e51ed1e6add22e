/*
 * Wraps a novel search result as a total count plus a list of RecommendModel entries.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.util.List;

import lombok.Data;

@Data
public class SearchBookHorizontalModel {

    private NovelBean novel;

    @Data
    public static class NovelBean {

        private Integer total;
        private List<RecommendModel> list;
    }


}
