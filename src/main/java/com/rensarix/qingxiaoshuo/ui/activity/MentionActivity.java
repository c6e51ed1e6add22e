/*
 * Lists the users the current user follows in a paged three-column grid and returns the tapped one
 * to the caller. Pull-to-refresh resets the page counters, and the list's load-more callback asks
 * for the next page only when the previous one returned items. If a refresh is pulled while a
 * later page is loading, resumeQueuedRefresh drops that page's response and sends the page-1
 * request in its place. A tap finishes the activity with RESULT_OK.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.FansAdapter;
import com.rensarix.qingxiaoshuo.ui.model.FansModel;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @某人：从我关注的人（community/user/follow）里选一位，以 bundle{data: FansModel, max_select_mention} 返回。
 */
public class MentionActivity extends BaseActivity implements URecyclerView.LoadingListener {
    /**
     * How many users one post may mention.
     */
    private static final int MAX_SELECT_MENTION = 5;
    private TwinklingRefreshLayout twinklingRefreshLayout;
    private final List<FansModel> list = new ArrayList<>();
    private FansAdapter adapter;
    private OKhttpRequest request;
    private final Map<String, String> params = new HashMap<>();
    /**
     * page is the next page to send and lastPage the highest already sent; page > lastPage means
     * the last page returned items and the next is not yet requested.
     */
    private int page = 1, lastPage = 1;
    /**
     * loadingMore is set while a later page is in flight. A refresh pulled meanwhile is queued and
     * sent once that response arrives, which is then dropped.
     */
    private boolean loadingMore;
    private boolean refreshQueued;

    @Override
    public void initLayout() {
        setContent(R.layout.activity_mention);
        new TitleBuilder(this).isImmersive(true).setLeftIcoShow().setTitle(R.string.mention_title);
    }

    @Override
    public void initData() {
        twinklingRefreshLayout = findViewById(R.id.twinklingRefreshLayout);
        // Paging is driven by the URecyclerView load-more listener, not by the refresh layout.
        twinklingRefreshLayout.setEnableLoadmore(false);
        URecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new FansAdapter(this, list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        request = new OKhttpRequest(this);
        showLoadingDialog();
        getFollow();
    }

    @Override
    public void initListener() {
        // The result wraps the chosen user and the mention limit in a Bundle stored under the
        // "bundle" extra.
        adapter.setOnItemClickListener((a, view, position) -> {
            Bundle bundle = new Bundle();
            // putSerializable compiles here only because FansModel is Serializable.
            bundle.putSerializable("data", list.get(position));
            bundle.putInt("max_select_mention", MAX_SELECT_MENTION);
            setResult(RESULT_OK, new Intent().putExtra("bundle", bundle));
            finish();
        });
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                lastPage = 1;
                // A later page is in flight, so the refresh is held back until that response
                // arrives and is dropped.
                if (loadingMore) refreshQueued = true;
                else getFollow();
            }
        });
    }

    private void getFollow() {
        // The page counter is sent under the key "offset"; it overwrites the previous value in the
        // reused params map.
        params.put("offset", String.valueOf(page));
        request.get(FansModel[].class, UrlUtils.COMMUNITY_USER_FOLLOW, UrlUtils.COMMUNITY_USER_FOLLOW, params);
    }

    @Override
    public void onLoadMore() {
        // Example: page 2 and lastPage 1 means page 1 returned users, so page 2 is sent and
        // lastPage becomes 2; a second scroll before the answer sends nothing.
        if (page > lastPage) {
            lastPage = page;
            loadingMore = true;
            getFollow();
        }
    }

    /**
     * Runs first in both handlers: clears loadingMore and, if a refresh was queued, sends page 1
     * and returns true so the caller drops the current response.
     */
    private boolean resumeQueuedRefresh() {
        boolean queued = loadingMore && refreshQueued;
        loadingMore = false;
        if (queued) {
            refreshQueued = false;
            getFollow();
        }
        return queued;
    }

    @Override
    public void handleActionSuccess(String action, Object data) {
        super.handleActionSuccess(action, data);
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        // No action check is made, as this screen sends only the follow request.
        FansModel[] models = (FansModel[]) data;
        // page 1 means a fresh load or refresh, so earlier rows are discarded.
        if (page == 1) list.clear();
        // An empty page leaves page equal to lastPage, so onLoadMore stops requesting until a
        // refresh.
        if (models.length != 0) {
            page++;
            list.addAll(Arrays.asList(models));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void handleActionError(String action, Object data) {
        super.handleActionError(action, data);
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        // Steps lastPage back so the failed page can be requested again on the next scroll.
        if (page > 1) lastPage = page - 1;
        twinklingRefreshLayout.finishRefreshing();
    }
}
