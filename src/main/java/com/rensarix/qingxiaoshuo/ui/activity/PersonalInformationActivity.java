/*
 * Shows and edits the signed-in user's profile (avatar, nickname, gender, signature and contact),
 * all read from the UserInfo and AuthorInfo singletons in initData. Nickname, signature and
 * contact are edited on another screen, which reports back through an EventBus DataModel event
 * handled by refreshData. Avatar and gender are changed here and sent with a shared OKhttpRequest,
 * whose results come back by tag to handleActionSuccess or handleActionError. Only after a success
 * is the new value written into UserInfo, committed, and redrawn by rerunning initData.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.enumeration.RefreshUserInfoEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.dialog.SelectGenderDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.SelectPhotoDialog;
import com.rensarix.qingxiaoshuo.ui.model.AuthorInfo;
import com.rensarix.qingxiaoshuo.ui.model.DataModel;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.GlideEngine;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.MLog;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：个人资料
 **/
public class PersonalInformationActivity extends BaseActivity {
    @BindView(R.id.userAvatar)
    ImageView userAvatar;//头像
    @BindView(R.id.userName)
    TextView userName;//用户名
    @BindView(R.id.gender)
    TextView gender;//性别
    @BindView(R.id.signIn)
    TextView signIn;//个性签名
    @BindView(R.id.contact)
    TextView contact;//联系方式
    @BindView(R.id.avatarLayout)
    LinearLayout avatarLayout;//更换头像
    @BindView(R.id.nameLayout)
    LinearLayout nameLayout;//更改昵称
    @BindView(R.id.genderLayout)
    LinearLayout genderLayout;//更改性别
    @BindView(R.id.signInLayout)
    LinearLayout signInLayout;//更改个性签名
    /**
     * Created lazily by the first gender or avatar request and reused after that.
     */
    private OKhttpRequest request;
    private Map<String, String> params;
    private SelectPhotoDialog selectPhotoDialog;
    private SelectGenderDialog selectGenderDialog;
    private int userGender;//提交中的性别，修改成功后写入用户信息

