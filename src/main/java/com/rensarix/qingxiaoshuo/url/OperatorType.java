package com.rensarix.qingxiaoshuo.url;

/**
 * 运营商
 */

public enum OperatorType {
    /**
     * Result of NetUtils.getMobileType. OTHER also covers a missing SIM.
     */
    CMCC,  // 移动
    CU,    // 联通
    CT,    // 电信
    OTHER  // 其他
}
