/*
 * Shows a paged list of posts fetched from the community/user/mySell endpoint. Pull-to-refresh
 * restarts at page 1, and scrolling to the end asks for the next page. The page and lastPage
 * counters gate load-more. The loadingMore and refreshQueued flags stop a refresh pulled during a
 * load-more from racing it: the refresh is sent only after the pending response arrives. Support
 * toggles return through PostRequestUtils into success, and item changes arrive as EventBus events
 * tagged sell_fragment_page. Both network handlers close the loading dialog, stop the refresh
 * animation and toggle the empty-state layout.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.animation.Animator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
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
 * 我发布出售的作品
 */
public class SellFragment extends BaseFragment implements URecyclerView.LoadingListener, PostRequestUtils.PostCallBack {
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.recyclerView)
    URecyclerView recyclerView;
    @BindView(R.id.supportAnim)
    LottieAnimationView supportAnim;
    @BindView(R.id.noDataLayout)
    LinearLayout noDataLayout;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.noDataDesc)
    TextView noDataDesc;
    @BindView(R.id.noDataBtn)
    TextView noDataBtn;
    /**
     * Next page to request; it starts at 1 and rises by one only after a response brings posts.
     */
    private int page = 1;
    /**
     * Last page asked for by load-more; onLoadMore sends only while page is greater. Both start at
     * 1, so no load-more goes out before the first page returns posts and raises page to 2.
     */
    private int lastPage = 1;
    /**
     * loadingMore is set while a later page is in flight. A refresh pulled meanwhile is queued and
     * sent once that response arrives, which is then dropped.
     */
    private boolean loadingMore;
    /**
     * Set when a refresh is pulled while loadingMore is true; resumeQueuedRefresh clears it as it
     * sends the queued page-1 request.
     */
    private boolean refreshQueued;
    private int userId;
    /**
     * Reused for every request; getSellData empties it each time so only the current page key is
     * sent.
     */
    private Map<String, String> params;
    private OKhttpRequest request;
    private List<PostBean> list;
    private PersonalSecondSaleAdapter adapter;
    private PostRequestUtils postRequestUtils;
    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.search_book_fragment_layout, null);
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy; refreshFollowState receives events only
        // between the two.
        EventBus.getDefault().register(this);
        //第一次加载
        twinklingRefreshLayout.setEnableLoadmore(false);
        twinklingRefreshLayout.setFloatRefresh(true);
        twinklingRefreshLayout.setEnableRefresh(true);
        noDataDesc.setText(R.string.there_is_no_work_for_sale);
        noDataImg.setImageResource(R.mipmap.collection_no_data_icon);
        postRequestUtils = new PostRequestUtils(getActivity());
        request = new OKhttpRequest(this);
        params = new HashMap<>();
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // refreshFollowState accepts only events carrying this same tag string.
        adapter = new PersonalSecondSaleAdapter(getActivity(), list, postRequestUtils, "sell_fragment_page");
        recyclerView.setAdapter(adapter);
        // Closed by either network handler or by refreshFollowState.
        showLoadingDialog();
        getSellData();
    }

    @Override
    public void initListener() {
        super.initListener();
        // postRequestUtils is created in initView, so this needs initView to have run first.
        postRequestUtils.setPostCallBack(this);
        // Paging comes from this listener, because the refresh layout's own load-more is switched
        // off in initView.
        recyclerView.setLoadingListener(this);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting both counters makes the next response replace the list and blocks
                // load-more until page 1 returns posts.
                page = 1;
                lastPage = 1;
                // page is already reset to 1 here, so a later page still in flight would be taken
                // as page 1 when it lands; the refresh waits and that response is dropped.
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
                // Hiding it after each play keeps the support animation visible only while it
                // runs.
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

    /**
     * 获取作品出售中
     */
    private void getSellData() {
        if (params.size() != 0) {
            params.clear();
        }
        // Only the page key is sent; e.g. after page 1 returned posts, page is 2 here.
        params.put("page", String.format(getString(R.string.number), page));
        // handleActionSuccess processes the result only when relativeUrl equals
        // community/user/mySell.
        request.get(SellModel.class, "community/user/mySell", "community/user/mySell", params);
    }


    /**
     * 根据数值的多少来判断是否需要显示空布局
     */
    private void showOrHide() {
        // The empty state shows whenever no posts are held, including after a refresh that
        // returned none.
        noDataLayout.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 接口数据成功回调方法
     *
     * @param model 接口传递过来的参数
     */
    @Override
    public void success(PostStateModel model) {
        if (model == null)
            return;
        // A position at or past the end of the list does nothing, so a stale index cannot throw
        // here.
        if (model.getPos() < list.size()) {
            // Only support results change the list; other actions are ignored.
            if (model.getAction().equals("support")) {
                list.get(model.getPos()).setUser_support(model.getSupportState());
                list.get(model.getPos()).setSupport(model.getSupportNum());
                adapter.notifyDataSetChanged();
                // The animation plays only for a nonzero support state, not for zero.
                if (model.getSupportState() != 0) {
                    SupportAnimUtils.showPostSupportAnim(supportAnim, 117);
                }
            }
        }
    }

    @Override
    public void error(Object o) {

    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Once lastPage catches up with page, the guard holds until a non-empty response raises
        // page again. An empty page therefore stops further loading until a refresh; a failed
        // request moves lastPage back, so the next scroll asks again.
        if (page > lastPage) {
            // Recording the page before sending stops a second scroll from asking for the same
            // page while this one is pending.
            lastPage = page;
            loadingMore = true;
            //获取更多数据
            getSellData();
        }
    }

    /**
     * Both network handlers call this first. It always clears loadingMore. If a refresh was queued
     * during the load-more, it sends that page-1 request and returns true, so the caller drops the
     * stale response without touching the list, dialog or refresh animation. The refresh's own
     * response then arrives with loadingMore false and is handled normally.
     */
    private boolean resumeQueuedRefresh() {
        boolean queued = loadingMore && refreshQueued;
        loadingMore = false;
        if (queued) {
            refreshQueued = false;
            getSellData();
        }
        return queued;
    }

    /**
     * 接收EventBus发送过来的数据
     *
     * @param model
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowState(RefreshCommentModel model) {
        // This runs before the checks, so even an event with another tag or position -1 closes any
        // loading dialog.
        dismissDialog();
        if (model == null)
            return;
        if (model.getPos() == -1)
            return;
        //说明不属于当前Fragment
        if (!model.getTag().equals("sell_fragment_page"))
            return;
        //说明属于同一个SellFragment的过来的消息
        else {
            // Each action edits the item at pos and redraws; an action other than these five
            // changes nothing.
            if (model.getAction().equals("follow")) {
                list.get(model.getPos()).setUser_follow(model.getFollowState());
                adapter.notifyDataSetChanged();
            } else if (model.getAction().equals("top")) {
                //置顶该项
                PostBean postBean = list.get(model.getPos());
                list.remove(model.getPos());
                // The item is reinserted at index 0, so it lands first.
                list.add(0, postBean);
                adapter.notifyDataSetChanged();
            } else if (model.getAction().equals("del")) {
                //删除帖子
                list.remove(model.getPos());
                adapter.notifyDataSetChanged();
            } else if (model.getAction().equals("collect")) {
                //收藏
                list.get(model.getPos()).setIs_favar(model.getFollowState());
                adapter.notifyDataSetChanged();
            } else if (model.getAction().equals("like")) {
                //点赞
                list.get(model.getPos()).setIs_like(model.getFollowState());
                adapter.notifyDataSetChanged();
            }

        }
    }



    @Override
    public void handleActionSuccess(String relativeUrl, Object object) {
        super.handleActionSuccess(relativeUrl, object);
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        if (relativeUrl.equals("community/user/mySell")) {
            SellModel model = (SellModel) object;
            // On page 1 the list is cleared first, so a refresh replaces the content; if page 1
            // comes back empty, the list stays empty and page stays 1.
            if (page == 1) {
                list.clear();
                adapter.notifyDataSetChanged();
            }
            if (model.getPost() != null && model.getPost().size() != 0) {
                // page rises only for a non-empty result, and that is what lets onLoadMore ask
                // again; e.g. page 2 returning posts makes page 3 while lastPage is still 2.
                page++;
                list.addAll(model.getPost());
                adapter.notifyDataSetChanged();
            }
        }
        showOrHide();
    }

    @Override
    public void handleActionError(String relativeUrl, Object object) {
        super.handleActionError(relativeUrl, object);
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        // Moves lastPage back one so the failed page can be asked again; e.g. if load-more set
        // lastPage to 3 and page 3 failed, lastPage becomes 2 and the next scroll resends page 3.
        // On page 1 there is nothing to move back.
        if (page > 1) lastPage = page - 1;
        twinklingRefreshLayout.finishRefreshing();
        showOrHide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
