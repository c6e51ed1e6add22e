/*
 * Holds a page of collection entries; total is a boxed Integer and may be null when absent.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.util.List;

import lombok.Data;

@Data
public class CollectionModel {

    private Integer total;
    private List<ListBean> list;

    @Data
    public static class ListBean {

        private int id;
        private String cover;
        private String user_id;
        private String user_nickname;
        private String user_avatar;
        private String subject;
        private String intro;
        private int post_count;
        private int favor_count;
        private int view_count;
        private String update_time;
        private int is_follow;
        /**
         * Lombok names this boolean's accessors isSelect() and setSelect(), dropping the "is"
         * prefix.
         */
        private boolean isSelect;
    }
}
