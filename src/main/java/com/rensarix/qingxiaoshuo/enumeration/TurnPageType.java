/*
 * Three page-turn directions: previous, next, or no turn.
 */
package com.rensarix.qingxiaoshuo.enumeration;

public enum TurnPageType {
    /**
     * 向上翻页
     */
    PRE,
    /**
     * 向下翻页
     */
    NEXT,
    /**
     * 不翻页
     */
    NONE
}
