/*
 * Shows post search results for the current key, fetched page by page from the search endpoint
 * with type 2, and lets the user support a post from the list. Paging works as in the book search:
 * onLoadMore fires only while page exceeds lastPage. A pull-to-refresh made during a load-more is
 * held in refreshQueued. Both response handlers first call resumeQueuedRefresh, which sends the
 * held refresh and drops the stale reply. Support results come back through PostRequestUtils to
 * success, which patches one row and plays the Lottie animation.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.animation.Animator;
import android.text.TextUtils;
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
import com.rensarix.qingxiaoshuo.ui.adapter.PostAdapter;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.ui.model.PostModel;
import com.rensarix.qingxiaoshuo.ui.model.PostStateModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.PostRequestUtils;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.utils.SupportAnimUtils;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPostFragment extends BaseFragment implements URecyclerView.LoadingListener, PostRequestUtils.PostCallBack {

    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.recyclerView)
    URecyclerView recyclerView;
    @BindView(R.id.noDataLayout)
    LinearLayout noDataLayout;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.noDataDesc)
    TextView noDataDesc;
    @BindView(R.id.supportAnim)
    LottieAnimationView supportAnim;
    private String key;
    private PostAdapter adapter;
    private List<PostBean> list;
    private Map<String, String> params;
    private OKhttpRequest request;
    /**
     * page is the next page to fetch and lastPage is the highest page already requested. type is
     * sent unchanged with each search.
     */
    private int page = 1, lastPage = 1, type = 2;
    /**
     * loadingMore is set while a later page is in flight. A refresh pulled meanwhile is queued and
     * sent once that response arrives, which is then dropped.
     */
    private boolean loadingMore;
    /**
     * This is only ever set while loadingMore is true. It is cleared when resumeQueuedRefresh
     * sends the held refresh.
     */
    private boolean refreshQueued;
    /**
     * Shared with the adapter so that row actions report back here. This fragment is registered as
     * its callback in initListener.
     */
    private PostRequestUtils postRequestUtils;

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.search_book_fragment_layout, null);
    }

    @Override
    public void initView() {
        postRequestUtils = new PostRequestUtils(getActivity());
        twinklingRefreshLayout.setEnableRefresh(true);
        twinklingRefreshLayout.setFloatRefresh(true);
        twinklingRefreshLayout.setEnableLoadmore(false);
        request = new OKhttpRequest(this);
        params = new HashMap<>();
        list = new ArrayList<>();
        noDataImg.setImageResource(R.mipmap.no_search_icon);
        noDataDesc.setText(R.string.no_search_data_hint);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter reads the same list instance that the handlers below mutate.
        adapter = new PostAdapter(getActivity(), false, list, postRequestUtils,"search_all_fragment");
        recyclerView.setAdapter(adapter);
    }

    private void showOrHide() {
        noDataLayout.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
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
                page = 1;
                lastPage = 1;
                // page and lastPage are reset even when the refresh is only queued, so the request
                // sent later asks for page 1.
                if (loadingMore) refreshQueued = true;
                else searchPost();
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> ActivityUtils.toPostDetailsActivity(getActivity(), list.get(position).getId()));
        // When the support animation ends, its view is hidden so it does not stay drawn over the
        // list.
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

    public void setKey(String key) {
        this.key = key;
        list.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        lastPage = 1;
        // The dialog is closed by whichever response handler runs, or by searchPost itself when
        // the key is empty.
        showLoadingDialog();
        searchPost();
    }

    private void searchPost() {
        // Even without a request, the dialog and the refresh spinner are closed.
        if (TextUtils.isEmpty(key)) {
            dismissDialog();
            twinklingRefreshLayout.finishRefreshing();
            return;
        }
        if (params.size() != 0) {
            params.clear();
        }
        params.put("key", key);
        params.put("page", String.format(getString(R.string.page), page));
        params.put("type", String.format(getString(R.string.number), type));
        request.post(PostModel.class, "search/search", "search/search", params);
    }

    @Override
    public void onLoadMore() {
        // only request the next page once the previous one has arrived
        if (page > lastPage) {
            lastPage = page;
            // Marks this request as a load-more, so a refresh pulled before it returns is queued
            // rather than sent alongside it.
            loadingMore = true;
            searchPost();
        }
    }

    /**
     * Returns true when this response belongs to a load-more that a refresh overtook. Example:
     * page 3 is in flight and the user pulls to refresh, so page becomes 1 and refreshQueued is
     * set. When the page-3 reply arrives, this sends the page-1 request and returns true, and the
     * handler discards the page-3 data.
     */
    private boolean resumeQueuedRefresh() {
        boolean queued = loadingMore && refreshQueued;
        // Any response ends the pending load-more, whether or not a refresh was queued.
        loadingMore = false;
        if (queued) {
            refreshQueued = false;
            searchPost();
        }
        return queued;
    }

    @Override
    public void handleActionSuccess(String requestCode, Object result) {
        super.handleActionSuccess(requestCode, result);
        // The dialog and spinner stay up on this early return, because the page-1 reply will close
        // them.
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        if (requestCode.equals("search/search")) {
            PostModel model = (PostModel) result;
            // An empty or missing page leaves page equal to lastPage, which stops further
            // onLoadMore requests.
            if (model.getPost() != null && model.getPost().getList() != null && model.getPost().getList().size() != 0) {
                if (page == 1) {
                    list.clear();
                }
                page++;
                list.addAll(model.getPost().getList());
                adapter.notifyDataSetChanged();
            }
        }
        showOrHide();
    }

    @Override
    public void handleActionError(String requestCode, Object error) {
        super.handleActionError(requestCode, error);
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        // Rolls lastPage back so the failed page passes onLoadMore's check and is requested again.
        // Example: page 4 fails, so lastPage becomes 3.
        if (page > 1) lastPage = page - 1;
        showOrHide();
        twinklingRefreshLayout.finishRefreshing();
        ResultUtil.failToast(getActivity(), error);
    }

    @Override
    public void success(PostStateModel model) {
        if (model==null){
            return;
        }
        // A position that no longer indexes a row, for example after a new search shortened the
        // list, is ignored.
        if (model.getPos()<list.size()){
            if (model.getAction().equals("support")){
                list.get(model.getPos()).setUser_support(model.getSupportState());
                list.get(model.getPos()).setSupport(model.getSupportNum());
                // The true payload lets the adapter rebind just the changed parts of the row
                // instead of the whole item.
                adapter.notifyItemChanged(model.getPos(), true);
                // The animation plays only when the new support state is non-zero.
                if (model.getSupportState()!=0){
                    SupportAnimUtils.showPostSupportAnim(supportAnim,140);
                }
            }
        }
    }

    @Override
    public void error(Object error) {

    }
}
