/*
 * Loads the logged-in user's message list into a RecyclerView that is backed by one list, which is
 * cleared and refilled in place. Every reload goes through getList: the first initView call,
 * pull-to-refresh and three EventBus subscriptions all end there. getList either clears the view
 * at once when the user is logged out, or sends one GET whose reply arrives in handleActionSuccess
 * or handleActionError. The bus registration made in initView lasts until onDestroy, so events
 * reach the fragment even while its tab is hidden.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.enumeration.LoginStateEnum;
import com.rensarix.qingxiaoshuo.enumeration.RefreshMessageEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.MessageAdapter;
import com.rensarix.qingxiaoshuo.ui.dialog.MessageClearDialog;
import com.rensarix.qingxiaoshuo.ui.model.MessageModel;
import com.rensarix.qingxiaoshuo.ui.model.MessageOutModel;
import com.rensarix.qingxiaoshuo.ui.model.RefreshMessageChatModel;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The message tab: the three shortcut rows (comments, likes, follows) then the notice categories
 * and chat sessions, from message/getList. The result is also posted on the EventBus, where
 * MainActivity shows its total on the tab badge. It reloads on RefreshMessageEnum.REFRESH (tab
 * shown, all read), on a chat update and on a login change.
 */
public class MessageFragment extends BaseFragment {
    private View root;
    private TwinklingRefreshLayout twinklingRefreshLayout;
    private View noDataLayout;
    /**
     * The adapter is given this same instance, so the list must only be changed in place (clear,
     * addAll) and then followed by a notify call; assigning a new list would leave the adapter
     * showing the old one.
     */
    private List<MessageModel> list = new ArrayList<>();
    private MessageAdapter adapter;
    private OKhttpRequest request;

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return root = inflater.inflate(R.layout.fragment_message, null);
    }

    @Override
    public void initView() {
        // Registered before the first getList so that no event is missed; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        twinklingRefreshLayout = root.findViewById(R.id.twinklingRefreshLayout);
        // Only pull-down refresh is used, because the whole list comes in one response with no
        // paging.
        twinklingRefreshLayout.setEnableLoadmore(false);
        noDataLayout = root.findViewById(R.id.noDataLayout);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MessageAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
        request = new OKhttpRequest(this);
        getList();
    }

    @Override
    public void initListener() {
        super.initListener();
        root.findViewById(R.id.clear).setOnClickListener(v -> {
            // When the user is logged out, the tap does nothing.
            if (AppUtils.isLogin(getActivity())) MessageClearDialog.getInstance(getActivity());
        });
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getList();
            }
        });
    }

    private void getList() {
        // When logged out no request is sent, so the spinner is stopped here; otherwise it would
        // wait for a response that never comes.
        if (!AppUtils.isLogin()) {
            list.clear();
            adapter.notifyDataSetChanged();
            twinklingRefreshLayout.finishRefreshing();
            noDataLayout.setVisibility(View.VISIBLE);
            return;
        }
        // The URL doubles as the action string that handleActionSuccess compares against.
        request.get(MessageOutModel.class, UrlUtils.MESSAGE_GETLIST, UrlUtils.MESSAGE_GETLIST, null);
    }

    /**
     * MAIN thread mode is needed because each handler ends up touching views; RefreshMessageEnum
     * values other than REFRESH are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshMessageEnum e) {
        if (e == RefreshMessageEnum.REFRESH) getList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshChat(RefreshMessageChatModel model) {
        getList();
    }

    /**
     * Any login state value reloads; after a logout this takes the early branch of getList and
     * empties the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginState(LoginStateEnum e) {
        getList();
    }

    @Override
    public void handleActionSuccess(String action, Object data) {
        super.handleActionSuccess(action, data);
        // Stopped before the action check, so any reply ends the pull-down spinner.
        twinklingRefreshLayout.finishRefreshing();
        if (UrlUtils.MESSAGE_GETLIST.equals(action)) {
            MessageOutModel model = (MessageOutModel) data;
            list.clear();
            // A null lists field leaves the list empty, which then shows the no-data layout.
            if (model.getLists() != null) list.addAll(model.getLists());
            adapter.notifyDataSetChanged();
            noDataLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            // Posted after the list is refreshed, and posted even when the list is empty.
            EventBus.getDefault().post(model);
        }
    }

    @Override
    public void handleActionError(String action, Object data) {
        super.handleActionError(action, data);
        // On failure, the rows and the no-data state from the last success stay as they were.
        twinklingRefreshLayout.finishRefreshing();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
