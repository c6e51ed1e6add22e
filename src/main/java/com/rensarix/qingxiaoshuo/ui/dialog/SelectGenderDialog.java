/*
 * Bottom dialog offering man, woman and cancel. The man view passes 1 and the woman view passes 2
 * to the activity's editGender. Every tap, including cancel, then closes the dialog.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.PersonalInformationActivity;

public class SelectGenderDialog extends BaseDialogFragment {

    @BindView(R.id.man)
    TextView man;
    @BindView(R.id.woman)
    TextView woman;
    @BindView(R.id.cancel)
    TextView cancel;


    /**
     * Stays null after the no-argument constructor and is filled from the host activity on first
     * tap.
     */
    private PersonalInformationActivity activity;

    public SelectGenderDialog(PersonalInformationActivity activity) {
        this.activity = activity;
    }

    public SelectGenderDialog() {
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.select_gender_dialog_layout, null);
    }

    @Override
    public void initView() {

    }


    @OnClick({R.id.man, R.id.woman, R.id.cancel})
    public void onViewClicked(View view) {
        // Falls back to the host activity; the cast throws if the host is a different activity
        // type.
        if (activity == null) {
            activity = (PersonalInformationActivity) getActivity();
        }
        switch (view.getId()) {
            case R.id.man:
                activity.editGender(1);


                break;
            case R.id.woman:
                activity.editGender(2);
                dismiss();

                break;
        }
        dismiss();
    }

    public TextView getMan() {
        return man;
    }

    public TextView getWoman() {
        return woman;
    }
}
