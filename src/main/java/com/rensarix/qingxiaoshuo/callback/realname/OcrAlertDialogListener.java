/*
 * Single click hook that passes along the View that was clicked.
 */
package com.rensarix.qingxiaoshuo.callback.realname;

import android.view.View;

public interface OcrAlertDialogListener {

    /**
     * 所有的AlertDialog弹窗的回调都用一个接口
     */
    void onClick(View view);
}
