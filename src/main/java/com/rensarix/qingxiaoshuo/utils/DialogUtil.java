package com.rensarix.qingxiaoshuo.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {
    /**
     * @param context 上下文
     * @param message 提示内容
     * @param positiveText 确定按钮文字
     * @param negativeText 取消按钮文字
     * @param positive 确定按钮点击回调
     * @param negative 取消按钮点击回调
     */
    public static void showDialog(Context context, String message, String positiveText, String negativeText,
                                  DialogInterface.OnClickListener positive,DialogInterface.OnClickListener negative) {

        // Creates and shows in one step, so context must be able to host a window, usually an
        // Activity. A null listener still lets its button dismiss the dialog.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positiveText,positive)
                .setNegativeButton(negativeText,negative)
                .create().show();
    }

}
