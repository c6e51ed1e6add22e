/*
 * Builds a centred, cancelable dialog with no touch listener and shows it straight from the
 * constructor, so creating an instance is enough to show it. Cancel only closes it. Open starts
 * the notification settings screen that fits the device's API level and then closes the dialog.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.rensarix.qingxiaoshuo.R;

/**
 * Asks to turn on the app's notifications (shown by MainActivity when they are off); "open" goes to
 * the system notification settings of this app.
 */
public class NoticeOpenHintDialog extends BaseDialog {
    private final Activity context;

    public NoticeOpenHintDialog(Activity context) {
        this.context = context;
        // Gravity 0 centres the dialog at its own size; passing true makes it cancelable.
        initDialog(context, null, R.layout.notice_open_hint_dialog_layout, 0, true);
        mDialog.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        mDialog.findViewById(R.id.open).setOnClickListener(this::open);
        mDialog.show();
    }

    private void open(View view) {
        Intent intent;
        // On Android 8.0 and later the app's own notification settings screen is opened; earlier
        // versions get the app details page through a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        }
        context.startActivity(intent);
        // The dialog closes once the settings screen has been started.
        dismiss();
    }
}
