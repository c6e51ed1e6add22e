/*
 * Lombok bean pairing an integer user id with one ChatData value.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

@Data
public class RefreshMessageChatModel {
    private int userId;
    private ChatData chatData;
}
