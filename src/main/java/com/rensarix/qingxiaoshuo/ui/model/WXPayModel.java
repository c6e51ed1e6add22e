/*
 * Response wrapper: status, code and message around a WeChatPayBean payload.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

@Data
public class WXPayModel {
    private String status;
    private Integer code;
    private String message;
    private WeChatPayBean data;
}
