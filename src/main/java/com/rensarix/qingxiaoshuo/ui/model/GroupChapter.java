package com.rensarix.qingxiaoshuo.ui.model;

import java.util.List;

import lombok.Data;

/**
 * A group of chapters in the download list: chapters start_chapter..end_chapter (1-based),
 * is_free 0 free / 1 paid, price the total of the selected unbought chapters.
 */
@Data
public class GroupChapter {
    private int start_chapter;
    private int end_chapter;
    private int is_free;
    private int price;
    private boolean _check;
    private List<ChapterItem> mChapterList;
}
