/*
 * Holds an appid and secret pair nested under a wechat object.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

@Data
public class WeChatPaySecret {

    private WechatBean wechat;

    @Data
    public static class WechatBean {

        private String appid;
        private String secret;
    }
}
