/*
 * Shows community tags as checkable chips in a flow layout and tracks the user's picks, up to
 * eight. initView resets the counter hint and requests the tag list. When the response for that
 * action id arrives, handleActionSuccess stores it in list and calls initData, which builds the
 * adapter and the click listener. Each click toggles the tag's checked flag, adds it to or removes
 * it from selectTags, and refreshes the counter, the createLabel state and the chips.
 * getSelectTags and getSelectTagIds expose the picks, and a createLabel click hands control to
 * TalksActivity.resultLabelData.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.activity.TalksActivity;
import com.rensarix.qingxiaoshuo.ui.dialog.CreateAlbumDialog;
import com.rensarix.qingxiaoshuo.ui.model.CommunityLable;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LabelFragment extends BaseFragment {

    public static LabelFragment getInstance() {
        LabelFragment labelFragment = new LabelFragment();
        return labelFragment;
    }

    @BindView(R.id.tagFlowLayout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.createLabel)
    TextView createLabel;
    @BindView(R.id.select_num_hint)
    TextView select_num_hint;

    /**
     * Filled only by handleActionSuccess, so it stays null until the tag request succeeds.
     */
    List<CommunityLable> list;
    TagAdapter tagAdapter;
    /**
     * Holds the same objects as list, in click order; created in initData and kept when initData
     * runs again.
     */
    List<CommunityLable> selectTags;
    private final int MAX_LABEL = 8;

    @Override
    public View setContentLayout(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.fragment_label, null);
    }

    @Override
    public void initView() {
        // Starts the counter at zero, passing "0" as the part of the hint to color.
        Util.setTextColor(getActivity(), select_num_hint, getString(R.string.label_min_select_num, 0), "0", R.color.black_color2);
        // The result comes back asynchronously through handleActionSuccess, which then builds the
        // chips.
        getTasks();
    }

    public void getTasks(){
        // TypeToken keeps the generic element type, so the response is parsed as a list of
        // CommunityLable.
        Type type = new TypeToken<List<CommunityLable>>(){}.getType();
        // The action id equals the path, and handleActionSuccess matches on this exact string.
        new OKhttpRequest(this).get(type, "community/tag/index", "community/tag/index", null);

    }

    @Override
    public void initData() {
        // Creating it only when null keeps earlier selections if the list is reloaded.
        if(selectTags==null){
            selectTags = new ArrayList<>();
        }
        tagAdapter = new TagAdapter<CommunityLable>(list) {
            @Override
            public View getView(FlowLayout parent, int position, CommunityLable bean) {
                CheckBox textView = (CheckBox) getLayoutInflater().inflate(R.layout.community_tag_item_layout,null);
                textView.setHeight(Util.dp2px(getActivity(),25));
                textView.setText(bean.getSubject());
                // The chip's checked state is drawn from the model flag, which is what the click
                // listener changes.
                textView.setChecked(bean.isChecked());
                return textView;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);

        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Example: with eight tags picked, tapping an unchecked tag only shows the toast,
                // while tapping a checked one drops the count to seven.
                CommunityLable communityLable = list.get(position);
                boolean selected = communityLable.isChecked();
                if(!selected) {
                    if(selectTags!=null&&selectTags.size()==MAX_LABEL){
                        ToastUtil.showLong("最多选择8个标签");
                        // Resets the flag and redraws from the model so the refused chip shows as
                        // unchecked.
                        communityLable.setChecked(false);
                        tagAdapter.notifyDataChanged();
                        return true;
                    }

                    selectTags.add(communityLable);
                    communityLable.setChecked(true);
                }else{
                    communityLable.setChecked(false);
                    selectTags.remove(communityLable);
                }
                // Rebuilds the hint with the current count, for example "3" after three picks.
                Util.setTextColor(getActivity(), select_num_hint, getString(R.string.label_min_select_num, selectTags.size()), String.valueOf(selectTags.size()), R.color.black_color2);
                // createLabel looks selected only while at least one tag is picked.
                createLabel.setSelected(selectTags!=null&&selectTags.size()>0);
                tagAdapter.notifyDataChanged();
                return true;
            }
        });
    }


    @OnClick(R.id.createLabel)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.createLabel:
                ((TalksActivity)getActivity()).resultLabelData();
                break;
            case R.id.title_rightText:
                CreateAlbumDialog.show(getActivity(), 3, new CallBack() {
                    @Override
                    public void success(String message, Object actionBaseResponse) {
                        Gson gson = new Gson();
                        // Round-tripping through JSON turns the untyped response data into a
                        // CommunityLable, whose subject is then set to the entered text.
                        CommunityLable cl = gson.fromJson(gson.toJson(((BaseResponse)actionBaseResponse).getData()), CommunityLable.class);
                        cl.setSubject(message);
                        // Skips adding when list already contains an equal tag.
                        if(!list.contains(cl)){
                            list.add(cl);
                        }
                        tagAdapter.notifyDataChanged();
                    }

                    @Override
                    public void fail(String message, Object actionBaseResponse) {
                        try{
                            // Even on failure, a tag is added if the response text is JSON with
                            // data.id; parse errors are printed and ignored.
                            JSONObject json = new JSONObject(actionBaseResponse.toString());
                            if(json.has("data")){
                                JSONObject data = json.getJSONObject("data");
                                if(data.has("id")){
                                    String labelId = data.getString("id");
                                    CommunityLable cl = new CommunityLable(labelId, message);

                                    list.add(cl);
                                    tagAdapter.notifyDataChanged();
                                }
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
                break;
        }
    }

    @Override
    public void handleActionSuccess(String actionId, Object actionBaseResponse) {
        super.handleActionSuccess(actionId, actionBaseResponse);
        if("community/tag/index".equals(actionId)){
            // Unchecked cast of the list parsed with the TypeToken type; initData then rebuilds
            // the adapter over it.
            list = (List<CommunityLable>)actionBaseResponse;
            initData();
        }
    }

    public List<CommunityLable> getSelectTags(){
        return selectTags;
    }

    /**
     * Joins the ids with commas, for example ids 4, 9 and 12 give "4,9,12", and no picks give an
     * empty string; initData must have run first.
     */
    public String getSelectTagIds(){
        StringBuilder sb = new StringBuilder();
        for(CommunityLable tag:selectTags){
            if(sb.length()>0){
                sb.append(",");
            }
            sb.append(tag.getId());
        }
        return sb.toString();
    }
}
