/*
 * Shows one kind of notification message as a paged list, with the kind chosen by the int "type"
 * extra of the launching Intent. initData builds only the list and adapter for that type and sends
 * the first request. getMessage asks "message/detail" for the current page and type and picks the
 * array class the response is read as, and handleActionSuccess casts the result back by the same
 * type to replace or extend the list. Pull-to-refresh and URecyclerView's load-more share page,
 * lastPage, loadingMore and refreshQueued, which stop a page from being asked for twice and make a
 * refresh pulled during a load-more wait for that response. EventBus events update single rows in
 * the follow and audits lists, and closing the screen posts a refresh event.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.enumeration.RefreshMessageEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.MessageActivityAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.MessageAllAuditsAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.MessageCommentAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.MessageFollowAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.MessageImpressionAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.MessageNovelUpdateAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.MessagePostAtAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.MessagePostUpdateAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.MessagePurchaseAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.MessageRechargeAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.MessageSupportAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.MessageSystemAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.MessageTaskAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.MessageUpdateHintAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.MessageWithdrawalAdapter;
import com.rensarix.qingxiaoshuo.ui.model.ExamineModel;
import com.rensarix.qingxiaoshuo.ui.model.MessageActivityModel;
import com.rensarix.qingxiaoshuo.ui.model.MessageAllAuditsModel;
import com.rensarix.qingxiaoshuo.ui.model.MessageCommentModel;
import com.rensarix.qingxiaoshuo.ui.model.MessageFollowModel;
import com.rensarix.qingxiaoshuo.ui.model.MessageImpressionModel;
import com.rensarix.qingxiaoshuo.ui.model.MessageNovelUpdateModel;
import com.rensarix.qingxiaoshuo.ui.model.MessagePostUpdateModel;
import com.rensarix.qingxiaoshuo.ui.model.MessagePurchaseModel;
import com.rensarix.qingxiaoshuo.ui.model.MessageRechargeModel;
import com.rensarix.qingxiaoshuo.ui.model.MessageSystemModel;
import com.rensarix.qingxiaoshuo.ui.model.MessageTaskModel;
import com.rensarix.qingxiaoshuo.ui.model.MessageUpdateHintModel;
import com.rensarix.qingxiaoshuo.ui.model.MessageWithdrawalModel;
import com.rensarix.qingxiaoshuo.ui.model.RefreshCommentModel;
import com.rensarix.qingxiaoshuo.utils.FollowUtils;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息列表
 */
public class MessageListActivity extends BaseActivity implements URecyclerView.LoadingListener {

