package com.rensarix.qingxiaoshuo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.rensarix.qingxiaoshuo.R;

/**
 * A TextView for a commenter's name that marks the book's or post's author with a small "author"
 * tag drawn as a coloured label.
 */
public class TagTextView extends AppCompatTextView {

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The name, followed by the author tag when isAuthor.
     */
    public void setContentAndAuthorTag(String content, boolean isAuthor) {
        if (!isAuthor) {
            setText(content);
            return;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(content == null ? "" : content);
        int start = ssb.length();
        ssb.append(getContext().getString(R.string.author_));
        ssb.setSpan(new TagSpan(), start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(ssb);
    }

    /**
     * text is a reply that starts with the replier's name of nameLength characters, followed by
     * the author tag text when isAuthor. The name is coloured and the tag drawn as a label.
     */
    public void setAuthorOfPosition(String text, int nameLength, boolean isAuthor) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.home_title_color)),
                0, nameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int tagEnd = nameLength + getContext().getString(R.string.author_).length();
        if (isAuthor && tagEnd <= ssb.length()) {
            ssb.setSpan(new TagSpan(), nameLength, tagEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(ssb);
    }

    /**
     * Draws its text smaller, in white on an orange rounded label, with a small gap before it.
     */
    private class TagSpan extends ReplacementSpan {
        private final float pad = getResources().getDisplayMetrics().density * 3;

        private Paint tagPaint(Paint paint) {
            Paint p = new Paint(paint);
            p.setTextSize(paint.getTextSize() * 0.75f);
            return p;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return Math.round(tagPaint(paint).measureText(text.subSequence(start, end).toString().trim()) + pad * 3);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Paint p = tagPaint(paint);
            String tag = text.subSequence(start, end).toString().trim();
            float width = p.measureText(tag);
            Paint.FontMetrics fm = p.getFontMetrics();
            p.setColor(0xFFFF8A3D);
            canvas.drawRoundRect(new RectF(x + pad, y + fm.ascent - pad / 2, x + pad * 3 + width, y + fm.descent + pad / 2), pad, pad, p);
            p.setColor(0xFFFFFFFF);
            canvas.drawText(tag, x + pad * 2, y, p);
        }
    }
}
