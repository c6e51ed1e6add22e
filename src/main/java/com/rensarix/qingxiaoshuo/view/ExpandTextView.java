package com.rensarix.qingxiaoshuo.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that folds long text to its max lines, ending with "..." and the expand label
 * (setCloseText), or shows all of it followed by the close label (setExpandText). The width used to
 * fold is the one given to initWidth, else the view's own.
 */
public class ExpandTextView extends AppCompatTextView {

    private int width;
    private String expandText = "  展开";
    private String closeText = "  收起";
    private boolean showAll = true;

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initWidth(int width) {
        this.width = width;
    }

    public void setExpandAndCloseText(String expandText, String closeText) {
        this.expandText = expandText;
        this.closeText = closeText;
    }

    /**
     * Shows text folded to the max lines. isShowAll tells afterwards whether it fitted whole.
     */
    public void setCloseText(String text) {
        String content = text == null ? "" : text;
        int lines = getMaxLines() > 0 ? getMaxLines() : Integer.MAX_VALUE;
        Layout layout = layout(content);
        showAll = layout.getLineCount() <= lines;
        if (showAll) {
            setText(content);
            return;
        }
        String tail = "..." + expandText;
        int end = layout.getLineEnd(lines - 1);
        while (end > 0 && layout(content.substring(0, end) + tail).getLineCount() > lines) {
            end--;
        }
        setText(content.substring(0, end) + tail);
    }

    /**
     * Shows the whole text and the close label.
     */
    public void setExpandText(String text) {
        setText((text == null ? "" : text) + closeText);
    }

    public boolean isShowAll() {
        return showAll;
    }

    private Layout layout(CharSequence text) {
        int w = (width > 0 ? width : getWidth()) - getPaddingLeft() - getPaddingRight();
        return new StaticLayout(text, getPaint(), Math.max(w, 1), Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
