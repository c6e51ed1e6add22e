/*
 * Holds one follow message with who acted, follow state and time, Lombok generating accessors.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

@Data
public class MessageFollowModel {

    private int user_id;
    private String user_name;
    private String user_avatar;
    private int is_follow;
    private int content_type;
    private String content;
    private String time;
}
