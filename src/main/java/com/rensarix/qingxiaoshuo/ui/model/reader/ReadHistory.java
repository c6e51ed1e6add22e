/*
 * Stores one book's reading position through LitePal, and LitePalDBManger finds these rows by
 * book_id. Lombok generates the accessors, and its equality also covers the LitePalSupport
 * superclass state.
 */
package com.rensarix.qingxiaoshuo.ui.model.reader;

import org.litepal.crud.LitePalSupport;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ReadHistory extends LitePalSupport {
    public int book_id;
    public String book_name;
    public String book_image;
    public int chapter_id;
    public int chapter_index;
    public String chapter_name;
    public int page;
    public String author;
    public boolean addBookShelf;
    public long lastReadTime;
}
