package com.rensarix.qingxiaoshuo.view.page;

import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.ui.model.ChapterContent;

/**
 * What PageLoader asks of its host (ReadActivity).
 */
public interface IPagerLoader {
    /**
     * Fetches and stores a chapter; the callback reports the outcome.
     */
    void getContent(int chapter_id, boolean isPreLoad, CallBack callBack);

    void onPreChapter(ChapterContent chapterContent);

    void onNextChapter(ChapterContent chapterContent);

    void onReadEnd();

    void onTurnPage();

    void showAd();
}
