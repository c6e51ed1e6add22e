/*
 * Single-field text editor dialog reused for several pieces of book or author info, chosen by the
 * type key passed to show. initView picks the title, hint and length cap from that key, pre-fills
 * any given text and listens to edits, so onTextChanged keeps the counter and post button current.
 * On post, the author-name type sends the trimmed text to UrlUtils.PROFILE as pseudonym and on
 * success stores it in AuthorInfo and opens the create-novel screen. Every other type hands the
 * text to the caller's CallBack with the type as key and closes without a request.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.model.AuthorInfo;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建作品的简介等信息
 */
public class CreateWorkInfoDialog extends BaseDialogFragment implements TextWatcher {

    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.post)
    TextView post;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.word_num)
    TextView word_num;
    /**
     * Per-type cap set in initView; it drives both the LengthFilter and the denominator of the
     * counter text.
     */
    private int max_word_num;
    private OKhttpRequest request;
    /**
     * Set only for CREATE_AUTHOR_NAME, the only type that sends a request.
     */
    private String url;
    private String type;
    private FragmentActivity context;
    private CallBack callBack;
    /**
     * Last trimmed text submitted; handleActionSuccess reads it to store the pseudonym, so it must
     * be set before post() runs.
     */
    private String inputContent;
    /**
     * Optional pre-fill text; null or empty leaves the input blank.
     */
    private String text;

    /**
     * Type keys, compared in initView's switch and by equals on post; any other string takes the
     * default cap of 20.
     */
    public static final String CREATE_BOOK_NAME = "create_book_name"; //创建书籍名称
    public static final String CREATE_BOOK_DESC = "create_book_desc"; //创建书籍简介
    public static final String CREATE_BOOK_LABEL = "create_book_label"; //创建书籍标签
    public static final String CREATE_AUTHOR_NAME = "create_author_name"; //创建作者名称
    public static final String CREATE_BOOK_WANT_TO_SAY = "create_book_want_to_say"; //想对读者说的话

    public static void show(FragmentActivity context, String text, CallBack callBack, String type) {
        new CreateWorkInfoDialog(context, text, type, callBack).show(context.getSupportFragmentManager(), "");
    }

    public CreateWorkInfoDialog() {
        // Sets the inherited closesWhenRestored flag; show goes through the private constructor,
        // which fills context, text, type and callBack.
        closesWhenRestored = true;
    }

    private CreateWorkInfoDialog(FragmentActivity context, String text, String type, CallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        this.text = text;
        this.type = type;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The dialog's window already exists at this point, so its attributes can be changed after
        // the super call.
        super.onActivityCreated(savedInstanceState);
        //设置dialog进入退出的动画
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogStyle;
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        setGravity(Gravity.CENTER);
        // Shares CreateImpressionDialog's layout; the title and word_num views used here are
        // required by the binding, so the layout must contain them.
        return inflater.inflate(R.layout.create_impression_dialog_layout, null);
    }

    @Override
    public void initView() {

        request = new OKhttpRequest(this);

        // The text is set before the watcher is added, so this pre-fill does not trigger
        // onTextChanged.
        if (!TextUtils.isEmpty(text))
            input.setText(text);
        input.addTextChangedListener(this);

        // The counter is visible by default; only CREATE_AUTHOR_NAME hides it.
        word_num.setVisibility(View.VISIBLE);

        switch (type) {

            case CREATE_BOOK_NAME:
                title.setText(R.string.create_book_title);
                input.setHint(R.string.please_input_content);
                max_word_num = 20;
                break;

            case CREATE_BOOK_DESC:
                title.setText(R.string.create_book_desc);
                input.setHint(R.string.please_input_content);
                max_word_num = 500;
                break;

            // The label type keeps the layout's own hint.
            case CREATE_BOOK_LABEL:
                title.setText(R.string.create_book_type);
                max_word_num = 20;
                break;

            case CREATE_AUTHOR_NAME:
                // The only branch that sets url; post() relies on it.
                url = UrlUtils.PROFILE;
                title.setText(R.string.create_author_name);
                word_num.setVisibility(View.GONE);
                input.setHint(R.string.author_name_length);
                max_word_num = 8;
                break;

            case CREATE_BOOK_WANT_TO_SAY:
                title.setText(R.string.words_for_readers);
                input.setHint(R.string.words_for_say);
                max_word_num = 100;
                break;

            default:
                max_word_num = 20;
                break;

        }

        // Sets the first counter by hand because the pre-fill produced no onTextChanged call, e.g.
        // a pre-filled "hello" with CREATE_BOOK_NAME shows 5/20 in plain colour.
        word_num.setText(input.getText().toString().length() + "/" + max_word_num);

        // Caps typed length at max_word_num characters, e.g. 8 for an author name.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max_word_num)});
        Util.showKeyboard(200, input);

    }

    @OnClick({R.id.close, R.id.post})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.close:
                dismiss();
                break;

            case R.id.post:

                // Trimmed so whitespace-only input is refused with a toast.
                inputContent = input.getText().toString().trim();

                if (TextUtils.isEmpty(inputContent)) {
                    ToastUtil.showShort(R.string.please_input_content);
                    return;
                }

                // Only the author-name type goes to the server; the rest return the text locally.
                if(type.equals(CREATE_AUTHOR_NAME)) {
                    post(inputContent);
                } else {
                    // The type is passed as the first argument, so one callback can tell which
                    // field the text belongs to.
                    callBack.success(type, inputContent);
                    dismiss();
                }

                break;

        }

    }

    private void post(String content) {

        showLoadingDialog();

        // A fresh map for each request, holding only the pseudonym.
        Map<String, String> params = new HashMap<>();
        params.put("pseudonym", content);

        // The type doubles as the action name that comes back in the result handlers.
        request.post(BaseResponse.class, type, url, params);

    }

    @Override
    public void handleActionSuccess(String action, Object response) {

        dismissDialog();

        // Only CREATE_AUTHOR_NAME does extra work; the dialog closes on any success.
        switch (type) {

            case CREATE_AUTHOR_NAME:
                // Stores the pseudonym from inputContent, the text that was sent, not from the
                // response.
                AuthorInfo.getInstance().setPseudonym(inputContent);
                ActivityUtils.toCreateNoveActivity(context, true);
                break;

        }

        dismiss();

    }

    @Override
    public void handleActionError(String action, Object response) {

        dismissDialog();

        JSONObject json;
        try {
            json = new JSONObject(response.toString());
            // Code 10001 shows nothing. Every error leaves the dialog
            // open for another try.
            if (!json.has("code") || json.getInt("code") != 10001)
                ResultUtil.failToast(getActivity(), response);
        } catch (JSONException e) {
            e.printStackTrace();
            ResultUtil.failToast(getActivity(), response);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Counts raw characters, spaces included, e.g. "ab " gives 3/20 even though a post would
        // trim it to "ab".
        int input_word_num = s.length();

        String text = input_word_num + "/" + max_word_num;
        if (input_word_num > 0) {
            // A non-zero count is recoloured so the typed number stands out from the cap.
            word_num.setText(Util.setTextColor(context, text, R.color.black_color2, "" + input_word_num));
        } else {
            word_num.setText(text);
        }

        // Selected only while the field has text; a click on empty input is still caught by the
        // emptiness check on post.
        post.setSelected(input_word_num > 0);

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
