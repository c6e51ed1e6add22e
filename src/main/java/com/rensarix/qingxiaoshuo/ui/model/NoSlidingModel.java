package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

/**
 * EventBus payload of the ranking page: current tab, whether the bar is fully collapsed, and the
 * collapsed pixels otherwise.
 */
@Data
public class NoSlidingModel {
    private int current;
    private boolean sliding;
    private int px;
}
