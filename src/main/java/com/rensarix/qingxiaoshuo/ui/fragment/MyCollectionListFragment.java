/*
 * Shows a page-by-page list of collections, where the type argument picks both the list URL and
 * the swipe action. initView builds the swipe menu and the adapter, then sends the first request.
 * Pull-down refresh resets page to 1 and pull-up asks for the current page; handleActionSuccess
 * clears the list only when page is 1, and moves page forward only when a page brings rows. A
 * swipe action removes the row locally at once and sends a request whose reply is not used to
 * change the list. The create dialog reloads from page 1 after it reports success.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.dialog.CreateAlbumDialog;
import com.rensarix.qingxiaoshuo.ui.model.AlbumModel;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's collections (合集): argument "type" 0 lists those the user made
 * (community/user/myPaintTopic; swipe to delete, the empty page offers to create one), 1 those the
 * user subscribed to (community/user/myFavorPaintTopic; swipe to unsubscribe). A tap opens the
 * collection.
 */
public class MyCollectionListFragment extends BaseFragment {
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.noDataLayout)
    LinearLayout noDataLayout;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.noDataDesc)
    TextView noDataDesc;
    @BindView(R.id.noDataBtn)
    TextView noDataBtn;

    /**
     * page is the next page to request; it starts at 1 and is reset to 1 both by a refresh and by
     * creating a collection.
     */
    private int type, page = 1;
    private List<AlbumModel.Album> list = new ArrayList<>();
    private BaseQuickAdapter<AlbumModel.Album, BaseViewHolder> adapter;
    private OKhttpRequest request;

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_my_collection_list, null);
    }

    @Override
    public void initView() {
        // When there are no arguments, type falls back to 0, the user's own collections.
        type = getArguments() == null ? 0 : getArguments().getInt("type");
        request = new OKhttpRequest(this);
        noDataImg.setImageResource(R.mipmap.collection_no_data_icon);
        noDataDesc.setText(type == 0 ? R.string.no_my_collection : R.string.no_subscribed_collection);
        // The create button is offered only on the type 0 empty page.
        noDataBtn.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        // Every row gets one right-side item 80 dp wide; its label follows type, del for 0 and
        // unsubscribe for 1.
        recyclerView.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> rightMenu.addMenuItem(new SwipeMenuItem(getActivity())
                .setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red_color))
                .setText(type == 0 ? R.string.del : R.string.unsubscribe)
                .setTextColor(Color.WHITE)
                .setTextSize(15)
                .setWidth(Util.dp2px(getActivity(), 80))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)));
        recyclerView.setSwipeMenuItemClickListener(menuBridge -> {
            menuBridge.closeMenu();
            // The id is read from list before the row is removed below, because pos refers to the
            // list as it was when the row was swiped.
            int pos = menuBridge.getAdapterPosition();
            Map<String, String> params = new HashMap<>();
            if (type == 0) {
                params.put("id", String.valueOf(list.get(pos).getId()));
                // This GET has no response class and its action differs from listUrl(), so
                // handleActionSuccess only stops the spinners when its reply arrives.
                request.get(UrlUtils.COMMUNITY_POST_DELPAINTTOPIC, UrlUtils.COMMUNITY_POST_DELPAINTTOPIC, params);
            } else {
                params.put("special_topic_id", String.valueOf(list.get(pos).getId()));
                request.get(UrlUtils.COMMUNITY_USER_PAINTTOPICUNFAVOR, UrlUtils.COMMUNITY_USER_PAINTTOPICUNFAVOR, params);
            }
            // The row goes away at once, without waiting for the server; showOrHide then shows the
            // empty page if this was the last row.
            list.remove(pos);
            adapter.notifyItemRemoved(pos);
            showOrHide();
        });
        adapter = new BaseQuickAdapter<AlbumModel.Album, BaseViewHolder>(R.layout.activity_talk_item_layout, list) {
            @Override
            protected void convert(BaseViewHolder helper, AlbumModel.Album item) {
                GlideUtils.loadImg((ImageView) helper.getView(R.id.roundImage), item.getCover());
                helper.setText(R.id.talk_title, item.getSubject());
                helper.setText(R.id.talk_works, item.getPost_count() + "作品");
                helper.setText(R.id.talk_browse, item.getView_count() + "浏览");
                // setGone hides the view when its argument is true, so the state label shows only
                // for collections whose is_pass is -1.
                helper.setGone(R.id.state, item.getIs_pass() != -1);
                // The checked mark from the shared item layout is always hidden here.
                helper.setGone(R.id.checked, true);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> ActivityUtils.toCollectionActivity(getActivity(), list.get(position).getId(), list.get(position).getSubject()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        getData();
    }

    @Override
    public void initListener() {
        super.initListener();
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting page makes the reply clear the list before adding, so the refreshed
                // first page replaces the old rows.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Asks for the current page with no guard; page only moves on after a non-empty
                // reply.
                getData();
            }
        });
    }

    /**
     * The result is used both as the request URL and as its action key, so handleActionSuccess
     * matches list replies by it.
     */
    private String listUrl() {
        return type == 0 ? UrlUtils.COMMUNITY_USER_MYPAINTTOPIC : UrlUtils.COMMUNITY_USER_MYFAVORPAINTTOPIC;
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        request.get(AlbumModel.class, listUrl(), listUrl(), params);
    }

    private void showOrHide() {
        noDataLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.noDataBtn)
    public void onViewClicked(View view) {
        CreateAlbumDialog.show(getActivity(), new CallBack() {
            @Override
            public void success(String action, Object obj) {
                page = 1;
                getData();
            }

            @Override
            public void fail(String action, Object obj) {
            }
        });
    }

    @Override
    public void handleActionSuccess(String action, Object data) {
        super.handleActionSuccess(action, data);
        twinklingRefreshLayout.finishRefreshing();
        // Both spinners are stopped, because either gesture, or neither, may have started the
        // request.
        twinklingRefreshLayout.finishLoadmore();
        if (listUrl().equals(action)) {
            List<AlbumModel.Album> albums = ((AlbumModel) data).getList();
            if (page == 1) list.clear();
            // Example: page 3 returns no albums, so page stays 3; the next pull-up asks for page 3
            // again and the list keeps its rows.
            if (albums != null && !albums.isEmpty()) {
                page++;
                list.addAll(albums);
            }
            adapter.notifyDataSetChanged();
            showOrHide();
        }
    }

    @Override
    public void handleActionError(String action, Object data) {
        super.handleActionError(action, data);
        twinklingRefreshLayout.finishRefreshing();
        twinklingRefreshLayout.finishLoadmore();
        // A failure leaves page and the list unchanged, so a retry asks for the same page.
        showOrHide();
    }
}
