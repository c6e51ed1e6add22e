/*
 * Finds bracketed names in the text and looks each one up in the given emotion map. Each hit is
 * covered by an image span while the characters stay, so copying the text still yields the names.
 */
package com.rensarix.qingxiaoshuo.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns emotion names such as [name] in a text into their pictures (EmotionUtils), sized to the
 * text view's font.
 */
public class SpanStringUtils {
    /**
     * A bracket pair with at least one character and no bracket inside it; in "[a[b]" only "[b]"
     * matches.
     */
    private static final Pattern EMOTION = Pattern.compile("\\[[^\\[\\]]+\\]");

    public static SpannableString getEmotionContent(int emotionMapType, Context context, TextView tv, String source) {
        SpannableString text = new SpannableString(source == null ? "" : source);
        // Pictures are squares 1.3 × the text size, e.g. 40 px text gives 52 × 52 px images.
        int size = (int) (tv.getTextSize() * 1.3f);
        Matcher m = EMOTION.matcher(text);
        while (m.find()) {
            int resId = EmotionUtils.getImgByName(emotionMapType, m.group());
            // A name missing from the map (an id of 0 or less) stays as plain text.
            if (resId <= 0) continue;
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            drawable.setBounds(0, 0, size, size);
            text.setSpan(new ImageSpan(drawable), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
