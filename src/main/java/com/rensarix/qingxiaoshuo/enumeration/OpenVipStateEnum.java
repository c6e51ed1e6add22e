/*
 * Two state values, each documented below, used as signals around a top-up.
 */
package com.rensarix.qingxiaoshuo.enumeration;

public enum OpenVipStateEnum {
    /**
     * 充值成功
     */
    AFTER,
    /**
     * 更新dialog的话币数量
     */
    DIALOG_REFRESH,
}
