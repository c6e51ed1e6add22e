/*
 * Lombok-generated data holder pairing an amount string with a sign string.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

@Data
public class RandomAmountModel {
    private String amount;
    private String sign;
}
