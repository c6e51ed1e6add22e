/*
 * Collects a batch price from editText2 and a second value from editText1 for total_works items,
 * in a full-width sheet at the bottom of the screen. Both watchers update the price and num fields
 * and set the complete button to selected only when both are non-empty. The price watcher also
 * keeps at most two digits after the decimal point. Tapping complete while it is selected hands
 * price and num to the callback, hides the keyboard and dismisses.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.HttpActionHandle;

public class SetBatchPriceDialog extends BaseDialogFragment implements HttpActionHandle {

    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.editText1)
    EditText editText1;
    @BindView(R.id.editText2)
    EditText editText2;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.complete)
    TextView complete;

    /**
     * Raw text of editText2; null until that field first changes.
     */
    private String price;//批量定价
    /**
     * Raw text of editText1, passed to the callback as its second argument.
     */
    private String num;

    private InputMethodManager inputMethodManager = null;
    private CallBackBatchPrice callBack;
    private FragmentActivity activity;
    private int total_works;

    /**
     * Required by the fragment manager to recreate the dialog.
     */
    public SetBatchPriceDialog() {
    }

    private SetBatchPriceDialog(FragmentActivity activity, int total_works, CallBackBatchPrice callBack) {
        this.callBack = callBack;
        this.activity = activity;
        this.total_works = total_works;
        // The input manager comes from the activity passed to this constructor and is used to hide
        // the keyboard on complete.
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Entry point for callers; it builds the dialog with its callback and shows it under an empty
     * tag.
     */
    public static void showDialog(FragmentActivity activity, int total_works, CallBackBatchPrice callBack) {
        SetBatchPriceDialog dialog = new SetBatchPriceDialog(activity, total_works, callBack);
        dialog.show(activity.getSupportFragmentManager(), "");
    }


    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.set_batch_price_dialog_layout, null);
    }

    @Override
    public void initView() {
        // The item count is formatted into the batch_set_num string.
        text.setText(getString(R.string.batch_set_num, total_works));
        editText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                price = s.toString();
                // The selected state doubles as the form-complete flag that onViewClicked checks.
                complete.setSelected(!TextUtils.isEmpty(price) && !TextUtils.isEmpty(num));
                //保留两位小数
                int a = price.indexOf(".");
                // No dot (-1) or a leading dot (0) skips the trim.
                if (a <= 0) {
                    return;
                }
                if ((price.length() - a - 1) > 2) {
                    s.delete(a + 3, a + 4);
                }
            }
        });
        editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                num = s.toString();
                complete.setSelected(!TextUtils.isEmpty(price) && !TextUtils.isEmpty(num));
            }
        });
    }

    public interface CallBackBatchPrice {
        /**
         * The second argument receives num from editText1.
         */
        void price(String price, String layout);
    }

    @OnClick({R.id.close, R.id.complete})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.close) {
            dismiss();
        } else if (id == R.id.complete) {
            // An unselected complete button, meaning a blank field, ignores the tap and leaves the
            // dialog open.
            if (callBack != null && complete.isSelected()) {
                callBack.price(price, num);
                // The keyboard is hidden with editText1's window token before the dialog closes.
                inputMethodManager.hideSoftInputFromWindow(editText1.getWindowToken(), 0);
                dismiss();
            }
        }
    }
}
