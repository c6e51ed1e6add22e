/*
 * One-constant enum that signals a refresh of the counts on the details screen.
 */
package com.rensarix.qingxiaoshuo.enumeration;

/**
 * 更新详情界面，话币，收藏，阅读币数量。
 */
public enum RefreshBookDetailsNumEnum {
    REFRESH
}
