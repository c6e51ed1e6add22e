/*
 * Centred notice dialog with two buttons: know closes it, while doTask only shows a short toast
 * and leaves it open.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;

/**
 * 发表评论失败的提示dialog
 */
public class CreateImpressionFailDialog extends BaseDialogFragment {

    @BindView(R.id.know)
    TextView know;
    @BindView(R.id.doTask)
    TextView doTask;

    /**
     * Needs no arguments, so the public default constructor is enough; it is shown with an empty
     * tag.
     */
    public static void getInstance(FragmentActivity context) {
        new CreateImpressionFailDialog().show(context.getSupportFragmentManager(), "");
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        setGravity(Gravity.CENTER);
        return inflater.inflate(R.layout.create_impression_fail_dialog_layout, null);
    }

    /**
     * Nothing to prepare here beyond the inflated layout.
     */
    @Override
    public void initView() {

    }


    @OnClick({R.id.doTask, R.id.know})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.doTask:
                // Shows a fixed literal toast; the dialog stays open.
                ToastUtil.showShort("做任务");
                break;

            case R.id.know:
                dismiss();
                break;

        }

    }

}
