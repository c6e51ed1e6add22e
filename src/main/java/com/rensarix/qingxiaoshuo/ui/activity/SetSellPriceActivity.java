/*
 * Ends the sale flow for a draft post. It shows SetPricePopup over an empty frame, and closing
 * that popup either submits the draft or leaves the screen. The draft is the PostBean returned by
 * LitePalDBManger.getPostInfoForId, and the images come from the intent's "data" list. The popup's
 * confirm callback only sets submitting, and the dismiss listener reads that flag to choose
 * between submit() and finish(). On success the local draft is deleted and the creation screens
 * close; on failure the message is shown and the popup opens again.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.CallBackProgress;
import com.rensarix.qingxiaoshuo.enumeration.PostRefreshEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.dialog.PostProgressDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.PostSuccessDialog;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.ui.model.SinglePrice;
import com.rensarix.qingxiaoshuo.ui.model.reader.LitePalDBManger;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.utils.ActivityCollector;
import com.rensarix.qingxiaoshuo.utils.PostUtils;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.view.popupWindow.SetPricePopup;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * 出售作品的最后一步：在 SetPricePopup 里定价，下一步即发布草稿（CreateDynamic* 以 post_id -1 保存的那条），
 * 售卖设置随 PostUtils.submitData 从本地 SellInfoModel 带上。
 */
public class SetSellPriceActivity extends BaseActivity implements CallBackProgress {
    /**
     * The images being sold, taken from the intent extra; prices saved earlier are reused only
     * when their count matches this list.
     */
    private List<LocalMedia> selectList;
    private PostBean postBean;
    private View root;
    /**
     * Set by the popup's confirm callback and read by its dismiss listener; cleared after a failed
     * submit, so a later plain close finishes the screen.
     */
    private boolean submitting;
    private OKhttpRequest request;
    /**
     * Non-null only while an upload is running; dismissProgress clears it, so late progress
     * callbacks do nothing.
     */
    private PostProgressDialog progressDialog;

    @Override
    public void initLayout() {
        setContent(R.layout.activity_frame_layout);
    }

    @Override
    public void initData() {
        selectList = getIntent().getParcelableArrayListExtra("data");
        postBean = LitePalDBManger.newInstance(this).getPostInfoForId();
        request = new OKhttpRequest(this);
        root = findViewById(R.id.fragment_container);
        // A popup needs an attached window, so it is shown once the layout is up.
        root.post(this::showPricePopup);
    }

    @Override
    public void initListener() {
    }

    private void showPricePopup() {
        // Runs later through root.post and again after a failed submit, so it must not open a
        // popup on a screen that is already closing.
        if (isFinishing()) return;
        // Per-image prices saved on an earlier visit are offered again when they still fit.
        List<SinglePrice> prices = null;
        // image_config holds a JSON array of SinglePrice; when it is empty, no saved prices are
        // offered.
        String config = LitePalDBManger.newInstance(this).getShellInfo().getImage_config();
        if (!TextUtils.isEmpty(config)) {
            prices = new Gson().fromJson(config, new TypeToken<List<SinglePrice>>() {
            }.getType());
            // Example: three saved prices and four selected images do not match, so the popup
            // opens with no saved prices.
            if (prices.size() != selectList.size()) prices = null;
        }
        // The lambda ignores the chosen prices and only records that next was pressed before the
        // popup closes.
        SetPricePopup popup = new SetPricePopup(this, selectList, prices, (pic, total, list, isBatch) -> submitting = true);
        // Closing the popup without "next" leaves the flow.
        popup.setOnDismissListener(() -> {
            if (submitting) submit();
            else finish();
        });
        popup.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    private void submit() {
        progressDialog = new PostProgressDialog();
        progressDialog.show(getSupportFragmentManager(), null);
        // This activity receives both the upload progress callbacks and, through request, the
        // final success or error.
        PostUtils.submitData(this, postBean, request, this);
    }

    @Override
    public void onProgress(float totalProgress) {
        // Progress may be reported off the main thread, so the dialog is updated through
        // runOnUiThread. The null check covers updates that arrive after dismissProgress.
        runOnUiThread(() -> {
            if (progressDialog != null) progressDialog.setProgressText(totalProgress);
        });
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void handleActionSuccess(String action, Object data) {
        super.handleActionSuccess(action, data);
        dismissProgress();
        ResultUtil.failToast(this, (BaseResponse) data);
        // The published draft is removed from the local database by its id.
        if (postBean != null) LitePal.delete(PostBean.class, postBean.getId());
        // Tells PostRefreshEnum subscribers to reload, then closes any creation screen that
        // ActivityCollector still reports, so none of the flow stays behind this screen.
        EventBus.getDefault().post(PostRefreshEnum.REFRESH);
        if (ActivityCollector.isActivityExist(CreateDynamicActivity.class))
            ActivityCollector.getActivity(CreateDynamicActivity.class).finish();
        if (ActivityCollector.isActivityExist(CreateDynamicDemoActivity.class))
            ActivityCollector.getActivity(CreateDynamicDemoActivity.class).finish();
        finish();
    }

    /**
     * Code 10001 (sent for review) shows PostSuccessDialog, which closes the whole flow; any other
     * failure is shown and the prices can be set again.
     */
    @Override
    public void handleActionError(String action, Object data) {
        super.handleActionError(action, data);
        dismissProgress();
        // Cleared first, so that closing the reopened popup without next finishes the screen
        // instead of submitting again.
        submitting = false;
        String message = null;
        try {
            // data is read as JSON text. If parsing fails, the exception is logged, message stays
            // null, and only the popup is reopened, with no toast.
            JSONObject json = new JSONObject(data.toString());
            message = json.optString("message", null);
            if (json.optInt("code") == 10001 && !TextUtils.isEmpty(message)) {
                // Returning here skips both the toast and the reopened popup.
                PostSuccessDialog.getInstance(this, message);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(message)) ToastUtil.showLong(message);
        showPricePopup();
    }
}
