/*
 * Data holder for a book update message, with the user, the book, both chapter_id and
 * new_chapter_id, content text and time, plus Lombok @Data accessors.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

@Data
public class MessageNovelUpdateModel {
    private int user_id;
    private String user_name;
    private String user_avatar;
    private String user_area;
    private int book_id;
    private String book_name;
    private String book_image;
    private String content;
    private String device;
    private int chapter_id;
    private int new_chapter_id;
    private int content_type;
    private String time;

}
