/*
 * Centred DialogFragment with three actions. Cancel dismisses the dialog. Explain opens the
 * ORIGINAL_EXPLAIN page in the web view and leaves the dialog open. toCertification opens
 * OriginalCertificationActivity and then dismisses. The static show helper adds it to the
 * activity's fragment manager under an empty tag.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.OriginalCertificationActivity;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;

/**
 * Shown to a painter who is not certified yet: originals, rewards and sales need the original
 * certification, which this dialog leads to (or explains).
 */
public class OriginalCertificationDialog extends BaseDialogFragment {
    private View root;

    public static void show(FragmentActivity activity) {
        new OriginalCertificationDialog().show(activity.getSupportFragmentManager(), "");
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        // Gravity is set here, before the layout is inflated, so it is in place when the dialog is
        // built.
        setGravity(Gravity.CENTER);
        root = inflater.inflate(R.layout.original_certification_dialog_layout, null);
        return root;
    }

    @Override
    public void initView() {
        root.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        // The dialog stays open, so it is still there when the user comes back from the
        // explanation page.
        root.findViewById(R.id.explain).setOnClickListener(v -> ActivityUtils.toWebViewActivity(getActivity(), UrlUtils.ORIGINAL_EXPLAIN));
        root.findViewById(R.id.toCertification).setOnClickListener(v -> {
            ActivityUtils.toCommonActivity(getActivity(), OriginalCertificationActivity.class);
            dismiss();
        });
    }
}
