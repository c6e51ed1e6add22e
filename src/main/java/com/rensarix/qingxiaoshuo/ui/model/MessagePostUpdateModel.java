/*
 * Holds one post-update message as mutable fields; Lombok @Data generates getters, setters,
 * equals, hashCode and toString from them.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.util.List;

import lombok.Data;

@Data
public class MessagePostUpdateModel {
    private int user_id;
    private String user_name;
    private String user_avatar;
    private String user_area;
    private int post_id;
    private int is_show_audit;
    private String content;
    private String post_content;
    private String time;
    /**
     * Image entries reuse PostBean's nested ImageBean type.
     */
    private List<PostBean.ImageBean> post_images;
    private String device;

    private int content_type;
    private int is_pass;
    private int is_delete;
}
