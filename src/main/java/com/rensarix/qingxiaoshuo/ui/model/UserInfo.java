/*
 * Keeps one process-wide user profile in the static userInfo field and persists it through
 * FileHelper. Building any instance makes it the shared one; getInstance creates it lazily,
 * restData swaps in a stored copy, and exit resets it to an empty profile and saves that.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import com.rensarix.qingxiaoshuo.utils.FileHelper;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class UserInfo implements Serializable {
    public static UserInfo userInfo;
    private int user_id;
    private String nickname;
    private String avatar;
    private int gender;
    private String mobile;
    private String email;
    private String last_ip;
    private int last_login;
    private int create_time;
    private int is_admin;
    private String[] bookids;
    private int level;
    private int real_point;
    private int month_ticket;
    private int recommend_ticket; // 推荐票
    private int is_modify;
    private int painter_original_certification;
    private int fans;
    private int follow;
    private String intro;
    private int new_fans;
    private int firstRecharge; // 首充是否可以领取
    private String share_url; // 分享
    private String rmb_url;
    private OccupationBean occupation;
    private String qq_nickname;
    private String wechat_nickname;
    private String qq_avatar;
    private String wechat_avatar;
    private int works_total;
    private String add_tips;

    /**
     * Double-checked locking: the outer test skips the lock once set, and the inner one stops two
     * threads from both creating an instance.
     */
    public static UserInfo getInstance() {
        if (userInfo == null) {
            synchronized (UserInfo.class) {
                if (userInfo == null) {
                    userInfo = new UserInfo();
                }
            }
        }
        return userInfo;

    }

    public void exit() {
        userInfo = new UserInfo();
        commit();
    }

    /**
     * A null result from FileHelper leaves the current shared profile in place.
     */
    public void restData() {
        UserInfo info = (UserInfo) FileHelper.getEntity();
        if (info != null) {
            userInfo = info;
        }
    }

    public UserInfo() {
        // Whether built directly or through getInstance, the new object replaces the shared
        // profile; occupation has no initializer, so it always gets an empty OccupationBean.
        userInfo = this;
        if (occupation == null) {
            occupation = new OccupationBean();
        }
    }

    /**
     * Saves the static shared profile, not necessarily this object.
     */
    public void commit() {
        FileHelper.saveEntity(userInfo);
    }

    @Data
    @ToString
    public static class OccupationBean implements Serializable {
        private int painter;
        private int writer;
        private int cv;
        private int coser;

        public boolean isAuthor() {
            return writer == 1;
        }
    }

    public String[] getBookids() {
        // Callers never get null, but the lazily made array has one null slot.
        if (bookids == null) {
            bookids = new String[1];
        }
        return bookids;
    }
}
