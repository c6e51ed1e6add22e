package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.litepal.crud.LitePalSupport;

/**
 * A chapter of a catalogue, also kept locally: downloaded chapters and the author's drafts.
 * Times are in seconds.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ChapterItem extends LitePalSupport {

    private int book_id;
    private int chapter_id;
    private String chapter_name;
    private String content;
    private int volume_id;
    private String volume_name;
    private int words;
    private int price;
    private int is_buy;
    private int is_read;
    private long published_time;
    private long update_time;
    private String state_published;
    private int is_downLoad;
    private boolean _check;

    public ChapterItem() {
    }

    public ChapterItem(int book_id, int chapter_id, String chapter_name) {
        this.book_id = book_id;
        this.chapter_id = chapter_id;
        this.chapter_name = chapter_name;
    }

    public boolean getIsBuy() {
        return is_buy == 1;
    }

    public boolean getIsRead() {
        return is_read == 1;
    }

    public void setIs_read(boolean read) {
        is_read = read ? 1 : 0;
    }

    /**
     * True when this is the chapter being read now.
     */
    public boolean getReadNow(int readChapterId) {
        return chapter_id == readChapterId;
    }

    public boolean is_downLoad() {
        return is_downLoad == 1;
    }
}
