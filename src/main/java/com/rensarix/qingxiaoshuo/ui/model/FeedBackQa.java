/*
 * Holds a user's id, name, avatar and a qa string array.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

@Data
public class FeedBackQa {
    int user_id;
    String user_name;
    String user_avatar;
    String[] qa;
}
