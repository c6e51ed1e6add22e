package com.rensarix.qingxiaoshuo.enumeration;

/**
 * 登录返回状态
 */
public enum LoginStateEnum {
    /**
     * Declaration order sets ordinal(); inserting a state shifts the ordinals of later ones.
     */
    SUCCESS,//登录成功
    FAILED,//登录失败
    OUT_LOGIN,//退出
    QQ_BIND
}
