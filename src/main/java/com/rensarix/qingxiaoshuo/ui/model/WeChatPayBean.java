/*
 * Lombok data holder of string fields, with one JSON key renamed for Gson.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class WeChatPayBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Java forbids package as a field name, so Gson maps that JSON key onto packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;
    private String status;
    private String order_no;
    private String total_fee;
    private String pay_type;
    private String notify_url;

}
