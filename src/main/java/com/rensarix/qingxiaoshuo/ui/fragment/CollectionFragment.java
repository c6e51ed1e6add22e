/*
 * Lists a user's collection topics in a URecyclerView backed by CollectionAdapter, fetching them
 * page by page from the community/user/myPaintTopic endpoint. initView reads the user id from the
 * arguments, builds the shared list and adapter, then requests page 1. onLoadMore asks for later
 * pages, and the response callbacks append to the list, advance the page counter and switch
 * between the list and the empty-state layout. Together, page and lastPage allow at most one
 * request per page to be started.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.ui.activity.CreateDynamicActivity;
import com.rensarix.qingxiaoshuo.ui.adapter.CollectionAdapter;
import com.rensarix.qingxiaoshuo.ui.model.CollectionModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CollectionFragment extends BaseFragment implements URecyclerView.LoadingListener {
    @BindView(R.id.recyclerView)
    URecyclerView recyclerView;
    //没有数据显示布局
    @BindView(R.id.noDataLayout1)
    LinearLayout noDataLayout1;
    @BindView(R.id.nullText)
    TextView nullText;
    @BindView(R.id.toSend)
    TextView toSend;
    @BindView(R.id.personalTopLayout)
    LinearLayout personalTopLayout;
    @BindView(R.id.listDesc)
    TextView listDesc;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.noDataLayout)
    LinearLayout noDataLayout;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.noDataDesc)
    TextView noDataDesc;
    @BindView(R.id.noDataBtn)
    TextView noDataBtn;

    private int userId;
    /**
     * Next page to request. It starts at 1 and grows by one after each non-empty response.
     */
    private int page = 1;
    /**
     * Highest page already requested. onLoadMore only fires while page is greater than this, which
     * blocks a second request for a page still loading.
     */
    private int lastPage = 1;
    private CollectionAdapter adapter;
    private List<CollectionModel.ListBean> list;
    private OKhttpRequest request;
    private Map<String, String> params;

    /**
     * The user id goes into the arguments under "user_id", where initView reads it back, so it
     * survives the fragment being recreated from its arguments.
     */
    public static CollectionFragment getExample(int userId) {
        CollectionFragment fragment = new CollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.post_fragment_layout, null);
    }

    @Override
    public void initView() {
        userId = getArguments().getInt("user_id");
        request = new OKhttpRequest(this);
        params = new HashMap<>();
        list = new ArrayList<>();
        noDataImg.setImageResource(R.mipmap.collection_no_data_icon);
        noDataDesc.setText(R.string.no_post_hint);
        // The empty-state layout gets the height BaseActivity.deviceHeight minus
        // Util.dp2px(activity, 257). requireNonNull throws NullPointerException for a detached
        // fragment before that conversion runs.
        ViewGroup.LayoutParams noDataLayoutParams = noDataLayout.getLayoutParams();
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        noDataLayoutParams.height = BaseActivity.deviceHeight - Util.dp2px(activity, 257.0F);
        noDataLayout.setLayoutParams(noDataLayoutParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CollectionAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
        toSend.setVisibility(View.GONE);
        getWorks();
    }

    private void showOrHide() {
        // An empty list shows only noDataLayout, and any item shows only the recycler view. Both
        // response callbacks call this.
        noDataLayout.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initListener() {
        super.initListener();
        recyclerView.setLoadingListener(this);
    }

    private void getWorks() {
        // Drops the parameters from the previous call so each request carries only the current
        // page and user id.
        if (params.size() != 0) {
            params.clear();
        }
        params.put("page", String.format(getString(R.string.page), page));
        params.put("user_id", String.format(getString(R.string.number), userId));
        // handleActionSuccess matches on the action key passed alongside the URL to recognise this
        // response.
        request.get(CollectionModel.class, "community/user/myPaintTopic", "community/user/myPaintTopic", params);
    }


    @OnClick({R.id.more, R.id.toSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toSend:
                ActivityUtils.toCommonActivity(getActivity(), CreateDynamicActivity.class);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Trace: after page 1 succeeds, page is 2 and lastPage is 1. The first load-more sets
        // lastPage to 2 and requests page 2, and repeat calls while it loads fail the 2 > 2 test
        // and do nothing. If page 2 comes back empty, page stays 2 and load-more stays idle from
        // then on.
        if (page > lastPage) {
            lastPage = page;
            getWorks();
        }
    }

    @Override
    public void handleActionSuccess(String action, Object obj) {
        super.handleActionSuccess(action, obj);
        dismissDialog();
        if (action.equals("community/user/myPaintTopic")) {
            CollectionModel collectionModel = (CollectionModel) obj;
            // A first-page response replaces the list instead of appending to it.
            if (page == 1) {
                list.clear();
            }
            list.addAll(collectionModel.getList());
            adapter.notifyDataSetChanged();
            // A non-empty page moves page ahead, so the next load-more asks for the following one.
            if (!collectionModel.getList().isEmpty()) {
                page++;
            }
        }
        // This runs for every action, not only the topic list.
        showOrHide();
    }

    @Override
    public void handleActionError(String action, Object errorMsg) {
        super.handleActionError(action, errorMsg);
        dismissDialog();
        // Rolls lastPage back so the failed page can be requested again. If page 2 fails, lastPage
        // returns to 1 and the next load-more retries page 2. When page is 1, nothing changes.
        if (page > 1) lastPage = page - 1;
        showOrHide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }



}
