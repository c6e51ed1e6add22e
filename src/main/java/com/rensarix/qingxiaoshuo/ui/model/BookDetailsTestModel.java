/*
 * Plain book record of seven strings; Lombok generates accessors, a no-argument constructor and
 * one taking every field in declaration order.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Describe:书籍信息
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class BookDetailsTestModel {
    private String url;
    private String title;
    private String author;
    private String impression;
    private String tag;
    private String category;
    private String avatar;
}
