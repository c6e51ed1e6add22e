/*
 * Shows one collection's header and a paged three-column grid of its posts, both filled from the
 * same paged request. initData reads the collection id from the intent, registers for EventBus
 * events and fetches page 1. Pull-to-refresh resets the page counters, and the list's load-more
 * callback asks for the next page only when the previous one returned items. Every response and
 * error first passes through resumeQueuedRefresh, which lets a refresh pulled during a load-more
 * go out afterwards. Subscription changes come back as RefreshCommentModel events and are applied
 * to topicInfo locally before the header is redrawn.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.CollectSecondImageAdapter;
import com.rensarix.qingxiaoshuo.ui.dialog.CollectionCreateDialog;
import com.rensarix.qingxiaoshuo.ui.model.CollectionListModel;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.ui.model.RefreshCommentModel;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.Constants;
import com.rensarix.qingxiaoshuo.utils.FollowUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.MessageUtils;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 合集详情：合集信息、订阅，以及合集内的插画帖子（community/post/getPaintByTopicId），作者本人可往合集里发布。
 */
public class CollectionActivity extends BaseActivity implements URecyclerView.LoadingListener {
    /**
     * Handed to FollowUtils and compared with each event's tag in refreshSubscribe, so events
     * carrying any other tag are ignored here.
     */
    private static final String TAG = Constants.COLLECTION_PAGE;
    private TitleBuilder titleBuilder;
    private TwinklingRefreshLayout twinklingRefreshLayout;
    private ImageView cover;
    private TextView subject, intro, info, subscribe, create;
    /**
     * page is the next page to ask for and lastPage the highest page already asked for. page >
     * lastPage means the last page came back with items and its successor is not yet requested:
     * after page 1 returns items, page is 2 and lastPage is 1.
     */
    private int id, page = 1, lastPage = 1;
    /**
     * loadingMore is set while a later page is in flight. A refresh pulled meanwhile is queued and
     * sent once that response arrives, which is then dropped.
     */
    private boolean loadingMore;
    /**
     * Only meaningful while loadingMore is set; resumeQueuedRefresh reads both and clears them.
     */
    private boolean refreshQueued;
    /**
     * Null until a response carries topic_info; onClick and refreshSubscribe do nothing while it
     * is null.
     */
    private CollectionListModel.TopicInfoBean topicInfo;
    private final List<PostBean> list = new ArrayList<>();
    private CollectSecondImageAdapter adapter;
    private OKhttpRequest request;
    private FollowUtils followUtils;
    /**
     * Reused across requests; getData overwrites both keys before each call, so no stale page
     * number is sent.
     */
    private final Map<String, String> params = new HashMap<>();

