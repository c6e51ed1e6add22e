/*
 * Pairs an isPass value with a position; Lombok adds the accessors.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

@Data
public class ExamineModel {
    private int isPass;
    private int pos;

    public ExamineModel(int isPass, int pos) {
        this.isPass = isPass;
        this.pos = pos;
    }
}
