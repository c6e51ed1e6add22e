/*
 * Loads one area by area_id and pages through its novel list. Every page comes from
 * NOVEL_GETAREALIST. The first page also fills the cover, title and description and puts a header
 * row at index 0 of list, before the novels. page is the next page to request and lastPage the
 * highest page already requested, so onLoadMore sends a request only once page has moved past
 * lastPage. Pull-to-refresh resets both to 1 and, if a later page is still loading, waits for it
 * through resumeQueuedRefresh.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.SpecialAdapter;
import com.rensarix.qingxiaoshuo.ui.model.RecommendModel;
import com.rensarix.qingxiaoshuo.ui.model.SpecialModel;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专题：封面与标题（与首页共享元素转场），下面是专题说明和书单（novel/getAreaList 的 area 与 lists）。
 */
public class SpecialActivity extends BaseActivity implements URecyclerView.LoadingListener {
    private TwinklingRefreshLayout twinklingRefreshLayout;
    private ImageView cover;
    private TextView title, desc;
    /**
     * page starts at 1 and goes up by one only when a response carries novels; lastPage keeps the
     * same page from being requested twice. A missing extra leaves areaId at 0.
     */
    private int areaId, page = 1, lastPage = 1;
    /**
     * loadingMore is set while a later page is in flight. A refresh pulled meanwhile is queued and
     * sent once that response arrives, which is then dropped.
     */
    private boolean loadingMore;
    private boolean refreshQueued;
    private final List<RecommendModel> list = new ArrayList<>();
    private SpecialAdapter adapter;
    private OKhttpRequest request;
    private final Map<String, String> params = new HashMap<>();

    @Override
    public void initLayout() {
        setContent(R.layout.activity_special);
        new TitleBuilder(this).isImmersive(true).setLeftIcoShow();
    }

    @Override
    public void initData() {
        areaId = getIntent().getIntExtra("area_id", 0);
        twinklingRefreshLayout = findViewById(R.id.twinklingRefreshLayout);
        cover = findViewById(R.id.cover);
        title = findViewById(R.id.title);
        desc = findViewById(R.id.desc);
        // Loading more is driven by the recycler view's LoadingListener, not by the refresh
        // layout.
        twinklingRefreshLayout.setEnableLoadmore(false);
        URecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SpecialAdapter(this, list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        request = new OKhttpRequest(this);
        getData();
    }

    @Override
    public void initListener() {
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Both counters go back to 1, so the reply is handled as a first page, which
                // clears list.
                page = 1;
                lastPage = 1;
                if (loadingMore) refreshQueued = true;
                else getData();
            }
        });
    }

    private void getData() {
        // params is reused, and both keys are overwritten on every call, so no stale page value is
        // sent.
        params.put("area_id", String.valueOf(areaId));
        params.put("page", String.valueOf(page));
        // The whole body carries "area" next to "lists", so it is parsed as a SpecialModel.
        request.getOriginal(SpecialModel.class, UrlUtils.NOVEL_GETAREALIST, UrlUtils.NOVEL_GETAREALIST, params);
    }

    @Override
    public void onLoadMore() {
        // Example: after page 1 returns novels, page is 2 and lastPage is 1, so one request for
        // page 2 goes out and lastPage becomes 2. If page 2 comes back empty, page stays at 2 and
        // further scrolls send nothing.
        if (page > lastPage) {
            lastPage = page;
            loadingMore = true;
            getData();
        }
    }

    /**
     * Both handlers call this first. It ends the load-more state and, if a refresh was queued,
     * sends the page-1 request and returns true so the caller drops the stale load-more reply.
     */
    private boolean resumeQueuedRefresh() {
        boolean queued = loadingMore && refreshQueued;
        loadingMore = false;
        if (queued) {
            refreshQueued = false;
            getData();
        }
        return queued;
    }

    @Override
    public void handleActionSuccess(String action, Object data) {
        super.handleActionSuccess(action, data);
        if (resumeQueuedRefresh()) return;
        twinklingRefreshLayout.finishRefreshing();
        SpecialModel model = (SpecialModel) data;
        if (page == 1) {
            list.clear();
            // A null area is replaced by an empty AreaBean, so the header views are still set.
            SpecialModel.AreaBean area = model.getArea() == null ? new SpecialModel.AreaBean() : model.getArea();
            GlideUtils.loadImg(cover, area.getCover_url());
            title.setText(area.getTitle());
            desc.setText(area.getBlock_sub_title());
            // Row 0 is the header card of SpecialAdapter.
            RecommendModel header = new RecommendModel();
            header.setTitle(area.getTitle());
            header.setBlock_title(area.getBlock_title());
            list.add(header);
        }
        // An empty or missing list leaves page unchanged, which ends paging as traced in
        // onLoadMore.
        if (model.getLists() != null && model.getLists().size() != 0) {
            page++;
            list.addAll(model.getLists());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void handleActionError(String action, Object data) {
        super.handleActionError(action, data);
        if (resumeQueuedRefresh()) return;
        twinklingRefreshLayout.finishRefreshing();
        // Rolls lastPage back so the next scroll retries the failed page. Example: page 3 fails,
        // lastPage becomes 2, and onLoadMore requests page 3 again. A first-page failure leaves
        // both counters at 1.
        if (page > 1) lastPage = page - 1;
    }
}
