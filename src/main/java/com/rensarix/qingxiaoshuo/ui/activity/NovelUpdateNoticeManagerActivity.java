/*
 * Shows and saves the work-update notice settings: a master switch, a per-novel list of push
 * switches, and an all-select switch. initData reads a NoticeModel from the launching intent,
 * builds the list adapter over the model's novels, and calls fillSwitchState. fillSwitchState
 * shows or hides the list section from the master flag and recomputes openList and the all-select
 * state. Each toggle changes the model's flags first, then sends the new setting to
 * message/saveSetting with the shared params map, then redraws from the model.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.NovelSwitchAdapter;
import com.rensarix.qingxiaoshuo.ui.model.NoticeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 作品更新通知设置
 */
public class NovelUpdateNoticeManagerActivity extends BaseActivity {

    @BindView(R.id.novelNoticeSwitch)
    ImageView novelNoticeSwitch;
    @BindView(R.id.allNoticeSwitch)
    ImageView allNoticeSwitch;
    @BindView(R.id.bookListTitleLayout)
    LinearLayout bookListTitleLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.bookListLayout)
    LinearLayout bookListLayout;

    /**
     * Read and changed in place; the adapter is given this model's novels list, so flag changes
     * show in the rows after a notify call.
     */
    private NoticeModel model;
    /**
     * Holds the novels whose is_allow_push is 1; allSelectOrNot rebuilds it on every
     * fillSwitchState, and onViewClicked compares its size to the novel count.
     */
    private List<NoticeModel.NovelsBean> openList;
    private NovelSwitchAdapter adapter;
    private OKhttpRequest request;
    /**
     * A single map reused for every save request, so each sender decides which keys go out.
     */
    private Map<String, String> params;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_novel_update_notice_manager);
        new TitleBuilder(this)
                .isImmersive(true)
                .setLeftIcoShow()
                .setTitle(R.string.work_update_switch);
    }

    @Override
    public void initData() {
        // Without a model, setup stops here, before the list, params or request are created.
        model = (NoticeModel) getIntent().getSerializableExtra("model");
        if (model == null) {
            return;
        }
        openList = new ArrayList<>();
        params = new HashMap<>();
        request = new OKhttpRequest(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NovelSwitchAdapter(this, model.getNovels());
        recyclerView.setAdapter(adapter);

        fillSwitchState();
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.novelNoticeSwitch, R.id.allNoticeSwitch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.novelNoticeSwitch:
                // Flips 1 to 0, and any other value, including 0, to 1.
                model.setIs_allow_novel(model.getIs_allow_novel() == 1 ? 0 : 1);
                setSwitchState("is_allow_novel", model.getIs_allow_novel());
                fillSwitchState();
                break;
            case R.id.allNoticeSwitch:
                // With 3 novels all open, size 3 equals 3, so type 0 turns all off; with 2 open it
                // passes 1 and turns all on; with no novels, 0 equals 0, so it turns all off.
                allSwitchState(openList.size() == model.getNovels().size() ? 0 : 1);
                fillSwitchState();
                break;
            default:
                break;
        }
    }

    /**
     * 推送通知开关
     */
    private void setSwitchState(String key, int value) {
        // Clearing keeps ids left over from an earlier list save from going out with the master
        // flag.
        if (params.size() != 0) {
            params.clear();
        }
        params.put(key, String.format(getString(R.string.number), value));
        request.get("message/saveSetting", "message/saveSetting", params);
    }

    /**
     * 全选开关
     */
    private void allSwitchState(int type) {
        if (params.size() != 0) {
            params.clear();
        }
        // Turning all off sends an empty id string and sets every novel's push flag to 0.
        if (type == 0) {//全部关闭
            params.put("allow_novel_ids", "");
            for (int i = 0; i < model.getNovels().size(); i++) {
                model.getNovels().get(i).setIs_allow_push(0);
            }
        } else {//全部打开
            // Ids are joined with a comma before each one except the first, e.g. ids 5, 8 and 9
            // give "5,8,9".
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < model.getNovels().size(); i++) {
                builder.append(model.getNovels().get(i).getBook_id());
                if (i + 1 < model.getNovels().size()) {
                    builder.append(",");
                }
                model.getNovels().get(i).setIs_allow_push(1);
            }
            params.put("allow_novel_ids", builder.toString());
        }
        // The master flag is sent as 1 with every list save, whichever way the list was switched.
        params.put("is_allow_novel", String.format(getString(R.string.number), 1));
        // Every row's flag may have changed, so the whole list is redrawn.
        adapter.notifyDataSetChanged();
        request.get("message/saveSetting", "message/saveSetting", params);
    }

    /**
     * 填充开关状态
     */
    private void fillSwitchState() {
        // A master flag of 0 hides the title, divider, list layout and recycler; any other value
        // shows all four.
        if (model.getIs_allow_novel() == 0) {
            novelNoticeSwitch.setSelected(false);
            //关
            bookListTitleLayout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            bookListLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            novelNoticeSwitch.setSelected(true);
            bookListTitleLayout.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            bookListLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // The all-select state is recomputed even while the list is hidden, so it is correct when
        // the list is shown again.
        allSelectOrNot();
    }

    /**
     * 判断列表是否全选
     */
    private void allSelectOrNot() {
        openList.clear();
        for (int i = 0; i < model.getNovels().size(); i++) {
            if (model.getNovels().get(i).getIs_allow_push() == 1) {
                openList.add(model.getNovels().get(i));
            }
        }
        // With an empty novel list, 0 equals 0, so the all-select switch shows as selected.
        allNoticeSwitch.setSelected(openList.size() == model.getNovels().size());
    }

    /**
     * 列表开关状态
     */
    public void changeItemSelectState(int clickPosition) {
        // Only the item at clickPosition is toggled; a position outside the list changes no flag,
        // but a save is still sent.
        for (int i = 0; i < model.getNovels().size(); i++) {
            if (clickPosition == i) {
                model.getNovels().get(i).setIs_allow_push(model.getNovels().get(i).getIs_allow_push() == 1 ? 0 : 1);
            }
        }
        StringBuilder builder = new StringBuilder();
        // A comma follows each allowed id unless it sits at the last index, so a trailing comma
        // remains when the last novel is off: flags 1,1,0 with ids 5,8,9 give "5,8,".
        for (int i = 0; i < model.getNovels().size(); i++) {
            if (model.getNovels().get(i).getIs_allow_push() == 1) {
                builder.append(model.getNovels().get(i).getBook_id());
                if (i + 1 < model.getNovels().size()) {
                    builder.append(",");
                }
            }
        }
        String allowIds = builder.toString();
        // Strips that trailing comma, turning "5,8," into "5,8"; when no novel is allowed the
        // string stays empty and is sent empty.
        if (!TextUtils.isEmpty(allowIds) && allowIds.endsWith(",")) {
            allowIds = allowIds.substring(0, allowIds.length() - 1);
        }
        // params is not cleared here, but every sender in this class uses only this key and
        // is_allow_novel, and put replaces both.
        params.put("allow_novel_ids", allowIds);
        params.put("is_allow_novel", String.format(getString(R.string.number), 1));
        request.get("message/saveSetting", "message/saveSetting", params);

        // Only the clicked row is redrawn, then the all-select state is recomputed from the model.
        adapter.notifyItemChanged(clickPosition);
        fillSwitchState();
    }
}
