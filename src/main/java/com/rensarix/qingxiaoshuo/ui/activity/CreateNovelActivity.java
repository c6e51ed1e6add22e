/*
 * Screen for creating a novel, or for editing one when it is started with a non-zero "book_id"
 * extra, in which case the existing book is loaded from the server first. Name, description and
 * reader preface are edited through CreateWorkInfoDialog, which reports back through this class's
 * success(action, params). The category comes from SelectNovelLabelDialog and the cover from a
 * PictureSelector result. Tapping write_now checks the required values and uploads them together
 * with the cover. The success handler reads the returned book_id, opens the writing screen and
 * closes this one. An optional hint overlay closes on a button press or after a countdown.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.dialog.CreateWorkInfoDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.SelectNovelLabelDialog;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.ui.model.WorkModel;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.GlideEngine;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.PostUtils;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.rensarix.qingxiaoshuo.view.DrawableCenterTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateNovelActivity extends BaseActivity implements CallBack {
    private TitleBuilder titleBuilder;

    private OKhttpRequest request;

    @BindView(R.id.write_now)
    TextView write_now;
    @BindView(R.id.image_cover)
    RoundedImageView cover;
    @BindView(R.id.tv_book_name)
    DrawableCenterTextView tv_book_name;
    @BindView(R.id.book_label)
    TextView book_label;
    @BindView(R.id.tv_book_info)
    DrawableCenterTextView tv_book_info;
    @BindView(R.id.tv_words_for_readers)
    DrawableCenterTextView tv_words_for_readers;
    private List<LocalMedia> selectList = new ArrayList<>();
    private SelectNovelLabelDialog mDialog;
    /**
     * Intent extra key. A caller passes true to show the author-rules overlay and start its
     * countdown.
     */
    public static final String showCreateHint = "isShowCreateHint";
    private boolean isShowCreateHint = false;//显示作者写文规则
    @BindView(R.id.create_author_name_over)
    View create_author_name_over;
    @BindView(R.id.count_down)
    TextView count_down;
    /**
     * Seconds shown by the countdown. onTick reads it before decrementing it, so the display
     * starts at 5.
     */
    private int num = 5;
    private CountDownTimer mCountDownTimer;
    /**
     * Only set from the gallery result. Loading an existing book shows its cover in the view but
     * leaves this field unchanged.
     */
    private String bookCover = "";
    private String bookName;//书名
    private String bookDesc;//描述
    /**
     * Empty means no category chosen, and submit() refuses to send. getBookInfo does not fill it,
     * so an edit still needs a category picked in the dialog.
     */
    private String category_id = "";//分类id
    private String want_to_say;//想和读者说的话

    /**
     * 0 means create mode. After a successful submit it holds the id returned by the server.
     */
    private int book_id;//小说id

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_create_novel);
        titleBuilder = new TitleBuilder(this).isImmersive(true).setTitle(R.string.create_work).setLeftIco(R.mipmap.dialog_close_icon);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Must be created before getBookInfo(), which posts through it. titleBuilder comes from
        // initLayout, so initLayout has to run before this method.
        request = new OKhttpRequest(this);
        isShowCreateHint = getIntent().getBooleanExtra(showCreateHint, false);
        book_id = getIntent().getIntExtra("book_id", 0);
        if (book_id != 0) {
            titleBuilder.setTitle(R.string.change_work);
            getBookInfo();
        }
        if (isShowCreateHint){
            create_author_name_over.setVisibility(View.VISIBLE);
            countDownTime();
        }

    }

    /**
     * Every listed id is routed through the switch below. write_now starts the upload, and the
     * other ids open editors or hide the overlay.
     */
    @OnClick({R.id.cover, R.id.linear1, R.id.linear2, R.id.linear3, R.id.linear4, R.id.createWorks, R.id.write_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cover:
                selectImage();
                break;
            case R.id.linear1:
                // The last argument is the action key that CreateWorkInfoDialog passes back to
                // success(), where it picks which field to update.
                CreateWorkInfoDialog.show(this, bookName, this, "create_book_name");
                break;
            case R.id.linear2:
                CreateWorkInfoDialog.show(this, bookDesc, this, "create_book_desc");
                break;
            case R.id.linear3:
                // The dialog is built once and reused. The category_id passed in is the value at
                // first creation, and later openings reuse the same dialog instance.
                if (mDialog == null) {
                    // Runs when the dialog closes. It copies the selected tag's id and name only
                    // when a tag is selected, so closing with nothing selected keeps the previous
                    // category.
                    mDialog = new SelectNovelLabelDialog(this, category_id, null, dialog -> {
                        if (mDialog.getSelectTag() != null) {
                            category_id = mDialog.getSelectTag().getId();
                            book_label.setText(mDialog.getSelectTag().getName());
                        }
                    });
                }
                mDialog.show(getSupportFragmentManager(),"");
                break;
            case R.id.linear4:
                CreateWorkInfoDialog.show(this, want_to_say, this, "create_book_want_to_say");
                break;
            case R.id.createWorks:
                // Hides the overlay at once. The countdown timer keeps running, and its onFinish
                // hides the overlay again.
                create_author_name_over.setVisibility(View.GONE);
                break;
            case R.id.write_now:
                submit();
                break;
        }
    }

    private void getBookInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("book_id", book_id + "");
        // The WorkModel result comes back through handleActionSuccess with action "getBookInfo".
        // The book's category is not read there.
        request.post(WorkModel.class, "getBookInfo", UrlUtils.NOVEL_GET, map);
    }

    public void submit() {
        // Checks run in order name, description, category. The first one missing shows its toast
        // and stops the submit, so at most one message appears.
        if (TextUtils.isEmpty(bookName)) {
            ToastUtil.showShort("请输入作品名称");
            return;
        }
        if (TextUtils.isEmpty(bookDesc)) {
            ToastUtil.showShort("请输入作品简介");
            return;
        }
        if (TextUtils.isEmpty(category_id)) {
            ToastUtil.showShort("请选择作品类型");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // book_id is sent only when editing. When creating, the request carries no id.
        if (book_id > 0) {
            map.put("book_id", book_id + "");
        }
        map.put("name", bookName);//小说名称
        map.put("intro", bookDesc);//小说简介
        map.put("category_id", category_id);//小说分类id 修改 创建时 均需要选择tag
        if (!TextUtils.isEmpty(want_to_say)) {
            map.put("preface", want_to_say);//给读者的话
        }
        // Sends the fields as a multipart post with the cover file under "image". The response
        // arrives with action "create_novel".
        request.upLoadImagePost("create_novel", UrlUtils.NOVEL_CREATE, map, "image", bookCover);
    }

    @Override
    public void handleActionSuccess(String action, Object resultModel) {
        if (action.equals("getBookInfo")) {
            WorkModel model = (WorkModel) resultModel;
            GlideUtils.loadImg(cover, model.getCover());
            bookName = model.getName();
            bookDesc = model.getDesc();
            want_to_say = model.getPreface();
            tv_book_name.setText(bookName);
            tv_book_info.setText(bookDesc);
            tv_words_for_readers.setText(want_to_say);
        } else {
            // Any action other than "getBookInfo" is treated as the submit response, and its model
            // is cast to BaseResponse.
            BaseResponse result = (BaseResponse) resultModel;
            if (!TextUtils.isEmpty(result.getMessage())) {
                ToastUtil.showLong(result.getMessage());
            }
            try {
                // The response data is turned back into JSON with Gson and then parsed with
                // org.json to read book_id as an int. If the key is missing or not an int, a
                // JSONException is thrown and the activity finishes without navigating.
                String data = new Gson().toJson(result.getData());
                JSONObject jsonObject = new JSONObject(data);
                book_id = jsonObject.getInt("book_id");
                // When the user has no stored book ids, the novel list screen is opened and this
                // id is recorded as the only one. The writing screen is then opened in both cases.
                if (UserInfo.getInstance().getBookids().length == 0){
                    ActivityUtils.toWriteNoveListlActivity(this);
                    String []  bookids = {String.valueOf(book_id)};
                    UserInfo.getInstance().setBookids(bookids);
                }
                ActivityUtils.toWriteNovelActivity(this, book_id, bookName);
            } catch (JSONException e) {
                e.printStackTrace();
                finish();
            }
            finish();
        }
    }

    @Override
    public void handleActionError(String action, Object errorModel) {
        // Errors from getBookInfo are ignored. For other actions the error model's string is
        // parsed as JSON, and its "message" value is shown when present and non-empty.
        if (!action.equals("getBookInfo")) {
            try {
                JSONObject jsonObject = new JSONObject(errorModel.toString());
                if (jsonObject.has("message")) {
                    String msg = jsonObject.getString("message");
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showShort(msg);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the gallery for one image with a free-style crop sized 99×120 dp. Request code 188
     * must match the case in onActivityResult.
     */
    private void selectImage() {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .selectionData(selectList)
                .isPreviewImage(true)//是否预览
                .isCompress(true)
                .maxSelectNum(1)
                .isEnableCrop(true)
                .isDragFrame(true)
                .freeStyleCropEnabled(true)
                .cropImageWideHigh(Util.dp2px(this, 99), Util.dp2px(this, 120))
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (!selectList.isEmpty()) {
                        // The cover path comes from the first and only selected item. An empty
                        // result keeps the previous cover.
                        bookCover = PostUtils.getUrl(selectList.get(0));
                        GlideUtils.loadImg(cover, bookCover);
                    }
                    break;
            }
        }
    }

    @Override
    public void success(String action, Object params) {
        switch (action) {
            case "create_book_name":
                tv_book_name.setText((bookName = params.toString()));
                break;
            case "create_book_desc":
                tv_book_info.setText((bookDesc = (String) params));
                break;
            case "create_book_want_to_say":
                tv_words_for_readers.setText((want_to_say = (String) params));
                break;
            case "create_book_label":
                category_id = (String) params;
                break;
        }
        // Runs after every callback. write_now is selected only when the three values that
        // submit() requires are all non-empty; the preface is optional.
        if (!TextUtils.isEmpty(bookName) && !TextUtils.isEmpty(bookDesc) && !TextUtils.isEmpty(category_id)) {
            write_now.setSelected(true);
        } else {
            write_now.setSelected(false);
        }
    }

    @Override
    public void fail(String action, Object errorModel) {

    }
    public void countDownTime() {
        // A timer of num × 1000 ms = 5000 ms that ticks every second. Each tick shows the current
        // num and then lowers it, so the text goes 5, 4, 3 and so on until onFinish hides the
        // overlay.
        mCountDownTimer = new CountDownTimer(new Long(num) * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                count_down.setText(getString(R.string.close_page_for_time,num));
                // Stops num from going below -1 if more ticks arrive than expected.
                if (num>=0) {
                    num--;
                }
            }

            @Override
            public void onFinish() {
                create_author_name_over.setVisibility(View.GONE);
            }
        };

        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only when the overlay was shown. Cancelling it stops ticks and onFinish
        // from touching the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
