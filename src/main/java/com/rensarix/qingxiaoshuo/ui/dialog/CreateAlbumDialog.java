/*
 * Shows a centered dialog where the user enters a short title, and for some kinds an image, then
 * creates an album, topic, volume or tag on the server depending on type. A static show() builds
 * the dialog through the private constructor with type, book_id and callBack. initView then
 * prepares the request object, the labels and a length filter, and the buttons route through
 * onViewClicked. post() validates the input, picks the endpoint path and parameter key from type,
 * and uploads; handleActionSuccess or handleActionError then reports to callBack and closes the
 * dialog. inputContent, fileValue and selectList carry state from typing and image picking through
 * to posting and the result handlers.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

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
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.model.AlbumModel;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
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

public class CreateAlbumDialog extends BaseDialogFragment {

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

    /**
     * Request parameters, created in initView and reused by each post() call, which clears them
     * first.
     */
    private Map<String, String> params;

    /**
     * Sent as book_id only when type is CREATE_VOLUME; 0 when the dialog is shown through an
     * overload without it.
     */
    private int book_id;
    public static final int CREATE_TALK = 1;
    public static final int CREATE_VOLUME = 2;
    public static final int CREATE_LABEL = 3;

    private int type = 0;//0创建专辑 1创建帖子 2 新增分卷 3 创建标签
    /**
     * Limit in weighted units checked by the input filter: each character counts 1 and each
     * character in U+4E00–U+9FA5 counts 2, so at most 15 such characters or 30 others fit.
     */
    private int maxLength = 30;
    //选中的图片
    private List<LocalMedia> selectList = new ArrayList<>();

    private OKhttpRequest request;
    /**
     * Path from getUrl for the picked image; stays null until one is picked, which post() allows
     * only for volume and tag types.
     */
    private String fileValue;
    private CallBack callBack;
    /**
     * Trimmed text captured by post() so the result handlers can pass it to callBack.
     */
    private String inputContent;

    /**
     * The overloads default type to 0 (album) and book_id to 0; each creates a new instance that
     * holds callBack in a field rather than in fragment arguments.
     */
    public static void show(FragmentActivity activity, int type, CallBack callBack) {
        new CreateAlbumDialog(activity, type, 0, callBack).show(activity.getSupportFragmentManager(), "");
    }

    public static void show(FragmentActivity activity, CallBack callBack) {
        new CreateAlbumDialog(activity, 0, 0, callBack).show(activity.getSupportFragmentManager(), "");
    }

    public static void show(FragmentActivity activity, int type, int book_id, CallBack callBack) {
        new CreateAlbumDialog(activity, type, book_id, callBack).show(activity.getSupportFragmentManager(), "");
    }

    /**
     * The framework recreates fragments through this constructor, so a restored dialog has no
     * callBack and type 0; it sets the inherited closesWhenRestored flag.
     */
    public CreateAlbumDialog() {
        closesWhenRestored = true;
    }

    private CreateAlbumDialog(FragmentActivity activity, int type, int book_id, CallBack callBack) {
        this.callBack = callBack;
        this.type = type;
        this.book_id = book_id;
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
        return inflater.inflate(R.layout.create_talk_dialog_layout, null);
    }

    @Override
    public void initView() {
        // params and request are created here, so post() can only work after initView has run.
        params = new HashMap<>();
        request = new OKhttpRequest(this);
        //判断弹出显示的是创建帖子还是创建专辑
        String finalEditHint;
        // Only the hint, title and image button differ by type; the chosen hint is also the toast
        // text when the filter rejects input.
        if (type == CREATE_TALK) {
            finalEditHint = getString(R.string.create_talk_text_number);
            title.setText(getString(R.string.create_talk));
            input.setHint(finalEditHint);
        } else if (type == CREATE_VOLUME) {
            finalEditHint = getString(R.string.please_input_content);
            title.setText(getString(R.string.create_volume));
            input.setHint(finalEditHint);
            //分卷不添加图片
            addImage.setVisibility(View.GONE);
        } else if (type == CREATE_LABEL) {
            finalEditHint = getString(R.string.please_input_content);
            title.setText(getString(R.string.create_label));
            input.setHint(finalEditHint);
            //标签不添加图片
            addImage.setVisibility(View.GONE);
        } else {
            finalEditHint = getString(R.string.create_album_text_number);
            title.setText(getString(R.string.create_album));
            input.setHint(finalEditHint);
        }

        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Counts the current text outside the replaced range plus the whole incoming text.
                // An insertion that would pass maxLength is dropped entirely, not truncated, and the
                // hint shows as a toast. With 10 counted characters present (20 units), pasting 6 more (12 units)
                // gives 32 and is rejected.
                String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
                if (kept.length() + getChineseCount(kept) + (source.toString().length() + getChineseCount(source.toString())) > maxLength) {
                    Toast.makeText(getActivity(), finalEditHint, Toast.LENGTH_SHORT).show();
                    return "";
                }
                return source;
            }
        };
        // setFilters replaces any filters declared in the layout, so this filter is the only
        // length check on the field.
        input.setFilters(new InputFilter[]{inputFilter});
        Util.showKeyboard(500, input);
    }

    /**
     * Counts characters in U+4E00–U+9FA5; the pattern has no groups, so groupCount() is 0 and the
     * inner loop adds exactly 1 per match. Example: "ab中文" gives 2, so the filter weighs it as 4 +
     * 2 = 6.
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
                // Opens the gallery for one image with preview and compression at quality 80; the
                // listener replaces selectList only on a non-empty result, so cancelling or an
                // empty pick keeps the previous image.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .isPreviewImage(true)
                        .isCompress(true)
                        .compressQuality(80)
                        .maxSelectNum(1)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                if (result != null && !result.isEmpty()) {
                                    selectList = result;
                                    fileValue = getUrl(selectList.get(0));
                                    GlideUtils.loadImg(addImage, fileValue);
                                }
                                // Runs after both a result and a cancel, so the keyboard can
                                // return once the picker closes.
                                showKeyBoard();
                            }

                            @Override
                            public void onCancel() {
                                showKeyBoard();
                            }
                        });
                break;
        }
    }

    /**
     * Reopens the keyboard only while the text box is empty.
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
        // Uses the compressed path unless it is empty or the literal text "null", otherwise
        // getAndroidQToPath(); if that is empty it falls back to a non-empty compressed path, else
        // getPath(). Example: an empty compressed path and an empty getAndroidQToPath() give
        // getPath().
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
     * Empty trimmed text stops with a toast, and an image is required except for CREATE_VOLUME and
     * CREATE_LABEL. The loading dialog shown here is closed by dismissDialog() in either result
     * handler.
     */
    private void post() {
        inputContent = input.getText().toString().trim();
        if (TextUtils.isEmpty(inputContent)) {
            ToastUtil.showShort(R.string.please_input_content);
            return;
        }
        if ((type != CREATE_VOLUME) && (type != CREATE_LABEL) && selectList.isEmpty()) {
            ToastUtil.showShort(R.string.please_add_image);
            return;
        }
        showLoadingDialog();
        // Cleared so a book_id or text left from an earlier call is not resent.
        if (params.size() != 0)
            params.clear();
        String url;
        String key;
        // Volume posts send the text under "name" plus book_id; every other type sends it under
        // "subject".
        if (type == CREATE_TALK) {
            key = "subject";
            url = "community/topic/create";
        } else if (type == CREATE_VOLUME) {
            key = "name";
            url = UrlUtils.NOVEL_VOLUME_DOPOST;
            params.put("book_id", String.valueOf(book_id));
        } else if (type == CREATE_LABEL) {
            key = "subject";
            url = "community/tag/create";
        } else {
            key = "subject";
            url = "community/post/createPaintTopic";
        }
        params.put(key, inputContent);
        // The path is passed as both of the first two arguments, and the result handlers compare
        // action against these same path strings; the image goes under the form field
        // "field_name".
        request.upLoadImagePost(url, url, params, "field_name", fileValue);
    }

    /**
     * Only the album path (type 0) turns the response data into a numeric id and passes an
     * AlbumModel.Album along with the action. All other types pass inputContent as the first
     * argument together with the raw response. The dialog is then closed.
     */
    @Override
    public void handleActionSuccess(String action, Object data) {
        dismissDialog();
        BaseResponse response = (BaseResponse) data;
        ToastUtil.showShort(response.getMessage());
        if (action.equals("community/post/createPaintTopic")) {
            // The response data is read as a string and parsed to int, so data text "42" yields
            // Album(42, inputContent).
            String id = new Gson().fromJson(response.getData().toString(), String.class);
            AlbumModel.Album album = new AlbumModel.Album(Integer.parseInt(id), inputContent);
            if (callBack != null)
                callBack.success(action, album);
        } else {
            if (callBack != null) {
                callBack.success(inputContent, data);
            }
        }
        dismiss();
    }

    /**
     * Treats data as JSON text and shows a non-empty message. For the album path, a "data" id
     * builds the Album passed to fail, and without "data" no callback runs. If the text is not
     * JSON or the id is not a number, the exception is logged, no callback runs, and the dialog
     * still closes.
     */
    @Override
    public void handleActionError(String action, Object data) {
        dismissDialog();
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            if (jsonObject.has("message")) {
                String message = jsonObject.getString("message");
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showShort(message);
                }
            }
            if (action.equals("community/post/createPaintTopic")) {
                if (jsonObject.has("data")) {
                    String id = jsonObject.getString("data");
                    AlbumModel.Album album = new AlbumModel.Album(Integer.parseInt(id), inputContent);
                    if (callBack != null)
                        callBack.fail(action, album);
                }
            } else {
                // Here the raw data goes to fail, with inputContent in place of the action.
                if (callBack != null)
                    callBack.fail(inputContent, data);
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        dismiss();
    }
}
