/*
 * Pairs one topic's details with a page of its PostBean entries; Lombok @Data generates accessors,
 * equals, hashCode and toString.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CollectionListModel {

    private TopicInfoBean topic_info;
    /**
     * Unlike some sibling models, total is a primitive int, so a missing value reads as 0.
     */
    private int total;
    private List<PostBean> list;

    @Data
    public static class TopicInfoBean implements Serializable {

        private int id;
        private String cover;
        private int user_id;
        private String user_nickname;
        private String user_avatar;
        private String subject;
        private String intro;
        private int post_count;
        private int favor_count;
        private int view_count;
        private String update_time;
        private int is_follow;
    }
}
