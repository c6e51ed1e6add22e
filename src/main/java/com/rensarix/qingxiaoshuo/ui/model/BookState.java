/*
 * Lombok data holder for a book state's name, color and time color.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

/**
 * Describe:书籍状态
 */
@Data
public class BookState {
    String name;
    String color;
    String time_color;
}
