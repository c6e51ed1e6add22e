/*
 * Clickable text span drawn in blue without an underline; tapping it runs an empty onClick.
 */
package com.rensarix.qingxiaoshuo.utils;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class MyClickableSpan extends ClickableSpan {
    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Called first so its link color and underline are then overridden.
        super.updateDrawState(ds);
        ds.setColor(Color.BLUE);
        ds.setUnderlineText(false);     //去除超链接的下划线
    }
}
