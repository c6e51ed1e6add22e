/*
 * App-update dialog. It shows the new version title and notes, plus a download button. The button
 * starts UpdateAPKService with the package url and swaps itself for a progress bar and text. The
 * service's progress arrives as "ACTION_XS_APK_DOWNLOAD" broadcasts to a receiver. That receiver
 * is registered at the end of the constructor and unregistered when the dialog is dismissed, so
 * its lifetime matches the dialog's.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.service.UpdateAPKService;

public class AppDownloadDialog extends BaseDialog {

    Activity mActivity;
    TextView downLoad;
    TextView update_title;
    TextView update_content;
    TextView textProgress;
    LinearLayout progressLayout;
    ProgressBar mProgressbar;
    LottieAnimationView icon;

    private String progressFormat = "";

    private int step = 0;
    private int process = 0;
    private int progress = 0;

    private String url;
    private String version;
    private String update_info;

    public AppDownloadDialog(Activity context, String update_info, String url, boolean close_dialog, String version) {
        mActivity = context;
        this.url = url;
        this.version = version;
        this.update_info = update_info;

        // initDialog creates mDialog, so it must run before any setting on or lookup in mDialog
        // below.
        initDialog(context, null, R.layout.dialog_app_download, 0, true);

        // When close_dialog is false, neither an outside touch nor back can close the dialog, so
        // the update cannot be skipped.
        mDialog.setCanceledOnTouchOutside(close_dialog);
        mDialog.setCancelable(close_dialog);

        downLoad = mDialog.findViewById(R.id.downLoad);
        update_title = mDialog.findViewById(R.id.update_title);
        update_content = mDialog.findViewById(R.id.update_content);
        textProgress = mDialog.findViewById(R.id.content);
        progressLayout = mDialog.findViewById(R.id.progressLayout);

        // download_progress is a format with one argument, filled with 0 until broadcasts arrive.
        progressFormat = context.getString(R.string.download_progress);
        textProgress.setText(String.format(progressFormat, 0));

        mProgressbar = mDialog.findViewById(R.id.progressbar);
        icon = mDialog.findViewById(R.id.icon);
        mProgressbar.setProgress(0);
        // false shows the download button and hides the progress widgets.
        setData(false);

        initListener();

        // receiver is a field initializer, and those run before the constructor body, so it is
        // already set when registered here.
        mActivity.registerReceiver(receiver, new IntentFilter("ACTION_XS_APK_DOWNLOAD"));
    }

    private void initListener() {
        // Unregistration is tied to dismissal, including the dismiss triggered by the step-3
        // broadcast.
        mDialog.setOnDismissListener(dialog -> {
            if (mActivity != null)
                mActivity.unregisterReceiver(receiver);
        });

        // The mActivity check guards the service start. The button hides itself on click, so one
        // click starts one download.
        downLoad.setOnClickListener(view -> {
            if (mActivity != null) {
                downLoad.setVisibility(View.GONE);
                mProgressbar.setVisibility(View.VISIBLE);
                textProgress.setVisibility(View.VISIBLE);

                startDownLoadService();
            }
        });
    }

    private void startDownLoadService() {
        Intent i = new Intent(mActivity, UpdateAPKService.class);
        i.putExtra("needBroadcase", true);
        i.putExtra("url", url);
        mActivity.startService(i);
    }

    /**
     * true shows the progress state, false shows the download button. Update notes that are empty
     * or the literal text "null" are skipped, so the layout's default text stays.
     */
    public void setData(boolean notice) {
        if (notice) {
            downLoad.setVisibility(View.GONE);
            mProgressbar.setVisibility(View.VISIBLE);
            textProgress.setVisibility(View.VISIBLE);
        } else {
            downLoad.setVisibility(View.VISIBLE);
            mProgressbar.setVisibility(View.GONE);
            textProgress.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(update_info) && !update_info.equals("null"))
            update_content.setText(update_info);

        if (!TextUtils.isEmpty(version))
            update_title.setText(String.format(mActivity.getString(R.string.new_app_title), version));
    }

    /**
     * The shown value is the receiver's own counter. Each step-2 or step-3 broadcast adds one, so
     * 40 step-2 broadcasts show 40. Step 1 redraws the current count and pauses the icon
     * animation. Step 3 also dismisses the dialog, which unregisters this receiver. Null intents
     * and any other step value change nothing.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                step = intent.getIntExtra("step", 0);
                process = intent.getIntExtra("process", 0);

                switch (step) {
                    case 1:
                        textProgress.setText(String.format(progressFormat, progress));
                        mProgressbar.setProgress(progress);
                        icon.pauseAnimation();
                        break;
                    case 2:
                        progress++;
                        textProgress.setText(String.format(progressFormat, progress));
                        mProgressbar.setProgress(progress);
                        break;
                    case 3:
                        progress++;
                        textProgress.setText(String.format(progressFormat, progress));
                        mProgressbar.setProgress(progress);
                        // After this dismiss the dismiss listener unregisters the receiver, so
                        // later broadcasts no longer reach it.
                        mDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        }
    };
}
