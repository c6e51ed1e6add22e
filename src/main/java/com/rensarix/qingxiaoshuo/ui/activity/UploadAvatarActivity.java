/*
 * Lets the user pick one image from the gallery, preview it, and upload it as the avatar. The
 * picker's result arrives in onActivityResult and is stored in selectList. Both the preview and
 * the upload get a file path from the first entry through getUrl. The int "type" extra (isModify)
 * decides what follows a successful upload: 0 opens nickname entry, while 2 or 3 post a refresh
 * event and close the screen. For 2, the next button is also relabelled. Back key presses are
 * consumed, so the back key does not close this screen.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.enumeration.RefreshUserInfoEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.GlideEngine;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UploadAvatarActivity extends BaseActivity {
    @BindView(R.id.upload)
    ImageView upload;
    @BindView(R.id.nextStep)
    TextView nextStep;
    private OKhttpRequest request;
    private Map<String, String> params;
    /**
     * Defaults to 0 when the extra is missing. Only 0, 2 and 3 change behaviour after upload.
     */
    private int isModify;
    private String content;
    /**
     * Handed back to the picker so the earlier choice shows as selected. It is replaced as a whole
     * when the picker returns.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    public void initListener() {

    }
    @Override
    public void initLayout() {
        setContent(R.layout.activity_upload_avatar);
        //新建标题栏
        new TitleBuilder(this).isImmersive(true).setTitle(R.string.upload_avatar)
                .setTitleBarColor(R.color.transparent);
    }

    @Override
    public void initData() {
        isModify = getIntent().getIntExtra("type", 0);
        if (isModify == 2) {
            nextStep.setText(R.string.to_homepage);
        }
    }

    @OnClick({R.id.upload, R.id.nextStep})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.upload:
                selectPicture();
                break;
            case R.id.nextStep:
                //点击下一步 先进行上传然后再跳转下一页
                uploadAvatar();
                break;
        }
    }

    private void selectPicture() {
        // Allows at most one compressed image with no cropping. The request code must match the
        // one checked in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isGif(false)
                .selectionMedia(selectList)
                .compress(true)
                .maxSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .enableCrop(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .circleDimmedLayer(false)
                .previewEggs(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(188);
    }

    private void uploadAvatar() {
        // With nothing picked, the user gets a toast and no request is sent.
        if (selectList.size() == 0) {
            ToastUtil.showShort(R.string.please_upload_avatar);
            return;
        }
        showLoadingDialog();
        if (request == null) {
            request = new OKhttpRequest(this);
        }
        // Uploads the first selected file under the form field name from R.string.field_name. The
        // reply comes back tagged user/uploadAvatar.
        request.upLoadImagePost("user/uploadAvatar", "user/uploadAvatar",
                getString(R.string.field_name), getUrl(selectList.get(0)));
    }

    private void showLocalImage() {
        if (selectList.size() == 0) {
            return;
        }
        String content = getUrl(selectList.get(0));
        GlideUtils.loadImg(upload, content);
    }

    /**
     * Chooses a path in this order: crop path, then compress path, then the Android Q copy path.
     * If that is still empty, it falls back to the original path and then the real path. Example:
     * with no crop, a compress path of "null" and an empty Q path, a path of "/a.jpg" gives
     * "/a.jpg". If every path is empty, it returns "".
     */
    private String getUrl(LocalMedia media) {
        String content = "";
        if (!TextUtils.isEmpty(media.getCutPath())) {
            content = media.getCutPath();
        } else if (!TextUtils.isEmpty(media.getCompressPath())) {
            if (media.getCompressPath().equals("null")) {//压缩路径可能是字符串"null"
                content = media.getAndroidQToPath();
            } else {
                content = media.getCompressPath();
            }
        } else {
            content = media.getAndroidQToPath();
        }
        // The fallbacks apply only when nothing was found above, so a crop or compress path always
        // takes priority.
        if (!TextUtils.isEmpty(media.getPath()) && TextUtils.isEmpty(content)) {
            content = media.getPath();
        } else if (!TextUtils.isEmpty(media.getRealPath()) && TextUtils.isEmpty(content)) {
            content = media.getRealPath();
        }
        return content;
    }

    @Override
    public void handleActionSuccess(String tag, Object data) {
        super.handleActionSuccess(tag, data);
        if (tag.equals("user/uploadAvatar")) {
            // For 0, the nickname screen opens with the same type, and the server message is shown
            // as a toast if there is one. Any value other than 0, 2 or 3 does nothing after
            // success.
            if (isModify == 0) {
                ActivityUtils.toFillInTheNickNameActivity(this, isModify);
                // For this tag, the success data is cast to BaseResponse.
                BaseResponse response = (BaseResponse) data;
                if (!TextUtils.isEmpty(response.getMessage())) {
                    ToastUtil.showShort(response.getMessage());
                }
            } else if (isModify == 2 || isModify == 3) {
                // Posts the refresh event on the default EventBus so that subscribers can reload
                // user info before this screen closes.
                EventBus.getDefault().post(RefreshUserInfoEnum.REFRESH);
                finish();
            }
        }
    }

    @Override
    public void handleActionError(String tag, Object data) {
        super.handleActionError(tag, data);
        dismissDialog();
        // Hides the loading dialog and shows a failure toast built from the error data.
        ResultUtil.failToast(this, data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the earlier selection and preview unchanged.
        if (resultCode == RESULT_OK && requestCode == 188) {
            selectList = PictureSelector.obtainMultipleResult(data);
            showLocalImage();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back and home key events, so the default handling is
        // skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
