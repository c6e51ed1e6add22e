package com.rensarix.qingxiaoshuo.utils.bookPageUtil;

import android.graphics.Paint;
import android.text.TextUtils;

/**
 * Text helpers of the novel text: a laid-out line's characters and paragraph indents.
 */
public class ContentTextUtils {
    //段首缩进：两个全角空格，与写作页一致
    private static final String INDENT = "\u3000\u3000";

    /**
     * The characters of one line that paint.breakText has already fitted to the page, as ShowLine keeps them.
     */
    public static char[] breakText(char[] chars, Paint paint) {
        return chars;
    }

    /**
     * With addSpace, each paragraph (line) starts with the two-space indent, whatever blanks it began with; without
     * it the text (a draft the editor has indented already) is kept as it is.
     */
    public static String contentAddSpace(String content, boolean addSpace) {
        if (TextUtils.isEmpty(content) || !addSpace) {
            return content == null ? "" : content;
        }
        StringBuilder builder = new StringBuilder();
        for (String line : content.split("\n", -1)) {
            if (builder.length() > 0) {
                builder.append('\n');
            }
            String text = line.replaceFirst("^[\\s\u3000]+", "");
            if (!text.isEmpty()) {
                builder.append(INDENT).append(text);
            }
        }
        return builder.toString();
    }
}