    /**
     * Values for the "type" Intent extra and request parameter, and every switch below branches on
     * them. A value with no case of its own, such as albumUpdate or service, reaches the default
     * branches, which create no list and show the empty layout.
     */
    public static final int comment = 1;//评论
    public static final int support = 2;//赞我的
    public static final int follow = 6;//关注我的
    public static final int at = 30;//艾特我的
    public static final int system15 = 15;//15 帖子 通知 小助手
    public static final int activity = 43;//活动通知 小助手
    public static final int purchase = 49;//购买成功 小助手
    public static final int talkUpdate = 55;//说说更新 提示
    public static final int albumUpdate = 56;//图集更新 提示
    public static final int system13 = 13;//系统小助手
    public static final int system27 = 27;//书籍状态更新 小助手
    public static final int impression = 18;//审核通知 小助手
    public static final int novelUpdate = 7;//追书更新
    /**
     * Same value as talkUpdate, so a type of 55 takes the talkUpdate branches.
     */
    public static final int UpdateHint = 55;
    public static final int task = 17;//任务
    public static final int recharge = 20;//充值
    public static final int withdrawal = 24;//提现
    public static final int service = 25;
    public static final int system = 14;
    public static final int postExamine = 28;//帖子审核
    public static final int postUpdate = 12;//帖子更新 小助手
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.noDataDesc)
    TextView noDataDesc;
    /**
     * Made visible by showOrHide when the current type's list has no rows.
     */
    @BindView(R.id.noDataLayout)
    LinearLayout noDataLayout;
    @BindView(R.id.recyclerView)
    URecyclerView recyclerView;
    @BindView(R.id.bigLayout)
    LinearLayout bigLayout;
    /**
     * Created with the tag "message", the same tag refreshFollowState(RefreshCommentModel)
     * requires before it applies a follow change; it is also handed to MessageFollowAdapter.
     */
    private FollowUtils followUtils;
    private MessageCommentAdapter commentAdapter;
    /**
     * Each list below is the one handed to its adapter in initData and is changed in place, so
     * notifyDataSetChanged shows the new rows. Only the pair for the current type is created and
     * the rest stay null, which is why refreshItem checks for null.
     */
    private List<MessageCommentModel> commentModelList;
    private MessageSupportAdapter supportAdapter;
    private List<MessageCommentModel> supportModelList;
    private MessageFollowAdapter followAdapter;
    private List<MessageFollowModel> followModelList;
    private List<MessagePostUpdateModel> postAtList;
    private MessagePostAtAdapter postAtAdapter;
    /**
     * Next page to request. It starts at 1, grows by one only when a non-empty page arrives, and
     * is reset to 1 by a refresh.
     */
    private int page = 1;
    /**
     * Page a load-more was last sent for. onLoadMore only sends when page is greater than this, so
     * after an empty page leaves page equal to lastPage, loading stops until a refresh resets
     * both.
     */
    private int lastPage = 1;
    /**
     * loadingMore is set while a later page is in flight. A refresh pulled meanwhile is queued and
     * sent once that response arrives, which is then dropped.
     */
    private boolean loadingMore;
    /**
     * Set only while loadingMore is true, and read and cleared in resumeQueuedRefresh.
     */
    private boolean refreshQueued;
    private String title;
    private OKhttpRequest request;
    /**
     * Reused for every request and emptied at the start of getMessage, so no key from an earlier
     * call survives.
     */
    private Map<String, String> params;
    /**
     * Read once in initLayout and fixed for the screen's life; it is 0 when the extra is missing,
     * which matches no case.
     */
    private int type;
    private List<MessageSystemModel> systemModelList;
    private MessageSystemAdapter systemAdapter;
    private List<MessagePostUpdateModel> postUpdateModelList;
    private MessagePostUpdateAdapter postUpdateAdapter;
    private List<MessageNovelUpdateModel> novelUpdateModelList;
    private MessageNovelUpdateAdapter novelUpdateAdapter;
    private MessageImpressionAdapter impressionAdapter;
    private List<MessageImpressionModel> impressionList;
    private List<MessageAllAuditsModel> allAuditsModelList;
    private MessageAllAuditsAdapter allAuditsAdapter;
    private List<MessagePurchaseModel> purchaesModelList;
    private MessagePurchaseAdapter purchaseAdapter;
    private List<MessageUpdateHintModel> messageUpdateHintModelList;
    private MessageUpdateHintAdapter messageUpdateHintAdapter;
    private List<MessageTaskModel> taskModelList;
    private MessageTaskAdapter taskAdapter;
    private List<MessageRechargeModel> rechargeModelList;
    private MessageRechargeAdapter rechargeAdapter;
    private List<MessageWithdrawalModel> withdrawalModelList;
    private MessageWithdrawalAdapter withdrawalAdapter;
    private List<MessageActivityModel> activityModelList;
    private MessageActivityAdapter activityAdapter;


    @Override
    public void initLayout() {
        setContentView(R.layout.activity_message_list);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        title = intent.getStringExtra("title");
        new TitleBuilder(this)
                .isImmersive(true)
                .setLeftIcoShow()
                .setTitle(title);
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy; both @Subscribe methods run on the main
        // thread, so they can change adapters directly.
        EventBus.getDefault().register(this);
        followUtils = new FollowUtils(this, "message");
        // Only pull-to-refresh is enabled on this layout; further pages come from URecyclerView
        // calling onLoadMore, which initListener registers.
        twinklingRefreshLayout.setEnableRefresh(true);
        twinklingRefreshLayout.setFloatRefresh(true);
        twinklingRefreshLayout.setEnableLoadmore(false);
        request = new OKhttpRequest(this);
        params = new HashMap<>();
        noDataImg.setImageResource(R.mipmap.no_message_icon);
        noDataDesc.setText(R.string.no_message);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Builds the list and adapter for the current type only. getMessage, handleActionSuccess
        // and showOrHide use the same grouping of types, such as postExamine with postUpdate and
        // the four system types together, so each reads a list that exists.
        switch (type) {
            case MessageListActivity.comment:
                commentModelList = new ArrayList<>();
                commentAdapter = new MessageCommentAdapter(this, commentModelList);
                recyclerView.setAdapter(commentAdapter);
                break;
            case MessageListActivity.support:
                supportModelList = new ArrayList<>();
                supportAdapter = new MessageSupportAdapter(this, supportModelList);
                recyclerView.setAdapter(supportAdapter);
                break;
            case MessageListActivity.follow:
                followModelList = new ArrayList<>();
                followAdapter = new MessageFollowAdapter(this, followModelList, followUtils);
                recyclerView.setAdapter(followAdapter);
                break;
            case MessageListActivity.task:
                taskModelList = new ArrayList<>();
                taskAdapter = new MessageTaskAdapter(this, taskModelList);
                recyclerView.setAdapter(taskAdapter);
                break;
            case MessageListActivity.purchase:
                // Only the purchase list changes the page background.
                bigLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.recommend_date_bg_un_select_color));
                purchaesModelList = new ArrayList<>();
                purchaseAdapter = new MessagePurchaseAdapter(this, purchaesModelList);
                recyclerView.setAdapter(purchaseAdapter);
                break;
            case MessageListActivity.novelUpdate:
                novelUpdateModelList = new ArrayList<>();
                novelUpdateAdapter = new MessageNovelUpdateAdapter(this, novelUpdateModelList);
                recyclerView.setAdapter(novelUpdateAdapter);
                break;
            case MessageListActivity.withdrawal:
                withdrawalModelList = new ArrayList<>();
                withdrawalAdapter = new MessageWithdrawalAdapter(this, withdrawalModelList);
                recyclerView.setAdapter(withdrawalAdapter);
                break;
            // impression is backed by the all-audits list and adapter, the same list that
            // ExamineModel events later update by position.
            case MessageListActivity.impression:
                allAuditsModelList = new ArrayList<>();
                allAuditsAdapter = new MessageAllAuditsAdapter(this, allAuditsModelList);
                recyclerView.setAdapter(allAuditsAdapter);
                break;
            case MessageListActivity.recharge:
                rechargeModelList = new ArrayList<>();
                rechargeAdapter = new MessageRechargeAdapter(this, rechargeModelList);
                recyclerView.setAdapter(rechargeAdapter);
                break;
            case MessageListActivity.postExamine:
            case MessageListActivity.postUpdate:
                postUpdateModelList = new ArrayList<>();
                postUpdateAdapter = new MessagePostUpdateAdapter(this, postUpdateModelList);
                recyclerView.setAdapter(postUpdateAdapter);
                break;
            // at has its own list and adapter, but getMessage reads its response as
            // MessagePostUpdateModel[], the element type postUpdate also uses.
            case MessageListActivity.at:
                postAtList = new ArrayList<>();
                postAtAdapter = new MessagePostAtAdapter(this, postAtList);
                recyclerView.setAdapter(postAtAdapter);
                break;
            case MessageListActivity.system15:// 小助手 15
            case MessageListActivity.system13:// 小助手 13
            case MessageListActivity.system:
            case MessageListActivity.system27:// 书籍状态更新 小助手 27
                systemModelList = new ArrayList<>();
                systemAdapter = new MessageSystemAdapter(this, systemModelList);
                recyclerView.setAdapter(systemAdapter);
                break;
            case MessageListActivity.activity:// 活动通知 小助手
                activityModelList = new ArrayList<>();
                activityAdapter = new MessageActivityAdapter(this, activityModelList);
                recyclerView.setAdapter(activityAdapter);
                break;
            case MessageListActivity.talkUpdate:
                messageUpdateHintModelList = new ArrayList<>();
                messageUpdateHintAdapter = new MessageUpdateHintAdapter(this, messageUpdateHintModelList);
                recyclerView.setAdapter(messageUpdateHintAdapter);
                break;
            // An unknown type gets no list, and the empty layout is shown at once.
            default:
                showOrHide();
                break;
        }
        // The dialog opened here is closed when the first page's response arrives, or at once by
        // getMessage's default branch.
        showLoadingDialog();
        getMessage();
    }

    /**
     * Shows the empty layout when the current type's list has no rows and hides it otherwise. It
     * runs after each successful response and at start-up for an unknown type.
     */
    private void showOrHide() {
        switch (type) {
            case MessageListActivity.comment:
                noDataLayout.setVisibility(commentModelList.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case MessageListActivity.support:
                noDataLayout.setVisibility(supportModelList.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case MessageListActivity.follow:
                noDataLayout.setVisibility(followModelList.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case MessageListActivity.task:
                noDataLayout.setVisibility(taskModelList.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case MessageListActivity.purchase:
                noDataLayout.setVisibility(purchaesModelList.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case MessageListActivity.novelUpdate:
                noDataLayout.setVisibility(novelUpdateModelList.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case MessageListActivity.withdrawal:
                noDataLayout.setVisibility(withdrawalModelList.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case MessageListActivity.impression:
                noDataLayout.setVisibility(allAuditsModelList.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case MessageListActivity.recharge:
                noDataLayout.setVisibility(rechargeModelList.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case MessageListActivity.postExamine:
                noDataLayout.setVisibility(postUpdateModelList.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case MessageListActivity.postUpdate:
                noDataLayout.setVisibility(postUpdateModelList.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case MessageListActivity.system13:
            case MessageListActivity.system:
            case MessageListActivity.system15:
            case MessageListActivity.system27:
                noDataLayout.setVisibility(systemModelList.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case MessageListActivity.at:
                noDataLayout.setVisibility(postAtList.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case MessageListActivity.activity:
                noDataLayout.setVisibility(activityModelList.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case MessageListActivity.talkUpdate:
                noDataLayout.setVisibility(messageUpdateHintModelList.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            default:
                // Unknown types have no list, so the empty layout stays shown.
                noDataLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void initListener() {
        recyclerView.setLoadingListener(this);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                lastPage = 1;
                if (loadingMore) refreshQueued = true;
                else getMessage();
            }
        });
    }

    /**
     * Sends one "message/detail" request for the current page and type. The array class chosen
     * here has to match the cast in handleActionSuccess for the same type, because that handler
     * casts data straight to it.
     */
    private void getMessage() {
        if (params.size() != 0) {
            params.clear();
        }
        // page is read at call time, so a refresh must set it to 1 before calling here.
        params.put("page", String.format(getString(R.string.page), page));
        params.put("type", String.format(getString(R.string.number), type));
        Class<?> clz = null;
        switch (type) {
            case MessageListActivity.comment:
            // comment and support share MessageCommentModel[], though each fills its own list.
            case MessageListActivity.support:
                clz = MessageCommentModel[].class;
                break;
            case MessageListActivity.follow:
                clz = MessageFollowModel[].class;
                break;
            case MessageListActivity.task:
                clz = MessageTaskModel[].class;
                break;
            case MessageListActivity.purchase:
                clz = MessagePurchaseModel[].class;
                break;
            case MessageListActivity.novelUpdate:
                clz = MessageNovelUpdateModel[].class;
                break;
            case MessageListActivity.withdrawal:
                clz = MessageWithdrawalModel[].class;
                break;
            case MessageListActivity.impression:
                clz = MessageAllAuditsModel[].class;
                break;
            case MessageListActivity.recharge:
                clz = MessageRechargeModel[].class;
                break;
            case MessageListActivity.postExamine:
            case MessageListActivity.postUpdate:
                clz = MessagePostUpdateModel[].class;
                break;
            case MessageListActivity.at:
                clz = MessagePostUpdateModel[].class;
                break;
            case MessageListActivity.system15:
            case MessageListActivity.system13:
            case MessageListActivity.system:
            case MessageListActivity.system27:
                clz = MessageSystemModel[].class;
                break;
            case MessageListActivity.activity:
                clz = MessageActivityModel[].class;
                break;
            case MessageListActivity.talkUpdate:
                clz = MessageUpdateHintModel[].class;
                break;
            // An unknown type closes the loading dialog here, and clz stays null while the request
            // below is still sent; any success for it reaches the default branch of
            // handleActionSuccess.
            default:
                dismissDialog();
                break;
        }
        request.get(clz, "message/detail", "message/detail", params);
    }

    /**
     * Marks the row at position in the support list as replied (is_reply 1) and redraws only that
     * row. It does nothing when the screen is not the support type, where the list is null, or
     * when position is past the end of the list.
     */
    public void refreshItem(int position) {
        if (supportModelList == null) {
            return;
        }
        if (supportModelList.size() > position) {
            supportModelList.get(position).setIs_reply(1);
            supportAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void handleActionSuccess(String action, Object data) {
        super.handleActionSuccess(action, data);
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        // Only "message/detail" responses change lists; the empty-layout update after the switch
        // still runs for any action.
        if (action.equals("message/detail")) {
            switch (type) {
                case MessageListActivity.comment:
                    MessageCommentModel[] dataModels = (MessageCommentModel[]) data;
                    if (dataModels.length != 0) {
                        // A first page replaces the list; an empty one clears it in the else
                        // branch below. Later pages are appended.
                        if (page == 1) {
                            commentModelList.clear();
                        }
                        // Trace: the first load returns 10 rows with page 1, so the list is
                        // cleared, filled and page becomes 2. A load-more for page 2 with 10 more
                        // rows gives 20 rows and page 3. An empty page 3 leaves page at 3, equal
                        // to lastPage, so onLoadMore sends nothing more.
                        page += 1;
                        commentModelList.addAll(Arrays.asList(dataModels));
                        commentAdapter.notifyDataSetChanged();
                    } else if (page == 1) {
                        commentModelList.clear();
                        commentAdapter.notifyDataSetChanged();
                    }
                    break;
                // Same replace-or-append rule as comment; refreshItem later edits rows of this
                // list by position.
                case MessageListActivity.support:
                    MessageCommentModel[] supportModels = (MessageCommentModel[]) data;
                    if (supportModels.length != 0) {
                        if (page == 1) {
                            supportModelList.clear();
                        }
                        page += 1;
                        supportModelList.addAll(Arrays.asList(supportModels));
                        supportAdapter.notifyDataSetChanged();
                    } else if (page == 1) {
                        supportModelList.clear();
                        supportAdapter.notifyDataSetChanged();
                    }
                    break;
                // Rows of this list are later edited by position from RefreshCommentModel events,
                // so those positions refer to the order built here.
                case MessageListActivity.follow:
                    MessageFollowModel[] followModels = (MessageFollowModel[]) data;
                    if (followModels.length != 0) {
                        if (page == 1) {
                            followModelList.clear();
                        }
                        page += 1;
                        followModelList.addAll(Arrays.asList(followModels));
                        followAdapter.notifyDataSetChanged();
                    } else if (page == 1) {
                        followModelList.clear();
                        followAdapter.notifyDataSetChanged();
                    }
                    break;
                case MessageListActivity.task:
                    MessageTaskModel[] taskModels = (MessageTaskModel[]) data;
                    if (taskModels.length != 0) {
                        if (page == 1) {
                            taskModelList.clear();
                        }
                        page += 1;
                        taskModelList.addAll(Arrays.asList(taskModels));
                        taskAdapter.notifyDataSetChanged();
                    } else if (page == 1) {
                        taskModelList.clear();
                        taskAdapter.notifyDataSetChanged();
                    }
                    break;
                case MessageListActivity.purchase:
                    MessagePurchaseModel[] purchaseModels = (MessagePurchaseModel[]) data;
                    if (purchaseModels.length != 0) {
                        if (page == 1) {
                            purchaesModelList.clear();
                        }
                        page += 1;
                        purchaesModelList.addAll(Arrays.asList(purchaseModels));
                        purchaseAdapter.notifyDataSetChanged();
                    } else if (page == 1) {
                        purchaesModelList.clear();
                        purchaseAdapter.notifyDataSetChanged();
                    }
                    break;
                case MessageListActivity.novelUpdate:
                    MessageNovelUpdateModel[] novelModels = (MessageNovelUpdateModel[]) data;
                    if (novelModels.length != 0) {
                        if (page == 1) {
                            novelUpdateModelList.clear();
                        }
                        page += 1;
                        novelUpdateModelList.addAll(Arrays.asList(novelModels));
                        novelUpdateAdapter.notifyDataSetChanged();
                    } else if (page == 1) {
                        novelUpdateModelList.clear();
                        novelUpdateAdapter.notifyDataSetChanged();
                    }
                    break;
                case MessageListActivity.withdrawal:
                    MessageWithdrawalModel[] withdrawalModels = (MessageWithdrawalModel[]) data;
                    if (withdrawalModels.length != 0) {
                        if (page == 1) {
                            withdrawalModelList.clear();
                        }
                        page += 1;
                        withdrawalModelList.addAll(Arrays.asList(withdrawalModels));
                        withdrawalAdapter.notifyDataSetChanged();
                    } else if (page == 1) {
                        withdrawalModelList.clear();
                        withdrawalAdapter.notifyDataSetChanged();
                    }
                    break;
                // ExamineModel events later update rows of this list by position.
                case MessageListActivity.impression:
                    MessageAllAuditsModel[] auditsModels = (MessageAllAuditsModel[]) data;
                    if (auditsModels.length != 0) {
                        if (page == 1) {
                            allAuditsModelList.clear();
                        }
                        page += 1;
                        allAuditsModelList.addAll(Arrays.asList(auditsModels));
                        allAuditsAdapter.notifyDataSetChanged();
                    } else if (page == 1) {
                        allAuditsModelList.clear();
                        allAuditsAdapter.notifyDataSetChanged();
                    }
                    break;
                case MessageListActivity.recharge:
                    MessageRechargeModel[] rechargeModels = (MessageRechargeModel[]) data;
                    if (rechargeModels.length != 0) {
                        if (page == 1) {
                            rechargeModelList.clear();
                        }
                        page += 1;
                        rechargeModelList.addAll(Arrays.asList(rechargeModels));
                        rechargeAdapter.notifyDataSetChanged();
                    } else if (page == 1) {
                        rechargeModelList.clear();
                        rechargeAdapter.notifyDataSetChanged();
                    }
                    break;
                // postExamine and postUpdate fill the same list and adapter.
                case MessageListActivity.postExamine:
                case MessageListActivity.postUpdate:
                    MessagePostUpdateModel[] postUpdateModels = (MessagePostUpdateModel[]) data;
                    if (postUpdateModels.length != 0) {
                        if (page == 1) {
                            postUpdateModelList.clear();
                        }
                        page += 1;
                        postUpdateModelList.addAll(Arrays.asList(postUpdateModels));
                        postUpdateAdapter.notifyDataSetChanged();
                    } else if (page == 1) {
                        postUpdateModelList.clear();
                        postUpdateAdapter.notifyDataSetChanged();
                    }
                    break;
                case MessageListActivity.at:
                    MessagePostUpdateModel[] models = (MessagePostUpdateModel[]) data;
                    if (models.length != 0) {
                        if (page == 1) {
                            postAtList.clear();
                        }
                        page += 1;
                        postAtList.addAll(Arrays.asList(models));
                        postAtAdapter.notifyDataSetChanged();
                    } else if (page == 1) {
                        postAtList.clear();
                        postAtAdapter.notifyDataSetChanged();
                    }
                    break;
                // The four system types share one list; only the type sent with the request
                // differs.
                case MessageListActivity.system15:
                case MessageListActivity.system13:
                case MessageListActivity.system:
                case MessageListActivity.system27:
                    MessageSystemModel[] systemModels = (MessageSystemModel[]) data;
                    if (systemModels.length != 0) {
                        if (page == 1) {
                            systemModelList.clear();
                        }
                        page += 1;
                        systemModelList.addAll(Arrays.asList(systemModels));
                        systemAdapter.notifyDataSetChanged();
                    } else if (page == 1) {
                        systemModelList.clear();
                        systemAdapter.notifyDataSetChanged();
                    }
                    break;
                case MessageListActivity.activity:
                    MessageActivityModel[] activityModels = (MessageActivityModel[]) data;
                    if (activityModels.length != 0) {
                        if (page == 1) {
                            activityModelList.clear();
                        }
                        page += 1;
                        activityModelList.addAll(Arrays.asList(activityModels));
                        activityAdapter.notifyDataSetChanged();
                    } else if (page == 1) {
                        activityModelList.clear();
                        activityAdapter.notifyDataSetChanged();
                    }
                    break;
                case MessageListActivity.talkUpdate:
                    MessageUpdateHintModel[] updateHintModels = (MessageUpdateHintModel[]) data;
                    if (updateHintModels.length != 0) {
                        if (page == 1) {
                            messageUpdateHintModelList.clear();
                        }
                        page += 1;
                        messageUpdateHintModelList.addAll(Arrays.asList(updateHintModels));
                        messageUpdateHintAdapter.notifyDataSetChanged();
                    } else if (page == 1) {
                        messageUpdateHintModelList.clear();
                        messageUpdateHintAdapter.notifyDataSetChanged();
                    }
                    break;
                // An unknown type has no list to update, so showOrHide shows the empty layout and
                // the method returns before the call after the switch.
                default:
                    showOrHide();
                    return;
            }
        }
        // Keeps the empty layout in step with the new list size, for example hiding it once page 1
        // brings rows and showing it again when a refresh returns none.
        showOrHide();
    }

    /**
     * Ends the dialog and refresh the same way as on success, but leaves page and lists unchanged.
     * A failed load-more moves lastPage back, so the next scroll asks for that page again.
     */
    @Override
    public void handleActionError(String action, Object data) {
        super.handleActionError(action, data);
        // A failed load-more with a refresh queued behind it is replaced by that refresh, and no
        // failure toast is shown.
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        // Example: load-more sent page 3, so lastPage is 3; on failure lastPage becomes 2 and the
        // next scroll sees 3 > 2 and sends page 3 again. A failed page 1 leaves lastPage at 1, so
        // only a pull to refresh retries it.
        if (page > 1) lastPage = page - 1;
        ResultUtil.failToast(this, data);
    }

    @Override
    public void onLoadMore() {
        if (page > lastPage) {
            lastPage = page;
            // Marks the request as a load-more so that a refresh pulled before it returns is
            // queued; no loading dialog is shown for these requests.
            loadingMore = true;
            getMessage();
        }
    }

    /**
     * Called first by both response handlers. Every response ends the in-flight load-more, so
     * loadingMore is cleared whatever the outcome. It returns true only when a refresh was waiting
     * on a load-more; it then sends that refresh, whose page onRefresh already set to 1, and the
     * caller skips the rest of its handling.
     */
    private boolean resumeQueuedRefresh() {
        boolean queued = loadingMore && refreshQueued;
        loadingMore = false;
        if (queued) {
            refreshQueued = false;
            getMessage();
        }
        return queued;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowState(RefreshCommentModel event) {
        dismissDialog();
        if (type != MessageListActivity.follow) {
            return;
        }
        if (event == null) {
            return;
        }
        if (event.getPos() == -1) {
            return;
        }
        if (event.getTag().equals("message") && event.getAction().equals("follow")) {
            followModelList.get(event.getPos()).setIs_follow(event.getFollowState());
            followAdapter.notifyItemChanged(event.getPos());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowState(ExamineModel event) {
        dismissDialog();
        if (type != MessageListActivity.impression) {
            return;
        }
        if (event == null) {
            return;
        }
        if (event.getPos() == -1) {
            return;
        }
        allAuditsModelList.get(event.getPos()).setIs_pass(event.getIsPass());
        allAuditsAdapter.notifyItemChanged(event.getPos());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(RefreshMessageEnum.REFRESH);
        EventBus.getDefault().unregister(this);
    }

}
