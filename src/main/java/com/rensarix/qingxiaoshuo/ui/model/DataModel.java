package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

/**
 * EventBus payload after a profile edit; editItem is "nickname", "sign" or "wechat".
 */
@Data
public class DataModel {
    private String editItem;
    private String nickName;
    private String sign;
}
