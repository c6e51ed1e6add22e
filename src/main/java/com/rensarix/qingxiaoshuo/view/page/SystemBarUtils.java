package com.rensarix.qingxiaoshuo.view.page;

import android.app.Activity;
import android.view.View;

public class SystemBarUtils {
    /**
     * Hides the status bar and keeps the layout as if it were shown, so the content does not jump.
     */
    public static void hideStableStatusBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
