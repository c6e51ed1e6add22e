/*
 * Remembers the last text passed to setCloseText and, on click, switches between the folded form
 * and the full text with the close label; a click does nothing when the text fitted within the
 * fold lines.
 */
package com.rensarix.qingxiaoshuo.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The book introduction: an ExpandTextView that opens and folds itself when tapped. It folds to
 * the layout's maxLines, 3 without one.
 */
public class ExpandTextView1 extends ExpandTextView {

    private final int foldLines;
    private String content;
    private boolean expanded;

    public ExpandTextView1(Context context) {
        this(context, null);
    }

    public ExpandTextView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A value not above 0, or Integer.MAX_VALUE, means no usable limit was given, so 3 is
        // used.
        foldLines = getMaxLines() > 0 && getMaxLines() < Integer.MAX_VALUE ? getMaxLines() : 3;
        setMaxLines(foldLines);
        setOnClickListener(v -> {
            if (expanded) {
                setCloseText(content);
            } else if (!isShowAll()) {
                expanded = true;
                setMaxLines(Integer.MAX_VALUE);
                setExpandText(content);
            }
        });
    }

    @Override
    public void setCloseText(String text) {
        content = text;
        expanded = false;
        // Restored before folding, because the parent folds to getMaxLines and an expanded view
        // has it unlimited.
        setMaxLines(foldLines);
        super.setCloseText(text);
    }
}
