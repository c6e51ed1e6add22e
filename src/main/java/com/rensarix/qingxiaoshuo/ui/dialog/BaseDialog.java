package com.rensarix.qingxiaoshuo.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.DialogTouchListener;

/**
 * Base for the dialogs that build an android.app.Dialog from a layout instead of a DialogFragment.
 */
public class BaseDialog {
    protected Dialog mDialog;

    /**
     * Creates mDialog with the layout, not yet shown. Gravity 0 centres it at its own size, 1 puts it
     * at the bottom at full width. A listener, when given, also gets the dialog's touch and key events.
     */
    protected void initDialog(Activity context, DialogTouchListener listener, int layoutRes, int gravity, boolean cancelable) {
        mDialog = new Dialog(context, R.style.Theme_audioDialog) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                if (listener != null) listener.touchHandle(ev);
                return super.dispatchTouchEvent(ev);
            }

            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                return listener != null && listener.keyHandle(keyCode, event) || super.onKeyDown(keyCode, event);
            }
        };
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(layoutRes);
        mDialog.setCancelable(cancelable);
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = gravity == 1 ? Gravity.BOTTOM : Gravity.CENTER;
        lp.width = gravity == 1 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }
}
