/*
 * Pages through a list endpoint, keeps every loaded post in posts, and rebuilds the day groups in
 * groups after each response; the adapter draws groups. The favor_bag_id extra chooses the
 * endpoints: -1 means the like list and like deletion, and any other value means the folder list
 * and folder deletion, sent with that id. Selection is stored on the PostBean objects themselves;
 * CollectDelModel events from the cells toggle it and selectedIds reads it back. A successful
 * deletion sets RESULT_OK, leaves delete mode and reloads from page 1.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.CollectSecondAdapter;
import com.rensarix.qingxiaoshuo.ui.model.CollectDelModel;
import com.rensarix.qingxiaoshuo.ui.model.CollectSecondModel;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.ui.model.RealCollectSecondModel;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.Constants;
import com.rensarix.qingxiaoshuo.utils.TimeUtil;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收藏夹里的帖子（favor_bag_id 为 -1 时是我的喜欢），按收藏/喜欢的日期分组；长按或标题栏进入删除模式，选中后批量移出。
 */
public class CollectSecondActivity extends BaseActivity implements URecyclerView.LoadingListener {
    private TwinklingRefreshLayout twinklingRefreshLayout;
    private View delLayout;
    private TextView del;
    /**
     * page is the next page to request; lastPage is the highest page already requested, so
     * load-more fires at most once per page until a response moves page on.
     */
    private int favorBagId, page = 1, lastPage = 1;
    private boolean isDel;
    /**
     * Every loaded post in server order; the groups and the selection are both built from this
     * list.
     */
    private final List<PostBean> posts = new ArrayList<>();
    private final List<RealCollectSecondModel> groups = new ArrayList<>();
    private CollectSecondAdapter adapter;
    private OKhttpRequest request;
    /**
     * Shared by every request; each method that builds a request clears it first.
     */
    private final Map<String, String> params = new HashMap<>();

    @Override
    public void initLayout() {
        setContent(R.layout.activity_collect_second);
        new TitleBuilder(this).isImmersive(true).setLeftIcoShow().setRightText(R.string.del).setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy, so selectPost receives the cells' taps
        // while the screen exists.
        EventBus.getDefault().register(this);
        favorBagId = getIntent().getIntExtra(Constants.FAVOR_BAG_ID, -1);
        twinklingRefreshLayout = findViewById(R.id.twinklingRefreshLayout);
        delLayout = findViewById(R.id.delLayout);
        del = findViewById(R.id.del);
        // The refresh layout's pull-up loading is off; further pages come through the recycler
        // view's LoadingListener.
        twinklingRefreshLayout.setEnableLoadmore(false);
        URecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CollectSecondAdapter(this, groups);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        request = new OKhttpRequest(this);
        showLoadingDialog();
        getData();
    }

