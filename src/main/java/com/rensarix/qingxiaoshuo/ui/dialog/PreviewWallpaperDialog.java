/*
 * Offers a choice between previewing a wallpaper on the lock screen or on the desktop, and
 * forwards that choice to the hosting PreviewActivity. A tap calls showLockScreen or showDesktop,
 * flags the dismissal as coming from a click, and closes the dialog. Any other dismissal makes
 * onDismiss call previewWallPaper(false) instead. The activity is taken from getActivity when that
 * is a PreviewActivity, otherwise from the one passed to the constructor.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.PreviewActivity;

public class PreviewWallpaperDialog extends BaseDialogFragment {
    @BindView(R.id.lockScreen)
    TextView lockScreen;
    @BindView(R.id.desktop)
    TextView desktop;
    /**
     * Set only by a button tap, so onDismiss can tell a made choice apart from back or an outside
     * touch.
     */
    private boolean isClickDismiss = false;
    private PreviewActivity activity;

    public PreviewWallpaperDialog() {
    }

    public PreviewWallpaperDialog(PreviewActivity activity) {
        this.activity = activity;
    }

    private PreviewActivity previewActivity() {
        // The no-argument constructor leaves activity null, so the attached host is checked first.
        return getActivity() instanceof PreviewActivity ? (PreviewActivity) getActivity() : activity;
    }

    public static PreviewWallpaperDialog getInstance(PreviewActivity activity) {
        PreviewWallpaperDialog mWallpaperDialog = new PreviewWallpaperDialog(activity);
        mWallpaperDialog.show(activity.getSupportFragmentManager(), "");
        return mWallpaperDialog;
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.preview_wallpaper_dialog_layout, null);
    }

    @Override
    public void initView() {
        lockScreen.setSelected(true);
        desktop.setSelected(true);
    }

    @OnClick({R.id.lockScreen, R.id.desktop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lockScreen:
                previewActivity().showLockScreen();
                break;
            case R.id.desktop:
                previewActivity().showDesktop();
                break;
        }
        // Set before dismiss() so that onDismiss, which reads it, sees that the tap caused the
        // close.
        isClickDismiss = true;
        dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (!isClickDismiss) {
            previewActivity().previewWallPaper(false);
        }
        super.onDismiss(dialog);
    }
}
