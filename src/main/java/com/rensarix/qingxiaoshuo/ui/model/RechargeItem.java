/*
 * Lombok data holder for one recharge item: prices, point counts, display text and two image
 * variants.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

@Data
public class RechargeItem {

    private String product;
    private int original;
    private int amount;
    /**
     * A double, unlike the int amounts, so fractions survive.
     */
    private double average_per_month;
    private int discount;
    private int realpoint;
    private int falsepoint;
    private int activate;
    private String tip;
    private String title;
    private String tag;
    private String days;
    private String image_2x;
    private String image_3x;

}
