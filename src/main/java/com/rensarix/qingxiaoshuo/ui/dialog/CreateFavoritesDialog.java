/*
 * Shows a centered dialog for naming a favorites folder with a cover image. It either creates a
 * new folder or, when a CollectModel is given, edits that folder's name and cover. show() passes
 * the model and callBack to the private constructor, and initView installs the length filter and
 * fills the fields in edit mode. A picked image returns in onActivityResult, which sets selectList
 * and fileValue; post() then uploads the text, an optional id and the image to one path. The
 * result handlers pass an AlbumModel.Album to callBack and close the dialog, and detaching also
 * finishes an EmptyFourActivity host.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.activity.EmptyFourActivity;
import com.rensarix.qingxiaoshuo.ui.model.AlbumModel;
import com.rensarix.qingxiaoshuo.ui.model.CollectModel;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.utils.GlideEngine;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateFavoritesDialog extends BaseDialogFragment {

    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.post)
    TextView post;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.addImage)
    ImageView addImage;
    public static final int CREATE_TALK = 1;

    /**
     * Weighted limit for the name: ordinary characters count 1 and U+4E00–U+9FA5 characters count
     * 2, as computed with getChineseCount.
     */
    private int maxLength = 30;
    //选中的图片
    private List<LocalMedia> selectList = new ArrayList<>();

    private OKhttpRequest request;
    private Map<String, String> params;
    private String fileValue;
    private CallBack callBack;
    private String inputContent;
    /**
     * Folder being edited; null means a new folder, which needs an image before posting.
     */
    private CollectModel model;

    public static void show(FragmentActivity activity, CallBack callBack) {
        new CreateFavoritesDialog(activity, callBack).show(activity.getSupportFragmentManager(), "");
    }

    public static void show(FragmentActivity activity, CollectModel model, CallBack callBack) {
        new CreateFavoritesDialog(activity, model, callBack).show(activity.getSupportFragmentManager(), "");
    }


    /**
     * Recreation by the framework goes through this constructor, leaving model and callBack null.
     */
    public CreateFavoritesDialog() {
        closesWhenRestored = true;
    }

    private CreateFavoritesDialog(FragmentActivity activity, CallBack callBack) {
        this.callBack = callBack;
    }

    private CreateFavoritesDialog(FragmentActivity activity, CollectModel model, CallBack callBack) {
        this.callBack = callBack;
        this.model = model;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 在Dialog显示之前设置Dialog样式
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogStyle;
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        setGravity(Gravity.CENTER);
        return inflater.inflate(R.layout.create_favorites_dialog_layout, null);
    }

    @Override
    public void initView() {
        params = new HashMap<>();
        request = new OKhttpRequest(this);
        String finalEditHint;
        finalEditHint = getString(R.string.create_favorites_text_number);
        // Rejects a whole insertion whose weighted length, added to the kept text, exceeds
        // maxLength. Example: 12 kept Latin letters plus 10 pasted CJK characters (20 units) make
        // 32 and are refused with the hint toast.
        InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
            String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
            if (kept.length() + getChineseCount(kept) + (source.toString().length() + getChineseCount(source.toString())) > maxLength) {
                Toast.makeText(getActivity(), finalEditHint, Toast.LENGTH_SHORT).show();
                return "";
            }
            return source;
        };
        input.setFilters(new InputFilter[]{inputFilter});
        // The filter is already installed, so the prefilled subject also passes through it. In
        // edit mode the keyboard is not opened and the current cover is only displayed, leaving
        // fileValue null until a new image is picked.
        if (model != null) {
            title.setText(R.string.edit_favorites);
            input.setText(model.getSubject());
            GlideUtils.loadImg(addImage, model.getCover());
        } else {
            Util.showKeyboard(500, input);
        }
    }

    /**
     * Returns one per character in U+4E00–U+9FA5, since with no capture groups the inner loop runs
     * once per match; "中文ab" gives 2.
     */
    private int getChineseCount(String str) {
        int count = 0;
        String regex = "[\u4e00-\u9fa5]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            for (int i = 0; i <= matcher.groupCount(); i++) {
                count++;
            }
        }
        return count;
    }

    @OnClick({R.id.close, R.id.post, R.id.addImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.post:
                post();
                break;
            case R.id.addImage:
                // Uses the request-code picker API: the current selection is preselected, one
                // compressed image at quality 80 may be chosen, and the result arrives in
                // onActivityResult under PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMedia(selectList)
                        .compress(true)
                        .compressQuality(80)
                        .maxSelectNum(1)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
        }
    }

    /**
     * Only RESULT_OK is handled, so cancelling the picker keeps the old selection and does not
     * reopen the keyboard. On success selectList is replaced, and the first image's path becomes
     * fileValue and the preview.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && !selectList.isEmpty()) {
                        fileValue = getUrl(selectList.get(0));
                        GlideUtils.loadImg(addImage, fileValue);
                    }
                    showKeyBoard();
                    break;
            }
        }
    }

    /**
     * Opens the keyboard only when the name box is empty.
     */
    public void showKeyBoard() {
        if (input.getText().toString().isEmpty()) {
            Util.showKeyboard(500, input);
        }
    }

    /**
     * 获取图片的地址
     */
    private String getUrl(LocalMedia media) {
        // Uses the compressed path unless it is empty or the text "null", otherwise
        // getAndroidQToPath(). If that result is empty it falls back to a non-empty compressed
        // path, else getPath().
        String url;
        if (TextUtils.isEmpty(media.getCompressPath())) {
            url = media.getAndroidQToPath();
        } else {
            if (media.getCompressPath().equals("null")) {
                url = media.getAndroidQToPath();
            } else {
                url = media.getCompressPath();
            }
        }

        if (TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(media.getCompressPath()))
                url = media.getPath();
            else
                url = media.getCompressPath();
        }
        return url;
    }

    /**
     * A new folder needs text and an image, while an edit needs only text and also sends the
     * folder id. In both cases fileValue is sent, and it is null unless a new image was picked.
     */
    private void post() {
        inputContent = input.getText().toString().trim();
        if (TextUtils.isEmpty(inputContent)) {
            ToastUtil.showShort(R.string.please_input_content);
            return;
        }
        if (model == null && selectList.isEmpty()) {
            ToastUtil.showShort(R.string.please_add_image);
            return;
        }
        showLoadingDialog();
        if (params.size() != 0)
            params.clear();
        String url;
        // Create and edit share this path; the presence of "id" is the only difference in the
        // request.
        url = "community/user/createFavorBag";
        params.put("subject", inputContent);
        if (model != null) {
            params.put("id", String.valueOf(model.getId()));
        }
        request.upLoadImagePost(url, url, params, "field_name", fileValue);
    }

    /**
     * However the dialog closes, an EmptyFourActivity host is finished along with it.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if(getActivity() instanceof EmptyFourActivity) getActivity().finish();
    }

    /**
     * Only the createFavorBag action is handled; any other action closes the loading dialog but
     * leaves this dialog open. The response data is parsed to an int id, so data text "7" gives
     * Album(7, inputContent) for callBack.success.
     */
    @Override
    public void handleActionSuccess(String action, Object data) {
        dismissDialog();
        if (action.equals("community/user/createFavorBag")) {
            BaseResponse response = (BaseResponse) data;
            ToastUtil.showShort(response.getMessage());
            String id = new Gson().fromJson(response.getData().toString(), String.class);
            AlbumModel.Album album = new AlbumModel.Album(Integer.parseInt(id), inputContent);
            if (callBack != null)
                callBack.success(action, album);
            dismiss();
        }
    }

    /**
     * Filters on the same action. The error text is read as JSON: a non-empty message is toasted,
     * and when "data" holds an id, callBack.fail receives an Album. Bad JSON or a non-numeric id
     * is logged with no callback, and the dialog closes either way.
     */
    @Override
    public void handleActionError(String action, Object data) {
        dismissDialog();
        if (action.equals("community/user/createFavorBag")) {
            try {
                JSONObject jsonObject = new JSONObject(data.toString());
                if (jsonObject.has("message")) {
                    String message = jsonObject.getString("message");
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.showShort(message);
                    }
                }
                if (jsonObject.has("data")) {
                    String id = jsonObject.getString("data");
                    AlbumModel.Album album = new AlbumModel.Album(Integer.parseInt(id), inputContent);
                    if (callBack != null)
                        callBack.fail(action, album);
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
            dismiss();
        }
    }
}
