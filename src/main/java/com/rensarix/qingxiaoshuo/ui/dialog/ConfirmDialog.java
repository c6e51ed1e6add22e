/*
 * A centred yes/no confirmation dialog whose title and confirm label are chosen from two flags.
 * Tapping yes runs the caller's listener with the yes view and then dismisses; tapping no only
 * dismisses.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;

public class ConfirmDialog extends BaseDialogFragment {
    @BindView(R.id.yes)
    TextView yes;
    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.title)
    TextView title;
    /**
     * isRevert takes precedence over isDrafts when the title is chosen, and it alone decides the
     * confirm label.
     */
    boolean isRevert;
    View.OnClickListener onClickListener;
    boolean isDrafts;

    public ConfirmDialog() {
    }

    public ConfirmDialog(boolean isRevert, View.OnClickListener onClickListener) {
        this.isRevert = isRevert;
        this.onClickListener = onClickListener;
    }
    public ConfirmDialog(boolean isRevert, boolean isDrafts, View.OnClickListener onClickListener) {
        this.isRevert = isRevert;
        this.isDrafts = isDrafts;
        this.onClickListener = onClickListener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window exists by this point, so its animation style can be set directly on
        // the window attributes.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogStyle;
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        setGravity(Gravity.CENTER);
        return inflater.inflate(R.layout.exit_draft_dialog_layout, null);
    }

    @Override
    public void initView() {
        // Example: isRevert false and isDrafts true gives the recert_chapter_hint title with the
        // del confirm label; isRevert true gives recert_del_chapter_hint and recert_hint whatever
        // isDrafts is.
        title.setText(getString( isRevert ?R.string.recert_del_chapter_hint: isDrafts ? R.string.recert_chapter_hint : R.string.del_chapter_hint));
        yes.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_color));
        no.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_color2));
        yes.setText(getString(isRevert ? R.string.recert_hint : R.string.del));
        no.setText(getString(R.string.cancel));
    }

    @OnClick({R.id.yes, R.id.no})
    public void onViewClicked(View view) {
        // With no listener, as after the empty constructor, yes simply closes the dialog the same
        // way no does.
        if (view.getId() == R.id.yes) {
            if (onClickListener != null)
                onClickListener.onClick(view);
        }
        dismiss();
    }
}
