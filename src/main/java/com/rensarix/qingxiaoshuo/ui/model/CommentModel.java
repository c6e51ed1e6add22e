/*
 * Holds one page of comment data: a total count and a list of top-level comments, each of which
 * may carry its replies as a list of ChildBean entries. Lombok's @Data generates the accessors,
 * equals, hashCode and toString for all three classes. The hand-written setters behave like the
 * generated ones. The getOccupation methods and ListBean.getContent add null handling that the
 * generated getters lack.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import android.text.TextUtils;

import java.util.List;

import lombok.Data;

/**
 * Lombok does not generate a method when one with the same name already exists, so the explicit
 * setTotal and setList below replace the generated setters rather than clash with them.
 */
@Data
public class CommentModel {

    /**
     * Boxed Integer, so it can be null as well as zero, and it is independent of the size of list.
     */
    private Integer total;
    /**
     * Stays null until set, because nothing here creates an empty list.
     */
    private List<ListBean> list;

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * A top-level comment; its replies, if any, sit in child.
     */
    @Data
    public static class ListBean{

        private int id;
        private int pid;
        private int book_id;
        private int chapter_id;
        private int idx_id;
        private String title;
        private String content;
        private int user_id;
        private String user_name;
        private String user_avatar;
        private int to_user_id;
        private String to_user_name;
        private String to_user_avatar;
        private int is_top;
        private int is_god_like;
        private int is_view_only_user;
        private int reply_count;
        private int support_count;
        private int object_count;
        private long create_time;
        private int is_support;
        /**
         * Nesting ends one level down here, since ChildBean has no child list of its own.
         */
        private List<ChildBean> child;
        private int is_follow;
        private String device;
        private int floor;
        private int is_elite;
        private int user_is_gov;
        private UserInfo.OccupationBean user_occupation;

        // Creates an empty occupation on first access so callers never get null
        public UserInfo.OccupationBean getOccupation(){
            // The empty object is stored in the field, not just returned. After the first call,
            // getUser_occupation also returns it, and equals, hashCode and toString no longer see
            // null for this field.
            if(user_occupation == null){
                user_occupation = new UserInfo.OccupationBean();
            }
            return user_occupation;
        }

        // Returns "" instead of null or empty content
        public String getContent() {
            // TextUtils.isEmpty is true for both null and "", so a null field reads as "" and any
            // non-empty text is returned unchanged.
            return TextUtils.isEmpty(content)? "" : content;
        }

    }

    /**
     * A reply to a comment, with most of ListBean's fields. It lacks is_god_like, is_follow,
     * device, is_elite and child, and adds pos and hideSupport.
     */
    @Data
    public static class ChildBean {

        private int id;
        private int pid;
        private int book_id;
        private int chapter_id;
        private int idx_id;
        private String title;
        /**
         * Unlike ListBean, this class has no getContent override, so the generated getter returns
         * null if no content was set.
         */
        private String content;
        private int user_id;
        private String user_name;
        private String user_avatar;
        private int to_user_id;
        private String to_user_name;
        private String to_user_avatar;
        private int is_top;
        private int is_view_only_user;
        private int reply_count;
        private int support_count;
        private int object_count;
        private long create_time;
        private int is_support;
        /**
         * pos and hideSupport exist only on replies, and no code in this file reads them.
         */
        private int pos;
        private int floor;
        private int hideSupport;
        private int user_is_gov;
        private UserInfo.OccupationBean user_occupation;

        // Creates an empty occupation on first access so callers never get null
        public UserInfo.OccupationBean getOccupation(){
            // As in ListBean, this stores the new object in the field, so later calls and the
            // generated getUser_occupation return the same instance.
            if(user_occupation == null){
                user_occupation = new UserInfo.OccupationBean();
            }
            return user_occupation;
        }

        /**
         * Each of these setters does the same plain assignment Lombok would generate, so changing
         * one alters behaviour for that field alone.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setBook_id(int book_id) {
            this.book_id = book_id;
        }

        public void setChapter_id(int chapter_id) {
            this.chapter_id = chapter_id;
        }

        public void setIdx_id(int idx_id) {
            this.idx_id = idx_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public void setTo_user_id(int to_user_id) {
            this.to_user_id = to_user_id;
        }

        public void setTo_user_name(String to_user_name) {
            this.to_user_name = to_user_name;
        }

        public void setTo_user_avatar(String to_user_avatar) {
            this.to_user_avatar = to_user_avatar;
        }

        public void setIs_top(int is_top) {
            this.is_top = is_top;
        }

        public void setIs_view_only_user(int is_view_only_user) {
            this.is_view_only_user = is_view_only_user;
        }

        public void setReply_count(int reply_count) {
            this.reply_count = reply_count;
        }

        public void setSupport_count(int support_count) {
            this.support_count = support_count;
        }

        public void setObject_count(int object_count) {
            this.object_count = object_count;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setIs_support(int is_support) {
            this.is_support = is_support;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public void setFloor(int floor) {
            this.floor = floor;
        }

        public void setHideSupport(int hideSupport) {
            this.hideSupport = hideSupport;
        }

        public void setUser_is_gov(int user_is_gov) {
            this.user_is_gov = user_is_gov;
        }

        public void setUser_occupation(UserInfo.OccupationBean user_occupation) {
            this.user_occupation = user_occupation;
        }
    }
}
