/*
 * Payment response model with one string field; Lombok's @Data generates its accessors.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

@Data
public class AliPayBean {
    private String pay_str;//支付宝订单串
}
