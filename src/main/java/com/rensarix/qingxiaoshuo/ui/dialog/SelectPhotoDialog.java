/*
 * Offers three choices: take a photo, pick a local picture, or cancel. The photo and local choices
 * call selectCamera and selectPicture on PersonalInformationActivity, and every choice dismisses
 * the dialog.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.PersonalInformationActivity;

public class SelectPhotoDialog extends BaseDialogFragment {
    private PersonalInformationActivity activity;

    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.local)
    TextView local;
    @BindView(R.id.photograph)
    TextView photograph;

    /**
     * Keeps the activity so clicks reach it without a lookup; the no-argument constructor leaves
     * it null.
     */
    public SelectPhotoDialog(PersonalInformationActivity activity) {
        super();
        this.activity = activity;
    }

    public SelectPhotoDialog() {
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.select_photo_dialog_layout, null);
    }

    @OnClick({R.id.cancel, R.id.local, R.id.photograph})
    public void onViewClicked(View view) {
        // After recreation through the no-argument constructor, activity is null and is taken from
        // the host, whose cast throws if the host is another activity type.
        if (activity == null) {
            activity = (PersonalInformationActivity) getActivity();
        }
        int id = view.getId();
        // Cancel runs no action and only reaches the dismiss below.
        if (id == R.id.cancel) {
        } else if (id == R.id.local) {
            activity.selectPicture();
        } else if (id == R.id.photograph) {
            activity.selectCamera();
        }
        // Runs for all three buttons, so each click closes the dialog once.
        dismiss();
    }

    @Override
    public void initView() {

    }


    /**
     * Exposes the bound view; it is null before binding and after unbind.
     */
    public TextView getPhotograph() {
        return photograph;
    }


    public TextView getLocal() {
        return local;
    }
}
