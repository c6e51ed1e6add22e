/*
 * Shows a paged list of books whose source depends on the intent: a ranking list when book_id is
 * nonzero, a user's novels when only user_id is nonzero, and otherwise an area list. initLayout
 * reads the extras, initData builds the list and sends the first request, and initListener wires
 * pull-to-refresh, scroll-to-end paging and item clicks. page and lastPage let out one request per
 * page, and every reply passes through resumeQueuedRefresh before the handlers touch the list.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.RecommendAdapter;
import com.rensarix.qingxiaoshuo.ui.model.MyNovelModel;
import com.rensarix.qingxiaoshuo.ui.model.RecommendModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendActivity extends BaseActivity implements URecyclerView.LoadingListener {

    @BindView(R.id.recyclerView)
    URecyclerView recyclerView;
    @BindView(R.id.noDataDesc)
    TextView noDataDesc;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.noDataLayout)
    LinearLayout noDataLayout;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;

    private RecommendAdapter adapter;
    private List<RecommendModel> list;
    private Map<String, String> params;
    /**
     * Next page number to ask for; it grows by one only when a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Last page number sent by onLoadMore. Paging may go on only while page is ahead of it, which
     * happens once the requested page has come back with rows.
     */
    private int lastPage = 1;
    /**
     * loadingMore is set while a later page is in flight. A refresh pulled meanwhile is queued and
     * sent once that response arrives, which is then dropped.
     */
    private boolean loadingMore;
    /**
     * Set only by a refresh pulled while loadingMore is true; resumeQueuedRefresh clears it when
     * it sends the refresh.
     */
    private boolean refreshQueued;
    /**
     * Missing extras read as 0; a book_id of -1 still selects the ranking list but sends no
     * book_id.
     */
    private int areaId, userId, bookId;
    private String title;
    private OKhttpRequest request;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_recommender);

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        areaId = intent.getIntExtra("area_id", 0);
        bookId = intent.getIntExtra("book_id", 0);
        userId = intent.getIntExtra("user_id", 0);

        new TitleBuilder(this).isImmersive(true).setLeftIcoShow().setTitle(title);
    }

    @Override
    public void initData() {
        twinklingRefreshLayout.setEnableLoadmore(false);
        twinklingRefreshLayout.setEnableRefresh(true);
        twinklingRefreshLayout.setFloatRefresh(true);
        params = new HashMap<>();
        list = new ArrayList<>();
        request = new OKhttpRequest(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecommendAdapter(this, list);
        recyclerView.setAdapter(adapter);
        showLoadingDialog();
        getRecommend();
        showOrHide();
    }

    /**
     * 显示或隐藏view
     */
    private void showOrHide() {
        noDataDesc.setText(getString(R.string.no_post_hint));
        noDataLayout.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initListener() {
        recyclerView.setLoadingListener(this);

        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                lastPage = 1;
                // Sending now would let the late load-more reply, which would then see page 1, be
                // taken as the refreshed first page; queuing lets resumeQueuedRefresh drop that
                // reply instead.
                if (loadingMore) refreshQueued = true;
                else getRecommend();
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> ActivityUtils.toBookDetailsActivity(RecommendActivity.this, list.get(position).getBook_id()));
    }

    /**
     * 获取排行榜/作者的推荐
     */
    private void getRecommend() {
        // params is shared across requests, so it is emptied before the keys for this one are set.
        if (params.size() != 0) params.clear();
        params.put("page", String.format(getString(R.string.page), page));
        if (bookId != 0) {
            // Both branches send the same ranking_type; only a book_id other than -1 is added to
            // the request.
            if (bookId == -1) {
                params.put("ranking_type", String.format(getString(R.string.number), areaId));
            } else {
                params.put("ranking_type", String.format(getString(R.string.number), areaId));
                params.put("book_id", String.format(getString(R.string.number), bookId));
            }
            // The reply comes back tagged with this path, which handleActionSuccess matches; rows
            // arrive as an array here, while the user branch gets one MyNovelModel whose getLists
            // holds them.
            request.get(RecommendModel[].class, "novel/rankingList", "novel/rankingList", params);
        } else if (userId != 0) {
            params.put("user_id", String.format(getString(R.string.number), userId));
            request.get(MyNovelModel.class, "community/user/myNovels", "community/user/myNovels", params);
        } else {
            params.put("area_id", String.format(getString(R.string.number), areaId));
            request.get(RecommendModel[].class, "novel/getAreaList", "novel/getAreaList", params);
        }
    }

    @Override
    public void onLoadMore() {
        // Example: after page 1 arrives, page is 2 and lastPage is 1, so page 2 is sent and
        // lastPage becomes 2; further scrolls send nothing until page 2 returns rows and page
        // becomes 3.
        if (page > lastPage) {
            lastPage = page;
            loadingMore = true;
            getRecommend();
        }
    }

    /**
     * Clears loadingMore on every reply. If a refresh was queued, it is sent with the page the
     * refresh listener reset, and true tells the caller to drop the stale reply.
     */
    private boolean resumeQueuedRefresh() {
        boolean queued = loadingMore && refreshQueued;
        loadingMore = false;
        if (queued) {
            refreshQueued = false;
            getRecommend();
        }
        return queued;
    }

    @Override
    public void handleActionSuccess(String tag, Object data) {
        super.handleActionSuccess(tag, data);
        // A dropped reply leaves the dialog and the refresh spinner to the reply of the resent
        // request.
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        if (tag.equals("novel/getAreaList") || tag.equals("novel/rankingList")) {
            RecommendModel[] result = (RecommendModel[]) data;
            // An empty array changes nothing, so a refresh that returns no rows keeps the old ones
            // and page stays where it was.
            if (result.length != 0) {
                if (page == 1) list.clear();
                page++;
                list.addAll(Arrays.asList(result));
                adapter.notifyDataSetChanged();
            }
        } else if (tag.equals("community/user/myNovels")) {
            MyNovelModel result = (MyNovelModel) data;
            if (result.getLists() != null && result.getLists().size() != 0) {
                if (page == 1) list.clear();
                page++;
                list.addAll(result.getLists());
                adapter.notifyDataSetChanged();
            }
        }
        showOrHide();
    }

    @Override
    public void handleActionError(String tag, Object data) {
        super.handleActionError(tag, data);
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        // A failed load-more moves lastPage back, so the next scroll asks for that page again.
        if (page > 1) lastPage = page - 1;
        ResultUtil.failToast(this, data);
    }
}
