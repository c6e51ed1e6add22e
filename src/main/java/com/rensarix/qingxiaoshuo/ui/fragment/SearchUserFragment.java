/*
 * Lists users matching the current key, paged from the search endpoint with type 3, and keeps each
 * row's follow state in step with follow actions. Paging and queued refreshes work as in the post
 * search: loadingMore marks a pending later page, and a refresh pulled meanwhile is sent by
 * resumeQueuedRefresh when that reply arrives. Follow results arrive as RefreshCommentModel events
 * on the EventBus, which is registered in initView and unregistered in onDestroy. Only events
 * tagged search_user, the tag given to this screen's FollowUtils, update a row.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.SearchUserAdapter;
import com.rensarix.qingxiaoshuo.ui.model.FansModel;
import com.rensarix.qingxiaoshuo.ui.model.RefreshCommentModel;
import com.rensarix.qingxiaoshuo.ui.model.SearchUserModel;
import com.rensarix.qingxiaoshuo.utils.FollowUtils;
import com.rensarix.qingxiaoshuo.utils.MessageUtils;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchUserFragment extends BaseFragment implements URecyclerView.LoadingListener {
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.recyclerView)
    URecyclerView recyclerView;
    @BindView(R.id.noDataLayout)
    LinearLayout noDataLayout;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.noDataDesc)
    TextView noDataDesc;
    private String key;
    private SearchUserAdapter adapter;
    private List<FansModel> list;
    private Map<String, String> params;
    private OKhttpRequest request;
    /**
     * page is the next page to fetch and lastPage is the highest page already requested. type is
     * sent unchanged with each search.
     */
    private int page = 1, lastPage = 1, type = 3;
    /**
     * loadingMore is set while a later page is in flight. A refresh pulled meanwhile is queued and
     * sent once that response arrives, which is then dropped.
     */
    private boolean loadingMore;
    /**
     * This is only set while loadingMore is true, and it is cleared once the queued refresh is
     * sent.
     */
    private boolean refreshQueued;
    /**
     * Created with the tag search_user, the same tag refreshFollowState filters on, so this screen
     * reacts only to its own follow events.
     */
    private FollowUtils followUtils;

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.search_book_fragment_layout, null);
    }

    @Override
    public void initView() {
        // Paired with the unregister call in onDestroy. EventBus rejects registering the same
        // subscriber twice, so initView must run once per instance.
        EventBus.getDefault().register(this);
        followUtils=new FollowUtils(getActivity(),"search_user");
        twinklingRefreshLayout.setEnableRefresh(true);
        twinklingRefreshLayout.setFloatRefresh(true);
        twinklingRefreshLayout.setEnableLoadmore(false);
        request = new OKhttpRequest(this);
        params = new HashMap<>();
        list = new ArrayList<>();
        noDataImg.setImageResource(R.mipmap.no_search_icon);
        noDataDesc.setText(R.string.no_search_data_hint);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter shares the list and also receives followUtils and this fragment.
        adapter = new SearchUserAdapter(getActivity(), list, followUtils, this);
        recyclerView.setAdapter(adapter);
    }

    private void showOrHide() {
        noDataLayout.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        recyclerView.setLoadingListener(this);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                lastPage = 1;
                // page and lastPage are already reset to 1, so a queued refresh later asks for the
                // first page.
                if (loadingMore) refreshQueued = true;
                else searchUser();
            }
        });
    }

    public void setKey(String key) {
        this.key = key;
        list.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        lastPage = 1;
        showLoadingDialog();
        // The loading dialog is closed by the response handlers, by searchUser when the key is
        // empty, or by any follow event.
        searchUser();
    }

    private void searchUser() {
        // Even without a request, the dialog and the refresh spinner are closed.
        if (TextUtils.isEmpty(key)) {
            dismissDialog();
            twinklingRefreshLayout.finishRefreshing();
            return;
        }
        if (params.size() != 0) {
            params.clear();
        }
        params.put("key", key);
        params.put("page", String.format(getString(R.string.page), page));
        params.put("type", String.format(getString(R.string.number), type));
        request.post(SearchUserModel.class, "search/search", "search/search", params);
    }

    @Override
    public void onLoadMore() {
        // only request the next page once the previous one has arrived
        if (page > lastPage) {
            lastPage = page;
            // Flags this request so a refresh pulled before it returns is held rather than sent in
            // parallel.
            loadingMore = true;
            searchUser();
        }
    }

    /**
     * Returns true when a refresh was pulled during the pending load-more. It then sends the
     * page-1 request, and the caller drops the current reply instead of appending it.
     */
    private boolean resumeQueuedRefresh() {
        boolean queued = loadingMore && refreshQueued;
        // Each response ends the pending load-more, whether or not a refresh was queued.
        loadingMore = false;
        if (queued) {
            refreshQueued = false;
            searchUser();
        }
        return queued;
    }

    /**
     * Delivered on the main thread, so the list and the adapter can be changed here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowState(RefreshCommentModel model) {
        // The dialog is closed before any check, so even an ignored event ends it.
        dismissDialog();
        if (model == null) {
            return;
        }
        // A position of -1 carries no row to update.
        if (model.getPos() == -1) {
            return;
        }
        if (model.getTag().equals("search_user")) {

            if (model.getAction().equals("follow")) {
                list.get(model.getPos()).setIs_follow(model.getFollowState());
                // The fan count is recomputed by MessageUtils from the new follow state and the
                // row's previous count.
                list.get(model.getPos()).setFans(MessageUtils.getFansNumber(model.getFollowState(), list.get(model.getPos()).getFans()));
                adapter.notifyItemChanged(model.getPos());
            }
        }
    }

    @Override
    public void handleActionSuccess(String requestCode, Object result) {
        super.handleActionSuccess(requestCode, result);
        // On a queued refresh the stale reply is dropped, and the spinner stays up until the
        // page-1 reply arrives.
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        if (requestCode.equals("search/search")) {
            SearchUserModel model = (SearchUserModel) result;
            // An empty or missing page leaves page equal to lastPage, so no further pages are
            // requested.
            if (model.getUser() != null && model.getUser().getLists() != null && model.getUser().getLists().size() != 0) {
                if (page == 1) {
                    list.clear();
                }
                page++;
                list.addAll(model.getUser().getLists());
                adapter.notifyDataSetChanged();
            }
        }
        showOrHide();
    }

    @Override
    public void handleActionError(String requestCode, Object error) {
        super.handleActionError(requestCode, error);
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        // Example: page 2 fails, so lastPage becomes 1 and the next onLoadMore asks for page 2
        // again.
        if (page > 1) lastPage = page - 1;
        showOrHide();
        twinklingRefreshLayout.finishRefreshing();
        ResultUtil.failToast(getActivity(), error);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so the bus stops delivering events to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
