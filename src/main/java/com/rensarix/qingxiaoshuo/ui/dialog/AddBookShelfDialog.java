/*
 * Centered confirmation dialog with yes and no buttons. Yes runs the optional listener first.
 * Either button then dismisses the dialog and finishes the hosting activity.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.camera.listener.ClickListener;
import com.rensarix.qingxiaoshuo.R;

public class AddBookShelfDialog extends BaseDialogFragment {

    @BindView(R.id.yes)
    TextView yes;
    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.title)
    TextView title;

    ClickListener onClickListener;

    /**
     * With this constructor the listener stays null, so yes behaves like no. The system uses a
     * no-argument constructor when it recreates a fragment.
     */
    public AddBookShelfDialog() {
    }

    public AddBookShelfDialog(ClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window exists by this point, so its animation style can be set here.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogStyle;
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        setGravity(Gravity.CENTER);
        return inflater.inflate(R.layout.add_book_shelf_dialog_layout, null);
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.yes, R.id.no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.no:
                break;
            case R.id.yes:
                if (onClickListener!=null)
                    onClickListener.onClick();
                break;
        }
        // Both buttons reach these two calls, so even no closes the host activity.
        dismiss();
        getActivity().finish();
    }
}
