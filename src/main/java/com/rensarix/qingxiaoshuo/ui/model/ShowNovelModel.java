/*
 * Holds two int settings and two saved tab indices, with Lombok accessors.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

@Data
public class ShowNovelModel {
    private int allow;
    private int allow_paint_show;
    private int index_head_tab_select_index;
    private int index_child_tab_select_index;
}
