/*
 * Two refresh signals: one for the personal center and one for the user's own avatar.
 */
package com.rensarix.qingxiaoshuo.enumeration;

/**
 * 刷新个人中心界面的数据
 */
public enum RefreshUserInfoEnum {
    REFRESH,
    //刷新详情界面的自己的头像
    PERSONAL_REFRESH,
}
