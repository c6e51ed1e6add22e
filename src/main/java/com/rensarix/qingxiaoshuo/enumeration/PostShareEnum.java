/*
 * One-constant enum whose SHARE value acts as a share signal.
 */
package com.rensarix.qingxiaoshuo.enumeration;

public enum PostShareEnum {
    SHARE
}
