/*
 * Shows a paged list of the users who took part in a topic, chosen by the "topic_id" extra, with
 * pull-to-refresh and scroll-to-end loading. Every request goes through getParticipateInData,
 * which rebuilds the shared params map from mPage and the topic id. The reply comes back in
 * handleActionSuccess, matched by the endpoint string. mPage is the next page to fetch and only
 * advances after a non-empty page arrives, while mLastPage remembers the page already requested so
 * onLoadMore cannot ask for the same page twice. EventBus follow-state events update single rows;
 * registration in initData is undone in onDestroy.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.util.ArrayMap;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.ParticipateInAdapter;
import com.rensarix.qingxiaoshuo.ui.model.ParticipateInModel;
import com.rensarix.qingxiaoshuo.ui.model.RefreshCommentModel;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 话题参与用户列表
 */
public class ParticipateInActivity extends BaseActivity implements URecyclerView.LoadingListener {

    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.recyclerView)
    URecyclerView recyclerView;
    private ParticipateInAdapter mAdapter;
    private List<ParticipateInModel> mList;
    private int mPage = 1;
    /**
     * Starts at 0 and is only raised by onLoadMore or reset by refreshData, so the first load from
     * initData is not counted here.
     */
    private int mLastPage;
    private int mTopicId;
    private OKhttpRequest mRequest;
    /**
     * Reused for every request and cleared before being refilled, so no key from an earlier page
     * lingers.
     */
    private Map<String, String> mParams;

    @Override
    public void initListener() {
        recyclerView.setLoadingListener(this);

        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refreshData();
            }
        });
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_participate_in);
        new TitleBuilder(this)
                .isImmersive(true)
                .setLeftIcoShow()
                .setTitle(getIntent().getStringExtra("topic_name"));
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        mTopicId = getIntent().getIntExtra("topic_id", 0);
        // Paging comes from the recycler view's LoadingListener, not from the refresh layout's own
        // load-more.
        twinklingRefreshLayout.setEnableLoadmore(false);
        twinklingRefreshLayout.setEnableRefresh(true);
        twinklingRefreshLayout.setFloatRefresh(true);
        initRecyclerView();
        getParticipateInData();
    }

    private void initRecyclerView() {
        mList = new ArrayList<>();
        // The cast holds because mList was just created as an ArrayList; the adapter shares this
        // list, so changes to mList appear after a notify call.
        mAdapter = new ParticipateInAdapter(this, (ArrayList<ParticipateInModel>) mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    private void getParticipateInData() {
        if (mRequest == null) {
            mRequest = new OKhttpRequest(this);
        }
        if (mParams == null) {
            mParams = new ArrayMap<>();
        }
        if (mParams.size() != 0) {
            mParams.clear();
        }
        mParams.put("page", String.valueOf(mPage));
        mParams.put("topic_id", String.valueOf(mTopicId));
        // The endpoint is passed twice; the second copy is the tag that handleActionSuccess
        // compares against, and the reply is parsed as an array of models.
        mRequest.get(ParticipateInModel[].class, "community/post/topicUserList", "community/post/topicUserList", mParams);
    }

    private void refreshData() {
        mPage = 1;
        // Sets mLastPage to 1 so that, once page 1 succeeds and mPage becomes 2, load-more may
        // fetch page 2.
        mLastPage = mPage;
        getParticipateInData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowState(RefreshCommentModel model) {
        if (model == null) return;
        // Only events tagged for this page apply, and an out-of-range position is ignored so a
        // stale event cannot index past the list.
        if (!model.getTag().equals("participate_in_page")) return;
        if (model.getPos() >= mList.size()) return;
        mList.get(model.getPos()).setUser_follow(model.getFollowState());
        mAdapter.notifyItemChanged(model.getPos(), true);
    }

    @Override
    public void onLoadMore() {
        // Example: page 1 succeeds, so mPage is 2 and mLastPage is 0, and page 2 is requested with
        // mLastPage set to 2; until that reply raises mPage to 3, further scroll events do
        // nothing.
        if (mPage > mLastPage) {
            mLastPage = mPage;
            getParticipateInData();
        }
    }

    @Override
    public void handleActionSuccess(String what, Object data) {
        super.handleActionSuccess(what, data);
        twinklingRefreshLayout.finishRefreshing();
        if (what.equals("community/post/topicUserList")) {
            ParticipateInModel[] models = (ParticipateInModel[]) data;
            // On page 1 the old rows are dropped first, so a refresh replaces the list instead of
            // appending to it.
            if (mPage == 1) {
                mList.clear();
                mAdapter.notifyDataSetChanged();
            }
            // An empty page leaves mPage unchanged, so mPage stays equal to mLastPage and
            // load-more stops asking for more.
            if (models.length == 0) return;
            mList.addAll(Arrays.asList(models));
            mAdapter.notifyDataSetChanged();
            mPage++;
        }
    }

    @Override
    public void handleActionError(String what, Object data) {
        super.handleActionError(what, data);
        // Rolls mLastPage back so the failed page can be requested again; for example, if page 3
        // fails, mLastPage becomes 2 and the next load-more retries page 3.
        if (mPage > 1) mLastPage = mPage - 1;
        twinklingRefreshLayout.finishRefreshing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
