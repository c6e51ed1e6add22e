/*
 * Shows the feed of followed accounts for a logged-in user. Pages from community/follow/index fill
 * list with one header PostBean at index 0 (book and follow lists), followed by posts, which
 * HomepageFollowAdapter renders. Each request first checks AppUtils.isLogin; when logged out,
 * nothing is sent and noDataLayout shows a no-login prompt. Paging uses the same page, lastPage,
 * loadingMore and refreshQueued handshake between pull-to-refresh and load-more. EventBus events
 * for login, follow refresh, shares and post state reload or patch the list.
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
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.enumeration.LoginStateEnum;
import com.rensarix.qingxiaoshuo.enumeration.PostShareEnum;
import com.rensarix.qingxiaoshuo.enumeration.RefreshFollowEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.HomepageFollowAdapter;
import com.rensarix.qingxiaoshuo.ui.model.FansModel;
import com.rensarix.qingxiaoshuo.ui.model.HomepageFollowModel;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.ui.model.PostShareModel;
import com.rensarix.qingxiaoshuo.ui.model.PostStateModel;
import com.rensarix.qingxiaoshuo.ui.model.RefreshCommentModel;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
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

public class FollowFragment extends BaseFragment implements PostRequestUtils.PostCallBack, URecyclerView.LoadingListener {
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.recyclerView)
    URecyclerView recyclerView;
    private HomepageFollowAdapter adapter;
    private List<PostBean> list;
    @BindView(R.id.noDataLayout)
    LinearLayout noDataLayout;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.noDataDesc)
    TextView noDataDesc;
    @BindView(R.id.noDataBtn)
    TextView noDataBtn;
    /**
     * Next page to send as offset; it advances only in handleActionSuccess.
     */
    private int page = 1;
    /**
     * Highest page asked for by load-more. onLoadMore runs only while page > lastPage, and a
     * failed request moves this back.
     */
    private int lastPage = 1;
    /**
     * loadingMore is set while a later page is in flight. A refresh pulled meanwhile is queued and
     * sent once that response arrives, which is then dropped.
     */
    private boolean loadingMore;
    private boolean refreshQueued;
    /**
     * Index of the post recorded by setClickPos, or -1; onResume consumes it.
     */
    private int pos = -1;
    @BindView(R.id.supportAnim)
    LottieAnimationView supportAnim;
    private PostRequestUtils postRequestUtils;
    private Map<String, String> params;
    private OKhttpRequest request;
    private PostShareModel shareModel;

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.find_fragment_layout, null);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        twinklingRefreshLayout.setEnableLoadmore(false);
        twinklingRefreshLayout.setFloatRefresh(true);
        twinklingRefreshLayout.setEnableRefresh(true);
        request = new OKhttpRequest(this);
        params = new HashMap<>();
        list = new ArrayList<>();
        // The no-data views are set to the no-login prompt once here; showOrHide only toggles
        // their visibility.
        noDataImg.setImageResource(R.mipmap.message_no_login_icon);
        noDataDesc.setText(R.string.follow_no_login);
        noDataBtn.setVisibility(View.VISIBLE);
        postRequestUtils = new PostRequestUtils(getActivity());
        adapter = new HomepageFollowAdapter(getActivity(), list, postRequestUtils, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // getFollowData updates the no-data layout before deciding whether to send anything.
        getFollowData();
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
                // When logged out, the spinner is stopped at once, because no request would come
                // back to stop it.
                if (AppUtils.isLogin()) {
                    page = lastPage = 1;
                    // A refresh during load-more waits in refreshQueued, and resumeQueuedRefresh
                    // sends it when the load-more response arrives.
                    if (loadingMore) refreshQueued = true;
                    else getFollowData();
                } else {
                    twinklingRefreshLayout.finishRefreshing();
                }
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

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    private void getFollowData() {
        // Visibility is updated on every call, including when logged out and nothing is sent.
        showOrHide();
        if (!AppUtils.isLogin()) {
            return;
        }
        if (params.size() != 0) {
            params.clear();
        }
        // Only offset is sent; params is reused, so it is cleared first.
        params.put("offset", String.format(getString(R.string.page), page));
        request.getOriginal(HomepageFollowModel.class, "community/follow/index", "community/follow/index", params);
    }

    private void showOrHide() {
        if (AppUtils.isLogin()) {
            noDataLayout.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.noDataBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.noDataBtn:
                if(!AppUtils.isLogin(getActivity())) {

                }
                break;
        }
    }

    public void setClickPos(int pos) {
        this.pos = pos;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (list != null && pos != -1) {
                // Puts the postDetail snapshot in place of the recorded post. Every exit,
                // including an exception from the read or from list.set, resets pos, so this
                // happens once per click.
                PostBean model = FileHelper.readObjectFromJsonFile(getActivity(), "postDetail", PostBean.class);
                if (model == null) {
                    pos = -1;
                    return;
                }
                list.set(pos, model);
                adapter.notifyItemChanged(pos);
                pos = -1;
            }
        } catch (Exception e) {
            pos = -1;
        }
    }

    @Override
    public void success(PostStateModel model) {
        if (model == null)
            return;
        if (model.getPos() < list.size() && model.getAction().equals("support")) {
            list.get(model.getPos()).setUser_support(model.getSupportState());
            list.get(model.getPos()).setSupport(model.getSupportNum());
            adapter.notifyItemChanged(model.getPos(), true);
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
        if (model.getTag().equals("follow_second_fragment")) {
            // The bound is checked against the header's follow list, whose elements are cast to
            // FansModel.
            if (list.get(0).getFollowList().size() <= model.getPos())
                return;
            ((FansModel) list.get(0).getFollowList().get(model.getPos())).setIs_follow(model.getFollowState());
            adapter.notifyDataSetChanged();
        } else if (model.getTag().equals("follow_fragment")) {
            if (model.getAction().equals("follow")) {
                list.get(model.getPos()).setUser_follow(model.getFollowState());
                adapter.notifyDataSetChanged();
            } else if (model.getAction().equals("top")) {
                PostBean modle = list.get(model.getPos());
                list.remove(model.getPos());
                // Here a pinned post is moved to index 1, just below the header.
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
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessageList(LoginStateEnum lse) {
        if (lse == LoginStateEnum.SUCCESS) {
            page = lastPage = 1;
            getFollowData();
        } else {
            showOrHide();
            if (list.size() != 0)
                list.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 分享以后
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareAfter(PostShareEnum pse) {
        // Adds one to the share count of the last clicked post, and only while the stored position
        // is in range and still holds the same post id.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshFollowEnum rfe) {
        page = lastPage = 1;
        getFollowData();
    }

    @Override
    public void handleActionSuccess(String action, Object data) {
        super.handleActionSuccess(action, data);
        // True means this response answers a load-more that a refresh overtook. It is dropped, and
        // the refresh response that follows is the one applied.
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        if (action.equals("community/follow/index")) {
            HomepageFollowModel model = (HomepageFollowModel) data;
            // Page 1 rebuilds the list from scratch, header first, so a refresh never mixes with
            // older pages.
            if (page == 1) {
                list.clear();
                PostBean modle = new PostBean();
                modle.setBookList(model.getBook());
                modle.setFollowList(model.getFollow());
                list.add(modle);
                if (model.getPost() != null)
                    list.addAll(model.getPost());
            } else if (model.getPost() != null) {
                list.addAll(model.getPost());
            }
            // The page advances only here. A failed load-more moves lastPage back, so the next
            // load-more asks for that page again.
            page++;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleActionError(String action, Object data) {
        super.handleActionError(action, data);
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        // Example: after pages 1 and 2 load, page is 3, and a failed load-more has set lastPage to
        // 3. This moves lastPage to 2, so the next load-more asks for page 3 again. A failed first
        // page leaves both values at 1.
        if (page > 1) lastPage = page - 1;
    }

    @Override
    public void onLoadMore() {
        // Example: page 2 with lastPage 1 asks for page 2 and sets lastPage to 2. Another call
        // before the answer sees 2 > 2 as false and returns.
        if (page > lastPage) {
            lastPage = page;
            loadingMore = true;
            getFollowData();
        }
    }

    /**
     * Called first by both response handlers, and clears loadingMore every time. It returns true
     * only when a refresh was queued behind an in-flight load-more, and it sends that refresh
     * before returning.
     */
    private boolean resumeQueuedRefresh() {
        boolean queued = loadingMore && refreshQueued;
        loadingMore = false;
        if (queued) {
            refreshQueued = false;
            getFollowData();
        }
        return queued;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
