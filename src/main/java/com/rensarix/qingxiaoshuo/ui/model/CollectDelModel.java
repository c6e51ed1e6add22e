package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

/**
 * EventBus payload: the id of the collected post tapped in delete mode.
 */
@Data
public class CollectDelModel {
    private int id;
}
