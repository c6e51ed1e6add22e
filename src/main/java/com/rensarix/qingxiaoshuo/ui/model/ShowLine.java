package com.rensarix.qingxiaoshuo.ui.model;

/**
 * One laid-out line of a reader page: its characters, the paragraph it belongs to and whether it
 * ends that paragraph.
 */
public class ShowLine implements java.io.Serializable {
    public char[] CharsData;
    public boolean completeLine;
    public int sectionIndex;

    public String getLineData() {
        return CharsData == null ? "" : new String(CharsData);
    }
}
