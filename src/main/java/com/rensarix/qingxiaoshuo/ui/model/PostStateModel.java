/*
 * Carries a position, tag, action, support state and support count, with Lombok-generated
 * accessors.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

@Data
public class PostStateModel {

    private int pos;
    private String tag;
    private String action;
    private int supportState;
    private int supportNum;


}
