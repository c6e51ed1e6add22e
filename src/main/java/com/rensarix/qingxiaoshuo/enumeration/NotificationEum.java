/*
 * Single-constant enum that gives notification broadcast intents a distinct type.
 */
package com.rensarix.qingxiaoshuo.enumeration;

/**
 * 通知栏广播意图
 */
public enum NotificationEum {
    CLICk
}
