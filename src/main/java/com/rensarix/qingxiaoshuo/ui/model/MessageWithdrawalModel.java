/*
 * Serializable holder for one withdrawal record; channel is a boxed Integer, so unlike the
 * primitive fields it stays null until set.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class MessageWithdrawalModel implements Serializable {
//    提现金额
    private double rmb;
//    申请时间
    private long apply_time;
//    到账时间
    private long to_account_time;
//    提现方式
    private Integer channel;
//    提现账号
    private String channel_account;
//    提现单号
    private String apply_code;
//    类型
    private String cnt_type;



}
