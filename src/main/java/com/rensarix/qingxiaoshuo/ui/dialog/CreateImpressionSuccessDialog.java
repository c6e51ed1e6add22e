/*
 * Centred notice dialog with a single know button that closes it; CreateImpressionDialog opens it
 * when an error response carries code 10001.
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

/**
 * 发表印象评论成功的提示dialog
 */
public class CreateImpressionSuccessDialog extends BaseDialogFragment {


    @BindView(R.id.know)
    TextView know;

    /**
     * Takes no arguments and is shown with an empty tag.
     */
    public static void getInstance(FragmentActivity context) {
        new CreateImpressionSuccessDialog().show(context.getSupportFragmentManager(), "");
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        setGravity(Gravity.CENTER);
        return inflater.inflate(R.layout.create_impression_success_dialog_layout, null);
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.know})
    public void onViewClicked(View view) {

        // know is the only handled id; clicks from any other view are ignored.
        switch (view.getId()) {

            case R.id.know:
                dismiss();
                break;

        }

    }

}
