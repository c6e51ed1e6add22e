/*
 * Wraps a list of MessageModel entries together with a total count.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.util.List;

import lombok.Data;

@Data
public class MessageOutModel {
    private int  total; // 总数
    private List<MessageModel> lists;
}
