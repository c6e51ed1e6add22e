/*
 * Lombok @Data holder for an int show value, two image strings and text.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

@Data
public class PaySaleModel {

    private int show;
    private String image_2x;
    private String image_3x;
    private String text;
}
