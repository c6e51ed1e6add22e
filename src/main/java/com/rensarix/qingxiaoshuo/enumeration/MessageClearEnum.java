package com.rensarix.qingxiaoshuo.enumeration;

/**
 * 未读消息的枚举
 */
public enum MessageClearEnum {
    COMMENT,//评论
    FOLLOW,//关注
    SUPPORT,//点赞
    TASK,//抽奖
    POST_UPDATE,
    NOVEL_UPDATE,
    /**
     * ALL is a constant of its own, not a combination of the others.
     */
    ALL//全部
}
