/*
 * Lists the posts the current user has bought, paging through "community/user/myBuy" with
 * pull-to-refresh from a TwinklingRefreshLayout and load-more from a URecyclerView. getSellData
 * sends the current page; handleActionSuccess and handleActionError first pass through
 * resumeQueuedRefresh, which drops a stale load-more response when a refresh was pulled while it
 * was in flight and sends that refresh instead. Rows are also edited in place by EventBus events
 * tagged "purchased_fragment_page" and by PostRequestUtils support callbacks. initView must run
 * before initListener, since it creates the request helpers, list and adapter those listeners use.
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

public class PurchasedFragment extends BaseFragment implements URecyclerView.LoadingListener, PostRequestUtils.PostCallBack {

    @BindView(R.id.recyclerView)
    URecyclerView recyclerView;
    @BindView(R.id.supportAnim)
    LottieAnimationView supportAnim;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.noDataDesc)
    TextView noDataDesc;
    @BindView(R.id.noDataBtn)
    TextView noDataBtn;
    @BindView(R.id.noDataLayout)
    LinearLayout noDataLayout;

    private PersonalSecondSaleAdapter adapter;
    /**
     * Next page to request; rises by one only after a non-empty page is appended.
     */
    private int page = 1;
    /**
     * Page most recently claimed by onLoadMore; see onLoadMore for how the two counters gate
     * requests.
     */
    private int lastPage = 1;
    /**
     * loadingMore is set while a later page is in flight. A refresh pulled meanwhile is queued and
     * sent once that response arrives, which is then dropped.
     */
    private boolean loadingMore;
    /**
     * Set when a refresh arrives while loadingMore is true; resumeQueuedRefresh sends it once the
     * pending response comes in.
     */
    private boolean refreshQueued;
    private Map<String, String> params;
    private List<PostBean> list;

    private OKhttpRequest request;
    private PostRequestUtils postRequestUtils;
    private int userId;


    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.search_book_fragment_layout, null);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // Load-more is left to the URecyclerView listener, so the refresh layout handles only
        // pull-to-refresh.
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
        adapter = new PersonalSecondSaleAdapter(getActivity(), list, postRequestUtils, "purchased_fragment_page", 1);
        recyclerView.setAdapter(adapter);
        // A loading dialog covers the first request; handleActionSuccess, handleActionError and
        // refreshFollowState dismiss it.
        showLoadingDialog();
        getSellData();
    }

    @Override
    public void initListener() {
        super.initListener();
        postRequestUtils.setPostCallBack(this);
        recyclerView.setLoadingListener(this);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Counters are reset at once even when the request is deferred, so the queued
                // refresh later fetches page 1.
                page = 1;
                lastPage = 1;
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
        if (params.size() != 0) {
            params.clear();
        }
        // params is cleared and rebuilt each time, so only the current page is sent.
        params.put("page", String.format(getString(R.string.number), page));
        request.get(SellModel.class, "community/user/myBuy", "community/user/myBuy", params);
    }

    private void showOrHide() {
        noDataLayout.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadMore() {
        // Only requests once the last response raised page above lastPage, or a failed one moved
        // lastPage back, so a request in flight is not repeated.
        if (page > lastPage) {
            lastPage = page;
            // Marks the load so a refresh pulled before its response arrives is queued rather than
            // sent alongside it.
            loadingMore = true;
            getSellData();
        }
    }

    /**
     * Always clears loadingMore; returns true only when a refresh was queued during a load-more.
     * Example: page 2 is loading, the user pulls to refresh (page and lastPage become 1,
     * refreshQueued true); the page 2 response arrives, page 1 is requested, and true tells the
     * caller to drop the page 2 rows.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowState(RefreshCommentModel model) {
        dismissDialog();
        if (model == null)
            return;
        if (model.getPos() == -1)
            return;
        if (!model.getTag().equals("purchased_fragment_page"))
            return;
        if (model.getAction().equals("follow")) {//关注
            list.get(model.getPos()).setUser_follow(model.getFollowState());
            adapter.notifyDataSetChanged();
        } else if (model.getAction().equals("top")) {
            PostBean postBean = list.get(model.getPos());
            list.remove(model.getPos());
            // "top" moves the item to index 0.
            list.add(0, postBean);
            adapter.notifyDataSetChanged();
        } else if (model.getAction().equals("del")) {
            list.remove(model.getPos());
            adapter.notifyDataSetChanged();
        } else if (model.getAction().equals("collect")) {//收藏
            list.get(model.getPos()).setIs_favar(model.getFollowState());
            adapter.notifyDataSetChanged();
        } else if (model.getAction().equals("like")) {//点赞
            list.get(model.getPos()).setIs_like(model.getFollowState());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleActionSuccess(String action, Object responseObj) {
        super.handleActionSuccess(action, responseObj);
        // A dropped response leaves the dialog and refresh indicator running until the queued
        // refresh answers.
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        if (action.equals("community/user/myBuy")) {
            SellModel model = (SellModel) responseObj;
            // The list is cleared on page 1 even when the response is empty, so a refresh that
            // returns nothing shows the empty state.
            if (page == 1) {
                list.clear();
                adapter.notifyDataSetChanged();
            }
            if (model.getPost() != null && model.getPost().size() != 0) {
                // page rises only when rows came back, so an empty page leaves page equal to
                // lastPage and onLoadMore sends nothing more.
                page++;
                list.addAll(model.getPost());
                adapter.notifyDataSetChanged();
            }
        }
        showOrHide();
    }

    @Override
    public void handleActionError(String requestUrl, Object responseObj) {
        super.handleActionError(requestUrl, responseObj);
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        // A failed page 3 leaves page 3 and lastPage 2, so the next onLoadMore retries page 3.
        if (page > 1) lastPage = page - 1;
        showOrHide();
    }

    /**
     * 点赞回调
     *
     * @param model
     */
    @Override
    public void success(PostStateModel model) {
        if (model == null)
            return;
        // Ignores positions past the end of the list; the like animation plays only for a nonzero
        // support state.
        if (model.getPos() < list.size()) {
            if (model.getAction().equals("support")) {//点赞
                list.get(model.getPos()).setUser_support(model.getSupportState());
                list.get(model.getPos()).setSupport(model.getSupportNum());
                adapter.notifyDataSetChanged();
                if (model.getSupportState() != 0)
                    SupportAnimUtils.showPostSupportAnim(supportAnim, 117);
            }
        }
    }

    @Override
    public void error(Object responseObj) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
