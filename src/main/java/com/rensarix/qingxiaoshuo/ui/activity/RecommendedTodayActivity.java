/*
 * Shows recommended books for one month at a time, with the months in a horizontal list above the
 * paged book list. The first request is tagged "first" and fills both the month list and the
 * books; later requests use the path as tag, and only their books are used. index holds the tapped
 * month, and getDate sends it as month once set. Paging, queued refresh and error rollback follow
 * page and lastPage as on the other list screens, and tapping a month restarts at page 1.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.libra.TextUtils;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.RecommendTodayDataAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.RecommendTodayDateAdapter;
import com.rensarix.qingxiaoshuo.ui.model.RecommendModel;
import com.rensarix.qingxiaoshuo.ui.model.RecommendTodayModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendedTodayActivity extends BaseActivity implements URecyclerView.LoadingListener {

    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.dataRecyclerView)
    URecyclerView dataRecyclerView;
    @BindView(R.id.dateRecyclerView)
    RecyclerView dateRecyclerView;
    @BindView(R.id.recommendTitle)
    TextView recommendTitle;

    private Map<String, String> params;
    private List<String> dateList;
    private List<RecommendModel> dataList;
    private RecommendTodayDateAdapter dateAdapter;
    private RecommendTodayDataAdapter dataAdapter;
    private int page = 1;
    /**
     * Last page sent by onLoadMore; a later scroll asks only once page has moved past it.
     */
    private int lastPage = 1;
    /**
     * loadingMore is set while a later page is in flight. A refresh pulled meanwhile is queued and
     * sent once that response arrives, which is then dropped.
     */
    private boolean loadingMore;
    private boolean refreshQueued;
    private OKhttpRequest request;
    /**
     * Stays -1 until a month is tapped. While it is -1 no month is sent, and the title comes from
     * the first month of the "first" reply.
     */
    private int index = -1;

    @Override
    public void initLayout() {
        setContent(R.layout.activity_recommended_today);
        new TitleBuilder(this).isImmersive(true).setLeftIcoShow().setTitle(R.string.today_recommend);
    }

    @Override
    public void initData() {
        twinklingRefreshLayout.setEnableLoadmore(false);
        twinklingRefreshLayout.setEnableRefresh(true);
        twinklingRefreshLayout.setFloatRefresh(true);
        request = new OKhttpRequest(this);
        params = new HashMap<>();
        dataList = new ArrayList<>();
        dataAdapter = new RecommendTodayDataAdapter(dataList);
        dataRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        dataRecyclerView.setAdapter(dataAdapter);

        dateList = new ArrayList<>();
        // dateList is filled only by the "first" reply, and both refresh and resumeQueuedRefresh
        // use its emptiness to decide whether to ask for "first" again.
        dateAdapter = new RecommendTodayDateAdapter(dateList);
        //设置布局为横向滑动
        dateRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        dateRecyclerView.setAdapter(dateAdapter);

        showLoadingDialog();
        // true makes the tag "first", so the reply also fills the month list.
        getDate(true);
    }

    @Override
    public void initListener() {
        dataRecyclerView.setLoadingListener(this);

        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                lastPage = 1;
                // Refresh uses the plain tag once the month list is loaded, so the month list is
                // not reloaded and the picked month is kept.
                if (loadingMore) refreshQueued = true;
                else getDate(dateList.isEmpty());
            }
        });

        dateAdapter.setOnItemClickListener((adapter, view, position) -> {
            page = 1;
            lastPage = 1;
            // Stored before getDate, which reads dateList at index to send the month.
            index = position;
            dateAdapter.setIndex(index);
            dateAdapter.notifyDataSetChanged();
            setListTitle(dateList.get(index));
            //请求所选月份的数据
            getDate(false);
        });

        dataAdapter.setOnItemClickListener((adapter, view, position) -> ActivityUtils.toBookDetailsActivity(RecommendedTodayActivity.this, dataList.get(position).getBook_id()));
    }

    /**
     * @desc 获取日期和数据
     */
    private void getDate(boolean isFirst) {
        if (params.size() != 0) params.clear();
        // index is only set from a tapped row, so it points into dateList.
        if (index != -1) params.put("month", dateList.get(index));
        params.put("page", String.format(getString(R.string.page), page));
        // The second argument is the tag the handlers compare. The third is the path and is the
        // same either way, so "first" and later requests hit one endpoint.
        request.get(RecommendTodayModel.class, isFirst ? "first" : "novel/todayRecmmendList", "novel/todayRecmmendList", params);
    }

    /**
     * @desc 加载数据的动画
     */
    private void initAnim() {
        //获取布局动画资源文件
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.recommend_today_into_anim);
        //实例化控制器
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        //设置动画显示顺序，按照View最先后的顺序显示
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        //设置每个item之间的间隔时间
        controller.setDelay(0.2f);
        //给列表设置layoutAnimation
        dataRecyclerView.setLayoutAnimation(controller);
    }

    /**
     * @desc 设置列表标题
     */
    private void setListTitle(String item) {
        // Example: an item "a-b" splits into two parts that fill the two slots of recommend_title;
        // an item with no dash, or more than one, keeps the old title.
        if (!TextUtils.isEmpty(item)) {
            String[] split = item.split("-");
            if (split.length == 2) {
                recommendTitle.setText(String.format(getString(R.string.recommend_title), split[0], split[1]));
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Asks once for the next page of the shown month, as the other lists do.
        if (page > lastPage) {
            // Example: after the first reply with rows, page is 2 and lastPage is 1, so page 2 is
            // sent and lastPage becomes 2; more scrolls wait until page 2 returns rows.
            lastPage = page;
            loadingMore = true;
            getDate(false);
        }
    }

    private boolean resumeQueuedRefresh() {
        boolean queued = loadingMore && refreshQueued;
        loadingMore = false;
        if (queued) {
            refreshQueued = false;
            // While the month list is still empty, the queued refresh asks for "first" again.
            getDate(dateList.isEmpty());
        }
        return queued;
    }

    @Override
    public void handleActionSuccess(String tag, Object data) {
        super.handleActionSuccess(tag, data);
        // A stale reply is dropped before the dialog and spinner are closed; the reply of the
        // resent request closes them.
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        if (tag.equals("first")) {
            RecommendTodayModel result = (RecommendTodayModel) data;
            // The month list is replaced only when the reply has months, and the title shows the
            // first of them.
            if (result.getMonth() != null && result.getMonth().size() != 0) {
                setListTitle(result.getMonth().get(0));
                dateList.clear();
                dateList.addAll(result.getMonth());
                dateAdapter.notifyDataSetChanged();
            }
            if (result.getList() != null && result.getList().size() != 0) {
                // Unlike the plain-tag branch, an empty "first" reply keeps the old books.
                if (page == 1) dataList.clear();
                page++;
                dataList.addAll(result.getList());
                dataAdapter.notifyDataSetChanged();
                // Runs after each page with rows, setting the entrance animation on the list
                // again.
                initAnim();
            }
        } else if (tag.equals("novel/todayRecmmendList")) {
            RecommendTodayModel result = (RecommendTodayModel) data;
            // A page-1 result replaces the shown books, even when it is empty.
            if (page == 1) {
                dataList.clear();
                // Redrawn at once so that an empty page-1 reply for a month shows no books instead
                // of the previous month's.
                dataAdapter.notifyDataSetChanged();
            }
            if (result.getList() != null && result.getList().size() != 0) {
                page++;
                dataList.addAll(result.getList());
                dataAdapter.notifyDataSetChanged();
                initAnim();
            }
        }
    }

    @Override
    public void handleActionError(String tag, Object data) {
        super.handleActionError(tag, data);
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        // A failed load-more moves lastPage back one, so the next scroll sends that page again; on
        // page 1 it stays.
        if (page > 1) lastPage = page - 1;
        // Shows the failure; the books and months already shown stay.
        ResultUtil.failToast(this, data);
    }
}
