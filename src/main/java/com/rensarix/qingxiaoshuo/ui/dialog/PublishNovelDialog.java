/*
 * A bottom sheet for a published work that offers publish now, schedule, save and cancel. Every
 * button is forwarded unchanged to the caller's click listener, and the dialog then closes. The
 * listener tells the buttons apart by view id. onActivityCreated sets the window animation, and
 * onStart pins the window to the bottom edge at the device width each time the dialog starts.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;

/*已发布作品-发布弹窗*/
public class PublishNovelDialog extends BaseDialogFragment {
    private FragmentActivity activity;
    private View.OnClickListener clickListener;
    private int book_id;

    /**
     * Used when the fragment is recreated without arguments; clickListener is then null, so taps
     * only dismiss.
     */
    public PublishNovelDialog() {
    }

    public PublishNovelDialog(FragmentActivity activity, int book_id, View.OnClickListener clickListener) {
        this.activity = activity;
        this.book_id = book_id;
        this.clickListener = clickListener;
    }


    public static void show(FragmentActivity activity, int book_id, View.OnClickListener clickListener) {
        new PublishNovelDialog(activity, book_id, clickListener).show(activity.getSupportFragmentManager(), "");
    }

    @Override
    public void initView() {
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.publish_novel_dialog_layout, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogStyle;
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams mParams = getDialog().getWindow().getAttributes();
        mParams.gravity = Gravity.BOTTOM;
        // BaseActivity.deviceWidth is a static value, read again at each start, and the dialog
        // spans that full width.
        mParams.width = BaseActivity.deviceWidth;
        getDialog().getWindow().setAttributes(mParams);
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.publish_now, R.id.publish_set_time, R.id.save_novel, R.id.cancel})
    public void onViewClicked(View view) {
        // Null for an instance made through the no-argument constructor, in which case a tap only
        // closes the dialog.
        if (clickListener != null) {
            clickListener.onClick(view);
        }
        dismiss();
    }
}
