package com.rensarix.qingxiaoshuo.utils.bookPageUtil;

import java.io.Serializable;

/**
 * BookPageFactory's paint settings, saved with PreferenceHelper.saveObject. The colours start as its first theme.
 */
public class PaintInfo implements Serializable {
    public int bgColor = 0xFFE7DCBE;
    public int textColor = 0x8A000000;
    //像素
    public int textSize;
    public String typeFacePath;

    public PaintInfo(int textSize) {
        this.textSize = textSize;
    }
}
