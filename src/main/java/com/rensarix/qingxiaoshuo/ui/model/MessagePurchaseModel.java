/*
 * Holds one purchase message; @Data generates getters, setters, equals, hashCode and toString from
 * these fields.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

@Data
public class MessagePurchaseModel {
    private int content_type;
    private String time;
    private String user_name;
    private int rmb;
    private int post_id;
    private String content;
    private int user_id;
}
