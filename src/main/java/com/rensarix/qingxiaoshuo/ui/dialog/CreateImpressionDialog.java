/*
 * Centred dialog that collects a text impression for one book and posts it to the server.
 * getInstance builds it with the host activity and book id and shows it. initView prepares the
 * parameter map and request object and opens the keyboard. Tapping post validates the text, shows
 * a loading indicator and sends bookimpression/add. The reply comes back through
 * handleActionSuccess or handleActionError, which both hide the loading indicator first; an error
 * whose JSON code is 10001 opens CreateImpressionSuccessDialog rather than a failure toast.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建书籍印象
 */
public class CreateImpressionDialog extends BaseDialogFragment {

    @BindView(R.id.input)
    EditText input;
    /**
     * Created in initView with this dialog as its result handler, so it exists before any post
     * click can reach post().
     */
    private OKhttpRequest request;
    @BindView(R.id.post)
    TextView post;
    @BindView(R.id.close)
    ImageView close;
    /**
     * Reused across attempts and cleared before each fill, so entries from an earlier post never
     * leak into the next one.
     */
    private Map<String, String> params;
    /**
     * Set only by the private constructor; the public no-argument constructor leaves context null
     * and bookId 0.
     */
    private FragmentActivity context;
    private int bookId;

    public static void getInstance(FragmentActivity context, int bookId) {
        new CreateImpressionDialog(context, bookId).show(context.getSupportFragmentManager(), "");
    }

    public CreateImpressionDialog() {
        // Sets the inherited closesWhenRestored flag; getInstance goes through the private
        // constructor instead.
        closesWhenRestored = true;
    }

    private CreateImpressionDialog(FragmentActivity context, int bookId) {
        this.context = context;
        this.bookId = bookId;
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        setGravity(Gravity.CENTER);
        return inflater.inflate(R.layout.create_impression_dialog_layout, null);
    }

    @Override
    public void initView() {

        params = new HashMap<>();
        request = new OKhttpRequest(this);

        // The post button is shown selected from the start, whatever the input holds.
        post.setSelected(true);

        // Opens the soft keyboard on input after a 500 delay, in Util's units.
        Util.showKeyboard(500, input);

    }

    @OnClick({R.id.close, R.id.post})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.close:
                dismiss();
                break;

            case R.id.post:
                post();
                break;

        }

    }

    private void post() {

        // Trimming makes whitespace-only text count as empty, so it gets the hint toast and no
        // request.
        String impression_msg = input.getText().toString().trim();
        if (TextUtils.isEmpty(impression_msg)) {
            ToastUtil.showShort(R.string.please_input_impression);
            return;
        }

        showLoadingDialog();

        if (params.size() != 0)
            params.clear();

        params.put("content", impression_msg);
        params.put("book_id", String.format(getString(R.string.number), bookId));

        // The action name and the path are both bookimpression/add, and handleActionSuccess
        // matches on this action string.
        request.postOriginal(BaseResponse.class, "bookimpression/add", "bookimpression/add", params);

    }

    @Override
    public void handleActionSuccess(String action, Object response) {

        dismissDialog();

        // Only this action closes the dialog; any other action only hides the loading indicator.
        if (action.equals("bookimpression/add")) {
            ToastUtil.showShort(((BaseResponse) response).getMessage());
            dismiss();
        }

    }

    @Override
    public void handleActionError(String action, Object response) {

        dismissDialog();

        JSONObject json;
        try {
            json = new JSONObject(response.toString());
            // JSON without a code only toasts and leaves the dialog open; a code other than 10001
            // closes the dialog and then toasts.
            if (json.has("code")) {
                if (json.getInt("code") == 10001) {
                    CreateImpressionSuccessDialog.getInstance(context);
                    dismiss();
                } else {
                    dismiss();
                    ResultUtil.failToast(getActivity(), response);
                }
            } else {
                ResultUtil.failToast(getActivity(), response);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ResultUtil.failToast(getActivity(), response);
        }

    }


}
