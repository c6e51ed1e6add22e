/*
 * Lists fans or followed users in a three-column grid, either for the current user or for the user
 * given in the intent, and pages through the server results. getFans sends the current page.
 * handleActionSuccess replaces the list on page 1, appends later pages, and advances page only
 * when rows come back. page and lastPage together let onLoadMore request each page once, while
 * loadingMore and refreshQueued make a pull-to-refresh wait for a page already in flight. EventBus
 * supplies follow-state changes for single rows.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.enumeration.RefreshUserInfoEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.FansAdapter;
import com.rensarix.qingxiaoshuo.ui.model.FansModel;
import com.rensarix.qingxiaoshuo.ui.model.RefreshCommentModel;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansActivity extends BaseActivity implements URecyclerView.LoadingListener {
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.recyclerView)
    URecyclerView recyclerView;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.noDataLayout)
    LinearLayout noDataLayout;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.noDataDesc)
    TextView noDataDesc;
    private List<FansModel> list;
    private OKhttpRequest request;
    private Map<String, String> params;
    /**
     * page is the next page to request, and lastPage is the highest page already requested by
     * load-more. onLoadMore acts only while page is ahead of lastPage, which happens after a
     * non-empty reply has advanced page.
     */
    private int page = 1, lastPage = 1;
    /**
     * loadingMore is set while a later page is in flight. A refresh pulled meanwhile is queued and
     * sent once that response arrives, which is then dropped.
     */
    private boolean loadingMore;
    private boolean refreshQueued;
    /**
     * fansNumber only feeds the count label. A userId of 0 selects the my_ titles and leaves
     * user_id out of the request.
     */
    private int userId, fansNumber;
    private boolean isFans;
    private TitleBuilder titleBuilder;
    private FansAdapter adapter;

    @Override
    public void initLayout() {
        setContent(R.layout.activity_fans);
        titleBuilder = new TitleBuilder(this)
                .isImmersive(true)
                .setLeftIcoShow();
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        // When the extras are absent, the defaults are a fans list, a count of 0 and user 0.
        isFans = getIntent().getBooleanExtra("is_fans", true);
        fansNumber = getIntent().getIntExtra("fans_num", 0);
        userId = getIntent().getIntExtra("user_id", 0);

        if (userId == 0) {
            titleBuilder.setTitle(isFans ? R.string.my_fans : R.string.my_follow);
            noDataDesc.setText(isFans ? R.string.no_fans : R.string.no_follow);
        } else {
            titleBuilder.setTitle(isFans ? R.string.ta_fans : R.string.ta_follow);
            noDataDesc.setText(isFans ? R.string.ta_no_fans : R.string.ta_no_follow);
        }

        // A count of 0 or less hides the label instead of showing zero.
        if (fansNumber > 0) {
            number.setText(String.format(getString(isFans ? R.string.my_fans_number : R.string.my_follow_number), fansNumber));
        } else {
            number.setVisibility(View.GONE);
        }

        list = new ArrayList<>();
        params = new HashMap<>();
        request = new OKhttpRequest(this);
        // The layout's own load-more is off; later pages come from the URecyclerView loading
        // listener set in initListener.
        twinklingRefreshLayout.setEnableLoadmore(false);
        twinklingRefreshLayout.setEnableRefresh(true);
        twinklingRefreshLayout.setFloatRefresh(true);

        noDataImg.setImageResource(isFans ? R.mipmap.no_fans_icon : R.mipmap.no_follow_icon);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new FansAdapter(this, list);
        recyclerView.setAdapter(adapter);
        // The list is still empty here, so the no-data block shows until the first reply fills it.
        showOrHide();
        getFans();
    }

    @Override
    public void initListener() {
        recyclerView.setLoadingListener(this);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting both counters makes the next reply replace the list from page 1. A
                // later page that is still in flight would otherwise be taken as page 1, so the
                // refresh is held until it lands.
                page = 1;
                lastPage = 1;
                if (loadingMore) refreshQueued = true;
                else getFans();
            }
        });
    }

    private void showOrHide() {
        if (list.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    private void getFans() {
        if (params.size() != 0) {
            params.clear();
        }
        // Every call resends offset and, for another user, user_id. Only the second path string
        // varies with isFans; the first stays the one handleActionSuccess compares against.
        params.put("offset", String.format(getString(R.string.page), page));
        if (userId != 0) params.put("user_id", String.format(getString(R.string.number), userId));
        request.get(FansModel[].class, "community/user/fans", isFans ? "community/user/fans" : "community/user/follow", params);
    }

    @Override
    public void onLoadMore() {
        if (page > lastPage) {
            lastPage = page;
            loadingMore = true;
            getFans();
        }
    }

    /**
     * Called first in both reply handlers, and it clears loadingMore for every reply. When a
     * refresh was queued behind a later page, it sends the refresh and returns true so the caller
     * drops the stale reply; the refresh spinner keeps running until the fresh reply arrives.
     */
    private boolean resumeQueuedRefresh() {
        boolean queued = loadingMore && refreshQueued;
        loadingMore = false;
        if (queued) {
            refreshQueued = false;
            getFans();
        }
        return queued;
    }

    @Override
    public void handleActionSuccess(String actionCode, Object response) {
        super.handleActionSuccess(actionCode, response);
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        if (actionCode.equals("community/user/fans")) {
            FansModel[] models = (FansModel[]) response;
            // On page 1 the old rows are cleared even when the reply is empty, so a refresh that
            // returns nothing brings back the no-data block.
            if (page == 1) {
                list.clear();
            }
            if (models.length != 0) {
                page++;
                list.addAll(Arrays.asList((FansModel[]) response));
            }
            adapter.notifyDataSetChanged();
        }
        showOrHide();
    }

    @Override
    public void handleActionError(String actionCode, Object response) {
        super.handleActionError(actionCode, response);
        if (resumeQueuedRefresh()) return;
        // Example: a failed page 3 leaves page at 3 and lastPage at 3, and setting lastPage to 2
        // lets the next onLoadMore retry page 3. A failed page 1 changes nothing here.
        if (page > 1) lastPage = page - 1;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowState(RefreshCommentModel model) {
        if (model == null) return;
        if (!model.getTag().equals("fans_page")) return;
        if (model.getPos() >= list.size()) return;
        list.get(model.getPos()).setIs_follow(model.getFollowState());
        adapter.notifyItemChanged(model.getPos());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted every time the screen closes, so subscribers reload user info; unregistering
        // follows.
        EventBus.getDefault().post(RefreshUserInfoEnum.REFRESH);
        EventBus.getDefault().unregister(this);
    }
}
