package com.rensarix.qingxiaoshuo.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact money arithmetic on decimal strings, rounded half up to the given scale.
 */
public class BigDecimalUtils {

    public static String add(String a, String b, int scale) {
        return new BigDecimal(a).add(new BigDecimal(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String sub(String a, String b, int scale) {
        return new BigDecimal(a).subtract(new BigDecimal(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