    @Override
    public void initListener() {
        findViewById(R.id.title_rightText).setOnClickListener(v -> setDelState());
        findViewById(R.id.cancel).setOnClickListener(v -> setDelState());
        del.setOnClickListener(v -> delSelected());
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refresh();
            }
        });
    }

    private boolean isLike() {
        // -1 is also the default when the extra is missing, so the screen then shows the like
        // list.
        return favorBagId == -1;
    }

    private void getData() {
        params.clear();
        params.put("page", String.valueOf(page));
        // The like list needs only the page; folder lists also send the folder id.
        if (!isLike()) params.put(Constants.FAVOR_BAG_ID, String.valueOf(favorBagId));
        String url = isLike() ? UrlUtils.COMMUNITY_USER_LIKELIST : UrlUtils.COMMUNITY_USER_FAVORLIST;
        // The URL also serves as the action name, which handleActionError compares against.
        request.get(CollectSecondModel.class, url, url, params);
    }

    private void refresh() {
        page = 1;
        // Resetting lastPage lets load-more ask for page 2 again once the refreshed page 1
        // arrives.
        lastPage = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Example: after page 1 succeeds, page is 2 and lastPage is 1, so the request goes out and
        // lastPage becomes 2; further calls do nothing until page 2 returns and page becomes 3.
        if (page > lastPage) {
            lastPage = page;
            getData();
        }
    }

    /**
     * Enters or leaves delete mode; either way every mark is cleared.
     */
    public void setDelState() {
        isDel = !isDel;
        for (PostBean post : posts) post.setSelect(false);
        delLayout.setVisibility(isDel ? View.VISIBLE : View.GONE);
        fillDelText();
        adapter.setDelState(isDel);
    }

    /**
     * A cell tapped in delete mode posts its post id here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPost(CollectDelModel model) {
        for (PostBean post : posts) {
            // Toggles by id, so every loaded entry with that id changes together.
            if (post.getId() == model.getId()) post.setSelect(!post.isSelect());
        }
        fillDelText();
        adapter.notifyDataSetChanged();
    }

    private String selectedIds() {
        StringBuilder builder = new StringBuilder();
        for (PostBean post : posts) {
            // Joins the ids with commas in the order of posts, e.g. posts 12 and 40 selected give
            // "12,40".
            if (post.isSelect()) builder.append(builder.length() == 0 ? "" : ",").append(post.getId());
        }
        return builder.toString();
    }

    private void fillDelText() {
        String ids = selectedIds();
        // The empty check is needed because splitting an empty string yields one element.
        int num = ids.isEmpty() ? 0 : ids.split(",").length;
        del.setText(getString(R.string.del_num, num));
        // The selected state lights the delete button only while at least one post is marked.
        del.setSelected(num != 0);
    }

    private void delSelected() {
        String ids = selectedIds();
        if (ids.isEmpty()) return;
        params.clear();
        params.put("post_id", ids);
        // IS_MUTI is "1" when more than one id is sent, since a comma appears only between ids.
        params.put(Constants.IS_MUTI, ids.contains(",") ? "1" : "0");
        if (!isLike()) params.put(Constants.FAVOR_BAG_ID, String.valueOf(favorBagId));
        String url = isLike() ? UrlUtils.COMMUNITY_USER_DELLIKE : UrlUtils.COMMUNITY_USER_DELFAVOR;
        showLoadingDialog();
        // This request has no result class, which is how handleActionSuccess tells its response
        // apart from a list response.
        request.get(url, url, params);
    }

    /**
     * Posts come newest first; consecutive posts saved on the same day share one group.
     */
    private void regroup() {
        groups.clear();
        for (PostBean post : posts) {
            // The timestamps are seconds and are multiplied into milliseconds; the like list
            // groups by like time and folders by save time.
            String day = TimeUtil.getTimeToString((isLike() ? post.getLike_time() : post.getFavar_time()) * 1000);
            RealCollectSecondModel last = groups.isEmpty() ? null : groups.get(groups.size() - 1);
            // Only the last group is compared, so a day that comes back after a different day
            // starts a new group, e.g. days A, A, B, A give three groups.
            if (last == null || !day.equals(last.getTime())) {
                last = new RealCollectSecondModel();
                last.setTime(day);
                last.setList(new ArrayList<>());
                groups.add(last);
            }
            last.getList().add(post);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void handleActionSuccess(String action, Object data) {
        super.handleActionSuccess(action, data);
        dismissDialog();
        // Ends the pull-to-refresh animation for every response, including ones not started by a
        // pull.
        twinklingRefreshLayout.finishRefreshing();
        if (data instanceof CollectSecondModel) {
            CollectSecondModel model = (CollectSecondModel) data;
            // A page-1 response replaces the list (first load or refresh); later pages append to
            // it.
            if (page == 1) posts.clear();
            if (model.getList() != null && model.getList().size() != 0) {
                // page moves on only after a non-empty page, so an empty page leaves page equal to
                // lastPage and blocks further load-more.
                page++;
                posts.addAll(model.getList());
            }
            regroup();
        } else {
            // Removed: the folder list behind this screen reloads on RESULT_OK.
            setResult(RESULT_OK);
            // Delete mode was on while deleting, so this toggle turns it off and clears the marks.
            setDelState();
            // Reloads from page 1 so the removed posts disappear.
            refresh();
        }
    }

    @Override
    public void handleActionError(String action, Object data) {
        super.handleActionError(action, data);
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        // A failed later page rolls lastPage back, e.g. page 3 failing sets it to 2, so the next
        // load-more asks for page 3 again.
        if (page > 1 && action.equals(isLike() ? UrlUtils.COMMUNITY_USER_LIKELIST : UrlUtils.COMMUNITY_USER_FAVORLIST)) lastPage = page - 1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
