/*
 * Plain holder of type, binding and modify values, with Lombok accessors.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

@Data
public class EmptyLoginModel {
    private int type;
    private String bind_info;
    private String bind_type;
    private int is_modify;
}
