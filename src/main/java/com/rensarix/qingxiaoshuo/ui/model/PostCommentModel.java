/*
 * Holds one comment on a post together with its author's details and its child replies. Lombok's
 * @Data generates getters, setters, equals, hashCode and toString for both this class and the
 * nested ChildrenBean.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.util.List;

import lombok.Data;

@Data
public class PostCommentModel {

    private int id;
    private int post_id;
    private String state;
    private int user_id;
    private int ancestor_id;
    private int parent_id;
    private String content;
    private String view;
    private int reply;
    private int support;
    private int against;
    private long last_post_time;
    private int last_post_userid;
    private int is_reward;
    private long create_time;
    private String user_nickname;
    private String user_avatar;
    private int user_support;
    private int floor;
    private List<ChildrenBean> children;

    private int is_top;
    private int is_follow;
    private int is_elite;

    private String device;
    private int user_is_gov;
    private int user_follow;
    private UserInfo.OccupationBean user_occupation;
    private int type;

    /**
     * Returns the occupation and never null: if none was set, it creates an empty OccupationBean
     * and stores it in the field. Later calls, including Lombok's getUser_occupation, then return
     * that same object.
     */
    public UserInfo.OccupationBean getOccupation() {
        if (user_occupation == null)
            user_occupation = new UserInfo.OccupationBean();
        return user_occupation;
    }

    /**
     * A child reply carries the same core fields as the outer comment but has no floor, children,
     * flag or occupation fields, so replies nest only one level.
     */
    @Data
    public static class ChildrenBean {
        private int id;
        private int post_id;
        private String state;
        private int user_id;
        private int ancestor_id;
        private int parent_id;
        private String content;
        private String view;
        private int reply;
        private int support;
        private int against;
        private long last_post_time;
        private int last_post_userid;
        private int is_reward;
        private long create_time;
        private String user_nickname;
        private String user_avatar;
        private int user_support;

    }
}
