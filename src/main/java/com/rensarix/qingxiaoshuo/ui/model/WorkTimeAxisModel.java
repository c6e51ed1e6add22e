/*
 * Integer constants for list item types: 0 for novel items, 1 for posts.
 */
package com.rensarix.qingxiaoshuo.ui.model;

public class WorkTimeAxisModel {
    /**
     * item类型; 小说标签
     */
    public static final int novelItem = 0;
    /**
     * item类型; 帖子标签
     */
    public static final int postItem = 1;

}
