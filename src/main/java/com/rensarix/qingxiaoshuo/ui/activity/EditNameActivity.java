/*
 * Edits one profile text (nickname, signature or contact), chosen by the intent's type: 1, 2, or
 * any other value for contact. initLayout reads the extras and sets the title; initData sets the
 * counter and the hint and opens the keyboard. Pressing the confirm text sends the trimmed input
 * unless it is empty or unchanged: types 1 and 2 post to user/edit and the rest to
 * UrlUtils.WORKS_INFO. On success it updates the local user or author info, posts a DataModel on
 * EventBus, sets RESULT_OK and finishes. On error it shows a failure toast and stays open.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.model.AuthorInfo;
import com.rensarix.qingxiaoshuo.ui.model.DataModel;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EditNameActivity extends BaseActivity {

    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.inputNum)
    TextView inputNum;
    @BindView(R.id.inputHint)
    TextView inputHint;

    /**
     * Trimmed length of the current input shown by the counter; it is 0 until the first text
     * change.
     */
    private int number;
    private int type;//1-修改昵称，2-修改签名，3-修改联系方式
    private String editContent;
    /**
     * Original value from the intent; saving is skipped when the trimmed input equals it.
     */
    private String content;
    private boolean isNickName;
    private OKhttpRequest request;
    /**
     * Created once and reused, so each save overwrites the single key this activity's type uses.
     */
    private Map<String, String> params;

    @Override
    public void initLayout() {
        setContent(R.layout.activity_edit_name);
        isNickName = getIntent().getBooleanExtra("is_nickname", true);
        content = getIntent().getStringExtra("content");
        type = getIntent().getIntExtra("type", 1);
        TitleBuilder titleBuilder = new TitleBuilder(this).isImmersive(true);
        // Any type other than 1 or 2 gets the contact title.
        titleBuilder.setTitle(type == 1 ? R.string.editing_nickname : type == 2 ? R.string.sign : R.string.personal_contact)
                .setRightText(R.string.sure).setRightTextBg(R.drawable.save_tag_btn_bg).setRightTextMargin(16)
                .setRightTextPadding(Util.dp2px(this, 17), Util.dp2px(this, 17), Util.dp2px(this, 7), Util.dp2px(this, 7));

    }


    @Override
    public void initData() {
        setInputNumText();
        changeType();
        Util.showKeyboard(500, editText);
    }


    @Override
    public void initListener() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Leading and trailing spaces are trimmed before counting, so they don't add to
                // the number.
                number = editText.getText().toString().trim().length();
                setInputNumText();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * @description 设置输入字符数量
     */
    private void setInputNumText() {
        inputNum.setText(String.format(getResources().getString(R.string.input_num_hint), number));
    }

    /**
     * @description 更改输入类型
     */
    private void changeType() {
        switch (type) {
            case 1:
                editText.setHint(R.string.please_input_nickname);
                break;
            case 2:
                // Types 2 and 3 hide inputHint; INVISIBLE keeps its space in the layout.
                inputHint.setVisibility(View.INVISIBLE);
                editText.setHint(R.string.please_input_sign);
                break;
            case 3:
                inputHint.setVisibility(View.INVISIBLE);
                editText.setHint(R.string.please_input_we_chat);
                break;

        }
    }

    @OnClick({R.id.del, R.id.title_rightText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_rightText:
                editContent();
                break;
            case R.id.del:
                editText.setText("");
                break;
        }
    }

    private void editContent() {
        editContent = editText.getText().toString().trim();
        if (TextUtils.isEmpty(editContent)) {
            // The empty message follows the type, and any type other than 1 or 2 gets the contact
            // prompt.
            ToastUtil.showShort(type == 1 ? R.string.nickname_cannot_be_empty : type == 2 ? R.string.please_input_sign : R.string.please_input_we_chat);
            return;
        }
        // An unchanged value returns with no request and no finish, so the screen stays open.
        if (editContent.equals(content)) {
            return;
        }

        editData();
    }


    private void editData() {
        showLoadingDialog();
        if (request == null) {
            request = new OKhttpRequest(this);
        }
        if (params == null) {
            params = new HashMap<>();
        }
        // Example: type 2 sends the text as intro to user/edit; type 3 sends it as contact to
        // UrlUtils.WORKS_INFO.
        params.put(type == 1 ? "nickname" : type == 2 ? "intro" : "contact", editContent);
        // The URL also serves as the action name, which handleActionSuccess uses to tell the two
        // requests apart.
        String url = type == 3 ? UrlUtils.WORKS_INFO : "user/edit";
        request.post(BaseResponse.class, url, url, params);
    }


    @Override
    public void handleActionSuccess(String action, Object response) {
        super.handleActionSuccess(action, response);
        dismissDialog();
        DataModel dataModel = new DataModel();
        // Any action other than user/edit is taken to be the contact update.
        if (action.equals("user/edit")) {

            if (type == 1) {
                UserInfo.getInstance().setNickname(editContent);
            } else if (type == 2) {
                UserInfo.getInstance().setIntro(editContent);
            }
            UserInfo.getInstance().commit();
            dataModel.setEditItem(type == 1 ? "nickname" : type == 2 ? "sign" : "wechat");
            // Both name and sign carry the new text whatever the type; the edit item set above
            // marks which one changed.
            dataModel.setNickName(editContent);
            dataModel.setSign(editContent);

        } else {
            dataModel.setEditItem("wechat");
            AuthorInfo.getInstance().setContact(editContent);
        }
        // The event goes out before finish, so subscribers get the new value before this screen
        // closes.
        EventBus.getDefault().post(dataModel);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void handleActionError(String action, Object error) {
        super.handleActionError(action, error);
        dismissDialog();
        // The screen stays open with the input kept, so the user can send again.
        ResultUtil.failToast(this, error);

    }
}
