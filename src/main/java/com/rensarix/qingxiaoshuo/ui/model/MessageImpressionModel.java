/*
 * Plain data holder for one message that pairs a user's profile fields with a book and its content
 * text; Lombok's @Data generates accessors, equals, hashCode and toString.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

@Data
public class MessageImpressionModel {
    private int user_id;
    private String user_name;
    private String user_avatar;
    private String user_area;
    private int impression_id;
    private int book_id;
    private String book_name;
    private String book_image;
    private String content;
    private int is_pass;
    private String device;
    private String time;
    private int content_type;
    private String msg_content;
    private int gender;
}
