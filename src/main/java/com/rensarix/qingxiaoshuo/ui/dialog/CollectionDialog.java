/*
 * Lets the user move a post into one of their own collections. initView registers for EventBus and
 * loads the collections page by page, and tapping a row selects it. The sure button sends the post
 * id and the chosen collection id to editPostSpecialTopic, and on success the dialog shows a toast
 * and closes. Creating a collection through CreateAlbumDialog, or a posted RefreshCollectEnum,
 * reloads the list from page 1, and an empty list is replaced by noDataLayout.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.enumeration.RefreshCollectEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.CollectionDialogAdapter;
import com.rensarix.qingxiaoshuo.ui.model.CollectionModel;
import com.rensarix.qingxiaoshuo.ui.model.FollowModel;
import com.rensarix.qingxiaoshuo.utils.FollowUtils;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionDialog extends BaseDialogFragment implements URecyclerView.LoadingListener {
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.recyclerView)
    URecyclerView recyclerView;
    @BindView(R.id.createCollection)
    TextView createCollection;
    @BindView(R.id.noDataLayout)
    LinearLayout noDataLayout;

    /**
     * params is shared by the list request and the move request and is cleared before each use, so
     * one request never carries the other's keys.
     */
    private OKhttpRequest request;
    private Map<String, String> params;
    private List<CollectionModel.ListBean> list;
    private CollectionDialogAdapter adapter;
    /**
     * page is the next page to fetch and lastPage the highest page already requested; onLoadMore
     * fetches only while page is ahead.
     */
    private int page = 1;
    private int lastPage = 1;
    private FollowUtils followUtils;
    private int postId;
    private int pos;

    /**
     * The framework uses this constructor when it recreates the fragment; postId, pos and
     * FollowUtils from the other constructor live only in fields, so such an instance has none of
     * them.
     */
    public CollectionDialog() {
        closesWhenRestored = true;
    }

    public CollectionDialog(int postId, int pos, FollowUtils followUtils) {
        this.followUtils = followUtils;
        this.postId = postId;
        this.pos = pos;
    }

    public static void getInstance(FragmentActivity context, FollowUtils followUtils, int postId, int pos) {
        CollectionDialog dialog = new CollectionDialog(postId, pos, followUtils);
        dialog.show(context.getSupportFragmentManager(), "");
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.collection_dialog_layout, null);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        list = new ArrayList<>();
        params = new ArrayMap<>();
        request = new OKhttpRequest(this);
        adapter = new CollectionDialogAdapter(getActivity(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setLoadingListener(this);
        recyclerView.setAdapter(adapter);
        getFavorites();
    }


    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener((adapter, view, position) -> setSelectState(position));
    }

    /**
     * Runs after every list response and every error, so an empty result or a failed first load
     * shows noDataLayout instead of the list.
     */
    private void showOrHide() {
        if (list.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.cancel, R.id.createCollection, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.createCollection:
                // When a collection is created there, the callback reloads the list from page 1; a
                // failure leaves the list as it is.
                CreateAlbumDialog.show(getActivity(), new CallBack() {
                    @Override
                    public void success(String successUrl, Object successObj) {
                        refreshData();
                    }

                    @Override
                    public void fail(String errorUrl, Object errorObj) {

                    }
                });
                break;
            case R.id.sure:
                addCollect();
                break;
        }

    }

    private void getFavorites() {
        if (params.size() != 0) params.clear();
        params.put("page", String.format(getString(R.string.page), page));
        params.put("page_size", String.valueOf(200));
        request.get(CollectionModel.class, "community/user/myPaintTopic", "community/user/myPaintTopic", params);
    }

    private void addCollect() {
        CollectionModel.ListBean model = null;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                model = list.get(i);
                break;
            }
        }
        // Nothing is sent when no row is selected.
        if (model == null) return;
        if (params.size() != 0) params.clear();
        // Both ids are formatted with the number string resource before being sent.
        params.put("post_id", String.format(getActivity().getString(R.string.number), postId));
        params.put("special_topic_id", String.format(getActivity().getString(R.string.number), model.getId()));
        request.get(FollowModel.class, "community/post/editPostSpecialTopic", "community/post/editPostSpecialTopic", params);
    }

    private void refreshData() {
        page = 1;
        lastPage = 1;
        getFavorites();
    }

    public void setSelectState(int pos) {
        if (list.size() == 0) return;
        for (int j = 0; j < list.size(); j++) {
            list.get(j).setSelect(pos == j);
        }
        // Selecting any row also puts sure in its selected state.
        sure.setSelected(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // Example: after page 1 loads, page is 2 and lastPage 1, so page 2 is requested and
        // lastPage becomes 2; an empty page 2 leaves page at 2 and stops further fetches.
        if (page > lastPage) {
            lastPage = page;
            getFavorites();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createFavoritesAfter(RefreshCollectEnum refreshCollectEnum) {
        refreshData();
    }

    @Override
    public void handleActionSuccess(String url, Object successObj) {
        super.handleActionSuccess(url, successObj);
        dismissDialog();
        if (url.equals("community/user/myPaintTopic")) {
            CollectionModel model = (CollectionModel) successObj;
            if (page == 1) list.clear();
            if (model.getList() != null && model.getList().size() != 0) {
                // Each non-empty page resets sure to unselected. An empty page leaves the list and
                // the button unchanged, but showOrHide still runs.
                sure.setSelected(false);
                page++;
                list.addAll(model.getList());
                adapter.notifyDataSetChanged();
            }
            showOrHide();
        } else if (url.equals("community/post/editPostSpecialTopic")) {
            // A successful move shows a short toast and closes the dialog.
            ToastUtil.showShort("移入合集成功");
            dismiss();
        }
    }

    @Override
    public void handleActionError(String url, Object errorObj) {
        super.handleActionError(url, errorObj);
        dismissDialog();
        // Only a failed list request rolls lastPage back so onLoadMore can ask for the same page
        // again; a failed move leaves the counters alone and the dialog open.
        if (url.equals("community/user/myPaintTopic") && page > 1) lastPage = page - 1;
        showOrHide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregister pairs with the register in initView, so the destroyed dialog stops
        // receiving refresh events.
        EventBus.getDefault().unregister(this);
    }
}
