/*
 * Holds one activity message's fields under their underscored names, with Lombok @Data generating
 * setters, equality and toString.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

@Data
public class MessageActivityModel {

    private Integer content_type;
    private String time;
    private String topic_id;
    private String topic_name;
    private int day;
    private String milestone_days;
    private int money;
    private int day_remains;
    private int month_remains;

    /**
     * Declaring this method stops Lombok generating the int getter, so day reads back as text
     * while setDay still takes an int, e.g. 7 gives "7".
     */
    public String getDay() {
        return String.valueOf(day);
    }

    public String getDay_remains() {
        return String.valueOf(day_remains);
    }

    public String getMonth_remains() {
        return String.valueOf(month_remains);
    }
}
