/*
 * One-constant enum with a lowercase value, serving as a follow-refresh signal.
 */
package com.rensarix.qingxiaoshuo.enumeration;

public enum RefreshFollowEnum {
    refresh,
}
