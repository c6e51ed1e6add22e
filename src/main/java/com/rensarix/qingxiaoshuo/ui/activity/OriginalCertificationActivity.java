/*
 * Lets a user pick up to nine images and submit them as proof for original-work certification,
 * then shows a completed state. initData builds the pager adapter over selectList. If UserInfo
 * already records status 2, it switches straight to the completed view. Tapping the adapter's
 * footer opens the picture selector, and its result (request code 188) replaces selectList and
 * rebuilds the pager. Submit turns each picked item into a File and uploads them all. The success
 * handler marks the screen complete and stores status 2 in UserInfo, which initData reads on the
 * next visit.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.MyPageAdapter;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.GlideEngine;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OriginalCertificationActivity extends BaseActivity implements MyPageAdapter.OnImageClickListener {
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.upload_hint)
    TextView upload_hint;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.relative)
    RelativeLayout relative;
    /**
     * Rebuilt whenever a new selection arrives, because each adapter is constructed over one
     * specific list.
     */
    private MyPageAdapter adapter;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * The pager page recorded when the picker is opened, restored after the new adapter is set.
     */
    private int position;
    private OKhttpRequest request;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_original_certification);
        new TitleBuilder(this)
                .isImmersive(true)
                .setLeftIcoShow()
                .setRightText(R.string.original_certification_explain)
                .setRightIco(R.mipmap.original_explain)
                .setRightTextListening(this)
                .setRightIcoListening(this)
                .setTitle(getString(R.string.original_certification));
    }

    @Override
    public void initData() {
        request = new OKhttpRequest(this);
        adapter = new MyPageAdapter(this, selectList, this);
        viewPager.setAdapter(adapter);
        submitComplete(UserInfo.getInstance().getPainter_original_certification() == 2);
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.submit, R.id.title_rightIco, R.id.title_rightText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Once certification shows as complete, this button serves as an acknowledgement
                // and only closes the screen.
                if (relative.getVisibility() == View.VISIBLE) {
                    finish();
                    return;
                }
                // Keys are each item's index in selectList, so three images give keys 0, 1 and 2.
                Map<Integer, File> fileMap = new HashMap<>();
                String url;
                if (selectList.isEmpty()) {
                    ToastUtil.showLong("请" + getString(R.string.upload_works));
                    return;
                }
                for (int i = 0; i < selectList.size(); i++) {
                    url = getUrl(selectList.get(i));
                    fileMap.put(i, new File(url));
                }

                showLoadingDialog();
                // The handlers below match on this same action string to dismiss the loading
                // dialog and update the screen.
                request.upLoadFilePost("community/post/originalCertification", "community/post/originalCertification", null, null, fileMap, null);
                break;
            case R.id.title_rightIco:
            case R.id.title_rightText:
                ActivityUtils.toWebViewActivity(this, UrlUtils.ORIGINAL_EXPLAIN);
                break;
        }
    }

    @Override
    public void handleActionSuccess(String action, Object response) {
        super.handleActionSuccess(action, response);
        dismissDialog();
        if (action.equals("community/post/originalCertification")) {
            ResultUtil.failToast(this, (BaseResponse) response);
            submitComplete(true);
        }

    }

    /**
     * Only true changes anything. False leaves the upload view as it is, so the error handler's
     * call keeps the user on the selection screen.
     */
    public void submitComplete(boolean b) {
        if (b) {
            submit.setText(R.string.know);
            image2.setImageResource(R.mipmap.authentication_complete);
            upload_hint.setVisibility(View.INVISIBLE);
            viewPager.setVisibility(View.GONE);
            relative.setVisibility(View.VISIBLE);
            UserInfo.getInstance().setPainter_original_certification(2);
        }
    }

    @Override
    public void handleActionError(String action, Object response) {
        super.handleActionError(action, response);
        dismissDialog();
        if (action.equals("community/post/originalCertification")) {
            submitComplete(false);
            ResultUtil.failToast(this, response);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 188 is the request code passed to forResult in imageClick.
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    this.selectList = selectList;
                    if (!selectList.isEmpty()) {
                        // A fresh adapter is needed because the old one still wraps the previous
                        // list.
                        adapter = new MyPageAdapter(this, this.selectList, this);
                        viewPager.setAdapter(adapter);
                        viewPager.setCurrentItem(position);
                    }
                    // The first step image shows whether any image is currently selected.
                    image1.setImageResource(selectList.isEmpty() ? R.mipmap.authentication_one : R.mipmap.authentication_complete);
                    break;
            }
        }
    }

    /**
     * Picks the file path to upload, preferring the compressed copy. A compress path that is empty
     * or is the literal text "null" falls back to getAndroidQToPath. If that result is still
     * empty, getPath is used when there is no compress path, and the compress path otherwise.
     * Example: an empty compress path and an empty Android Q path give getPath().
     */
    private String getUrl(LocalMedia localMedia) {
        String url;
        if (TextUtils.isEmpty(localMedia.getCompressPath())) {
            url = localMedia.getAndroidQToPath();
        } else {
            if (localMedia.getCompressPath().equals("null")) {
                url = localMedia.getAndroidQToPath();
            } else {
                url = localMedia.getCompressPath();
            }
        }

        if (TextUtils.isEmpty(url)) {
            url = TextUtils.isEmpty(localMedia.getCompressPath()) ? localMedia.getPath() : localMedia.getCompressPath();
        }
        return url;
    }

    @Override
    public void imageClick(boolean isFoot, int position) {
        // Only footer taps open the picker; taps on image pages are ignored here.
        if (isFoot) {
            this.position = position;
            // The current selection is passed in so earlier choices stay checked. Images are
            // compressed at quality 80 and capped at nine.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMedia(selectList)
                    .compress(true)
                    .compressQuality(80)
                    .maxSelectNum(9)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .forResult(188);
        }
    }
}
