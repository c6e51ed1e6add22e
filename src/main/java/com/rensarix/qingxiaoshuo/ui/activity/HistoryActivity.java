/*
 * Shows the user's reading history one page at a time and lets them select and delete entries.
 * Pages come from "user/readList" through the shared OKhttpRequest. The page and lastPage fields
 * stop duplicate load-more requests, and loadingMore with refreshQueued holds back a
 * pull-to-refresh until an in-flight later page answers. Every result returns through
 * handleActionSuccess or handleActionError, keyed by the action string, which updates list and the
 * adapter that shares it. Delete mode is toggled from the title and turns item clicks into
 * selection toggles counted by delIndex; deleting sends the selected ids and then reloads from
 * page 1.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.HistoryAdapter;
import com.rensarix.qingxiaoshuo.ui.model.ReadHistoryModel;
import com.rensarix.qingxiaoshuo.url.NetUtils;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryActivity extends BaseActivity implements URecyclerView.LoadingListener {

    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.recyclerView)
    URecyclerView recyclerView;

    @BindView(R.id.delLayout)
    LinearLayout delLayout;
    @BindView(R.id.del)
    TextView del;

    private HistoryAdapter adapter;
    private List<ReadHistoryModel.ListBean> list;
    private OKhttpRequest request;

    private Map<String, String> params;

    private TitleBuilder titleBuilder;

    /**
     * Next page to request; it starts at 1 and rises only after a successful list response.
     */
    private int page = 1;
    /**
     * Highest page requested by load-more. onLoadMore sends a request only when page exceeds it,
     * so scrolling again while a page is pending sends nothing.
     */
    private int lastPage = 1;
    /**
     * loadingMore is set while a later page is in flight. A refresh pulled meanwhile is queued and
     * sent once that response arrives, which is then dropped.
     */
    private boolean loadingMore;
    private boolean refreshQueued;
    /**
     * Decides what an item click does: toggle selection when true, open book details when false.
     */
    private boolean isDel = false;
    /**
     * Number of selected items in delete mode; it is compared with list.size() to choose between
     * the select-all and cancel labels.
     */
    private int delIndex;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_history);

        titleBuilder = new TitleBuilder(this)
                .isImmersive(true)
                .setLeftIcoShow()
                .setLeftTextColor(R.color.home_title_color)
                .setLeftTextSize(14)
                .setTitle(R.string.read_history).setRightText(R.string.del);
    }

    @Override
    public void initData() {
        // Bottom loading is driven by URecyclerView's LoadingListener, so the refresh layout
        // handles only pull-down.
        twinklingRefreshLayout.setEnableLoadmore(false);
        twinklingRefreshLayout.setEnableRefresh(true);
        twinklingRefreshLayout.setFloatRefresh(true);

        params = new HashMap<>();

        list = new ArrayList<>();
        delBookId = new ArrayList<>();
        request = new OKhttpRequest(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoryAdapter(this, list);
        recyclerView.setAdapter(adapter);

        // The dialog is dismissed in either result handler.
        showLoadingDialog();
        getHistory();
    }

    @Override
    public void initListener() {
        recyclerView.setLoadingListener(this);

        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting both counters makes the next successful response clear the list and
                // restart paging.
                page = 1;
                lastPage = 1;
                if (loadingMore) refreshQueued = true;
                else getHistory();
            }
        });

        adapter.setOnItemClickListener((a, view, position) -> {
            if (isDel)
                selectDel(!list.get(position).isDel(), position);
            else
                ActivityUtils.toBookDetailsActivity(HistoryActivity.this, list.get(position).getBook_id());
        });
    }

    @OnClick({R.id.title_rightText, R.id.del,R.id.title_leftText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_rightText:
                delBookId.clear();
                // Each tap flips delete mode; while it is on, the right title text reads complete
                // and the left text becomes the select-all control.
                isDel = !isDel;
                adapter.isDel(isDel);
                if (isDel) {
                    titleBuilder.setRightText(R.string.complete);
                    titleBuilder.setRightTextColor(R.color.home_title_color);
                    delLayout.setVisibility(View.VISIBLE);
                    titleBuilder.setLeftIcoShow(false);
                    titleBuilder.setLeftText(R.string.select_all);
                } else {
                    titleBuilder.setRightText(R.string.del);
                    titleBuilder.setRightTextColor(R.color.setting_second_color);
                    delLayout.setVisibility(View.GONE);
                    titleBuilder.setLeftIcoShow(true);
                    titleBuilder.setLeftText(0);
                }
                break;
            case R.id.del:
                delReadHistory();
                break;
            case R.id.title_leftText:
                // When every item is already selected this clears all selections, otherwise it
                // selects them all; delIndex is set to match in both cases.
                if (delIndex == list.size()) {
                    delIndex = 0;
                    titleBuilder.setLeftText(R.string.select_all);
                    for (int i = 0; i < list.size(); i++)
                        list.get(i).setDel(false);
                } else {
                    delIndex = list.size();
                    titleBuilder.setLeftText(R.string.cancel);
                    for (int i = 0; i < list.size(); i++)
                        list.get(i).setDel(true);
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }


    private void getHistory() {
        // params is shared with delReadHistory, so it is emptied first to drop keys such as
        // book_id.
        if (params.size() != 0)
            params.clear();
        params.put("page", String.format(getString(R.string.page), page));
        // The action string equals the path so the result handlers can match it.
        request.get(ReadHistoryModel.class, "user/readList", "user/readList", params);
    }

    private void delReadHistory() {
        StringBuilder builder = new StringBuilder();
        // Each selected id is followed by a comma: ids 5 and 9 give "5,9,", which is trimmed to
        // "5,9" below.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isDel()) {
                builder.append(list.get(i).getBook_id());
                if (i < list.size()) {
                    builder.append(",");
                }
            }
        }
        String bookId = builder.toString();
        // With nothing selected, no request is sent.
        if (TextUtils.isEmpty(bookId))
            return;
        if (bookId.endsWith(","))
            bookId = bookId.substring(0, bookId.length() - 1);
        if (params.size() != 0)
            params.clear();
        params.put("book_id", bookId);
        // Example: "5,9" sends is_muti 1, while "5" sends 0.
        params.put("is_muti", bookId.contains(",") ? "1" : "0");
        request.get(ReadHistoryModel.class, "user/delRead", "user/delRead", params);
    }

    private int addBookshelfPos;

    public void addShelf(int bookId, int pos) {
        if (!NetUtils.checkNetworkUnobstructed()) {
            ToastUtil.showShort(R.string.please_check_your_network);
            return;
        }
        // The response carries no position, so it is stored here for handleActionSuccess to mark
        // that row as shelved.
        addBookshelfPos = pos;
        String url = "user/addFavor?book_id=%d";
        // the unformatted url is the action key matched in handleActionSuccess
        request.get(url, String.format(url, bookId), null);
    }

    public void selectDel(boolean isDel, int pos) {
        // On deselect the count never drops below 0.
        if (isDel)
            delIndex++;
        else if (delIndex > 0)
            delIndex--;
        // With nothing selected the button shows a fixed label; otherwise the count is formatted
        // into R.string.del_read_history.
        del.setText(delIndex == 0 ? "删除" : String.format(getString(R.string.del_read_history), delIndex));
        list.get(pos).setDel(isDel);
        adapter.notifyItemChanged(pos);
        if (delIndex == list.size())
            titleBuilder.setLeftText(R.string.cancel);
        else
            titleBuilder.setLeftText(R.string.select_all);
    }

    @Override
    public void onLoadMore() {
        // Example: after page 1 loads, page is 2 and lastPage is 1, so page 2 is requested and
        // lastPage becomes 2. Further calls do nothing until that request succeeds and page
        // becomes 3.
        if (page > lastPage) {
            lastPage = page;
            loadingMore = true;
            getHistory();
        }
    }

    /**
     * Runs on every readList result and clears loadingMore. If a refresh was queued during a
     * load-more, it sends that refresh now (page is already 1) and returns true so the caller
     * drops the stale later-page result.
     */
    private boolean resumeQueuedRefresh() {
        boolean queued = loadingMore && refreshQueued;
        loadingMore = false;
        if (queued) {
            refreshQueued = false;
            getHistory();
        }
        return queued;
    }

    @Override
    public void handleActionSuccess(String action, Object dataBeansList) {
        super.handleActionSuccess(action, dataBeansList);
        // This check comes before dismissDialog and finishRefreshing so the refresh indicator
        // stays until the page-1 answer arrives.
        if (action.equals("user/readList") && resumeQueuedRefresh()) return;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        if (action.equals("user/readList")) {
            ReadHistoryModel readHistoryModel = (ReadHistoryModel) dataBeansList;
            if (readHistoryModel == null)
                return;
            // Page 1 replaces the list; later pages append to it.
            if (page == 1)
                list.clear();
            page++;
            list.addAll(readHistoryModel.getList());
            adapter.notifyDataSetChanged();
        } else if (action.equals("user/addFavor?book_id=%d")) {
            ToastUtil.showShort(R.string.add_bookshelf_success);
            list.get(addBookshelfPos).setIs_favar(1);
            adapter.notifyItemChanged(addBookshelfPos);
        } else if (action.equals("user/delRead")) {
            ToastUtil.showShort(R.string.del_success);
            delLayout.setVisibility(View.GONE);
            delIndex = 0;
            isDel = false;
            titleBuilder.setRightText(R.string.del);
            titleBuilder.setLeftIcoShow(true);
            titleBuilder.setLeftText(0);
            adapter.isDel(false);
            // After a delete, paging restarts and page 1 is fetched again.
            page = 1;
            lastPage = 1;
            getHistory();
        }
    }

    @Override
    public void handleActionError(String action, Object object) {
        super.handleActionError(action, object);
        if ("user/readList".equals(action) && resumeQueuedRefresh()) return;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        // Example: page 3 fails while page and lastPage are both 3, so lastPage drops to 2 and the
        // next onLoadMore asks for page 3 again.
        if ("user/readList".equals(action) && page > 1 && lastPage == page)
            lastPage--;
    }


    private List<Integer> delBookId;


}
