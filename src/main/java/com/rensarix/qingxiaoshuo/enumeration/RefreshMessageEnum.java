/*
 * Two signals: a general refresh of messages, and a refresh of task data only.
 */
package com.rensarix.qingxiaoshuo.enumeration;

/**
 * 刷新消息界面的数据
 */
public enum RefreshMessageEnum {
    REFRESH,
    REFRESH_TASK//刷新任务数据
}
