package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

/**
 * 收藏夹. del and select are local list states, not sent by the server.
 */
@Data
public class CollectModel {
    private int id;
    private String cover;
    private String subject;
    private int favor_count;
    private int is_default;//0 默认收藏夹
    private boolean del;
    private boolean select;
}
