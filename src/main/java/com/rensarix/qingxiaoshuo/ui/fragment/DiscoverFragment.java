/*
 * Shows a two-column staggered feed of posts, fetched page by page from community/post/find
 * through OKhttpRequest, with each reply handled in handleActionSuccess or handleActionError.
 * Pull-to-refresh, a login state event and load-more all lead to getDiscoverList, which builds its
 * query from the shared page counter and the id lists kept from earlier replies. page advances
 * only after a reply is applied, and lastPage with loadingMore keep later-page requests from
 * overlapping, holding back any refresh until the pending page returns. A skeleton placeholder
 * covers the list until the first reply or error, and support results from PostRequestUtils go to
 * the adapter together with an animation.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.animation.Animator;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.enumeration.LoginStateEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.DiscoverAdapter;
import com.rensarix.qingxiaoshuo.ui.model.FindModel;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.ui.model.PostStateModel;
import com.rensarix.qingxiaoshuo.utils.FileHelper;
import com.rensarix.qingxiaoshuo.utils.PostRequestUtils;
import com.rensarix.qingxiaoshuo.view.SRecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverFragment extends BaseFragment implements SRecyclerView.LoadingListener, PostRequestUtils.PostCallBack {
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.recyclerView)
    SRecyclerView recyclerView;
    @BindView(R.id.supportAnim)
    LottieAnimationView supportAnim;
    @BindView(R.id.updateNum)
    TextView updateNum;
    @BindView(R.id.outLayout)
    RelativeLayout outLayout;

    @BindView(R.id.skeletonView)
    RelativeLayout skeletonView;
    /**
     * Placeholder list shown over skeletonView from initView until showOrHide runs after a reply
     * or error.
     */
    private SkeletonScreen skeleton;

    private DiscoverAdapter adapter;
    private PostRequestUtils postRequestUtils;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * Next page number to request: it starts at 1 and is reset to 1 by refresh. Every page-1 reply
     * advances it, and so does each later reply that brings posts.
     */
    private int page = 1;
    /**
     * Highest page already requested through onLoadMore. onLoadMore fires only while page is above
     * it, so each successful reply allows one more later page.
     */
    private int lastPage = 1;
    /**
     * loadingMore is set while a later page is in flight. A refresh pulled meanwhile is queued and
     * sent once that response arrives, which is then dropped.
     */
    private boolean loadingMore;
    private boolean refreshQueued;
    private Map<String, String> params;
    private OKhttpRequest request;
    /**
     * Posts currently listed. onResume patches entries in it, and later pages are appended to its
     * post list.
     */
    private FindModel model;
    /**
     * Comma-separated ids from the page loaded by the last pull-down, such as "5,9,12". They are
     * sent as pulldown_ids on later requests that are not pull-downs.
     */
    private StringBuilder ids;//拼接id集合
    /**
     * Set or cleared only after a pull-down page-1 reply, and sent as recommend_ids with requests
     * for page 2 onward.
     */
    private StringBuilder recommendIds;//拼接id集合
    /**
     * Set by the pull gesture before refresh and cleared after an applied reply or error, so it
     * marks only the request that pull started.
     */
    private boolean dropDown = false; //是否是下拉刷新？
    /**
     * Armed when a pull-down request is sent. It is cleared once a non-empty page-1 reply shows
     * its count, or on error.
     */
    private boolean isShowNewNum = false; //是否显示更新的数量？

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.discover_fragment_layout, null);
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; it lets refreshPost receive LoginStateEnum
        // events.
        EventBus.getDefault().register(this);
        params = new HashMap<>();
        ids = new StringBuilder();
        recommendIds = new StringBuilder();
        request = new OKhttpRequest(this);
        // The layout handles only pull-to-refresh; later pages come through the recycler view's
        // LoadingListener.
        twinklingRefreshLayout.setEnableLoadmore(false);
        twinklingRefreshLayout.setEnableRefresh(true);
        twinklingRefreshLayout.setFloatRefresh(true);
        postRequestUtils = new PostRequestUtils(getActivity());
        setRecyclerView();
        // Sends the first request with page 1 and no pull-down flag.
        getDiscoverList();
        skeleton = Skeleton.bind(skeletonView)
                .shimmer(false)
                .load(R.layout.homepage_find_skeleton_item_layout)
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Nothing to patch until a list has loaded.
            if (model == null || model.getPost() == null || model.getPost().size() == 0)
                return;
            // A post stored under postDetail replaces the listed post with the same id, so changes
            // made elsewhere show when this screen returns. Only the first match is updated.
            PostBean item = FileHelper.readObjectFromJsonFile(getActivity(), "postDetail", PostBean.class);
            if (item == null)
                return;
            for (int i = 0; i < model.getPost().size(); i++) {
                PostBean postBean = model.getPost().get(i);
                if (item.getId() == postBean.getId()) {
                    model.getPost().set(i, item);
                    adapter.stateRefresh(item, i);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initListener() {
        super.initListener();
        postRequestUtils.setPostCallBack(this);
        recyclerView.setLoadingListener(this);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Marks this request as a pull-down, so getDiscoverList adds is_pulldown and the
                // reply's count is shown.
                dropDown = true;
                refresh();
            }
        });
        supportAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the support animation once it has played.
                supportAnim.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
    }

    /**
     * Removes the skeleton placeholder; called after each applied reply or error.
     */
    private void showOrHide() {
        skeleton.hide();
        skeletonView.setVisibility(View.GONE);
    }

    /**
     * 配置recyclerView
     */

    private void setRecyclerView() {
        // Two columns, filled top to bottom.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        adapter = new DiscoverAdapter(getActivity(), postRequestUtils, "discover_fragment");
        recyclerView.setAdapter(adapter);
    }

    private void getDiscoverList() {
        // params is reused across calls, so entries from the previous request are cleared first.
        if (params.size() != 0) {
            params.clear();
        }
        // offset carries the page number, not an item count.
        params.put("offset", String.format(getString(R.string.page), page));
        params.put("post_type", String.format(getString(R.string.page), 1));
        // A pull-down adds is_pulldown and arms the new-post count that handleActionSuccess shows.
        if (dropDown) {
            isShowNewNum = true;//是否显示更新数量
            params.put("is_pulldown", String.format(getString(R.string.number), 1));
        }
        // Ids from the last pull-down page go along with every request that is not a pull-down.
        if (!dropDown && !TextUtils.isEmpty(ids.toString()))
            params.put("pulldown_ids", ids.toString().trim());//拼接上次id集合
        // Recommended ids are sent only with later pages.
        if (page > 1) {
            if (recommendIds.length() != 0)
                params.put("recommend_ids", recommendIds.toString().trim());//如果推荐置顶帖子有值，就再拼接上
        }
        // handleActionSuccess matches its action against this same string to route the reply.
        request.getOriginal(FindModel.class, "community/post/find", "community/post/find", params);

    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    private void refresh() {
        // Both counters return to 1, so the reply is treated as a first page and onLoadMore stays
        // idle until it arrives.
        page = 1;
        lastPage = 1;
        // While a later page is loading, the refresh is only queued; resumeQueuedRefresh sends it
        // when that page returns.
        if (loadingMore) refreshQueued = true;
        else getDiscoverList();
    }

    private void showUpdateNum(int model) {
        updateNum.setText(String.format(getString(R.string.already_update_data_num), model));
        updateNum.setVisibility(View.VISIBLE);
        // The Handler hides the label 1000 ms after it is shown.
        new Handler().postDelayed(() -> updateNum.setVisibility(View.GONE), 1000L);
    }


    @Override
    public void onLoadMore() {
        // After page 1 loads, page is 2 and lastPage is 1, so page 2 is requested and lastPage
        // becomes 2. Further calls do nothing until that reply bumps page to 3. An empty reply
        // leaves page at 2, which stops loading more.
        if (page > lastPage) {
            lastPage = page;
            loadingMore = true;
            getDiscoverList();
        }

    }

    /**
     * Called first by both reply handlers, it always ends the load-more state. When a refresh was
     * queued behind it, it sends that refresh now with page 1 and returns true, so the caller
     * discards the older later-page reply.
     */
    private boolean resumeQueuedRefresh() {
        boolean queued = loadingMore && refreshQueued;
        loadingMore = false;
        if (queued) {
            refreshQueued = false;
            getDiscoverList();
        }
        return queued;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPost(LoginStateEnum state) {
        refresh();
    }

    @Override
    public void success(PostStateModel model) {
        if (model == null) return;

        adapter.supportRefresh(model, supportAnim);
    }

    @Override
    public void error(Object obj) {

    }

    @Override
    public void handleActionSuccess(String action, Object response) {
        super.handleActionSuccess(action, response);
        // A reply overtaken by a queued refresh is dropped here, before any state changes.
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();

        if (action.equals("community/post/find")) {
            FindModel book = (FindModel) response;
            // page is 1 on the first load and after refresh, so this reply replaces the list.
            if (page == 1) {
                if (isShowNewNum) {
                    if (book.getPost() != null && book.getPost().size() != 0) {
                        isShowNewNum = false;
                        // Only a non-empty pull-down result shows its count and clears the flag;
                        // an empty one leaves isShowNewNum set.
                        showUpdateNum(book.getPost().size());
                    }

                }
                // Moving to 2 even when the page is empty lets onLoadMore ask for page 2.
                page++;
                model = book;
                adapter.setData(book);
                // ids is cleared on every first-page reply but refilled only after a pull-down, so
                // a refresh from a login event leaves it empty.
                if (!TextUtils.isEmpty(ids.toString()))
                    ids.delete(0, ids.length());
                if (dropDown) {
                    if (model.getPost() != null && model.getPost().size() != 0) {
                        // Joins the ids in order with commas and no trailing comma; posts 5, 9 and
                        // 12 give "5,9,12".
                        for (int i = 0; i < model.getPost().size(); i++) {
                            ids.append(model.getPost().get(i).getId());
                            if (i + 1 < model.getPost().size()) {
                                ids.append(",");
                            }
                        }
                        // page was already bumped to 2, so this checks the first page just loaded;
                        // its first post being recommended decides whether recommendIds is
                        // rebuilt or cleared.
                        if (page == 2 && model.getPost().get(0).getIs_recommend() == 1) {
                            // Rebuilt from every post on the page, not only from recommended ones.
                            recommendIds.delete(0, recommendIds.length());
                            for (int i = 0; i < model.getPost().size(); i++) {
                                recommendIds.append(model.getPost().get(i).getId());
                                if (i + 1 < model.getPost().size()) {
                                    recommendIds.append(",");
                                }
                            }
                        } else if (page == 2 && model.getPost().get(0).getIs_recommend() == 0)
                            recommendIds.delete(0, recommendIds.length());
                    }
                }

            } else {
                // An empty later page leaves page unchanged, so the guard in onLoadMore blocks
                // further requests until a refresh.
                if (book.getPost() != null && book.getPost().size() != 0) {
                    page++;
                    model.getPost().addAll(book.getPost());
                    adapter.addData(book.getPost());
                }
            }


        }
        // Clears the pull-down mark after any applied reply, whatever the action.
        dropDown = false;
        showOrHide();
    }

    @Override
    public void handleActionError(String action, Object error) {
        super.handleActionError(action, error);
        // As in handleActionSuccess, a failed later page that a queued refresh has overtaken is
        // ignored.
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        // Clears the count flag so the next successful reply shows no update count.
        isShowNewNum = false;
        dropDown = false;
        // Let onLoadMore ask for the failed later page again.
        if (page > 1)
            lastPage = page - 1;
        showOrHide();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initView, so the destroyed fragment stops receiving login
        // events.
        EventBus.getDefault().unregister(this);
    }
}
