/*
 * Lombok-backed data holder for one message list entry, combining a type code, title, text, unread
 * count, time, sender profile and nested chat content.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

@Data
public class MessageModel {
    public static int top = 0;
    public static int bottom = 1;
    private int type;
    private String title;
    private String content;
    private int unread_msg_num;
    private String time;
    private String user_avatar;
    private String nickname;
    private int is_show_num;
    private int user_id;
    private ChatData.ContentBean chat_content;

}
