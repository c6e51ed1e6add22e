/*
 * Holds the text size, color and extra line spacing for reader text. Size and color start from the
 * shared page constants, and spacing starts at 0.
 */
package com.rensarix.qingxiaoshuo.ui.model.reader;

import com.rensarix.qingxiaoshuo.utils.reader.ConstantPageInfo;

public class ContentTextViewAttributeSet {

    /**
     * 字体大小
     */
    public float textSize = ConstantPageInfo.textSize;
    /**
     * 字体颜色
     */
    public int textColor = ConstantPageInfo.textColor;
    /**
     * 行间距
     */
    public int lineSpacingExtra;
}
