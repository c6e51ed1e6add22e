/*
 * Bundles a total count and a PostBean list with one TopicInfo.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.util.List;

import lombok.Data;

@Data
public class TopicListModel {

    private int total;
    private List<PostBean> lists;
    private TopicInfo topic_info;

}
