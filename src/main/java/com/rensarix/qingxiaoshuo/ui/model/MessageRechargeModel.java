/*
 * Holds one recharge record; @Data supplies getters, setters and value equality, and Serializable
 * lets instances be serialized with standard Java serialization.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class MessageRechargeModel implements Serializable {
    private double rmb;
    private int real_point;
    private long confirm_time;
    private int pay_type;
    private String charge_type;
    private String charge_code;
    private String cnt_type;
}
