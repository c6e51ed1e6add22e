/*
 * Centered confirmation dialog used when leaving an editor. initView fills the title and both
 * buttons from string resources. A tap either closes the host activity or hands off to a listener
 * the caller supplied. The listener comes only from the one-argument constructor, so an instance
 * built with the empty constructor does nothing on yes.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.camera.listener.ClickListener;
import com.rensarix.qingxiaoshuo.R;

public class ExitEditDialog extends BaseDialogFragment {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.yes)
    TextView yes;
    ClickListener onClickListener;

    /**
     * The framework uses this constructor when it re-creates the fragment; onClickListener stays
     * null on that path.
     */
    public ExitEditDialog(){
    }

    public ExitEditDialog(ClickListener click){
        this.onClickListener=click;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog exists by onActivityCreated, so its window attributes can be changed here;
        // R.style.dialogStyle sets the window's enter and exit animations.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.windowAnimations=R.style.dialogStyle;
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        setGravity(Gravity.CENTER);
        return inflater.inflate(R.layout.exit_draft_dialog_layout,null);
    }

    @Override
    public void initView() {
        title.setText(getString(R.string.save_draft_hint));
        yes.setText(getString(R.string.save_draft));
        no.setText(getString(R.string.cancel));
    }


    @OnClick({R.id.no, R.id.yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Finishes the whole host activity rather than only dismissing the dialog, so the user
            // leaves the screen without the save step.
            case R.id.no:
                getActivity().finish();
                break;
            case R.id.yes:
                // The dialog is not dismissed here; what happens next is left to the callback.
                if (onClickListener !=null){
                    onClickListener.onClick();
                }
                break;
        }
    }
}
