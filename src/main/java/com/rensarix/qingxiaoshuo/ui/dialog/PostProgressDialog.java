package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.rensarix.qingxiaoshuo.R;

/**
 * Upload progress of a post being published; it can't be closed by the user, the publishing screen
 * dismisses it.
 */
public class PostProgressDialog extends BaseDialogFragment {
    @BindView(R.id.upload_text)
    TextView upload_text;
    @BindView(R.id.uploadAnim)
    LottieAnimationView uploadAnim;
    private int percent;

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        setGravity(Gravity.CENTER);
        setCancelable(false);
        return inflater.inflate(R.layout.post_progress_dialog_layout, null);
    }

    @Override
    public void initView() {
        showPercent();
    }

    /**
     * progress runs from 0 to 1; a value set before the view exists is shown once it does.
     */
    public void setProgressText(float progress) {
        percent = (int) (Math.min(progress, 1f) * 100);
        showPercent();
    }

    private void showPercent() {
        if (upload_text != null && isAdded()) upload_text.setText(getString(R.string.upload_progress, percent));
    }
}
