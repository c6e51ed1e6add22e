/*
 * Renders a ranked list of reader impressions for a book, one row per ImpressionDataBean. convert
 * picks one of two row states from the pass flag: passed rows show the support and stamp counters,
 * other rows show a status label and, for a logged-in admin, an examine button. Support and stamp
 * taps go through one shared FollowUtils built from the activity and tag. The examine tap opens a
 * ToExaminePop, either at a computed screen position or as a dropdown under the button.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.dialog.ToExaminePop;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.BookDetailsModel;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.FollowUtils;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.List;

public class ReaderImpressionAdapter extends BaseQuickAdapter<BookDetailsModel.ImpressionDataBean, ReaderImpressionAdapter.ImpressionViewHolder> {
    private FragmentActivity context;
    private String tag;
    private FollowUtils followUtils;

    /**
     * The activity and tag are kept and also handed to a single FollowUtils created here, which
     * every row's support and stamp listeners reuse.
     */
    public ReaderImpressionAdapter(FragmentActivity context, List<BookDetailsModel.ImpressionDataBean> data, String tag) {
        super(R.layout.reader_impression_item_layout, data);
        this.context = context;
        this.tag = tag;
        followUtils = new FollowUtils(context, tag);
    }

    @Override
    protected void convert(ImpressionViewHolder helper, BookDetailsModel.ImpressionDataBean item) {
        if (item == null) return;
        // Captured once at bind time; the rank number, its colour and the ToExaminePop use this
        // value, while the support and stamp listeners read getAdapterPosition again at tap time.
        int position = helper.getAdapterPosition();
        // Only is_pass == 1 counts as passed; any other value, including 0 or an unexpected code,
        // takes the branch that hides support and stamp.
        if (item.getIs_pass() == 1) {
            //通过审核
            helper.state.setVisibility(View.GONE);
            helper.toExamineLayout.setVisibility(View.GONE);
            helper.support.setVisibility(View.VISIBLE);
            helper.stamp.setVisibility(View.VISIBLE);
        } else {
            //未通过审核
            helper.state.setVisibility(View.VISIBLE);
            helper.support.setVisibility(View.GONE);
            helper.stamp.setVisibility(View.GONE);

            // The examine button needs both a logged-in session and is_admin == 1; the click
            // listener checks the admin flag again when tapped.
            if (AppUtils.isLogin() && UserInfo.getInstance().getIs_admin() == 1) {     //是管理员才能显示去审核按钮
                helper.toExamineLayout.setVisibility(View.VISIBLE);
            } else {
                helper.toExamineLayout.setVisibility(View.GONE);
            }
        }
        // The shown rank is position plus one, so the first row fills the number format with 1.
        helper.serialNumber.setText(String.format(context.getString(R.string.number), position + 1));
        // Positions 0, 1 and 2 each get their own colour; position 3 and every later row share
        // setting_second_color.
        helper.serialNumber.setTextColor(
                context.getResources().getColor(
                        position == 0 ? R.color.hot_color //第一名
                                : position == 1 ? R.color.impress_two_color //第二名
                                : position == 2 ? R.color.book_state_color //第三名
                                : R.color.setting_second_color));
        helper.impression.setText(item.getContent());
        // One field drives both buttons: is_support 1 selects support, 2 selects stamp, and any
        // other value leaves both unselected.
        helper.support.setSelected(item.getIs_support() == 1);
        helper.stamp.setSelected(item.getIs_support() == 2);
        // A zero count shows the button's label string instead of a number; non-zero counts are
        // formatted by Util.addFloatK.
        helper.support.setText(item.getSupport_count() == 0 ? context.getString(R.string.support) : Util.addFloatK(item.getSupport_count()));
        helper.stamp.setText(item.getObject_count() == 0 ? context.getString(R.string.stamp) : Util.addFloatK(item.getObject_count()));
        // Listeners are reattached on every bind, so a recycled row always acts on its current
        // item. Login is checked first; the last argument is true for a support tap and false for
        // a stamp tap, and both pass the current is_support.
        helper.support.setOnClickListener(v -> {
            if (!AppUtils.isLogin(context)) return;
            followUtils.addSupport(item.getId(), item.getIs_support(), helper.getAdapterPosition(), true);
        });
        helper.stamp.setOnClickListener(v -> {
            if (!AppUtils.isLogin(context)) return;
            followUtils.addSupport(item.getId(), item.getIs_support(), helper.getAdapterPosition(), false);
        });
        helper.toExamineLayout.setOnClickListener(v -> {
            if (!AppUtils.isLogin(context)) return;
            // Checked again at tap time, so a user without admin rights gets a toast instead of
            // the popup.
            if (UserInfo.getInstance().getIs_admin() != 1) {
                ToastUtil.showShort(R.string.need_administrator_rights);
                return;
            }

            //获取在屏幕中的位置
            int[] location = new int[2];
            helper.toExamineLayout.getLocationOnScreen(location);
            // 135 dp is the room required above the button; location[1] is the button's top edge
            // in screen pixels.
            int distance = Util.dp2px(context, 135.0F);
            //距离屏幕顶部足够时按位置显示，否则作为下拉显示

            if (location[1] > distance) {
                // With enough room the popup is anchored to the top right at y = top - 135 dp +
                // 70; for example a top of 800 px with 135 dp = 405 px gives y = 465. The boolean
                // passed is true here and false in the dropdown case.
                int y = location[1] - distance + 70;
                new ToExaminePop(context, item.getId(), position, true)
                        .showAtLocation(helper.toExamineLayout, Gravity.TOP | Gravity.RIGHT, 0, y);
            } else {
                // Otherwise the popup drops down directly below the button with no offset; 5 is
                // passed as the gravity argument, the value of Gravity.RIGHT.
                PopupWindowCompat.showAsDropDown(new ToExaminePop(context, item.getId(), position, false), helper.toExamineLayout, 0, 0, 5);
            }
        });
    }

    /**
     * Fields are assigned by ReaderImpressionAdapter$ImpressionViewHolder_ViewBinding and nulled
     * by its unbind.
     */
    class ImpressionViewHolder extends BaseHolder {
        @BindView(R.id.support)
        TextView support;
        @BindView(R.id.stamp)
        TextView stamp;
        @BindView(R.id.serialNumber)
        TextView serialNumber;
        @BindView(R.id.impression)
        TextView impression;
        @BindView(R.id.hot)
        ImageView hot;
        @BindView(R.id.toExamineLayout)
        RelativeLayout toExamineLayout;
        @BindView(R.id.state)
        TextView state;

        public ImpressionViewHolder(View itemView) {
            super(itemView);
        }
    }
}
