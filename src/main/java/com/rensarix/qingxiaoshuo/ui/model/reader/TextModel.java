/*
 * Describes one laid-out piece of reader text: its string, size, height and length, plus title,
 * chapter, bold and part flags with a part index.
 */
package com.rensarix.qingxiaoshuo.ui.model.reader;

public class TextModel {
    public String text;
    public float textSize;
    public int height;
    public int textLength;
    public boolean isTitle;
    public boolean isChapter;
    public boolean fakeBoldText;
    public boolean partFirstLine;
    public int partIndex;
}
