/*
 * Holds one task-reward message; @Data generates getters, setters, equals, hashCode and toString.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

@Data
public class MessageTaskModel {
    private int id;
    private double rmb;
    /**
     * A long here, unlike the String time fields of the other message models.
     */
    private long time;
    private int real_point;
    private String task_name;
    private int recommend_ticket;
    private int month_ticket;
}
