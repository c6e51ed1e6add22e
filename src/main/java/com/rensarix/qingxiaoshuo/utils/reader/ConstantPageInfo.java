package com.rensarix.qingxiaoshuo.utils.reader;

/**
 * The reader's default text settings. Sizes are in dp.
 */
public class ConstantPageInfo {
    public static final float textSize = 20f;
    public static final int textColor = 0xFF333333;
    public static final int nightTextColor = 0xFF9A9A9A;
    public static final float timeTextSize = 12f;
    public static final float processTextSize = 12f;
}
