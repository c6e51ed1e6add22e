/*
 * Lists one user's posts for sale page by page, fetched from community/user/mySell with the
 * user_id passed in the intent, and keeps them in step with actions taken on single posts.
 * Pull-to-refresh restarts at page 1 and scrolling to the end asks for the next page. Both go
 * through getSellData, and both answers arrive in handleActionSuccess or handleActionError, which
 * share page, lastPage and the two loading flags. EventBus events tagged for this screen edit,
 * move or drop list items, and support results from PostRequestUtils update counts and play an
 * animation. The activity registers with EventBus in initData and unregisters in onDestroy.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.animation.Animator;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.PersonalSecondSaleAdapter;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.ui.model.PostStateModel;
import com.rensarix.qingxiaoshuo.ui.model.RefreshCommentModel;
import com.rensarix.qingxiaoshuo.ui.model.SellModel;
import com.rensarix.qingxiaoshuo.utils.PostRequestUtils;
import com.rensarix.qingxiaoshuo.utils.SupportAnimUtils;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 作品上架
 */

public class SaleOfWorksActivity extends BaseActivity implements URecyclerView.LoadingListener, PostRequestUtils.PostCallBack {

    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout; //刷新布局
    @BindView(R.id.recyclerView)
    URecyclerView recyclerView;
    @BindView(R.id.supportAnim)
    LottieAnimationView supportAnim;

    /**
     * page is the next page to request, and it rises only when a page comes back non-empty.
     * lastPage is the highest page already requested, so page > lastPage means a new page may be
     * fetched.
     */
    private int page = 1;
    private int lastPage = 1;
    /**
     * loadingMore is set while a later page is in flight. A refresh pulled meanwhile is queued and
     * sent once that response arrives, which is then dropped.
     */
    private boolean loadingMore;
    private boolean refreshQueued;
    private OKhttpRequest request;
    private List<PostBean> list;
    private PersonalSecondSaleAdapter adapter;

    private int userId;
    private Map<String, String> params;
    private PostRequestUtils postRequestUtils;


    @Override
    public void initLayout() {
        setContentView(R.layout.activity_sale_of_works);
        new TitleBuilder(this).isImmersive(true).setLeftIcoShow().setTitle(R.string.sale_of_works);
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        // Loading more is driven by URecyclerView's LoadingListener, so the refresh layout only
        // handles pull-to-refresh.
        twinklingRefreshLayout.setEnableLoadmore(false);
        twinklingRefreshLayout.setFloatRefresh(true);
        twinklingRefreshLayout.setEnableRefresh(true);
        postRequestUtils = new PostRequestUtils(this);
        userId = getIntent().getIntExtra("user_id", 0);
        request = new OKhttpRequest(this);
        params = new HashMap<>();
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PersonalSecondSaleAdapter(this, list, postRequestUtils, "sale_of_works_page");
        recyclerView.setAdapter(adapter);
        // The dialog is closed by whichever response handler runs for this first request.
        showLoadingDialog();
        getSellData();
    }

    @Override
    public void initListener() {
        postRequestUtils.setPostCallBack(this);
        recyclerView.setLoadingListener(this);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting both counters makes the next success clear and replace the list, and
                // blocks load-more until page 1 returns posts.
                page = 1;
                lastPage = 1;
                // While a later page is in flight, its response would arrive after this reset and
                // be appended to page 1, so the refresh waits and is sent from
                // resumeQueuedRefresh.
                if (loadingMore) refreshQueued = true;
                else getSellData();
            }
        });

        supportAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the support animation once it has played so it no longer covers the list.
                supportAnim.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void getSellData() {
        // params is one shared map, emptied each time so only page and user_id are sent.
        if (params.size() != 0) {
            params.clear();
        }
        params.put("page", String.format(getString(R.string.number), page));
        params.put("user_id", String.format(getString(R.string.number), userId));
        request.get(SellModel.class, "community/user/mySell", "community/user/mySell", params);
    }

    @Override
    public void onLoadMore() {
        // Example: after page 1 returns posts, page is 2 and lastPage is 1, so this requests page
        // 2 and sets lastPage to 2. A second call before the answer sees 2 > 2 as false and does
        // nothing. If page 2 comes back empty, page stays 2 and no further loads happen.
        if (page > lastPage) {
            lastPage = page;
            loadingMore = true;
            getSellData();
        }
    }

    private boolean resumeQueuedRefresh() {
        // Clears loadingMore for any response. It returns true only when a refresh was queued; the
        // refresh request has then just been sent and the caller drops the current response.
        boolean queued = loadingMore && refreshQueued;
        loadingMore = false;
        if (queued) {
            refreshQueued = false;
            getSellData();
        }
        return queued;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowState(RefreshCommentModel model) {
        // The dialog is dismissed before the filters, so even an ignored event closes it.
        dismissDialog();
        if (model == null) {
            return;
        }
        if (model.getPos() == -1) {
            return;
        }
        // The adapter was built with this tag, so only events raised from this list's items are
        // applied.
        if (!model.getTag().equals("sale_of_works_page")) {
            return;
        }
        if (model.getAction().equals("follow")) {
            list.get(model.getPos()).setUser_follow(model.getFollowState());
            adapter.notifyDataSetChanged();
        } else if (model.getAction().equals("top")) {
            // The post is moved to index 0, so it lands first.
            PostBean postBean = list.get(model.getPos());
            // Example: pos 3 removes the item there and reinserts it at 0, shifting items 0 to 2
            // down one place.
            list.remove(model.getPos());
            list.add(0, postBean);
            adapter.notifyDataSetChanged();
        } else if (model.getAction().equals("del")) {
            list.remove(model.getPos());
            adapter.notifyDataSetChanged();
        } else if (model.getAction().equals("collect")) {
            list.get(model.getPos()).setIs_favar(model.getFollowState());
            adapter.notifyDataSetChanged();
        } else if (model.getAction().equals("like")) {
            list.get(model.getPos()).setIs_like(model.getFollowState());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleActionSuccess(String action, Object data) {
        super.handleActionSuccess(action, data);
        // When a refresh was queued, this response belongs to the abandoned later page, so it is
        // skipped entirely. The refresh's own response will stop the spinner and dialog.
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        if (action.equals("community/user/mySell")) {
            SellModel model = (SellModel) data;
            // On page 1 the old list is cleared first, so a refresh replaces rather than extends
            // the content, even when page 1 is empty.
            if (page == 1) {
                list.clear();
                adapter.notifyDataSetChanged();
            }
            if (model.getPost() == null || model.getPost().size() == 0) {
                return;
            }
            // page advances only after a non-empty page, which is what lets onLoadMore request the
            // next one.
            page++;
            list.addAll(model.getPost());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleActionError(String action, Object data) {
        super.handleActionError(action, data);
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        // Rolls lastPage back so the failed page can be requested again: if page 2 fails, lastPage
        // becomes 1 and the next onLoadMore retries page 2.
        if (page > 1) lastPage = page - 1;
    }

    @Override
    public void success(PostStateModel model) {
        if (model == null) {
            return;
        }
        // Positions past the end of the list are ignored.
        if (model.getPos() < list.size()) {
            if (model.getAction().equals("support")) {
                list.get(model.getPos()).setUser_support(model.getSupportState());
                list.get(model.getPos()).setSupport(model.getSupportNum());
                adapter.notifyDataSetChanged();
                // The animation plays only when the new support state is nonzero, while the count
                // and state are updated either way.
                if (model.getSupportState() != 0) {
                    SupportAnimUtils.showPostSupportAnim(supportAnim, -3);
                }
            }
        }
    }

    @Override
    public void error(Object data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
