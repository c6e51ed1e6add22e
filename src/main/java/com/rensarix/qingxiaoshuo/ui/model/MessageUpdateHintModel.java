/*
 * Plain data holder for one message entry, carrying book-update fields, forum post fields with
 * images, forum and special-topic fields, and the reading-progress and newest chapter ids.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from these snake_case fields,
 * so accessors read like getBook_id().
 */
@Data
public class MessageUpdateHintModel {

//    消息类型
    private int content_type;
//    消息时间
    private String time;
    private String update_time;
//    为书籍id
    private int book_id;
//    为书籍名称
    private String book_name;
//    为最新的章节标题
    private String new_chapter_title;
    private String book_author_name;
    private String book_image;
//    论坛帖子id
    private int post_id;
//    帖子类型
    private int post_type;
//    帖子发布的内容
    private String post_content;
//    帖子图片内容
    private List<PostBean.ImageBean> post_images;
//    论坛id
    private int topic_id;
//    论坛图标
    private String topic_cover;
//    论坛简介
    private String topic_intro;
//    论坛标题
    private String topic_subject;
//    专题id
    private int special_topic_id;
//    专题图标
    private String special_topic_cover;
//    专题简介
    private String special_topic_intro;
//    专题标题
    private String special_topic_subject;
//    更新书籍阅读到的章节
    private int chapter_id;
//    最新发布的章节id
    private int new_chapter_id;
}
