package com.rensarix.qingxiaoshuo.utils.reader;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.rensarix.qingxiaoshuo.ui.model.ChapterContent;
import com.rensarix.qingxiaoshuo.ui.model.reader.ContentTextViewAttributeSet;
import com.rensarix.qingxiaoshuo.ui.model.reader.PageInfoModel;
import com.rensarix.qingxiaoshuo.ui.model.reader.TextModel;
import com.rensarix.qingxiaoshuo.view.page.PageView;
import com.yanzhenjie.loading.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays a chapter out into pages the way PageLoader.drawContent draws them: every line at x = paddingLeft, its
 * baseline TextModel.height below the previous one (the first one below paddingTop), text sizes in dp. The chapter
 * name opens the first page (partIndex 0); paragraph n (from 1) ends with a line ending in "\n".
 */
public class UtilityMeasure {
    //行间距占字号的比例，按 spaceType（与 PageLoader.resetLineSpace 一致）
    private static final float[] SPACE_RATIO = {0.5f, 0.6f, 0.8f, 1f, 1.2f};
    private static final float TITLE_SCALE = 1.4f;

    /**
     * Line spacing for a font size at the saved spacing type.
     */
    public static int getLineSpacingExtra(int frontSize) {
        int type = Math.max(0, Math.min(UtilityReadInfo.getReadSettingInfo().spaceType, SPACE_RATIO.length - 1));
        return getLineSpacingExtra(SPACE_RATIO[type] * frontSize);
    }

    public static int getLineSpacingExtra(float lineSpacing) {
        return Math.round(lineSpacing);
    }

    /**
     * Never empty: a chapter without text gives one page holding at most its name.
     */
    public static List<PageInfoModel> getPageInfos(ChapterContent chapter, Paint paint, ReadSettingInfo info, PageView pageView) {
        Context context = pageView.getContext();
        int width = pageView.getWidth();
        int height = pageView.getHeight();
        if (width <= 0 || height <= 0) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            width = dm.widthPixels;
            height = dm.heightPixels;
        }
        float maxWidth = width - pageView.getPaddingLeft() - pageView.getPaddingRight();
        Pager pager = new Pager(height - pageView.getPaddingTop() - pageView.getPaddingBottom(),
                chapter == null ? null : chapter.getChapter_name());

        ContentTextViewAttributeSet body = new ContentTextViewAttributeSet();
        body.textSize = info.frontSize;
        body.lineSpacingExtra = info.lineSpacingExtra;
        float spacing = Utils.dip2px(context, body.lineSpacingExtra);
        float bodyPx = Utils.dip2px(context, body.textSize);
        float gap = spacing;
        if (!TextUtils.isEmpty(pager.title)) {
            addLines(pager, paint, context, pager.title, body.textSize * TITLE_SCALE, true, 0, maxWidth, spacing, spacing);
            //章节名后空一行
            gap = spacing + bodyPx;
        }
        if (chapter != null && !TextUtils.isEmpty(chapter.getContent())) {
            List<String> paragraphs = chapter.getmParagraphList();
            for (int i = 0; i < paragraphs.size(); i++) {
                String text = paragraphs.get(i);
                if (text.endsWith("\n")) {
                    text = text.substring(0, text.length() - 1);
                }
                addLines(pager, paint, context, text, body.textSize, false, i + 1, maxWidth, gap, spacing);
                //段间距：半个字高
                gap = spacing + bodyPx / 2;
            }
        }
        return pager.pages;
    }

    /**
     * Breaks one paragraph (or the title) into lines that fit maxWidth and adds them; a paragraph's last line gets
     * the "\n" that PageLoader marks comments by.
     */
    private static void addLines(Pager pager, Paint paint, Context context, String text, float textSize, boolean title,
                                 int partIndex, float maxWidth, float firstGap, float gap) {
        paint.setTextSize(Utils.dip2px(context, textSize));
        paint.setFakeBoldText(title);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float ascent = -fm.ascent;
        float descent = fm.descent;
        if (ascent <= 0) {
            //画笔没有字体度量时按字号估算
            ascent = paint.getTextSize();
            descent = ascent / 4;
        }
        int start = 0;
        while (start < text.length()) {
            int count = Math.max(1, paint.breakText(text, start, text.length(), true, maxWidth, null));
            TextModel line = new TextModel();
            line.text = text.substring(start, start + count);
            line.textLength = count;
            line.partFirstLine = start == 0;
            start += count;
            if (!title && start >= text.length()) {
                line.text += "\n";
            }
            line.textSize = textSize;
            line.isTitle = title;
            line.isChapter = title;
            line.fakeBoldText = title;
            line.partIndex = partIndex;
            pager.add(line, ascent, descent, line.partFirstLine ? firstGap : gap);
        }
    }

    private static class Pager {
        final List<PageInfoModel> pages = new ArrayList<>();
        final float maxHeight;
        final String title;
        PageInfoModel page;
        //本页已用高度（各行 height 之和）和上一行基线下的高度
        int used;
        float lastDescent;

        Pager(float maxHeight, String title) {
            this.maxHeight = maxHeight;
            this.title = title;
            newPage();
        }

        void newPage() {
            page = new PageInfoModel();
            page.pages = pages.size();
            page.title = title;
            pages.add(page);
            used = 0;
        }

        /**
         * A line that would reach below the page starts the next page, where it sits right below the top.
         */
        void add(TextModel line, float ascent, float descent, float gap) {
            int height = (int) Math.ceil(page.lisText.isEmpty() ? ascent : lastDescent + gap + ascent);
            if (!page.lisText.isEmpty() && used + height + descent > maxHeight) {
                newPage();
                height = (int) Math.ceil(ascent);
            }
            line.height = height;
            used += height;
            lastDescent = descent;
            page.lisText.add(line);
        }
    }
}
