/*
 * Lets the user give some of the tickets they hold to a book. initView reads the arguments and
 * builds a grid whose adapter shares the counts list; showTickets then fills that list from the
 * cached UserInfo. Tapping give sends the selected count. A successful send starts a USER_INFO
 * request, and its reply is committed before showTickets rebuilds the grid from the new totals.
 * The select index and the counts list are shared by the click listener, showTickets and the give
 * handler.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.RewardTicketAdapter;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gives month tickets (type 0) or recommend tickets (type 1) to a book: the user picks a count
 * from the grid (capped by the tickets held, UserInfo) and sends it with ticket/send. Arguments
 * as for MonthlyTicketDialog: "bookId", "chapterId", plus "type". With no tickets it shows the
 * empty hint instead.
 */
public class TicketFragment extends BaseFragment {
    /**
     * The candidate amounts to give; its length also sets the grid's column count, so every
     * candidate fits in one row.
     */
    private static final int[] COUNTS = {1, 2, 5, 10};
    @BindView(R.id.gridView)
    RecyclerView gridView;
    @BindView(R.id.no_yuepiao_layout)
    RelativeLayout no_yuepiao_layout;
    @BindView(R.id.linear_bottom_layout)
    LinearLayout linear_bottom_layout;
    @BindView(R.id.yuepiao_get_help)
    TextView yuepiao_get_help;
    @BindView(R.id.no_yuepiao)
    TextView no_yuepiao;
    @BindView(R.id.small_ticket_icon)
    ImageView small_ticket_icon;
    @BindView(R.id.ticket_num)
    TextView ticket_num;
    @BindView(R.id.goto_recharge)
    TextView goto_recharge;
    @BindView(R.id.give)
    TextView give;

    /**
     * select is an index into counts, not the amount itself; showTickets resets it to 0.
     */
    private int bookId, chapterId, type, select;
    /**
     * The same list instance goes to the adapter, so showTickets clears and refills it in place
     * rather than replacing it.
     */
    private List<Integer> counts = new ArrayList<>();
    private RewardTicketAdapter adapter;
    private OKhttpRequest request;

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_ticket, null);
    }

    @Override
    public void initView() {
        // With no arguments every id and the type stay 0, so the screen acts as the month-ticket
        // view with no book or chapter.
        if (getArguments() != null) {
            bookId = getArguments().getInt("bookId");
            chapterId = getArguments().getInt("chapterId");
            type = getArguments().getInt("type");
        }
        // Replies come back through handleActionSuccess or handleActionError, keyed by the action
        // string passed to get.
        request = new OKhttpRequest(this);
        small_ticket_icon.setImageResource(type == 0 ? R.mipmap.month_ticket_icon : R.mipmap.recommend_ticket_icon);
        no_yuepiao.setText(type == 0 ? R.string.no_month_ticket : R.string.no_recommend_ticket);
        gridView.setLayoutManager(new GridLayoutManager(getActivity(), COUNTS.length));
        adapter = new RewardTicketAdapter(type, R.layout.ticket_grid_item_layout, counts);
        // The tapped position is kept for the give handler, and the adapter is told to highlight
        // it.
        adapter.setOnItemClickListener((a, view, position) -> {
            select = position;
            adapter.setSelect(position);
        });
        gridView.setAdapter(adapter);
        showTickets();
    }

    /** Fills the grid with the counts the user can give; none held shows the empty hint. */
    private void showTickets() {
        // held is read from the cached UserInfo singleton, which handleActionSuccess replaces
        // after each send.
        int held = type == 0 ? UserInfo.getInstance().getMonth_ticket() : UserInfo.getInstance().getRecommend_ticket();
        ticket_num.setText(getString(R.string.ticket_held, held));
        counts.clear();
        // Only amounts the user can afford are kept: held 7 gives 1, 2 and 5; held 0 gives an
        // empty list.
        for (int c : COUNTS) if (c <= held) counts.add(c);
        // The list may have shrunk after a send, so an old index could point past its end; the
        // selection restarts at the first item.
        select = 0;
        adapter.setSelect(0);
        no_yuepiao_layout.setVisibility(held == 0 ? View.VISIBLE : View.GONE);
        gridView.setVisibility(held == 0 ? View.GONE : View.VISIBLE);
        give.setEnabled(held != 0);
    }

    @OnClick({R.id.yuepiao_get_help, R.id.goto_recharge, R.id.give})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yuepiao_get_help:
                ActivityUtils.toWebViewActivity(getActivity(), UrlUtils.REQUEST_INTERFACE + UrlUtils.MONTHTICKET);
                break;
            case R.id.goto_recharge:
                ActivityUtils.toRechargeActivity(getActivity());
                break;
            case R.id.give:
                // Guards the empty list, where select is 0 but there is nothing to read.
                if (select >= counts.size()) return;
                Map<String, String> params = new HashMap<>();
                params.put("book_id", String.valueOf(bookId));
                // A chapterId of 0 means no chapter, so the parameter is left out.
                if (chapterId != 0) params.put("chapter_id", String.valueOf(chapterId));
                // The amount is sent, not the index: with held 7 and select 2 this is "5".
                params.put("num", String.valueOf(counts.get(select)));
                params.put("type", String.valueOf(type));
                showLoadingDialog();
                // The action key is the URL itself, which handleActionSuccess compares against to
                // tell the two replies apart.
                request.get(BaseResponse.class, UrlUtils.TICKETSEND, UrlUtils.TICKETSEND, params);
                break;
        }
    }

    @Override
    public void handleActionSuccess(String action, Object data) {
        super.handleActionSuccess(action, data);
        dismissDialog();
        if (UrlUtils.TICKETSEND.equals(action)) {
            ToastUtil.showShort(R.string.ticket_send_success);
            // Refetches the user so the held count reflects what was just spent; the reply arrives
            // as the USER_INFO action.
            request.get(UserInfo.class, UrlUtils.USER_INFO, UrlUtils.USER_INFO, null);
        } else if (UrlUtils.USER_INFO.equals(action)) {
            ((UserInfo) data).commit();
            // commit runs first so that showTickets reads the updated ticket counts from UserInfo.
            showTickets();
        }
    }

    @Override
    public void handleActionError(String action, Object data) {
        super.handleActionError(action, data);
        dismissDialog();
        // A failure of either request hides the loading dialog and shows the failure as a toast.
        ResultUtil.failToast(getActivity(), data);
    }
}
