/*
 * Holds one audit message record as a flat set of fields, with Lombok's @Data generating getters,
 * setters, equals, hashCode and toString for the instance fields of this class and of its nested
 * occupation class. Nothing here sets or checks any field, so each int starts at 0 and each
 * String, List or bean starts at null until a caller fills it.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.util.List;

import lombok.Data;

/**
 * The generated equals and hashCode compare every instance field, so two records differing only in
 * a list or in the nested bean are unequal.
 */
@Data
public class MessageAllAuditsModel {
    public static final int impression18 = 18;
    public static final int post28 = 28;
    public static final int post29 = 29;
    public static final int collection39 = 39;
    public static final int collection40 = 40;
    public static final int original41 = 41;
    public static final int original42 = 42;
    public static final int novelComment31 = 31;
    public static final int postComment32 = 32;
    public static final int topic33 = 33;
    public static final int novelComment35 = 35;
    public static final int postComment36 = 36;
    public static final int topic37 = 37;
    public static final int uploadAvatar47 = 47;
    public static final int uploadAvatar48 = 48;
    public static final int tag51 = 51;
    public static final int tag52 = 52;
    public static final int impression26 = 26;

    private int user_id;
    private int gender;
    private String user_name;
    private String user_avatar;
    private String user_area;
    private UserOccupationBean user_occupation;
    private int content_type;
    private String device;
    private String time;
    private String content;
    private int is_pass;
    private int impression_id;
    private String impression_content;
    private int book_comment_id;
    private String book_comment_content;
    private int book_id;
    private String book_name;
    private String book_image;
    private int is_show_audit;
    private int post_comment_id;
    private String post_comment_content;
    private int post_id;
    private String post_content;
    private int topic_id;
    private String topic_cover;
    private String topic_intro;
    private String topic_subject;
    private int special_topic_id;
    private String special_topic_cover;
    private String special_topic_intro;
    private String special_topic_subject;
    /**
     * Post images and certification images share the PostBean.ImageBean element type.
     */
    private List<PostBean.ImageBean> post_images;
    private int post_comment_parent_id;
    private String post_comment_parent_content;
    private int book_comment_parent_id;
    private String book_comment_parent_content;
    private String parent_user_name;
    private String book_author_name;
    private int is_delete;
    private String avatar_content;
    private String new_avatar;
    private int user_avatar_audit_id;
    private int post_type;
    private int tag_id;
    private String tag_content;
    private int certification_id;
    private String unpass_reason;
    private List<PostBean.ImageBean> certification_images;

    /**
     * The four occupation values are plain ints, each 0 unless set.
     */
    @Data
    public static class UserOccupationBean {
        private int painter;
        private int writer;
        private int cv;
        private int coser;
    }
}
