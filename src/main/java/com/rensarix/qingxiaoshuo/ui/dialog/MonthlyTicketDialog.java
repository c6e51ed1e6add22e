/*
 * Works in one of two modes chosen by dialogType. In mode 0 a ViewPager holds two TicketFragments;
 * each gets a copy of the dialog arguments plus type 0 or 1, and swipes and tab clicks both go
 * through selectTab. In mode 1 the pager is hidden and a four-column grid shows gift or
 * flying-knife items from the reward config request. Give sends reward/reward, and on success user
 * info is fetched again to refresh the balance. Closing the dialog in either mode posts REFRESH on
 * EventBus.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.enumeration.RefreshBookDetailsNumEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.RewardGiftAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.TabAdapter;
import com.rensarix.qingxiaoshuo.ui.fragment.TicketFragment;
import com.rensarix.qingxiaoshuo.ui.model.RewardConfig;
import com.rensarix.qingxiaoshuo.ui.model.RewardData;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 投票与打赏弹窗。参数 bookId、chapterId，dialogType 0 为月票/推荐票（两个 TicketFragment），1 为礼物/飞刀
 * （reward/config 的两组，reward/reward 送出）；position 为初始页。
 */
public class MonthlyTicketDialog extends BaseDialogFragment implements View.OnClickListener {
    private View root;
    private TextView[] tabs;
    private ViewPager viewPager;
    private TextView balance;
    /**
     * tab is the current tab index and select is an index into gifts.
     */
    private int bookId, chapterId, dialogType, tab, select;
    private RewardConfig config;
    /**
     * The same list instance is handed to RewardGiftAdapter, so selectTab refills it in place
     * rather than replacing it.
     */
    private final List<RewardData> gifts = new ArrayList<>();
    private RewardGiftAdapter adapter;
    /**
     * Created only in mode 1; mode 0 sends no requests from this class.
     */
    private OKhttpRequest request;

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        root = inflater.inflate(R.layout.monthly_ticket_dialog_layout, null);
        return root;
    }

    @Override
    public void initView() {
        // Arguments must have been set before showing, because they are read without a null check.
        Bundle args = getArguments();
        bookId = args.getInt("bookId");
        chapterId = args.getInt("chapterId");
        dialogType = args.getInt("dialogType");
        tab = args.getInt("position");
        tabs = new TextView[]{find(R.id.tabOne), find(R.id.tabTwo)};
        viewPager = find(R.id.viewPager);
        balance = find(R.id.balance);
        for (TextView t : tabs) t.setOnClickListener(this);
        if (dialogType == 0) {
            tabs[0].setText(R.string.month_ticket);
            tabs[1].setText(R.string.recommend_ticket);
            find(R.id.giftLayout).setVisibility(View.GONE);
            // Page 0 is the month ticket and page 1 is the recommend ticket, matching the tab
            // texts.
            List<Fragment> pages = Arrays.asList(ticketPage(0), ticketPage(1));
            viewPager.setAdapter(new TabAdapter(getChildFragmentManager(), pages));
            // Swiping updates the tab highlight. selectTab then sets the page that is already
            // current, which ViewPager does not report again, so the two calls do not loop.
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    selectTab(position);
                }
            });
            viewPager.setCurrentItem(tab);
        } else {
            tabs[0].setText(R.string.reward_gift);
            tabs[1].setText(R.string.flying_knife);
            viewPager.setVisibility(View.GONE);
            RecyclerView gridView = find(R.id.gridView);
            gridView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            adapter = new RewardGiftAdapter(R.layout.reward_gift_item_layout, gifts);
            // A tap only records the index and highlights it; nothing is sent until give.
            adapter.setOnItemClickListener((a, v, position) -> {
                select = position;
                adapter.setSelect(position);
            });
            gridView.setAdapter(adapter);
            find(R.id.give).setOnClickListener(this);
            find(R.id.goto_recharge).setOnClickListener(this);
            // Shows the cached balance until a USER_INFO response arrives after a reward.
            balance.setText(getString(R.string.reward_balance, UserInfo.getInstance().getReal_point()));
            request = new OKhttpRequest(this);
            Map<String, String> params = new HashMap<>();
            params.put("book_id", String.valueOf(bookId));
            // The grid stays empty until this config arrives and selectTab fills it.
            request.get(RewardConfig.class, UrlUtils.REWARDCONFIG, UrlUtils.REWARDCONFIG, params);
        }
        // In mode 1 before config arrives, this call only highlights the tab.
        selectTab(tab);
    }

    private <T extends View> T find(int id) {
        return root.findViewById(id);
    }

    private Fragment ticketPage(int type) {
        // Copying the dialog's bundle gives each page bookId, chapterId and the other arguments,
        // plus its own type.
        Bundle bundle = new Bundle(getArguments());
        bundle.putInt("type", type);
        TicketFragment fragment = new TicketFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void selectTab(int position) {
        // tab is stored so that the config response, which calls selectTab(tab), restores the tab
        // the user is on.
        tab = position;
        tabs[0].setSelected(position == 0);
        tabs[1].setSelected(position == 1);
        if (dialogType == 0) {
            viewPager.setCurrentItem(position);
        } else if (config != null) {
            // Tab 0 lists the gifts, tab 1 the flying knives.
            gifts.clear();
            // A null group from the config leaves the grid empty; the selection is reset to the
            // first item either way.
            List<RewardData> data = position == 0 ? config.getGift() : config.getFeidao();
            if (data != null) gifts.addAll(data);
            select = 0;
            adapter.setSelect(0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tabOne:
                selectTab(0);
                break;
            case R.id.tabTwo:
                selectTab(1);
                break;
            case R.id.goto_recharge:
                ActivityUtils.toRechargeActivity(getActivity());
                break;
            case R.id.give:
                // An empty grid, such as before config arrives, sends nothing.
                if (select >= gifts.size()) return;
                Map<String, String> params = new HashMap<>();
                params.put("book_id", String.valueOf(bookId));
                // A chapterId of 0 means no chapter, so chapter_id is left out.
                if (chapterId != 0) params.put("chapter_id", String.valueOf(chapterId));
                params.put("callback_id", gifts.get(select).getCallback_id());
                // Closed again by dismissDialog in both the success and the error handler.
                showLoadingDialog();
                request.get(BaseResponse.class, UrlUtils.REWARD_REWARD, UrlUtils.REWARD_REWARD, params);
                break;
        }
    }

    @Override
    public void handleActionSuccess(String action, Object data) {
        super.handleActionSuccess(action, data);
        dismissDialog();
        if (UrlUtils.REWARDCONFIG.equals(action)) {
            config = (RewardConfig) data;
            selectTab(tab);
        } else if (UrlUtils.REWARD_REWARD.equals(action)) {
            ToastUtil.showShort(R.string.reward_success);
            // After a reward, user info is fetched again so the balance can be redrawn.
            request.get(UserInfo.class, UrlUtils.USER_INFO, UrlUtils.USER_INFO, null);
        } else if (UrlUtils.USER_INFO.equals(action)) {
            ((UserInfo) data).commit();
            balance.setText(getString(R.string.reward_balance, UserInfo.getInstance().getReal_point()));
        }
    }

    @Override
    public void handleActionError(String action, Object data) {
        super.handleActionError(action, data);
        dismissDialog();
        // Every failure, whether config, reward or user info, ends in a toast built from the error
        // data.
        ResultUtil.failToast(getActivity(), data);
    }

    /**
     * The book's ticket and reward counts are reloaded when the dialog closes.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Posted on every dismissal, even when nothing was voted or given.
        EventBus.getDefault().post(RefreshBookDetailsNumEnum.REFRESH);
    }
}
