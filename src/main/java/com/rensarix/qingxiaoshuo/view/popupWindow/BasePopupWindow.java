package com.rensarix.qingxiaoshuo.view.popupWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Base for the reader's popups: the content view comes from createConvertView, the size from
 * setSize (the whole screen unless overridden); a touch outside closes the popup.
 */
public abstract class BasePopupWindow extends PopupWindow {
    protected Context mContext;
    protected View mConvertView;

    public BasePopupWindow(Context context) {
        super(context);
        mContext = context;
        mConvertView = createConvertView();
        setContentView(mConvertView);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        setSize(dm.widthPixels, dm.heightPixels);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected abstract View createConvertView();

    protected void setSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }
}
