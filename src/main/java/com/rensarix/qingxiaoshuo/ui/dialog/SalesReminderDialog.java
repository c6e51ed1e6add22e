/*
 * Shows a confirmation dialog that asks the user to accept an agreement before a work is rewarded
 * or sold. The static show methods build it with an activity, a mode (IS_REWARD or IS_SELL) and a
 * callback. initView uses the mode to choose the title, the body text and whether the reward
 * option group is shown. Pressing determine dismisses the dialog only when the agreement is
 * checked. Every dismissal that reaches onDismiss runs setCallBackData, which saves the chosen
 * option and reports success or failure to the callback.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.ui.model.SellInfoModel;
import com.rensarix.qingxiaoshuo.ui.model.reader.LitePalDBManger;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.Util;

/**
 * 出售提醒
 */
public class SalesReminderDialog extends BaseDialogFragment {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.only_reward)
    RadioButton only_reward;
    @BindView(R.id.reward_and_download)
    RadioButton reward_and_download;
    @BindView(R.id.agreement)
    CheckBox agreement;
    @BindView(R.id.determine)
    Button determine;
    @BindView(R.id.reward_set)
    LinearLayout reward_set;


    private CallBack callBack;
    private FragmentActivity activity;

    /**
     * Becomes true the first time determine is pressed and is never reset, even when that press
     * leaves the dialog open.
     */
    private boolean isClick = false;
    public static final int IS_REWARD = 0;
    public static final int IS_SELL = 1;

    private int type = IS_REWARD;

    /**
     * The framework calls this no-argument constructor when it recreates the fragment; in that
     * case activity and callBack stay null.
     */
    public SalesReminderDialog() {
        closesWhenRestored = true;
    }

    /**
     * Private, so the only way to build a configured dialog is through the two show methods.
     */
    private SalesReminderDialog(FragmentActivity activity, int type, CallBack back) {
        this.callBack = back;
        this.activity = activity;
        this.type = type;
    }

    public static void show(FragmentActivity activity, int type, CallBack back) {
        SalesReminderDialog dialog = new SalesReminderDialog(activity, type, back);
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Same as the three-argument show with type fixed to IS_REWARD.
     */
    public static void show(FragmentActivity activity, CallBack back) {
        SalesReminderDialog dialog = new SalesReminderDialog(activity, IS_REWARD, back);

        dialog.show(activity.getSupportFragmentManager(), "");
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Sets the enter and exit animation on the live window attributes after the dialog's
        // window exists.
        params.windowAnimations = R.style.dialogStyle;  //设置dialog进入、退出的动画
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        setGravity(Gravity.CENTER);
        return inflater.inflate(R.layout.sales_reminder_dialog_layout, null);
    }

    @Override
    public void initView() {
        String str;
        // Only IS_SELL hides the reward options; any other type value takes the reward branch.
        if (type == IS_SELL) {
            reward_set.setVisibility(View.GONE);
            str = getString(R.string.sell_image_text);
            title.setText(getString(R.string.selling_works_hint));
        } else {
            reward_set.setVisibility(View.VISIBLE);
            str = getString(R.string.reward_image_text);
            title.setText(getString(R.string.reward_hint));
        }

        text.setText(str);

        Util.setSpannableTextColor(activity, agreement, agreement.getText().toString(), "《著作权声明》", "《原创声明》", R.color.black);

        // Starts with reward_and_download checked, and keeps each radio button's selected flag as
        // the opposite of its checked state; the listeners below maintain that rule.
        only_reward.setChecked(false);
        only_reward.setSelected(true);
        reward_and_download.setChecked(true);
        reward_and_download.setSelected(false);

        // Unlike the radio buttons, the agreement box's selected flag equals its checked state.
        agreement.setOnCheckedChangeListener((buttonView, isChecked) -> {
            agreement.setSelected(isChecked);
        });

        only_reward.setOnCheckedChangeListener((buttonView, isChecked) -> {
            only_reward.setSelected(!isChecked);
        });

        reward_and_download.setOnCheckedChangeListener((buttonView, isChecked) -> {
            reward_and_download.setSelected(!isChecked);
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Calls setCallBackData after the base dismissal handling, so the callback runs for any
        // dismissal that reaches here, not only one made through determine.
        setCallBackData();
    }

    @OnClick({R.id.determine})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.determine) {
            // isClick is set before the agreement check, so a press that only shows the toast
            // still counts as a click.
            isClick = true;
            if (agreement.isChecked()) {
                dismiss();
            } else {
                // The toast shows the checkbox's own text, and the dialog stays open.
                ToastUtil.showLong(agreement.getText().toString());
            }
        }
    }

    public void setCallBackData() {
        // Saves the choice to the local record before notifying the callback: 1 when only_reward
        // is checked, 2 otherwise.
        SellInfoModel sellInfoModel = LitePalDBManger.newInstance(activity).getShellInfo();
        sellInfoModel.setIs_reward_download(only_reward.isChecked() ? 1 : 2);
        sellInfoModel.save();
        if (callBack != null) {
            // Success needs both a checked agreement and an earlier press of determine; any other
            // way of closing reports fail and shows the agreement text.
            if (agreement.isChecked() && isClick) {
                callBack.success(null, null);
                // The stored flag mirrors the result given to the callback, true on success and
                // false on fail.
                PreferenceHelper.putBoolean("is_reward_agreement", true);
            } else {
                ToastUtil.showLong(agreement.getText().toString());
                callBack.fail(null, null);
                PreferenceHelper.putBoolean("is_reward_agreement", false);
            }
        }
    }
}
