/*
 * Shows community labels as checkable tiles in a flow layout, lets the user tick up to eight, add
 * a new label through a second dialog, and confirm. Selection state lives in two places that the
 * click handler keeps in step: each CommunityLable's checked flag, which the adapter reads when
 * drawing a tile, and the selectTags list, which getSelectTags and getSelectTagIds expose. The
 * caller passes both lists and a dismiss listener to the constructor. initData then builds the
 * adapter and click handler over them. The confirm button calls the listener before closing, so
 * the caller can read the selection at that point.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.ui.model.CommunityLable;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SelectCommunityLabelDialog extends BaseDialogFragment {
    @BindView(R.id.createLabel)
    TextView createLabel;
    @BindView(R.id.tagFlowLayout)
    TagFlowLayout tagFlowLayout;

    /**
     * Called by the confirm button with a null dialog argument; the caller is expected to read the
     * selection back from this dialog.
     */
    DialogInterface.OnDismissListener dismissListener;
    FragmentActivity activity;
    /**
     * The same list object the caller passed in, so labels created here are appended to the
     * caller's list as well.
     */
    List<CommunityLable> list;
    TagAdapter tagAdapter;
    /**
     * Labels in the order the user ticked them; stays null until initData if the caller passed
     * null.
     */
    List<CommunityLable> selectTags;

    private final int MAX_LABEL = 8;

    /**
     * This constructor receives no lists or listener, so it only sets closesWhenRestored. A
     * fragment rebuilt by the framework goes through a no-argument constructor.
     */
    public SelectCommunityLabelDialog() {
        closesWhenRestored = true;
    }

    public SelectCommunityLabelDialog(FragmentActivity activity, List<CommunityLable> selectTags, List<CommunityLable> list, DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        this.activity = activity;
        this.list = list;
        this.selectTags = selectTags;
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.community_label_dialog_layout, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WindowManager.LayoutParams refLp = getDialog().getWindow().getAttributes();
        refLp.windowAnimations = R.style.dialogStyle;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

        // Replaced with an empty list so the add and remove calls in the click handler always have
        // a list to work on.
        if (selectTags == null) {
            selectTags = new ArrayList<>();
        }
        tagAdapter = new TagAdapter<CommunityLable>(list) {
            @Override
            public View getView(FlowLayout parent, int position, CommunityLable s) {
                // Each tile's checked state comes from the model flag, so redrawing after a flag
                // change is what updates the tile.
                CheckBox tv = (CheckBox) getLayoutInflater().inflate(R.layout.community_tag_item_layout,
                        null);
                tv.setHeight(Util.dp2px(activity, 25));
                tv.setText(s.getSubject());
                tv.setChecked(s.isChecked());
                return tv;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // The adapter was built over list, so a tile position indexes list directly.
                CommunityLable communityLable = list.get(position);
                if (!communityLable.isChecked()) {
                    // With eight labels already ticked, tapping a ninth only shows the toast and
                    // redraws; neither the flag nor selectTags changes.
                    if (selectTags != null && selectTags.size() == MAX_LABEL) {
                        ToastUtil.showLong("最多选择" + MAX_LABEL + "个标签");
                        communityLable.setChecked(false);
                        tagAdapter.notifyDataChanged();
                        return true;
                    }
                    // Flag and list are updated together so the tiles and getSelectTagIds agree.
                    selectTags.add(communityLable);
                    communityLable.setChecked(true);
                } else {
                    communityLable.setChecked(false);
                    selectTags.remove(communityLable);
                }
                tagAdapter.notifyDataChanged();

                return true;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Width is the device width minus 70dp as converted by Util.dp2px. For example, if
        // deviceWidth is 1080 and the conversion gives 210, the dialog is 870 wide.
        lp.width = BaseActivity.deviceWidth - Util.dp2px(getActivity(), 70);
        getDialog().getWindow().setAttributes(lp);

    }

    @OnClick({R.id.createLabel, R.id.btnOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.createLabel:

                // The argument 3 is passed through to CreateAlbumDialog unchanged. The callback
                // receives the typed text as s and the server result as o.
                CreateAlbumDialog.show(getActivity(), 3, new CallBack() {
                    @Override
                    public void success(String s, Object o) {
                        // The response data is turned into JSON and parsed back to map it onto
                        // CommunityLable. The subject is then set to the text the user entered.
                        // The new label is appended unticked.
                        Gson gson = new Gson();
                        BaseResponse response = (BaseResponse) o;
                        CommunityLable lable = gson.fromJson(gson.toJson(response.getData()), CommunityLable.class);
                        lable.setSubject(s);
                        list.add(lable);
                        tagAdapter.notifyDataChanged();
                    }

                    @Override
                    public void fail(String s, Object o) {
                        // The failure payload can still contain a data object with an id; in that
                        // case a label is built from that id and the entered text. Parse errors,
                        // including a null payload, are printed and otherwise ignored.
                        try {
                            JSONObject object = new JSONObject(o.toString());
                            if (object.has("data")) {
                                object = object.getJSONObject("data");
                                if (!object.has("id")) {
                                    return;
                                }
                                String id = object.getString("id");
                                CommunityLable lable = new CommunityLable(id, s);
                                list.add(lable);
                                tagAdapter.notifyDataChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.btnOk:
                if (dismissListener != null) {
                    dismissListener.onDismiss(null);
                }
                dismiss();
                break;

        }
    }

    public List<CommunityLable> getSelectTags() {
        return selectTags;
    }

    /**
     * Joins the ids in selection order with commas and no trailing comma. For example, ids 4 then
     * 9 give "4,9", and an empty selection gives an empty string. selectTags must be non-null, so
     * call this after initData or with a non-null list.
     */
    public String getSelectTagIds() {
        StringBuilder stringBuilder = new StringBuilder();
        for (CommunityLable tag : selectTags) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(tag.getId());
        }
        return stringBuilder.toString();
    }

}
