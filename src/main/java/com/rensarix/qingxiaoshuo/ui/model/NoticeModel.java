/*
 * Holds notification settings as boxed integer flags plus per-book entries, all Serializable, with
 * Lombok @Data generating accessors, equals and toString.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class NoticeModel implements Serializable {

    private Integer is_allow_sys;
    private Integer is_allow_novel;
    private Integer is_allow_novel_comment;
    private Integer is_allow_post_comment;
    private Integer is_allow_fans;
    private Integer is_allow_follow_post;
    private Integer is_allow_comment_support;
    private Integer is_allow_post_support;
    private List<NovelsBean> novels;

    @Data
    public static class NovelsBean implements Serializable {

        private String book_id;
        private String book_name;
        /**
         * This is a primitive int, so unlike the boxed flags above it reads 0, not null, when
         * never set.
         */
        private int is_allow_push;
    }
}
