/*
 * One-constant enum with a lowercase value that signals a refresh of collection data.
 */
package com.rensarix.qingxiaoshuo.enumeration;

/**
 * 刷新精品的收藏的数据
 */
public enum RefreshRefiningEnum {
    refresh
}
