/*
 * Lists users offered as follow recommendations a page at a time, with rows handled through a
 * FollowUtils tagged "recommend_follow". Paging and refresh work as on the other list screens:
 * page is the next page, lastPage the last one requested, and a refresh pulled during a load-more
 * waits in refreshQueued. The activity is an EventBus subscriber from initData until onDestroy.
 * refreshFollowState updates one row after a follow action, and onDestroy posts
 * RefreshFollowEnum.refresh on the way out.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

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
import com.rensarix.qingxiaoshuo.enumeration.RefreshFollowEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.SearchUserAdapter;
import com.rensarix.qingxiaoshuo.ui.model.FansModel;
import com.rensarix.qingxiaoshuo.ui.model.RefreshCommentModel;
import com.rensarix.qingxiaoshuo.utils.FollowUtils;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 大神推荐的关注列表页面
 */
public class RecommendFollowActivity extends BaseActivity implements URecyclerView.LoadingListener {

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

    private List<FansModel> list;
    private SearchUserAdapter userAdapter;
    private Map<String, String> params;
    private OKhttpRequest request;
    private int page = 1;
    /**
     * Page number last sent by onLoadMore; scrolling asks again only once page has moved past it.
     */
    private int lastPage = 1;
    /**
     * loadingMore is set while a later page is in flight. A refresh pulled meanwhile is queued and
     * sent once that response arrives, which is then dropped.
     */
    private boolean loadingMore;
    private boolean refreshQueued;
    /**
     * Its tag must equal the one refreshFollowState checks, or follow results for this screen are
     * ignored.
     */
    private FollowUtils followUtils;

    @Override
    public void initLayout() {
        setContent(R.layout.activity_recommend_follow);
        new TitleBuilder(this).isImmersive(true).setTitle(R.string.great_god_recommends).setLeftIcoShow();
    }

    @Override
    public void initData() {
        // Registered before any request so follow events are received; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        list = new ArrayList<>();
        params = new HashMap<>();

        noDataDesc.setText(R.string.no_post_hint);

        request = new OKhttpRequest(this);
        twinklingRefreshLayout.setEnableRefresh(true);
        twinklingRefreshLayout.setFloatRefresh(true);
        twinklingRefreshLayout.setEnableLoadmore(false);

        followUtils = new FollowUtils(this, "recommend_follow");
        userAdapter = new SearchUserAdapter(this, list, followUtils, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(userAdapter);
        // No loading dialog is shown for this first request, though each reply calls
        // dismissDialog.
        getRecommend();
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
                // Deferred while a load-more is in flight, so its late reply is dropped rather
                // than taken as the new page 1.
                if (loadingMore) refreshQueued = true;
                else getRecommend();
            }
        });
    }

    /**
     * @desc 显示或隐藏
     */
    private void showOrHide() {
        noDataLayout.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadMore() {
        if (page > lastPage) {
            lastPage = page;
            loadingMore = true;
            getRecommend();
        }
    }

    /**
     * Every reply ends loadingMore here; a queued refresh is sent with page 1, and true is
     * returned so the stale reply is skipped.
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

    /**
     * @desc 获取大神推荐列表
     */
    private void getRecommend() {
        if (params.size() != 0) params.clear();
        params.put("page", String.format(getString(R.string.page), page));
        request.get(FansModel[].class, "community/follow/recommendFollowList", "community/follow/recommendFollowList", params);
    }

    /**
     * 关注操作完成后刷新对应条目的关注状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowState(RefreshCommentModel model) {
        // Dismissed for every event, including null or pos -1 events that are then ignored.
        dismissDialog();
        if (model == null) return;
        if (model.getPos() == -1) return;
        // Only follow actions from this screen's FollowUtils change a row; the new state is
        // written into the model before the row is redrawn.
        if (model.getTag().equals("recommend_follow") && model.getAction().equals("follow")) {
            list.get(model.getPos()).setIs_follow(model.getFollowState());
            userAdapter.notifyItemChanged(model.getPos());
        }
    }

    @Override
    public void handleActionSuccess(String tag, Object data) {
        super.handleActionSuccess(tag, data);
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        if (tag.equals("community/follow/recommendFollowList")) {
            FansModel[] result = (FansModel[]) data;
            // An empty later page keeps the current rows and leaves page equal to lastPage, which
            // ends paging.
            if (page == 1) list.clear();
            if (result.length != 0) {
                page++;
                list.addAll(Arrays.asList(result));
            }
            // Notified even with no new rows, so a page-1 reply that cleared the list shows empty
            // at once.
            userAdapter.notifyDataSetChanged();
            showOrHide();
        }
    }

    @Override
    public void handleActionError(String tag, Object data) {
        super.handleActionError(tag, data);
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        // Example: page 3 was asked for, so lastPage is 3. A failure sets lastPage to 2, and the
        // next scroll sends page 3 again. On page 1 nothing changes.
        if (page > 1) lastPage = page - 1;
        // No error message is shown here; only the placeholder is updated.
        showOrHide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //通知其他页面刷新关注状态
        EventBus.getDefault().post(RefreshFollowEnum.refresh);
        // Pairs with the register in initData; without it EventBus keeps a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