    @Override
    public void initLayout() {
        setContent(R.layout.activity_personal_information);
        new TitleBuilder(this).isImmersive(true).setLeftIcoShow().setTitle(R.string.personal_information);
        // Registered here and unregistered in onDestroy; between the two, refreshData receives
        // DataModel events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // Contact text is replaced only when non-empty, so an empty value leaves whatever the
        // layout already shows.
        if (!TextUtils.isEmpty(AuthorInfo.getInstance().getContact())) {
            contact.setText(AuthorInfo.getInstance().getContact());
        }
        signIn.setText(UserInfo.getInstance().getIntro());
        userName.setText(UserInfo.getInstance().getNickname());
        GlideUtils.loadImg(userAvatar, UserInfo.getInstance().getAvatar());
        // 0 shows the select prompt, 1 shows man, and any other value, such as 2, shows woman.
        gender.setText(UserInfo.getInstance().getGender() == 0 ? R.string.select_gender : (UserInfo.getInstance().getGender() == 1 ? R.string.man : R.string.woman));
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.avatarLayout, R.id.nameLayout, R.id.genderLayout, R.id.signInLayout, R.id.qqOrWechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back://返回键
                setResult(RESULT_OK);//告诉上一个activity
                finish();
                break;
            case R.id.avatarLayout://更换头像
                selectPhotoDialog = new SelectPhotoDialog(this);
                selectPhotoDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.nameLayout://昵称
                // The number tells the edit screen which item it changes: 1 for nickname, 2 for
                // signature, 3 for contact, as the case labels here show.
                ActivityUtils.toEditNameActivity(this, 1, UserInfo.getInstance().getNickname());
                break;
            case R.id.genderLayout://性别
                selectGenderDialog = new SelectGenderDialog(this);
                selectGenderDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.signInLayout://个性签名
                ActivityUtils.toEditNameActivity(this, 2, UserInfo.getInstance().getIntro());
                break;
            case R.id.qqOrWechat://联系方式
                ActivityUtils.toEditNameActivity(this, 3, getString(R.string.personal_contact));
                break;

        }
    }

    /**
     * 更改性别
     */
    public void editGender(int gender) {
        // Saved before sending because the user/edit success callback has no gender of its own to
        // read; it commits this value.
        userGender = gender;
        if (request == null) {
            request = new OKhttpRequest(this);
        }
        if (params == null) {
            params = new HashMap<>();
        }
        // Clearing keeps the reused map limited to the gender key.
        if (params.size() != 0) {
            params.clear();
        }
        params.put("gender", String.format(getString(R.string.number), gender));//性别（0：未知，1：男，2：女）
        // The string user/edit is passed twice, and handleActionSuccess branches on the tag
        // user/edit to commit the gender.
        request.getOriginal(BaseResponse.class, "user/edit", "user/edit", params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(DataModel event) {
        // Values are read back from the singletons, not the event, so the editing screen must
        // store them before posting.
        if (event == null) {
            return;
        }
        switch (event.getEditItem()) {
            case "nickname"://用户名
                userName.setText(UserInfo.getInstance().getNickname());
                break;
            case "sign"://个性签名
                signIn.setText(UserInfo.getInstance().getIntro());
                break;
            case "wechat"://微信
                if (!TextUtils.isEmpty(AuthorInfo.getInstance().getContact())) {
                    contact.setText(AuthorInfo.getInstance().getContact());
                }
                break;
            default:
        }
    }

    /**
     * 打开相册的方法
     */
    public void selectPicture() {
        // Gallery and camera both use request code 188, so onActivityResult treats a photo from
        // either the same way; selectList is passed back in as the current selection.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isGif(true)//是否需要展示gif图片
                .selectionMedia(selectList)
                .compress(true)//是否压缩
                .maxSelectNum(1)//最大选择的图片数量
                .selectionMode(1)//图片选择的模式：单选
                .enableCrop(true)//是否开启裁剪
                .showCropFrame(true)//是否显示裁剪框
                .showCropGrid(false)//是否显示裁剪网格
                .circleDimmedLayer(true)//是否裁剪为圆形
                .previewEggs(true)//滚动显示预览按钮
                .freeStyleCropEnabled(true)//自由裁剪
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .withAspectRatio(1, 1)//裁剪比例
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(188);
    }


    /**
     * 打开相机的方法
     */
    public void selectCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .selectionMedia(selectList)
                .compress(true)//是否压缩
                .maxSelectNum(1)//最大选择的图片数量
                .selectionMode(1)//图片选择的模式：单选
                .enableCrop(true)//是否开启裁剪
                .showCropFrame(true)//是否显示裁剪框
                .showCropGrid(false)//是否显示裁剪网格
                .circleDimmedLayer(true)//是否裁剪为圆形
                .previewEggs(true)//滚动显示预览按钮
                .freeStyleCropEnabled(true)//自由裁剪
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .withAspectRatio(1, 1)//裁剪比例
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(188);
    }

    /**
     * 展示选择的本地照片的方法
     */
    private void showLocalImage() {
        // With no media returned, no loading dialog appears and no upload starts.
        if (selectList.size() == 0) {
            return;
        }
        MLog.d("path11", "getAndroidQToPath" + selectList.get(0).getAndroidQToPath());
        MLog.d("path11", "getCompressPath" + selectList.get(0).getCompressPath());
        MLog.d("path11", "getCutPath" + selectList.get(0).getCutPath());
        MLog.d("path11", "getOriginalPath" + selectList.get(0).getOriginalPath());
        MLog.d("path11", "getRealPath" + selectList.get(0).getRealPath());
        // The picked image is shown at once, before the upload ends; the loading dialog stays up
        // until a success or error callback dismisses it.
        GlideUtils.loadImg(userAvatar, getUrl(selectList.get(0)));
        //上传头像图片
        showLoadingDialog();
        if (request == null) {
            request = new OKhttpRequest(this);
        }
        request.upLoadImagePost("user/uploadAvatar", "user/uploadAvatar", getString(R.string.field_name), getUrl(selectList.get(0)));
    }

    /**
     * 获取图片的地址，哪个有用用哪个
     */
    private String getUrl(LocalMedia localMedia) {
        // Prefers the crop path, then the compress path, and falls back to the Android Q path when
        // the compress path is empty or the literal text null. Example: crop empty and compress
        // "null" gives the Android Q path; crop empty and compress set gives the compress path.
        return !TextUtils.isEmpty(localMedia.getCutPath()) ? localMedia.getCutPath() :
                TextUtils.isEmpty(localMedia.getCompressPath()) ? localMedia.getAndroidQToPath() :
                        localMedia.getCompressPath().equals("null") ? localMedia.getAndroidQToPath() : localMedia.getCompressPath();
    }

    @Override
    public void handleActionSuccess(String tag, Object obj) {
        super.handleActionSuccess(tag, obj);
        dismissDialog();
        // UserInfo stores the local path from getUrl, not anything from the response, so
        // selectList must still hold the uploaded item here.
        if (tag.equals("user/uploadAvatar")) {//头像
            UserInfo.getInstance().setAvatar(getUrl(selectList.get(0)));
            UserInfo.getInstance().commit();
            initData();
            BaseResponse baseResponse = (BaseResponse) obj;
            if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                ToastUtil.showShort(baseResponse.getMessage());
            }
        } else if (tag.equals("user/edit")) {//性别
            // userGender holds the value sent by the most recent editGender call.
            UserInfo.getInstance().setGender(userGender);
            UserInfo.getInstance().commit();
            initData();
        }
    }

    @Override
    public void handleActionError(String tag, Object obj) {
        super.handleActionError(tag, obj);
        dismissDialog();
        // Upload and gender errors both end here; UserInfo is unchanged, though the avatar view
        // still shows the locally picked picture.
        ResultUtil.failToast(PersonalInformationActivity.this, obj);
    }

    /**
     * Starts empty so the first picker call has a list to pass; onActivityResult replaces it as a
     * whole.
     */
    List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 188) {//返回图片地址
            selectList = PictureSelector.obtainMultipleResult(data);
            showLocalImage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells other subscribers to reload user info each time this screen closes, whether or not
        // anything was edited.
        EventBus.getDefault().post(RefreshUserInfoEnum.REFRESH);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set on every back press, whether or not anything was edited.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
