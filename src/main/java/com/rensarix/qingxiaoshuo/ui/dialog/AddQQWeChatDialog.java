/*
 * Centered dialog that collects a contact value. Submitting non-empty text posts it under the key
 * "contact" to UrlUtils.WORKS_INFO. On success the submitted value is stored on the AuthorInfo
 * singleton and the dialog closes. On error the dialog closes and a failure toast is shown, except
 * for code 10001.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.model.AuthorInfo;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作者QQ微信要求以下信息
 */
public class AddQQWeChatDialog  extends BaseDialogFragment {

    @BindView(R.id.editText)
    EditText editText;

    @BindView(R.id.cancel_edit)
    Button cancel;

    @BindView(R.id.submit)
    Button submit;

    /**
     * Set in request just before posting, and read back in handleActionSuccess.
     */
    private String submittedContact;

    public AddQQWeChatDialog() {
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        setGravity(Gravity.CENTER);
        return inflater.inflate(R.layout.edit_qq_wechat_dialog_layout, null);
    }

    @Override
    public void initView() {

        // Opens the soft keyboard on the input field, with 200 as the delay argument.
        Util.showKeyboard(200, editText);

        cancel.setOnClickListener(v -> dismiss());

        submit.setOnClickListener(v -> {
            // The check is on the raw text with no trimming, so whitespace-only input such as "  "
            // is still submitted.
            if (editText.getText().toString().isEmpty()){
                ToastUtil.show("请输入内容", 0);
                return;
            }

            request(editText.getText().toString());
        });
    }

    private void request(String wechat) {
        Map<String, String> map = new HashMap<>();
        map.put("contact", wechat);
        submittedContact = wechat;

        // The response is parsed as BaseResponse, and the outcome comes back to this dialog
        // through handleActionSuccess or handleActionError.
        new OKhttpRequest(this).post(BaseResponse.class, UrlUtils.WORKS_INFO, UrlUtils.WORKS_INFO, map);
    }

    @Override
    public void handleActionSuccess(String url, Object data) {
        // The saved contact is the value that was submitted, not the current field text.
        AuthorInfo.getInstance().setContact(submittedContact);
        dismiss();
    }

    @Override
    public void handleActionError(String url, Object data) {
        // The dialog closes on every error. Code 10001 shows no toast.
        dismiss();
        try {
            // The error payload's string form is parsed as JSON. A payload without "code", with
            // any code other than 10001, or not valid JSON at all (the catch below) shows the
            // failure toast.
            JSONObject object = new JSONObject(data.toString());
            if (!object.has("code") || object.getInt("code") != 10001)
                ResultUtil.failToast(getActivity(), data);
        } catch (JSONException e) {
            e.printStackTrace();
            ResultUtil.failToast(getActivity(), data);
        }
    }

}
