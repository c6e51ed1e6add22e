/*
 * Wraps one rtm_token string, with accessors generated by Lombok's @Data.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

@Data
public class RtmTokenBean {
    public String rtm_token;
}
