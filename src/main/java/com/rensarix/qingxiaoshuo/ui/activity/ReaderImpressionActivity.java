/*
 * Shows a paged list of reader impressions for the book whose id arrives in the "book_id" extra,
 * with pull-to-refresh on the TwinklingRefreshLayout and load-more from the URecyclerView.
 * getImpression sends a GET keyed "bookimpression/list" for the current page, and the reply
 * returns through handleActionSuccess or handleActionError, which fill the list and move the page
 * counters. The fields page, lastPage, loadingMore and refreshQueued are shared by the refresh
 * listener, onLoadMore and both reply handlers, so a load-more is not sent twice and a refresh
 * never mixes with a stale page. EventBus events update vote counts and approval flags in place.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.ReaderImpressionAdapter;
import com.rensarix.qingxiaoshuo.ui.model.BookDetailsModel;
import com.rensarix.qingxiaoshuo.ui.model.ExamineModel;
import com.rensarix.qingxiaoshuo.ui.model.ReaderImpressionModel;
import com.rensarix.qingxiaoshuo.ui.model.RefreshCommentModel;
import com.rensarix.qingxiaoshuo.utils.MLog;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 读者印象列表
 */
public class ReaderImpressionActivity extends BaseActivity
        implements URecyclerView.LoadingListener {


    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.recyclerView)
    URecyclerView recyclerView;

    private OKhttpRequest request;
    private ReaderImpressionAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so changes made here show after a notify
     * call.
     */
    private List<BookDetailsModel.ImpressionDataBean> list;
    /**
     * Reused for every request and cleared first, so only page and book_id are sent.
     */
    private Map<String, String> params;  //请求参数
    /**
     * Next page to request; it advances only when a reply brings a non-empty list.
     */
    private int page = 1;
    /**
     * Highest page a load-more has been sent for; see onLoadMore for how it gates requests.
     */
    private int lastPage = 1;
    /**
     * loadingMore is set while a later page is in flight. A refresh pulled meanwhile is queued and
     * sent once that response arrives, which is then dropped.
     */
    private boolean loadingMore;
    /**
     * Set by a refresh that arrives while loadingMore is true; resumeQueuedRefresh sends it and
     * clears it.
     */
    private boolean refreshQueued;
    /**
     * Falls back to 0 when the intent carries no book_id extra.
     */
    private int bookId;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_reader_impression);
        new TitleBuilder(this)
                .isImmersive(true)
                .setLeftIcoShow()
                .setTitle(R.string.reader_impression);
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        bookId = getIntent().getIntExtra("book_id",0);
        list = new ArrayList<>();
        params = new HashMap<>();
        // The refresh layout only handles pull-down; load-more comes from the URecyclerView
        // listener set in initListener.
        twinklingRefreshLayout.setEnableRefresh(true);
        twinklingRefreshLayout.setFloatRefresh(true);
        twinklingRefreshLayout.setEnableLoadmore(false);
        request = new OKhttpRequest(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The tag "reader_impression" is the one refreshFollowState checks on incoming events.
        adapter = new ReaderImpressionAdapter(this, list, "reader_impression");
        recyclerView.setAdapter(adapter);
        getImpression();
    }

    @Override
    public void initListener() {
        recyclerView.setLoadingListener(this);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Both counters return to 1, so the reply replaces the list and load-more stays
                // blocked until page 1 has loaded.
                page = 1;
                lastPage = 1;
                if (loadingMore) refreshQueued = true;
                else getImpression();
            }
        });
    }


    /**
     * 获取读者印象列表
     */
    private void getImpression() {
        if (params.size() != 0)
            params.clear();
        params.put("page", String.format(getString(R.string.page), page));
        params.put("book_id", String.format(getString(R.string.number), bookId));
        request.get(ReaderImpressionModel.class, "bookimpression/list", "bookimpression/list", params);
    }


    /**
     * 点赞 或 取消点赞 成功后 刷新数据
     *
     * @param model
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowState(RefreshCommentModel model) {
        // The dialog is dismissed for every event, even one whose tag belongs to another list.
        dismissDialog();
        if (model == null)
            return;
        if (model.getTag().equals("reader_impression")) {
            if (model.getPos() == -1) return;
            // Counts move from the old state to the new one and are never taken below zero. For
            // example, old state 1 with 5 likes and 2 opposes, new state 2, gives 4 likes and 3
            // opposes.
            int is_support = list.get(model.getPos()).getIs_support();   //操作之前的状态
            if (is_support == 0) {  //说明之前未点赞
                switch (model.getSupportState()) {
                    case 0:
                        break;
                    case 1: //点赞
                        list.get(model.getPos()).setSupport_count(list.get(model.getPos()).getSupport_count() + 1);
                        break;
                    case 2: //反对
                        list.get(model.getPos()).setObject_count(list.get(model.getPos()).getObject_count() + 1);
                        break;
                }
            } else if (is_support == 1) {  //说明之前已点赞
                switch (model.getSupportState()) {
                    case 0: //取消点赞
                        if (list.get(model.getPos()).getSupport_count() != 0)
                            list.get(model.getPos()).setSupport_count(list.get(model.getPos()).getSupport_count() - 1);
                        break;
                    case 1:
                        break;
                    case 2: //反对
                        list.get(model.getPos()).setObject_count(list.get(model.getPos()).getObject_count() + 1);
                        if (list.get(model.getPos()).getSupport_count() != 0)
                            list.get(model.getPos()).setSupport_count(list.get(model.getPos()).getSupport_count() - 1);
                        break;
                }
            } else if (is_support == 2) {  //说明之前是反对
                switch (model.getSupportState()) {
                    case 0: //取消反对
                        if (list.get(model.getPos()).getObject_count() != 0)
                            list.get(model.getPos()).setObject_count(list.get(model.getPos()).getObject_count() - 1);
                        break;
                    case 1: //点赞
                        list.get(model.getPos()).setSupport_count(list.get(model.getPos()).getSupport_count() + 1);
                        if (list.get(model.getPos()).getObject_count() != 0)
                            list.get(model.getPos()).setObject_count(list.get(model.getPos()).getObject_count() - 1);
                        break;
                    case 2:
                        break;
                }
            }
            list.get(model.getPos()).setIs_support(model.getSupportState());  //更改最终的点赞状态
            adapter.notifyItemChanged(model.getPos());
            MLog.d("refreshImpressionList", "点赞读者印象刷新");
        }
    }


    /**
     * 刷新审核状态
     *
     * @param model
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshExamine(ExamineModel model) {
        if (model == null)
            return;
        // Uses the event's position directly, then redraws the whole list.
        list.get(model.getPos()).setIs_pass(model.getIsPass());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // After page 1 loads, page is 2 and lastPage is 1, so one request for page 2 goes out.
        // Raising lastPage first makes repeated scroll events see page equal to lastPage until the
        // reply advances page to 3.
        if (page > lastPage) {
            lastPage = page;
            loadingMore = true;
            getImpression();
        }
    }

    /**
     * Runs first in both reply handlers and always clears loadingMore. If a refresh was queued
     * behind a load-more, it sends the page-1 request now and returns true so the caller drops the
     * stale reply.
     */
    private boolean resumeQueuedRefresh() {
        boolean queued = loadingMore && refreshQueued;
        loadingMore = false;
        if (queued) {
            refreshQueued = false;
            getImpression();
        }
        return queued;
    }

    @Override
    public void handleActionSuccess(String method, Object obj) {
        super.handleActionSuccess(method, obj);
        // A true result means this reply belongs to the superseded load-more; the spinner and
        // dialog stay up until the page-1 reply arrives.
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        if (method.equals("bookimpression/list")) {
            ReaderImpressionModel model = (ReaderImpressionModel) obj;
            if (model.getList() != null && model.getList().size() != 0) {
                // A page-1 reply replaces the list and later pages append. An empty reply leaves
                // page equal to lastPage: if page 3 comes back empty, page stays 3 and load-more
                // stops asking.
                if (page == 1)
                    list.clear();
                list.addAll(model.getList());
                adapter.notifyDataSetChanged();
                page++;
            }
        }
    }

    @Override
    public void handleActionError(String method, Object obj) {
        super.handleActionError(method, obj);
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        // A failed page 2 leaves page at 2 and sets lastPage to 1, so the next load-more retries
        // page 2.
        if (page > 1) lastPage = page - 1;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }
}
