/*
 * Shows a paged feed of posts from community/post/index. list holds one header PostBean at index 0
 * (banner, topic and search lists), followed by the posts, and FindAdapter renders it in a
 * URecyclerView. A pull-to-refresh, a PostRefreshEnum event or a LoginStateEnum event restarts
 * paging at page 1, and load-more from the recycler view asks for the next page. page, lastPage,
 * loadingMore and refreshQueued together keep those requests from overlapping, and each answer
 * comes back through handleActionSuccess or handleActionError. EventBus events, support results
 * from PostRequestUtils and a detail snapshot read in onResume patch single items in place.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.animation.Animator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.enumeration.LoginStateEnum;
import com.rensarix.qingxiaoshuo.enumeration.PostRefreshEnum;
import com.rensarix.qingxiaoshuo.enumeration.PostShareEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.FindAdapter;
import com.rensarix.qingxiaoshuo.ui.model.FindModel;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.ui.model.PostShareModel;
import com.rensarix.qingxiaoshuo.ui.model.PostStateModel;
import com.rensarix.qingxiaoshuo.ui.model.RefreshCommentModel;
import com.rensarix.qingxiaoshuo.utils.FileHelper;
import com.rensarix.qingxiaoshuo.utils.MLog;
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

public class FindFragment extends BaseFragment implements PostRequestUtils.PostCallBack,URecyclerView.LoadingListener {
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.recyclerView)
    URecyclerView recyclerView;
    private FindAdapter adapter;
    private List<PostBean> list;
    /**
     * Next page to request, sent as offset. It starts at 1 and only a successful response advances
     * it, so after pages 1 and 2 have loaded it holds 3.
     */
    private int page = 1;
    /**
     * Highest page already requested by load-more, moved back when that request fails. onLoadMore
     * fires only while page > lastPage, so each page is asked for once unless its request fails.
     */
    private int lastPage = 1;
    /**
     * loadingMore is set while a later page is in flight. A refresh pulled meanwhile is queued and
     * sent once that response arrives, which is then dropped.
     */
    private boolean loadingMore;
    private boolean refreshQueued;
    /**
     * Index of the item recorded by setClickPos, or -1 when none. onResume replaces that item once
     * and then resets this to -1.
     */
    private int pos = -1;
    /**
     * Comma-joined ids of the posts from the last pull-down first page, for example "7,9,12".
     * Later requests that are not pull-downs send it as pulldown_ids.
     */
    private StringBuilder ids;
    /**
     * True from a pull-to-refresh gesture until its response or error arrives, so that request
     * carries is_pulldown and its response rebuilds ids.
     */
    private boolean dropDown = false;
    @BindView(R.id.supportAnim)
    LottieAnimationView supportAnim;
    private PostRequestUtils postRequestUtils;
    private Map<String, String> params;
    private OKhttpRequest request;
    /**
     * Target of the last share click, kept so shareAfter can raise its share count.
     */
    private PostShareModel shareModel;
    @BindView(R.id.skeletonView)
    RelativeLayout skeletonView;
    private SkeletonScreen skeleton;

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.find_fragment_layout, null);
    }

    @Override
    public void initView() {
        // Paired with unregister in onDestroy; the @Subscribe methods below receive events only in
        // between.
        EventBus.getDefault().register(this);
        ids = new StringBuilder();
        list = new ArrayList<>();
        params = new HashMap<>();
        postRequestUtils = new PostRequestUtils(getActivity());
        // The refresh layout handles only pull-down; paging comes from URecyclerView through
        // onLoadMore.
        twinklingRefreshLayout.setEnableLoadmore(false);
        twinklingRefreshLayout.setFloatRefresh(true);
        twinklingRefreshLayout.setEnableRefresh(true);
        request = new OKhttpRequest(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FindAdapter(getActivity(), list, postRequestUtils, this);
        recyclerView.setAdapter(adapter);
        // The first page request goes out before the skeleton is shown. showOrHide removes the
        // skeleton when a response or error is handled.
        getFindData();
        skeleton = Skeleton.bind(skeletonView).shimmer(false).load(R.layout.dynamic_skeleton_item_layout).show();
    }

    @Override
    public void initListener() {
        super.initListener();
        recyclerView.setLoadingListener(this);
        postRequestUtils.setPostCallBack(this);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                dropDown = true;
                refreshData();
            }
        });
        supportAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                supportAnim.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Called at the end of both response handlers to remove the skeleton placeholder.
     */
    private void showOrHide(){
        skeleton.hide();
        skeletonView.setVisibility(View.GONE);
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    private void getFindData() {
        // params is a single map reused for every request, so the previous request's values are
        // cleared first.
        if (params.size() != 0) {
            params.clear();
        }
        // is_pulldown is added only for a pull-to-refresh, with its value formatted through a
        // string resource.
        if (dropDown)
            params.put("is_pulldown", String.format(getString(R.string.number), 1));
        params.put("offset", String.format(getString(R.string.page), page));
        // pulldown_ids goes only with requests that are not pull-downs, such as load-more, and
        // only after a pull-down has filled ids.
        if (!dropDown && !TextUtils.isEmpty(ids.toString()))
            params.put("pulldown_ids", ids.toString().trim());
        request.getOriginal(FindModel.class, "community/post/index", "community/post/index", params);
    }

    private void refreshData() {
        // Paging restarts at page 1. If a load-more is in flight, the request waits in
        // refreshQueued, and resumeQueuedRefresh sends it when the load-more answer arrives.
        page = lastPage = 1;
        if (loadingMore) refreshQueued = true;
        else getFindData();
    }

    @Override
    public void handleActionSuccess(String action, Object data) {
        super.handleActionSuccess(action, data);
        // True means this response answers a load-more that a refresh overtook. The response is
        // dropped and the refresh has already been sent, with dropDown still set so that request
        // keeps is_pulldown. The spinner and skeleton wait for the refresh's own response.
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        if (action.equals("community/post/index")) {
            FindModel model = (FindModel) data;
            // Page 1 replaces the whole list: a new header item first, then the posts.
            if (page == 1) {
                list.clear();
                PostBean modle = new PostBean();
                modle.setBannerList(model.getBanner());
                modle.setHotList(model.getTopic());
                modle.setSearchList(model.getSearch());
                list.add(modle);
                if (model.getPost() != null)
                    list.addAll(model.getPost());
                // ids is cleared on every page-1 load and rebuilt only when this load came from a
                // pull-down that returned at least one post.
                if (!TextUtils.isEmpty(ids.toString()))
                    ids.delete(0, ids.length());
                if (dropDown && model.getPost() != null && model.getPost().size() != 0) {
                    // Example: posts with ids 7, 9 and 12 give "7,9,12", with no comma after the
                    // last id.
                    for (int i = 0; i < model.getPost().size(); i++) {
                        ids.append(model.getPost().get(i).getId());
                        if (i + 1 < model.getPost().size()) {
                            ids.append(",");
                        }
                    }
                }
            } else if (model.getPost() != null) {
                list.addAll(model.getPost());
            }
            // A failed request leaves page unchanged. The error path moves lastPage back, so that
            // page is requested again by the next load-more.
            page++;
            adapter.notifyDataSetChanged();
        }
        dropDown = false;
        showOrHide();
    }

    @Override
    public void handleActionError(String action, Object data) {
        super.handleActionError(action, data);
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        // Moves lastPage back so onLoadMore retries this page. Example: with page 3, a failed
        // load-more has set lastPage to 3; this makes it 2, so 3 > 2 lets the next load-more ask
        // again. A failed first page leaves both values at 1, and only a refresh retries it.
        if (page > 1) lastPage = page - 1;
        dropDown = false;
        showOrHide();
    }

    @Override
    public void success(PostStateModel model) {
        if (model == null)
            return;
        // Guards against a position past the end of the list, which a reload since the request
        // would produce.
        if (model.getPos() < list.size() && model.getAction().equals("support")) {
            list.get(model.getPos()).setUser_support(model.getSupportState());
            list.get(model.getPos()).setSupport(model.getSupportNum());
            // The payload true goes to the adapter's partial bind for this one row.
            adapter.notifyItemChanged(model.getPos(), true);
            // The animation plays only for a nonzero support state; the second argument depends on
            // HomepageTwoFragment.isTabShow.
            if (model.getSupportState() != 0) {
                SupportAnimUtils.showPostSupportAnim(supportAnim, HomepageTwoFragment.isTabShow ? 102 : 62);
            }
        }
    }

    @Override
    public void error(Object data) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowState(RefreshCommentModel model) {
        dismissDialog();
        if (model == null)
            return;
        if (model.getPos() == -1)
            return;
        if (!model.getTag().equals("find_fragment"))
            return;
        if (model.getAction().equals("follow")) {
            list.get(model.getPos()).setUser_follow(model.getFollowState());
            adapter.notifyDataSetChanged();
        } else if (model.getAction().equals("top")) {
            PostBean modle = list.get(model.getPos());
            list.remove(model.getPos());
            list.add(1, modle);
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

    public void setClickPos(int pos) {
        this.pos = pos;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Puts the postDetail snapshot in place of the recorded item. Every exit, including an
            // exception from the read or from list.set, resets pos to -1, so this happens once per
            // click.
            if (list != null && pos != -1) {
                PostBean model = FileHelper.readObjectFromJsonFile(getActivity(), "postDetail", PostBean.class);
                if (model == null) {
                    pos = -1;
                    MLog.d("findToDetailsRefresh", "为空返回");
                    return;
                }
                list.set(pos, model);
                adapter.notifyItemChanged(pos);
                MLog.d("findToDetailsRefresh", "刷新item=" + pos);
                pos = -1;
            }
        } catch (Exception e) {
            pos = -1;
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPost(PostRefreshEnum pre) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPost(LoginStateEnum lse) {
        refreshData();
    }

    /**
     * 分享以后
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareAfter(PostShareEnum pse) {
        if (shareModel == null)
            return;
        if (shareModel.getPos() < list.size() && list.get(shareModel.getPos()).getId() == shareModel.getPostId()) {
            list.get(shareModel.getPos()).setShare(list.get(shareModel.getPos()).getShare() + 1);
            adapter.notifyItemChanged(shareModel.getPos());
            MLog.d("shareAfter", "分享后增加分享数并刷新item");
        }
    }

    /**
     * 点击分享按钮
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickShare(PostShareModel model) {
        if (model == null)
            return;
        this.shareModel = model;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Example: with page 2 and lastPage 1, this requests page 2 and sets lastPage to 2. A second
     * call before the answer sees 2 > 2 as false and does nothing.
     */
    @Override
    public void onLoadMore() {
        // page > lastPage means the last page request succeeded and the next one has not been
        // asked for yet, or that the next one failed.
        if (page > lastPage) {
            lastPage = page;
            loadingMore = true;
            getFindData();
        }
    }

    /**
     * Runs first in both response handlers and clears loadingMore every time. It returns true only
     * when a load-more was in flight and a refresh was queued behind it, and it sends that refresh
     * before returning. The refresh's own response then finds loadingMore false and is handled
     * normally.
     */
    private boolean resumeQueuedRefresh() {
        boolean queued = loadingMore && refreshQueued;
        loadingMore = false;
        if (queued) {
            refreshQueued = false;
            getFindData();
        }
        return queued;
    }
}
