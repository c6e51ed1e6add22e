/*
 * One-constant enum that signals the bookshelf to reload its collection data.
 */
package com.rensarix.qingxiaoshuo.enumeration;

/**
 * 刷新书架界面的收藏的数据
 */
public enum RefreshCollectEnum {
    REFRESH
}
