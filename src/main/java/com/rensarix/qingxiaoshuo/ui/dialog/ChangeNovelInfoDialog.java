/*
 * Bottom-anchored dialog for editing an existing book. initData registers for volume callbacks,
 * creates the request and fetches the book; on success the name, intro, preface, cover and
 * category id are filled in, and getCategory then resolves the category id to a label name. Text
 * edits come back from CreateWorkInfoDialog through success, the category from
 * SelectNovelLabelDialog's dismiss listener, and the cover from the picture picker; each of these
 * calls submit at once. submit validates the fields and uploads everything with the cover file. A
 * volume picked in the volume list arrives through onVolume and only changes what is shown.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.callback.ListenerManager;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.ui.activity.VolumeListActivity;
import com.rensarix.qingxiaoshuo.ui.model.CategoryBean;
import com.rensarix.qingxiaoshuo.ui.model.VolumeBean;
import com.rensarix.qingxiaoshuo.ui.model.WorkModel;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.GlideEngine;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.PostUtils;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.rensarix.qingxiaoshuo.view.DrawableCenterTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CallBack receives the text results from CreateWorkInfoDialog; VolumeCallBack receives the volume
 * chosen in VolumeListActivity.
 */
public class ChangeNovelInfoDialog extends BaseDialogFragment implements CallBack, VolumeListActivity.VolumeCallBack {

    @BindView(R.id.image_cover)
    RoundedImageView cover;
    @BindView(R.id.tv_book_name)
    DrawableCenterTextView tv_book_name;
    @BindView(R.id.tv_book_info)
    DrawableCenterTextView tv_book_info;
    @BindView(R.id.book_subsection)
    DrawableCenterTextView tv_book_subsection;
    @BindView(R.id.tv_words_for_readers)
    DrawableCenterTextView tv_words_for_readers;
    @BindView(R.id.book_state)
    TextView book_state;
    @BindView(R.id.book_label)
    TextView book_label;
    /**
     * Passed back to the picker as selectionData so that the earlier pick is preselected.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private boolean isShowCreateHint = false;
    private OKhttpRequest request;
    /**
     * Set only after an image is picked, to what PostUtils.getUrl returns; submit uploads it as it
     * is.
     */
    private String bookCover = "";
    private String bookName;
    private String bookDesc;
    /**
     * Filled from the book info, the label dialog or a "create_book_label" result; submit refuses
     * to send while it is empty.
     */
    private String category_id = "";
    private String category_name = "";
    /**
     * Set only by getCategory and handed to the label dialog when that dialog is first created.
     */
    private List<CategoryBean> list;
    /**
     * Created on the first category click and reused after that; its dismiss listener reads the
     * selection.
     */
    private SelectNovelLabelDialog mDialog;
    private FragmentActivity activity;
    /**
     * book_id goes into every request; volume_id and volume_name are only shown on screen.
     */
    private int book_id;
    private int volume_id;
    private String volume_name;

    /**
     * Used when Android recreates the fragment; the book and volume fields stay at their defaults
     * here.
     */
    public ChangeNovelInfoDialog() {
        closesWhenRestored = true;
    }

    public ChangeNovelInfoDialog(FragmentActivity activity, int book_id, int volume_id, String volume_name) {
        this.activity = activity;
        this.book_id = book_id;
        this.volume_id = volume_id;
        this.volume_name = volume_name;
    }

    public static void show(FragmentActivity activity, int book_id, int volume_id, String volume_name) {
        ChangeNovelInfoDialog dialog = new ChangeNovelInfoDialog(activity, book_id, volume_id, volume_name);
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.change_novel_info_dialog_layout, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here because the dialog and its window exist by this point in the lifecycle.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogStyle;
    }

    @Override
    public void initView() {
        // Shows the volume name passed in before any network result arrives.
        tv_book_subsection.setText(volume_name);
    }

    @Override
    public void initData() {
        // Registers with the shared ListenerManager so onVolume receives the choice; onDestroyView
        // clears it. The request must exist before getBookInfo uses it.
        ListenerManager.getInstance().setVolumeCallBack(this);
        request = new OKhttpRequest(this);
        getBookInfo();
    }


