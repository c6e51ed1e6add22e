/*
 * Carries search-page data: past query strings, recommended strings and hot events, each holding a
 * title, link and banner.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.util.List;

import lombok.Data;

@Data
public class SearchHistoryModel {

    private List<String> history;
    private List<String> recommend;
    private List<HotEventModel> hot_event;

    @Data
    public static class HotEventModel {

        private String title;
        private String link;
        private String banner;
    }


}
