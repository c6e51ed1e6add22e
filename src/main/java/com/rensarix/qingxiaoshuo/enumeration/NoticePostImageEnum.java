/*
 * One-constant enum that serves as a distinct event type carrying no data.
 */
package com.rensarix.qingxiaoshuo.enumeration;

/**
 * 缩略图刷新
 */
public enum NoticePostImageEnum {
    NOTICE
}
