package com.rensarix.qingxiaoshuo.utils.bookPageUtil;

import org.litepal.crud.LitePalSupport;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A bookmark of the older reader (ReadingFragment): where it is and the saved ReadInfo that reopens it.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class Label extends LitePalSupport {
    private int bookId;
    //章节名
    private String details;
    private String progress;
    private String time;
    //PreferenceHelper.serObject(ReadInfo)
    private String readInfoStr;
    private boolean prePageOver;
}
