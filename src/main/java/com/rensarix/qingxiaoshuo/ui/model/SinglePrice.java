/*
 * Pairs a chapter price with the number of trial chapters; Lombok adds getters and setters.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

@Data
public class SinglePrice {
    double price;   //售价
    int pre_sell_count; //试卖章节

    public SinglePrice(double price, int pre_sell_count) {
        this.pre_sell_count = pre_sell_count;
        this.price = price;
    }

}
