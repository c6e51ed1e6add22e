/*
 * One-constant enum that requests a refresh of the like counts.
 */
package com.rensarix.qingxiaoshuo.enumeration;

/**
 * 刷新发现界面中的点赞数量
 */
public enum RefreshLikeEnum {
    REFRESH,
}
