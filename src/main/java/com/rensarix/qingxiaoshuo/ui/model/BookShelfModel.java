/*
 * Shelf data holding a total count and a book list, persistable through LitePal, with Lombok
 * equality that also compares the superclass state.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.litepal.crud.LitePalSupport;

/**
 * Describe:书架
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BookShelfModel extends LitePalSupport implements MultiItemEntity {
    private int total;
    private List<BookDetailsModel> list;


    @Override
    public int getItemType() {
        // Every instance reports item type 0.
        return 0;
    }
}
