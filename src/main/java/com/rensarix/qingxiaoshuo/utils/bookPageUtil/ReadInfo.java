package com.rensarix.qingxiaoshuo.utils.bookPageUtil;

import com.rensarix.qingxiaoshuo.ui.model.ShowLine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * BookPageFactory's reading position, saved with PreferenceHelper.saveObject and in bookmarks. A new one starts at
 * the chapter's first paragraph, laying out forwards.
 */
public class ReadInfo implements Serializable {
    //上一次是向后排版
    public boolean isLastNext = true;
    public boolean isNextRes;
    public boolean isPreRes;
    //下一次排版开始的段落
    public int nextParaIndex;
    public List<ShowLine> nextResLines = new ArrayList<>();
    public List<ShowLine> preResLines = new ArrayList<>();
}
