/*
 * Pages through the books of one ranking: the pull-down layout is used only for refresh, and the
 * list's own load-more callback fetches later pages. page and lastPage keep at most one later page
 * in flight, because onLoadMore only sends a request when page is past lastPage, and only a
 * non-empty reply advances page. Every reply first goes through resumeQueuedRefresh, which clears
 * loadingMore and, if a refresh was waiting, sends that refresh and drops the reply.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.RankingAdapter;
import com.rensarix.qingxiaoshuo.ui.model.RecommendModel;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.Constants;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One tab of RankingActivity: the books of one ranking (ranking_type), paged from novel/rankingList.
 */
public class RankingFragment extends BaseFragment implements URecyclerView.LoadingListener {
    private View root;
    private TwinklingRefreshLayout twinklingRefreshLayout;
    private View noDataLayout;
    private RankingAdapter adapter;
    private List<RecommendModel> list = new ArrayList<>();
    private OKhttpRequest request;
    private int rankingType;
    /**
     * page is the next page to ask for, lastPage the last one asked for, as in RecommendActivity.
     */
    private int page = 1, lastPage = 1;
    /**
     * loadingMore is set while a later page is in flight. A refresh pulled meanwhile is queued and
     * sent once that response arrives, which is then dropped.
     */
    private boolean loadingMore;
    private boolean refreshQueued;

    /**
     * Stores the ranking type under Constants.RANKING_TYPE; initView reads it back, and getRanking
     * sends it as the request parameter of the same name.
     */
    public static Fragment getExample(int rankingType) {
        RankingFragment fragment = new RankingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.RANKING_TYPE, rankingType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return root = inflater.inflate(R.layout.search_book_fragment_layout, null);
    }

    @Override
    public void initView() {
        rankingType = getArguments() == null ? 0 : getArguments().getInt(Constants.RANKING_TYPE);
        twinklingRefreshLayout = root.findViewById(R.id.twinklingRefreshLayout);
        noDataLayout = root.findViewById(R.id.noDataLayout);
        ((ImageView) root.findViewById(R.id.noDataImg)).setImageResource(R.mipmap.collection_no_data_icon);
        twinklingRefreshLayout.setEnableRefresh(true);
        // Later pages come from URecyclerView's onLoadMore, not from the refresh layout's pull-up.
        twinklingRefreshLayout.setEnableLoadmore(false);
        URecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RankingAdapter(list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        request = new OKhttpRequest(this);
        getRanking();
    }

    @Override
    public void initListener() {
        super.initListener();
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                lastPage = 1;
                // page is already 1 by the time the queued request is sent, so it asks for the
                // first page.
                if (loadingMore) refreshQueued = true;
                else getRanking();
            }
        });
        adapter.setOnItemClickListener((a, view, position) -> ActivityUtils.toBookDetailsActivity(getActivity(), list.get(position).getBook_id()));
    }

    private void getRanking() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put(Constants.RANKING_TYPE, String.valueOf(rankingType));
        request.get(RecommendModel[].class, UrlUtils.NOVEL_RANKINGLIST, UrlUtils.NOVEL_RANKINGLIST, params);
    }

    @Override
    public void onLoadMore() {
        // Example: after page 1 arrives, page is 2 and lastPage is 1, so a load-more asks for page
        // 2 and sets lastPage to 2; further calls do nothing until the reply moves page to 3.
        if (page > lastPage) {
            lastPage = page;
            loadingMore = true;
            getRanking();
        }
    }

    private boolean resumeQueuedRefresh() {
        // Refresh replies arrive with loadingMore false, so they pass through here and are handled
        // normally.
        boolean queued = loadingMore && refreshQueued;
        loadingMore = false;
        if (queued) {
            refreshQueued = false;
            getRanking();
        }
        return queued;
    }

    @Override
    public void handleActionSuccess(String action, Object data) {
        super.handleActionSuccess(action, data);
        // A dropped reply leaves the pull-down spinner running; the queued refresh's reply stops
        // it.
        if (resumeQueuedRefresh()) return;
        twinklingRefreshLayout.finishRefreshing();
        // An empty page changes nothing: page stays equal to lastPage, so load-more stops asking,
        // and a refresh that returns nothing keeps the old rows.
        if (UrlUtils.NOVEL_RANKINGLIST.equals(action) && ((RecommendModel[]) data).length != 0) {
            // On a refresh page is 1, so the old rows are replaced rather than appended to.
            if (page == 1) list.clear();
            page++;
            list.addAll(Arrays.asList((RecommendModel[]) data));
            adapter.notifyDataSetChanged();
        }
        noDataLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void handleActionError(String action, Object data) {
        super.handleActionError(action, data);
        if (resumeQueuedRefresh()) return;
        twinklingRefreshLayout.finishRefreshing();
        // Lowering lastPage lets the next load-more ask for the failed page again; after a failed
        // first load lastPage becomes 0, so load-more asks for page 1.
        if (UrlUtils.NOVEL_RANKINGLIST.equals(action)) lastPage = page - 1;
        noDataLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
