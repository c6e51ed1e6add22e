/*
 * Confirmation dialog for removing a favourite: cancel just closes it, while remove calls the
 * caller's CallBack with two empty strings and then closes it.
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
import com.rensarix.qingxiaoshuo.callback.CallBack;

public class DelFavoritesDialog extends BaseDialogFragment {

    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.remove)
    TextView remove;
    /**
     * Set only by the private constructor; it stays null when the public no-argument constructor
     * is used.
     */
    private CallBack callBack;

    public static void getInstance(FragmentActivity context, CallBack callBack) {
        new DelFavoritesDialog(context, callBack).show(context.getSupportFragmentManager(), "");
    }

    /**
     * The activity argument is not stored; getInstance uses it only for its fragment manager.
     */
    private DelFavoritesDialog(FragmentActivity context, CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Unlike the other dialogs here, it does not set closesWhenRestored.
     */
    public DelFavoritesDialog() {
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        setGravity(Gravity.CENTER);
        return inflater.inflate(R.layout.del_favorites_dialog_layout, null);
    }

    @Override
    public void initView() {

    }


    @OnClick({R.id.cancel, R.id.remove})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.cancel:
                dismiss();
                break;

            case R.id.remove:
                // With no callback, remove behaves like cancel and only closes.
                if (callBack != null) {
                    callBack.success("", "");
                }
                dismiss();
                break;

        }

    }

}
