/*
 * Centred notice dialog that shows download_hint_layout and closes on a tap of its bound view.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;

/**
 * 下载规则提示
 */
public class DownloadHintDialog extends BaseDialogFragment {

    /**
     * Takes no arguments and is shown with an empty tag.
     */
    public static void getInstance(FragmentActivity context) {
        new DownloadHintDialog().show(context.getSupportFragmentManager(), "");
    }

    /**
     * Public and empty, so the framework can recreate the dialog.
     */
    public DownloadHintDialog() {
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        setGravity(Gravity.CENTER);
        return inflater.inflate(R.layout.download_hint_layout, null);
    }

    @Override
    public void initView() {

    }

    /**
     * Dismisses on any click that reaches it, without checking the view id.
     */
    @OnClick(2131296372)
    public void onViewClicked(View view) {
        dismiss();
    }
}
