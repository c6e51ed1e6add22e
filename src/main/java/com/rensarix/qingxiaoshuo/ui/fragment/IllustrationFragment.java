/*
 * Fetches pages of illustration posts, sending page as offset. The first reply replaces the
 * adapter data, and later replies append posts, each advancing page by one. The list's load-more
 * callback requests the next page only once page has passed lastPage, and pulling down resets both
 * to 1. Every reply passes through resumeQueuedRefresh first, which clears loadingMore and replays
 * a refresh that was pulled during a load-more. Like results from PostRequestUtils go to the
 * adapter together with the supportAnim view.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.IllustrationAdapter;
import com.rensarix.qingxiaoshuo.ui.model.FindModel;
import com.rensarix.qingxiaoshuo.ui.model.PostStateModel;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.Constants;
import com.rensarix.qingxiaoshuo.utils.PostRequestUtils;
import com.rensarix.qingxiaoshuo.view.SRecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * The illustration tab of the home page: a two-column feed of illustration posts (post_type 1)
 * from community/post/find, drawn by IllustrationAdapter under its search and banner header.
 */
public class IllustrationFragment extends BaseFragment implements SRecyclerView.LoadingListener, PostRequestUtils.PostCallBack {
    private View root;
    private TwinklingRefreshLayout twinklingRefreshLayout;
    private SRecyclerView recyclerView;
    private LottieAnimationView supportAnim;
    private IllustrationAdapter adapter;
    private OKhttpRequest request;
    /**
     * After page 1 loads, page is 2 and lastPage 1, which lets the first load-more through. An
     * empty later page leaves page unchanged, so page equals lastPage and load-more stops.
     */
    private int page = 1, lastPage = 1;
    /**
     * loadingMore is set while a later page is in flight. A refresh pulled meanwhile is queued and
     * sent once that response arrives, which is then dropped.
     */
    private boolean loadingMore;
    private boolean refreshQueued;

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return root = inflater.inflate(R.layout.discover_fragment_layout, null);
    }

    @Override
    public void initView() {
        twinklingRefreshLayout = root.findViewById(R.id.twinklingRefreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        supportAnim = root.findViewById(R.id.supportAnim);
        root.findViewById(R.id.skeletonView).setVisibility(View.GONE);
        // Only pull-to-refresh comes from this layout; loading more is driven by the list's
        // LoadingListener set in initListener.
        twinklingRefreshLayout.setEnableLoadmore(false);
        twinklingRefreshLayout.setEnableRefresh(true);
        request = new OKhttpRequest(this);
        PostRequestUtils postRequestUtils = new PostRequestUtils(getActivity());
        postRequestUtils.setPostCallBack(this);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new IllustrationAdapter(getActivity(), postRequestUtils, Constants.ILLUSTRATION_FRAGMENT);
        recyclerView.setAdapter(adapter);
        getData();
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
                // page is already reset, so when the in-flight later page lands it is dropped and
                // page 1 is fetched instead.
                if (loadingMore) refreshQueued = true;
                else getData();
            }
        });
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(page));
        params.put("post_type", "1");
        request.getOriginal(FindModel.class, UrlUtils.COMMUNITY_POST_FIND, UrlUtils.COMMUNITY_POST_FIND, params);
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onLoadMore() {
        // For example, with page 3 and lastPage 2, lastPage becomes 3 and offset 3 is requested. A
        // second call before the reply sees 3 > 3 as false and sends nothing.
        if (page > lastPage) {
            lastPage = page;
            loadingMore = true;
            getData();
        }
    }

    private boolean resumeQueuedRefresh() {
        // Every reply clears loadingMore, including page-1 replies; true is returned only when a
        // refresh was waiting.
        boolean queued = loadingMore && refreshQueued;
        loadingMore = false;
        if (queued) {
            refreshQueued = false;
            getData();
        }
        return queued;
    }

    @Override
    public void success(PostStateModel model) {
        if (model != null) adapter.supportRefresh(model, supportAnim);
    }

    @Override
    public void error(Object data) {
    }

    @Override
    public void handleActionSuccess(String action, Object data) {
        super.handleActionSuccess(action, data);
        // A dropped load-more reply leaves the refresh indicator running until the replayed page-1
        // reply stops it.
        if (resumeQueuedRefresh()) return;
        twinklingRefreshLayout.finishRefreshing();
        if (!UrlUtils.COMMUNITY_POST_FIND.equals(action)) return;
        FindModel model = (FindModel) data;
        // page 1 replaces the adapter data whether or not it holds posts.
        if (page == 1) {
            page++;
            adapter.setData(model);
        } else if (model.getPost() != null && !model.getPost().isEmpty()) {
            page++;
            adapter.addData(model.getPost());
        }
    }

    @Override
    public void handleActionError(String action, Object data) {
        super.handleActionError(action, data);
        if (resumeQueuedRefresh()) return;
        twinklingRefreshLayout.finishRefreshing();
        // Winding lastPage back lets the failed page be requested again. If page 3 fails, lastPage
        // goes from 3 to 2 and the next load-more resends offset 3.
        if (UrlUtils.COMMUNITY_POST_FIND.equals(action) && page > 1) lastPage = page - 1;
    }
}
