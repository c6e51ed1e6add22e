/*
 * Plain data holder for an id, a type, a list of integer extras, a string amount and a sign.
 * Lombok @Data adds getters, equals, hashCode and toString, and the hand-written setters take the
 * place of the generated ones.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.util.List;

import lombok.Data;

@Data
public class BuyModel {
    private int id;
    private int type;
    private List<Integer> extend;
    private String amount;
    private String sign;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setExtend(List<Integer> extend) {
        this.extend = extend;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setType(int type) {
        this.type = type;
    }
}
