/*
 * Lets the user pick one category and at most one tag inside it. Categories come from the
 * constructor list or, when that is null or empty, from a GET request. setData turns each category
 * into a RadioButton, and checking a button sets selectCategory and rebuilds the tag flow layout
 * from that category's children through setCategoryShow. A tag tap keeps at most one child flagged
 * in the shown list and stores it in selectChild. The OK button calls
 * dismissListener.onDismiss(null) and then dismisses, so that listener can read getSelectTag and
 * getSelectCategory.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.ui.model.CategoryBean;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class SelectNovelLabelDialog extends BaseDialogFragment {

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tagFlowLayout)
    TagFlowLayout tagFlowLayout;

    /**
     * Tag chosen by a tap; null until a tag is tapped, and reset to null when that same tag is
     * tapped again.
     */
    CategoryBean.ChildrenBean selectChild;
    /**
     * Set only by a radio button's checked listener; after setData it holds the first category,
     * because setData checks the first button.
     */
    CategoryBean selectCategory;
    Set<Integer> selectPosSet;
    List<CategoryBean.ChildrenBean> selectTags;//当前选中的标签
    DialogInterface.OnDismissListener dismissListener;
    TagAdapter tagAdapter;
    /**
     * Id of a preselected tag; any child with this id renders checked even with its flag off,
     * until the first tap on an unchecked tag sets it to "".
     */
    String category_id;
    FragmentActivity activity;
    List<CategoryBean> list;

    /**
     * Used when the fragment manager recreates the dialog; activity, list, category_id and
     * dismissListener stay null here, and only the base-class flag closesWhenRestored is set.
     */
    public SelectNovelLabelDialog() {
        closesWhenRestored = true;
    }

    public SelectNovelLabelDialog(FragmentActivity activity, String select_id, List<CategoryBean> list,DialogInterface.OnDismissListener dismissListener) {
        super();
        this.dismissListener = dismissListener;
        this.activity = activity;
        category_id = select_id;
        this.list = list;
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.community_label_dialog_layout, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the dialog exists, so its window can take the dialogStyle animations.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogStyle;
    }

    @Override
    public void initView() {
        title.setText(R.string.select_category);
        // A caller-supplied non-empty list avoids the network; otherwise the radio group stays
        // empty until getCategory succeeds.
        if (list != null && !list.isEmpty()) {
            setData(list);
        } else {
            getCategory();
        }
    }

    @Override
    public void initData() {
        selectTags = new ArrayList<>();
    }

    public void setCategoryShow(List<CategoryBean.ChildrenBean> list) {
        // A new adapter wraps the given children list, so the flags changed in the click handler
        // are what getView reads back on the next refresh.
        tagAdapter = new TagAdapter<CategoryBean.ChildrenBean>(list) {
            @Override
            public View getView(FlowLayout parent, int position, CategoryBean.ChildrenBean model) {

                CheckBox tv = (CheckBox) getLayoutInflater().inflate(R.layout.community_tag_item_layout,
                        null);
                tv.setHeight(Util.dp2px(activity, 25));
                tv.setText(model.getName());
                // Example: with category_id "7", a child whose id is "7" shows checked although
                // isCheck() is false.
                tv.setChecked(model.isCheck() || category_id.equals(model.getId()));
                return tv;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            // Tapping an unchecked tag unchecks every tag in this list first, so only one stays
            // checked. Tapping a checked tag clears its flag, and selectChild if it holds that tag.
            if (!list.get(position).isCheck()) {
                for (CategoryBean.ChildrenBean childrenBean : list) {
                    childrenBean.setCheck(false);
                }
                category_id = "";
                selectChild = list.get(position);
                selectChild.setCheck(true);
            } else {
                list.get(position).setCheck(false);
                if (selectChild == list.get(position)) selectChild = null;
            }
            // Re-runs getView for every tag so each CheckBox matches the flags just changed.
            tagAdapter.notifyDataChanged();
            return true;
        });
    }

    //获取分类列表
    public void getCategory() {
        OKhttpRequest okHttpRequest = new OKhttpRequest();
        // On success with a non-empty array the array is wrapped and passed to setData; a null or
        // empty array, or a failure, leaves the dialog without categories.
        okHttpRequest.get(CategoryBean[].class, "category", UrlUtils.BOOKS_CATEGORY, null, new CallBack() {
            @Override
            public void success(String action, Object data) {
                CategoryBean[] categoryBeans = (CategoryBean[]) data;
                if (categoryBeans != null && categoryBeans.length != 0) {
                    List<CategoryBean> list = Arrays.asList(categoryBeans);
                    setData(list);
                }
            }

            @Override
            public void fail(String action, Object data) {

            }
        });
    }

    //设置分类数据
    public void setData(List<CategoryBean> list) {
        // Clears earlier buttons so a second call does not add duplicates.
        radioGroup.removeAllViews();
        //动态添加RadioButton
        for (int i = 0; i < list.size(); i++) {
            CategoryBean categoryListBean = list.get(i);
            RadioButton radioButton = new RadioButton(activity);
            radioButton.setPadding(Util.dp2px(activity, 10), 0, Util.dp2px(activity, 10), 0);
            radioButton.setButtonDrawable(android.R.color.transparent);
            // The tag holds index i, which the checked listener uses to find the matching category
            // in list.
            radioButton.setTag(i);
            radioButton.setBackgroundResource(R.drawable.radiobutton_yellow_or_gray_bg);
            radioButton.setText(categoryListBean.getName());
            radioButton.setTextSize(14);
            radioButton.setTextColor(ContextCompat.getColor(activity, R.color.black_color6));
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Util.dp2px(activity, 20));
            params.setMargins(0, 0, Util.dp2px(activity, 10), 0);
            radioGroup.addView(radioButton, params);
            // Only the check event matters; the uncheck of the previously selected button is
            // ignored.
            radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    selectCategory = list.get((int) buttonView.getTag());
                    setCategoryShow(selectCategory.getChildren());
                }
            });
        }
        ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
        setCategoryShow(list.get(0).getChildren());

    }

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // Example: if dp2px(70) yields 210 on a 1080-pixel-wide device, the dialog is 870 pixels
        // wide and centered.
        params.width = BaseActivity.deviceWidth - Util.dp2px(getActivity(), 70);
        getDialog().getWindow().setAttributes(params);
    }

    //获取当前选中的标签
    public CategoryBean.ChildrenBean getSelectTag() {
        return selectChild;
    }
    //获取当前选中的分类
    public CategoryBean getSelectCategory() {
        return selectCategory;
    }

    @OnClick(R.id.btnOk)
    public void onViewClicked(View view) {
        // The listener receives null instead of a dialog and runs before dismiss().
        if (view.getId() == R.id.btnOk) {
            if (dismissListener != null) {
                dismissListener.onDismiss(null);
            }
            dismiss();
        }
    }
}
