/*
 * Lists the user's favorite folders with pull-to-refresh and paging, and has a delete mode where
 * non-default folders can be marked and removed in one request. Requests go through OKhttpRequest
 * with the URL path as the action name, and results come back to handleActionSuccess and
 * handleActionError, which switch on that name. Paging uses page, the next page to fetch, and
 * lastPage, the highest page requested. loadingMore and refreshQueued keep a late page response
 * from landing on a refreshed list. In delete mode, item taps, select-all and setDelState keep
 * each folder's del flag and selectNum in step.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.content.Intent;
import android.util.ArrayMap;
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
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.CollectAdapter;
import com.rensarix.qingxiaoshuo.ui.dialog.CreateFavoritesDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.DelFavoritesDialog;
import com.rensarix.qingxiaoshuo.ui.model.CollectModel;
import com.rensarix.qingxiaoshuo.ui.model.CollectOutModel;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CollectActivity extends BaseActivity implements URecyclerView.LoadingListener {
    @BindView(R.id.recyclerView)
    URecyclerView recyclerView;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.selectAll)
    TextView selectAll;
    @BindView(R.id.del)
    TextView del;
    @BindView(R.id.delLayout)
    LinearLayout delLayout;
    @BindView(R.id.editLayout)
    LinearLayout editLayout;
    /**
     * Next page to request; it only advances after a non-empty list response.
     */
    private int page = 1;
    /**
     * Highest page already requested; onLoadMore sends a request only while page is ahead of it.
     */
    private int lastPage = 1;
    /**
     * loadingMore is set while a later page is in flight. A refresh pulled meanwhile is queued and
     * sent once that response arrives, which is then dropped.
     */
    private boolean loadingMore;
    /**
     * Set when refreshData runs during a load-more; cleared when resumeQueuedRefresh sends the
     * deferred page-1 request.
     */
    private boolean refreshQueued;
    private CollectAdapter adapter;
    private List<CollectModel> list;
    private OKhttpRequest request;
    /**
     * One map is reused for every request and cleared before each fill.
     */
    private Map<String, String> params;
    private boolean isDel = false;
    /**
     * Number of folders marked for deletion; the default folder is never counted.
     */
    private int selectNum;
    private TitleBuilder titleBuilder;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_collect);
        titleBuilder = new TitleBuilder(this).isImmersive(true).setLeftIcoShow()
                .setRightText(R.string.del)
                .setTitle(R.string.collect);
    }

    @Override
    public void initData() {
        // Load-more comes from the URecyclerView listener, so the refresh layout handles only
        // pull-to-refresh.
        twinklingRefreshLayout.setEnableLoadmore(false);
        twinklingRefreshLayout.setEnableRefresh(true);
        twinklingRefreshLayout.setFloatRefresh(true);
        request = new OKhttpRequest(this);
        params = new ArrayMap<>();
        list = new ArrayList<>();
        adapter = new CollectAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        showLoadingDialog();
        getFavorites();
    }

    @Override
    public void initListener() {
        recyclerView.setLoadingListener(this);
        adapter.setOnItemClickListener(position -> {
            if (isDel) {//点击收藏夹列表是否是删除状态
                // The bounds check skips the extra position after the folders, and folders whose
                // is_default is not 0 can't be marked.
                if (position < list.size() && list.get(position).getIs_default() == 0) {//是 默认收藏夹不让删除
                    if (list.get(position).isDel()) {
                        selectNum--;
                    } else {
                        selectNum++;
                    }
                    list.get(position).setDel(!list.get(position).isDel());
                    adapter.notifyItemChanged(position);
                    // Passing false only re-syncs the select-all label and the delete button
                    // state, not the items.
                    selectAllItem(false);
                }
                return;
            }
            // Outside delete mode the position just after the last folder acts as the add button
            // and opens the create dialog; any other position opens that folder.
            if (position == list.size()) {//点击了收藏添加按钮
                CreateFavoritesDialog.show(this, new CallBack() {
                    @Override
                    public void success(String action, Object data) {
                        // Reloads whether the dialog reports success or failure.
                        refreshData();
                    }

                    @Override
                    public void fail(String action, Object data) {
                        refreshData();
                    }
                });
            } else {
                ActivityUtils.toCollectSecondActivity(this, list.get(position).getId(),
                        list.get(position).getSubject());
            }
        });
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refreshData();
            }
        });
    }

    /**
     * 编辑收藏夹，结束后刷新列表
     */
    public void editFavorite(int position) {
        CreateFavoritesDialog.show(this, list.get(position), new CallBack() {
            @Override
            public void success(String action, Object data) {
                refreshData();
            }

            @Override
            public void fail(String action, Object data) {
                refreshData();
            }
        });

    }

    private void getFavorites() {
        if (params.size() != 0) {
            params.clear();
        }
        // The page number is formatted through a string resource before being sent.
        params.put("page", String.format(getString(R.string.page), page));
        // The action name equals the request path; the response handlers match on it.
        request.get(CollectOutModel.class, "community/user/favorBagList", "community" +
                "/user/favorBagList", params);
    }


    /**
     * Restarts from page 1. If a later page is still loading, the request is deferred so that
     * page's response can't be appended to the refreshed list.
     */
    final void refreshData() {
        page = 1;
        lastPage = 1;
        if (loadingMore) refreshQueued = true;
        else getFavorites();
    }

    /**
     * 切换删除状态
     */
    private void setDelState() {
        // Each toggle clears every mark and the count, so entering or leaving delete mode always
        // starts with nothing selected.
        selectNum = 0;
        selectAll.setText(R.string.select_all);
        isDel = !isDel;
        if (isDel) {
            editLayout.setVisibility(View.VISIBLE);
            delLayout.setVisibility(View.VISIBLE);
            // The title's delete text is hidden while in delete mode and restored on exit.
            titleBuilder.setRightText("");
        } else {
            editLayout.setVisibility(View.GONE);
            delLayout.setVisibility(View.GONE);
            titleBuilder.setRightText(R.string.del);
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setDel(false);
        }
        adapter.refreshDelState(isDel);
    }

    /**
     * 全选功能
     */
    private void selectAllItem(boolean isClick) {
        if (isClick) {
            if (selectAll.getText().equals(getString(R.string.select_all))) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getIs_default() == 0) {
                        list.get(i).setDel(true);
                    }
                }
                selectAll.setText(R.string.cancel_select_all);
                // The count is set to the list size minus one, leaving one folder out as the
                // default; e.g. five folders give 4. The tap path below uses the same rule for the
                // label.
                selectNum = list.size() - 1;
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getIs_default() == 0) {
                        list.get(i).setDel(false);
                    }
                }
                selectAll.setText(R.string.select_all);
                selectNum = 0;
            }
            adapter.notifyDataSetChanged();
        } else {
            // Example: with five folders, four marks make 4 + 1 == 5, so the label switches to
            // cancel-select-all.
            if ((selectNum + 1) == list.size()) {
                selectAll.setText(R.string.cancel_select_all);
            } else {
                selectAll.setText(R.string.select_all);
            }
        }
        // delData checks this selected state before asking for confirmation.
        delLayout.setSelected(selectNum != 0);
    }

    private void delData() {
        if (delLayout.isSelected()) {
            DelFavoritesDialog.getInstance(this, new CallBack() {
                @Override
                public void success(String action, Object data) {
                    del();
                }

                @Override
                public void fail(String action, Object data) {
                }
            });
        }
    }

    private void del() {
        if (params.size() != 0) {
            params.clear();
        }
        // is_muti is 0 when exactly one folder is marked and 1 otherwise.
        params.put("is_muti", String.valueOf(selectNum == 1 ? 0 : 1));
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIs_default() == 0 && list.get(i).isDel()) {
                builder.append(list.get(i).getId()).append(",");
            }
        }
        // Drops the trailing comma, e.g. ids 5 and 9 give "5,9".
        if (builder.toString().endsWith(",")) {
            builder.delete(builder.toString().length() - 1, builder.toString().length());
        }
        params.put("favor_bag_id", builder.toString().trim());
        request.get(BaseResponse.class, "community/user/delFavorBag", "community/user/delFavorBag", params);
    }

    @OnClick({R.id.cancel, R.id.delLayout, R.id.title_rightText, R.id.selectAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_rightText:
                // With one folder or none there is nothing to delete, so a toast is shown;
                // otherwise control falls through to the cancel case and toggles delete mode.
                if (list.size() <= 1) {
                    ToastUtil.showShort(R.string.there_are_no_favorites_to_delete);
                    return;
                }
            case R.id.cancel:
                setDelState();
                break;
            case R.id.delLayout:
                delData();
                break;
            case R.id.selectAll:
                selectAllItem(true);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Example: after the first page arrives page is 2 and lastPage is 1, so page 2 is
        // requested and lastPage becomes 2; later calls are ignored until that response moves page
        // to 3.
        if (page > lastPage) {
            lastPage = page;
            loadingMore = true;
            getFavorites();
        }
    }

    private boolean resumeQueuedRefresh() {
        // Every list response clears loadingMore. If a refresh was queued meanwhile, this response
        // belongs to the older page: page 1 is requested now and true tells the caller to drop it.
        boolean queued = loadingMore && refreshQueued;
        loadingMore = false;
        if (queued) {
            refreshQueued = false;
            getFavorites();
        }
        return queued;
    }

    @Override
    public void handleActionSuccess(String action, Object data) {
        super.handleActionSuccess(action, data);
        if (action.equals("community/user/favorBagList") && resumeQueuedRefresh()) return;
        // dismissDialog and finishRefreshing run for every action, including deletion.
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        if (action.equals("community/user/favorBagList")) {
            CollectOutModel model = (CollectOutModel) data;
            // page is 1 only on the first or a refreshed load, so the old folders are cleared
            // before new ones are added.
            if (page == 1) {
                list.clear();
                adapter.notifyDataSetChanged();
            }
            // An empty page leaves page unchanged, so page equals lastPage and onLoadMore stops
            // asking.
            if (model.getList() != null && model.getList().size() != 0) {
                page++;
                list.addAll(model.getList());
                adapter.notifyDataSetChanged();
            }
        } else if (action.equals("community/user/delFavorBag")) {
            // After a deletion, delete mode is left and the list reloads from page 1.
            setDelState();
            refreshData();
        }
    }

    @Override
    public void handleActionError(String action, Object data) {
        super.handleActionError(action, data);
        if (action.equals("community/user/favorBagList") && resumeQueuedRefresh()) return;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        // Example: a failed request for page 2 sets lastPage back to 1, so the next onLoadMore
        // asks for page 2 again.
        if (action.equals("community/user/favorBagList") && page > 1) lastPage = page - 1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        // Only an OK result for request 103 reloads the list.
        if (requestCode == 103) {
            refreshData();
        }
    }
}
