/*
 * Shows a user's works as cards that switch between a grid style and a list style, and routes taps
 * to the matching screen. Each WorkModel fills either the cover/name group or the
 * cover1/name1/number group and hides the other, based on the shared isGird flag.
 * refreshLayoutState flips that flag and rebinds every row. onBindViewHolder runs the base
 * binding, which calls convert, and then, in grid mode only, resizes and pads the cover for a
 * two-column arrangement.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.WorkModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.List;

public class WorksAdapter extends BaseQuickAdapter<WorkModel, WorksAdapter.WorksHolder> {


    /**
     * Used for colour and string lookups and dp conversion, and as the starting point for the
     * activities launched on tap.
     */
    private Activity context;
    /**
     * Passed unchanged to the activities opened from a tap.
     */
    private int userId;
    /**
     * True for grid style and false for list style; both convert and onBindViewHolder read it.
     */
    private boolean isGird = true;

    public WorksAdapter(Activity context, List<WorkModel> data, int userId) {
        super(R.layout.work_item_layout, data);
        this.context = context;
        this.userId = userId;
    }

    @Override
    protected void convert(WorksHolder holder, WorkModel workModel) {
        if (isGird) {
            holder.coverLayout.setVisibility(View.VISIBLE);
            holder.listLayout.setVisibility(View.GONE);
            GlideUtils.loadImg(holder.cover, workModel.getCover());
            // The name label's background must be a GradientDrawable in the layout, because the
            // next step casts it and tints its fill with the model's colour resource.
            holder.name.setText(workModel.getName());
            ((GradientDrawable) holder.name.getBackground()).setColor(context.getColor(workModel.getColor()));
        } else {
            holder.listLayout.setVisibility(View.VISIBLE);
            holder.coverLayout.setVisibility(View.GONE);
            GlideUtils.loadImg(holder.cover1, workModel.getCover());
            holder.name1.setText(workModel.getName());
            holder.number.setText(workModel.getDesc());
            // The number is turned into text by appending an empty string, so 12 becomes "12", and
            // is passed with the description to Util.setTextColor using home_title_color.
            holder.number.setText(Util.setTextColor(context, workModel.getDesc(), R.color.home_title_color, workModel.getNumber() + ""));
        }

        // Taps are matched by the displayed name against the novel and illustration strings, so a
        // name must equal one of those resources exactly to open a screen. Any other name only
        // shows itself in a short toast.
        holder.itemView.setOnClickListener(v -> {
            if (workModel.getName().equals(context.getString(R.string.novel))) {
                ActivityUtils.toRecommendActivity(context, userId);
            } else if (workModel.getName().equals(context.getString(R.string.illustration))) {
                ActivityUtils.toIllustrationActivity(context, userId);
            } else {
                ToastUtil.showShort(workModel.getName());
            }
        });
    }


    /**
     * notifyDataSetChanged rebinds all rows, so each one hides the group of the old style and
     * shows the group of the new one.
     */
    public void refreshLayoutState(boolean isGird) {
        this.isGird = isGird;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(WorksHolder holder, int position) {
        // The base call runs convert first, so the sizing below is applied after the content is
        // set.
        super.onBindViewHolder(holder, position);
        if (isGird)/**设置 宽高度 */ {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.coverLayout.getLayoutParams(); //取控件coverLayout当前的布局参数
            // The 50dp is the horizontal margin of two cards, 16 + 9 each. For example, a
            // 1080px-wide device at 3x density gives (1080 - 150) / 2 = 465px.
            linearParams.height = (BaseActivity.deviceWidth - Util.dp2px(context, 50)) / 2;
            // Even positions get a 16dp margin on the left and odd positions get it on the right.
            // Both keep 9dp toward the middle and 11dp below.
            switch (position % 2) {
                case 0:

                    linearParams.setMargins(Util.dp2px(context, 16), 0, Util.dp2px(context, 9), Util.dp2px(context, 11));
                    break;
                case 1:
                    linearParams.setMargins(Util.dp2px(context, 9), 0, Util.dp2px(context, 16), Util.dp2px(context, 11));
                    break;
            }
            // Setting the params again makes the view lay out with the changed height and margins.
            holder.coverLayout.setLayoutParams(linearParams);//使设置好的布局参数应用到控件
        }

    }

    /**
     * Its fields are filled by WorksAdapter$WorksHolder_ViewBinding. Both groups exist in every
     * item, and convert chooses which one is visible.
     */
    class WorksHolder extends BaseHolder {
        @BindView(R.id.coverLayout)
        RelativeLayout coverLayout;
        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.listLayout)
        LinearLayout listLayout;
        @BindView(R.id.cover1)
        ImageView cover1;
        @BindView(R.id.name1)
        TextView name1;
        @BindView(R.id.number)
        TextView number;

        public WorksHolder(View itemView) {
            super(itemView);
        }
    }
}
