/*
 * Holds an author profile as a Serializable Lombok data object, with getters, setters, equals,
 * hashCode and toString generated from its fields, plus one lazily created shared instance
 * reachable through getInstance.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Describe:作家实体类
 */
@Data
public class AuthorInfo implements Serializable {
    private int user_id;
    private String contact;
    private String pseudonym;
    private String nickname;
    private String avatar;
    private int gender;
    private String mobile;
    private String email;
    private String last_ip;
    private int last_login;
    private int create_time;
    private int is_admin;
    private int level;
    private int real_point;
    private int month_ticket;
    private int recommend_ticket;
    private int is_modify;
    private int painter_original_certification;
    private int fans;
    private int follow;
    private String intro;
    private int new_fans;
    private int firstRecharge;
    private String share_url;
    private String rmb_url;
    private String qq_nickname;
    private String wechat_nickname;
    private String qq_avatar;
    private String wechat_avatar;
    private int works_total;
    private String add_tips;

    public static AuthorInfo userInfo;

    /**
     * Returns the shared instance, creating it on the first call; the second null check inside the
     * lock stops two threads that both passed the first check from each creating one.
     */
    public static AuthorInfo getInstance() {
        if (userInfo == null) {
            synchronized (UserInfo.class) {
                if (userInfo == null) {
                    userInfo = new AuthorInfo();
                }
            }
        }
        return userInfo;
    }

    /**
     * Nested Serializable holder of four int fields; nothing in the shown code refers to it.
     */
    @Data
    public static class OccupationBean implements Serializable {
        private int painter;
        private int writer;
        private int cv;
        private int coser;
    }
}
