/*
 * Holds one comment message as flat fields covering both book comments and post comments, with
 * Lombok @Data supplying accessors, equals, hashCode and toString for every field.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.util.List;

import lombok.Data;

@Data
public class MessageCommentModel {

    private int user_id;
    private String user_name;
    private String user_avatar;
    private int comment_book_id;
    private String comment_book_name;
    private String comment_book_image;
    private int comment_comment_id;
    private int comment_comment_pid;
    private int comment_is_reward;
    private int comment_parent_is_reward;
    private String comment_content;
    private String comment_parent_content;
    private int comment_is_reply;
    private int content_type;
    private int post_comment_id;
    private int post_id;
    private String post_comment_content;
    private String post_comment_parent_content;
    /**
     * The nested audio type declares no fields, so this value carries no audio data of its own.
     */
    private PostCommentParentAudioBean post_comment_parent_audio;
    private String time;
    private String device;
    private String user_area;
    private int id;
    private int is_reply;
    private String content;
    private int post_comment_parent_id;
    private String post_content;
    /**
     * Reuses the image type nested in PostBean, so each post image has that class's shape.
     */
    private List<PostBean.ImageBean> post_images;

    @Data
    public static class PostCommentParentAudioBean {
    }

    @Data
    public static class PostCommentAudioBean {
    }
}
