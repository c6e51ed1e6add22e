/*
 * Lists serialized works, each with a push-notice switch shown from is_allow_push. Tapping a
 * switch does not change the model here. It hands the row's current position to the owning
 * activity's changeItemSelectState, leaving any state change to the activity.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.NovelUpdateNoticeManagerActivity;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.NoticeModel;

import java.util.List;

/**
 * Function:连载作品通知开关
 */

public class NovelSwitchAdapter extends BaseQuickAdapter<NoticeModel.NovelsBean, NovelSwitchAdapter.SwitchHolder> {

    private NovelUpdateNoticeManagerActivity context;
    /**
     * The same list handed to the superclass, kept to know the item count for hiding the last
     * divider.
     */
    private List<NoticeModel.NovelsBean> list;

    public NovelSwitchAdapter(NovelUpdateNoticeManagerActivity context, List<NoticeModel.NovelsBean> datas) {
        super(R.layout.novel_switch_item_layout, datas);
        this.list = datas;
        this.context = context;
    }

    @Override
    protected void convert(SwitchHolder holder, NoticeModel.NovelsBean item) {
        if (item == null) return;

        holder.title.setText(item.getBook_name());
        // Only the value 1 shows the switch as selected; any other value shows it unselected.
        holder.novelSwitch.setSelected(item.getIs_allow_push() == 1);
        // 最后一项不显示分割线
        holder.line.setVisibility(holder.getAdapterPosition() + 1 == list.size() ? View.GONE : View.VISIBLE);

        holder.novelSwitch.setOnClickListener(v -> {
            // The position is read when the switch is tapped, not when the row is bound, so it
            // reflects rows inserted or removed since the bind.
            context.changeItemSelectState(holder.getAdapterPosition());
        });
    }

    class SwitchHolder extends BaseHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.novelSwitch)
        ImageView novelSwitch;
        @BindView(R.id.line)
        View line;

        public SwitchHolder(View view) {
            super(view);
        }
    }
}
