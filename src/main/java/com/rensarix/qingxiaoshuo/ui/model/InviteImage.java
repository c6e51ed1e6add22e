/*
 * Model with a single image field for the invite pop-up; Lombok generates its accessors.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

@Data
public class InviteImage {
    private String before;//邀请弹窗图片
}
