/*
 * Login response: the session token, an invite image for after login, and an is_modify flag.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

@Data
public class LoginModel {
    private String token;
    private String after;//登录后邀请弹窗图片
    private int is_modify;
}
