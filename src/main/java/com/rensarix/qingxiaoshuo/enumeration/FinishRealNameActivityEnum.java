/*
 * Two values for the closing signal: success, or failure.
 */
package com.rensarix.qingxiaoshuo.enumeration;

/**
 * 关闭实名认证得Activity
 */
public enum FinishRealNameActivityEnum {
    real_name_success,
    real_name_fail,
}
