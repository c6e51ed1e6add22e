/*
 * One-constant enum used as a refresh signal type with no payload.
 */
package com.rensarix.qingxiaoshuo.enumeration;

/**
 * 创建帖子成功刷新列表
 */
public enum PostRefreshEnum {
    REFRESH
}