    @OnClick({R.id.cover, R.id.linear1, R.id.linear2, R.id.linear3, R.id.linear4, R.id.linear5, R.id.linear6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cover:
                selectImage();
                break;
            case R.id.linear1:
                // The name, intro and preface rows open CreateWorkInfoDialog with the current
                // value and an action key, and success receives the edited text under that same
                // key.
                CreateWorkInfoDialog.show(activity, bookName, this, "create_book_name");
                break;
            case R.id.linear2:
                CreateWorkInfoDialog.show(activity, bookDesc, this, "create_book_desc");
                break;
            case R.id.linear3:
                // The volume list reports back through onVolume rather than through an activity
                // result.
                ActivityUtils.toVolumeListActivity(activity, book_id, volume_id);
                break;
            case R.id.linear4:
                CreateWorkInfoDialog.show(activity, want_to_say, this, "create_book_want_to_say");
                break;
            case R.id.linear6:
                if (mDialog == null) {
                    // Runs when the label dialog is dismissed: with no selection nothing changes;
                    // otherwise the id and label text are updated and the book is resubmitted.
                    mDialog = new SelectNovelLabelDialog(activity, category_id, list, (DialogInterface dialogInterface) -> {
                        if (mDialog.getSelectTag() == null) {
                            return;
                        }
                        category_id = mDialog.getSelectTag().getId();
                        book_label.setText(mDialog.getSelectTag().getName());
                        submit();
                    });
                }
                mDialog.show(activity.getSupportFragmentManager(), "");
                break;
        }
    }


    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, so a later volume choice does not call into a
        // dialog with no views.
        ListenerManager.getInstance().setVolumeCallBack(null);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Anchors the window to the bottom and stretches it to the device width that BaseActivity
        // records.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = BaseActivity.deviceWidth;
        getDialog().getWindow().setAttributes(lp);
    }

    /**
     * Preface text; stays null until the book info or an edit sets it.
     */
    private String want_to_say;

    private void getBookInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("book_id", book_id + "");
        // "getBookInfo" is the action tag that handleActionSuccess and handleActionError match
        // against.
        request.post(WorkModel.class, "getBookInfo", UrlUtils.NOVEL_GET, params);
    }

    public void getCategory() {
        // Uses a separate request with an inline CallBack, so category results never reach
        // handleActionSuccess. A null or empty array leaves the list and the label untouched.
        new OKhttpRequest().get(CategoryBean[].class, "category", UrlUtils.BOOKS_CATEGORY, null, new CallBack() {
            @Override
            public void success(String action, Object object) {
                CategoryBean[] array = (CategoryBean[]) object;
                if (array == null || array.length == 0) {
                    return;
                }
                list = Arrays.asList(array);
                if (list != null) {
                    for (CategoryBean categoryBean : list) {
                        List<CategoryBean.ChildrenBean> children = categoryBean.getChildren();
                        if (children != null) {
                            for (CategoryBean.ChildrenBean child : children) {
                                // Only second-level children are matched against category_id,
                                // never top-level ids; for example, if category_id is "12" and a
                                // child has id "12", that child's name becomes the label.
                                if (child.getId().equals(category_id)) {
                                    category_name = child.getName();
                                    book_label.setText(category_name);
                                }
                            }

                        }
                    }
                }

            }

            @Override
            public void fail(String action, Object object) {

            }
        });
    }

    public void submit() {
        // Checks run in order (name, intro, category); the first empty one shows a toast and
        // returns, so no request is sent.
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
        Map<String, String> params = new HashMap<>();
        // The id is sent only when positive; a value of 0 or below leaves the key out.
        if (book_id > 0) {
            params.put("book_id", book_id + "");
        }
        params.put("name", bookName);
        params.put("intro", bookDesc);
        params.put("category_id", category_id);
        if (!TextUtils.isEmpty(want_to_say)) {
            // The preface key is left out when it is null or empty.
            params.put("preface", want_to_say);
        }

        // Sends the fields as a multipart upload with bookCover as the "image" part, under the
        // action tag "create_novel".
        request.upLoadImagePost("create_novel", UrlUtils.NOVEL_CREATE, params, "image", bookCover);
    }

    @Override
    public void handleActionSuccess(String action, Object object) {
        // Only getBookInfo results are handled here. The cover is loaded only when the server
        // returns one.
        if (action.equals("getBookInfo")) {
            WorkModel workModel = (WorkModel) object;
            if (!TextUtils.isEmpty(workModel.getCover())) {
                GlideUtils.loadImg(cover, workModel.getCover());
            }
            bookName = workModel.getName();
            bookDesc = workModel.getDesc();
            want_to_say = workModel.getPreface();
            tv_book_name.setText(bookName);
            tv_book_info.setText(bookDesc);
            category_id = workModel.getCategory_id();
            tv_words_for_readers.setText(want_to_say);
            // Called after category_id is set, because getCategory matches children against it.
            getCategory();
        }
    }

    @Override
    public void handleActionError(String action, Object object) {
        // Errors from getBookInfo are silent. For any other action the error object is parsed as
        // JSON and its non-empty "message" is toasted; text that is not JSON only prints a stack
        // trace.
        if (!action.equals("getBookInfo")) {
            try {
                JSONObject jsonObject = new JSONObject(object.toString());
                if (jsonObject.has("message")) {
                    String message = jsonObject.getString("message");
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.showShort(message);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    private void selectImage() {
        // Opens the gallery for a single compressed, previewable image with free-style cropping,
        // sized at 99 by 120 dp converted to pixels for the current screen.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionData(selectList)
                .isPreviewImage(true)
                .isCompress(true)
                .maxSelectNum(1)
                .isEnableCrop(true)
                .isDragFrame(true)
                .freeStyleCropEnabled(true)
                .cropImageWideHigh(Util.dp2px(activity, 99), Util.dp2px(activity, 120))
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The result replaces the stored selection; when it is non-empty, the
                        // first item becomes the cover, is displayed and is submitted straight
                        // away. Cancelling does nothing.
                        selectList = result;
                        if (!selectList.isEmpty()) {
                            bookCover = PostUtils.getUrl(selectList.get(0));
                            GlideUtils.loadImg(cover, bookCover);
                            submit();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });

    }

    @Override
    public void success(String action, Object object) {
        // Each key updates its field and text view, except "create_book_label", which changes only
        // the id and not the shown label.
        switch (action) {
            case "create_book_name":// 书名
                bookName = object.toString();
                tv_book_name.setText(bookName);
                break;
            case "create_book_desc":// 书简介
                bookDesc = (String) object;
                tv_book_info.setText(bookDesc);
                break;
            case "create_book_label":// 标签
                category_id = (String) object;
                break;
            case "create_book_want_to_say":// 想对读者说的话
                want_to_say = (String) object;
                tv_words_for_readers.setText(want_to_say);
                break;
        }
        // Runs for every action, unknown keys included, so each edit resubmits the whole book.
        submit();
    }

    @Override
    public void fail(String action, Object object) {

    }


    @Override
    public void onVolume(VolumeBean bean) {
        volume_id = bean.getId();
        volume_name = bean.getName();
        tv_book_subsection.setText(volume_name);
    }
}
