/*
 * Groups a title, a pages count and a list of TextModel lines, which starts empty.
 */
package com.rensarix.qingxiaoshuo.ui.model.reader;

import java.util.ArrayList;
import java.util.List;

public class PageInfoModel {
    public int pages;
    public String title;
    public List<TextModel> lisText = new ArrayList<>();
}
