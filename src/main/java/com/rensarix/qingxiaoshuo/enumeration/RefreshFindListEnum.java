/*
 * One-constant enum that tells the discovery screen to reload.
 */
package com.rensarix.qingxiaoshuo.enumeration;

/**
 * 刷新发现界面
 */
public enum RefreshFindListEnum {
    REFRESH,
}
