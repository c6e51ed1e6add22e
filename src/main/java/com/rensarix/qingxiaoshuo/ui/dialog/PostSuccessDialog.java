/*
 * Shows a centred notice that the user cannot dismiss by tapping outside or pressing back, with an
 * optional custom hint. Its single button first closes CreateDynamicActivity,
 * CreateDynamicDemoActivity and SetSellPriceActivity if ActivityCollector reports them open. It
 * then finishes the activity given to getInstance and finally dismisses itself.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.CreateDynamicActivity;
import com.rensarix.qingxiaoshuo.ui.activity.CreateDynamicDemoActivity;
import com.rensarix.qingxiaoshuo.ui.activity.SetSellPriceActivity;
import com.rensarix.qingxiaoshuo.utils.ActivityCollector;

public class PostSuccessDialog extends BaseDialogFragment{

    @BindView(R.id.know)
    TextView know;
    @BindView(R.id.text)
    TextView text;
    /**
     * Both are set only by the two-argument constructor; after recreation through the empty one
     * they are null, so the layout's default text stays and no extra activity is finished.
     */
    String successHint;
    FragmentActivity activity;

    public static void getInstance(FragmentActivity activity, String successHint) {
        new PostSuccessDialog(successHint, activity).show(activity.getSupportFragmentManager(), "");
    }

    public PostSuccessDialog() {
    }

    public PostSuccessDialog(String successHint, FragmentActivity activity) {
        this.successHint = successHint;
        this.activity = activity;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window animation style is set here, once the dialog's window exists.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogStyle;
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        setGravity(Gravity.CENTER);
        // With cancelable off, the know button is the only way to close the dialog.
        setCancelable(false);
        return inflater.inflate(R.layout.post_success_dialog_layout, null);
    }

    @Override
    public void initView() {
        // A null or empty hint keeps the layout's own text.
        if (!TextUtils.isEmpty(successHint)) text.setText(successHint);
    }

    @OnClick(R.id.know)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.know) {
            if (ActivityCollector.isActivityExist(CreateDynamicActivity.class)) {
                ActivityCollector.getActivity(CreateDynamicActivity.class).finish();
            }
            if (ActivityCollector.isActivityExist(CreateDynamicDemoActivity.class)) {
                ActivityCollector.getActivity(CreateDynamicDemoActivity.class).finish();
            }
            if (ActivityCollector.isActivityExist(SetSellPriceActivity.class)) {
                ActivityCollector.getActivity(SetSellPriceActivity.class).finish();
            }
            if (activity!=null)activity.finish();
            dismiss();
        }
    }
}