    @Override
    public void initLayout() {
        setContent(R.layout.activity_collection);
        titleBuilder = new TitleBuilder(this).isImmersive(true).setLeftIcoShow().setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        id = getIntent().getIntExtra("id", 0);
        twinklingRefreshLayout = findViewById(R.id.twinklingRefreshLayout);
        cover = findViewById(R.id.cover);
        subject = findViewById(R.id.subject);
        intro = findViewById(R.id.intro);
        info = findViewById(R.id.info);
        subscribe = findViewById(R.id.subscribe);
        create = findViewById(R.id.create);
        // Paging is driven by the URecyclerView load-more listener, not by the refresh layout.
        twinklingRefreshLayout.setEnableLoadmore(false);
        URecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new CollectSecondImageAdapter(this, list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        request = new OKhttpRequest(this);
        followUtils = new FollowUtils(this, TAG);
        showLoadingDialog();
        getData();
    }

    @Override
    public void initListener() {
        subscribe.setOnClickListener(this);
        create.setOnClickListener(this);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // With page back at 1, the next successful response clears the list before adding
                // rows.
                page = 1;
                lastPage = 1;
                // A later page is still in flight, so the refresh request is held back; when that
                // page's response arrives it is dropped and page 1 is fetched instead.
                if (loadingMore) refreshQueued = true;
                else getData();
            }
        });
    }

    private void getData() {
        params.put("special_topic_id", String.valueOf(id));
        params.put("page", String.valueOf(page));
        request.get(CollectionListModel.class, UrlUtils.COMMUNITY_POST_GETPAINTBYTOPICID, UrlUtils.COMMUNITY_POST_GETPAINTBYTOPICID, params);
    }

    @Override
    public void onLoadMore() {
        // Example: page 3 and lastPage 2 means page 2 returned items, so page 3 is sent and
        // lastPage becomes 3; another scroll before the answer finds page == lastPage and sends
        // nothing.
        if (page > lastPage) {
            lastPage = page;
            loadingMore = true;
            getData();
        }
    }

    /**
     * Called first by both response handlers. It clears loadingMore for every response; if a
     * refresh was queued meanwhile it sends the page-1 request and returns true, so the caller
     * discards the response of the load-more it replaced.
     */
    private boolean resumeQueuedRefresh() {
        boolean queued = loadingMore && refreshQueued;
        loadingMore = false;
        if (queued) {
            refreshQueued = false;
            getData();
        }
        return queued;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Clicks before the first response carrying topic_info are ignored, since both buttons
        // need the loaded collection.
        if (topicInfo == null) return;
        if (view.getId() == R.id.subscribe) {
            // Not logged in: the click does nothing more here.
            if (!AppUtils.isLogin(this)) return;
            // 0 subscribes; any other state unsubscribes, as on the post pages.
            if (topicInfo.getIs_follow() == 0) followUtils.addSubCollection(id, 0);
            else followUtils.delSubCollection(id, 1);
        } else if (view.getId() == R.id.create) {
            new CollectionCreateDialog(this, topicInfo);
        }
    }

    private void fillInfo() {
        // A title passed in the intent wins; the collection subject is shown only when none was
        // given.
        if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) titleBuilder.setTitle(topicInfo.getSubject());
        GlideUtils.loadImg(cover, topicInfo.getCover());
        subject.setText(topicInfo.getSubject());
        intro.setText(topicInfo.getIntro());
        info.setText(getString(R.string.collection_info, topicInfo.getUser_nickname(), topicInfo.getPost_count(), topicInfo.getFavor_count()));
        // The owner posts into the collection instead of subscribing to it.
        boolean isMine = AppUtils.isLogin() && UserInfo.getInstance().getUser_id() == topicInfo.getUser_id();
        // Subscribe and create are mutually exclusive: the owner sees only create, everyone else
        // only subscribe.
        subscribe.setVisibility(isMine ? View.GONE : View.VISIBLE);
        create.setVisibility(isMine ? View.VISIBLE : View.GONE);
        // Button text and selected state both come from is_follow, so one fillInfo call after a
        // follow change updates both.
        subscribe.setText(MessageUtils.getFollowText1(topicInfo.getIs_follow()));
        subscribe.setSelected(MessageUtils.getFollowClickState(topicInfo.getIs_follow()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSubscribe(RefreshCommentModel model) {
        // Only events with this screen's tag and the "collection" action apply, and only once
        // topicInfo is loaded.
        if (model == null || !TAG.equals(model.getTag()) || !"collection".equals(model.getAction()) || topicInfo == null) return;
        topicInfo.setIs_follow(model.getFollowState());
        // Favor count is adjusted locally: follow state 1 adds one and any other value subtracts
        // one, so 12 becomes 13 on subscribe and 12 again on unsubscribe.
        topicInfo.setFavor_count(topicInfo.getFavor_count() + (model.getFollowState() == 1 ? 1 : -1));
        fillInfo();
    }

    @Override
    public void handleActionSuccess(String action, Object data) {
        super.handleActionSuccess(action, data);
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        // Runs for load-more responses too, not only refreshes.
        twinklingRefreshLayout.finishRefreshing();
        if (UrlUtils.COMMUNITY_POST_GETPAINTBYTOPICID.equals(action)) {
            CollectionListModel model = (CollectionListModel) data;
            // A response without topic_info keeps the header from the previous response.
            if (model.getTopic_info() != null) {
                topicInfo = model.getTopic_info();
                fillInfo();
            }
            if (page == 1) list.clear();
            // page advances only when rows arrive. An empty page 3 leaves page at 3 and lastPage
            // at 3, so onLoadMore stops requesting until a refresh resets both.
            if (model.getList() != null && model.getList().size() != 0) {
                page++;
                list.addAll(model.getList());
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleActionError(String action, Object data) {
        super.handleActionError(action, data);
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        // Steps lastPage back so the failed page can be asked for again: page 3 failing leaves
        // page 3 and lastPage 2, and the next scroll resends page 3.
        if (page > 1) lastPage = page - 1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData, so events stop reaching the finished screen.
        EventBus.getDefault().unregister(this);
    }
}
