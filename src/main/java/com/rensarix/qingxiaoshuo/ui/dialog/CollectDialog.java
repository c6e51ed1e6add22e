/*
 * Shows the user's favorite bags in a paged list so one can be chosen for a post, then hands the
 * choice to FollowUtils.addCollect. initView registers for EventBus and fetches page 1.
 * handleActionSuccess appends each page and preselects a row, while onLoadMore and
 * handleActionError move the page and lastPage counters that decide whether another fetch may
 * start. A posted RefreshCollectEnum reloads from page 1, and onDestroy unregisters from EventBus.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.enumeration.RefreshCollectEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.activity.EmptyFourActivity;
import com.rensarix.qingxiaoshuo.ui.adapter.CollectDialogAdapter;
import com.rensarix.qingxiaoshuo.ui.model.CollectModel;
import com.rensarix.qingxiaoshuo.ui.model.CollectOutModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.FollowUtils;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectDialog extends BaseDialogFragment implements URecyclerView.LoadingListener {
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.recyclerView)
    URecyclerView recyclerView;
    @BindView(R.id.createFavorites)
    TextView createFavorites;

    /**
     * One params map is reused for every request and cleared before each fill.
     */
    private OKhttpRequest request;
    private Map<String, String> params;
    private List<CollectModel> list;
    private CollectDialogAdapter adapter;
    /**
     * page is the next page to request and lastPage the highest page already requested; onLoadMore
     * fetches only while page is ahead of lastPage.
     */
    private int page = 1;
    private int lastPage = 1;
    private FollowUtils followUtils;
    private int postId;
    private int pos;
    private int collectState;
    /**
     * Favorite to preselect when the first page arrives; it is cleared after that first use.
     */
    private CollectModel model;

    /**
     * The framework uses this constructor when it recreates the fragment; the values from the
     * other constructor are held only in fields, so such an instance has no postId, FollowUtils or
     * model.
     */
    public CollectDialog() {
        closesWhenRestored = true;
    }

    public CollectDialog(int postId, int pos, int collectState, FollowUtils followUtils, CollectModel model) {
        this.collectState = collectState;
        this.followUtils = followUtils;
        this.postId = postId;
        this.pos = pos;
        this.model = model;
    }

    /**
     * Builds the dialog with the post's data and shows it with an empty tag on the activity's
     * fragment manager.
     */
    public static void getInstance(FragmentActivity context, FollowUtils followUtils, int postId, int pos, int collectState, CollectModel model) {
        CollectDialog dialog = new CollectDialog(postId, pos, collectState, followUtils, model);
        dialog.show(context.getSupportFragmentManager(), "");
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.collect_dialog_layout, null);
    }

    @Override
    public void initView() {
        // This registration pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        list = new ArrayList<>();
        params = new ArrayMap<>();
        createFavorites.setSelected(true);
        request = new OKhttpRequest(this);
        adapter = new CollectDialogAdapter(getActivity(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setLoadingListener(this);
        recyclerView.setAdapter(adapter);
        getFavorites();
    }


    @Override
    public void initListener() {
        super.initListener();
        // A tap on any row makes that row the only selected one.
        adapter.setOnItemClickListener((adapter, view, position) -> setSelectState(position));
    }

    @OnClick({R.id.cancel, R.id.createFavorites, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.createFavorites:
                addCollect();
                break;
            case R.id.sure:
                // The sure button only opens EmptyFourActivity; the favorite is sent to
                // FollowUtils from the createFavorites button.
                ActivityUtils.toCommonActivity(getActivity(), EmptyFourActivity.class);
                break;
        }

    }

    private void getFavorites() {
        if (params.size() != 0) params.clear();
        // handleActionSuccess matches the result by the same endpoint string passed here.
        params.put("page", String.format(getString(R.string.page), page));
        params.put("page_size", String.valueOf(200));
        request.get(CollectOutModel.class, "community/user/favorBagList", "community/user/favorBagList", params);
    }

    private void addCollect() {
        // Takes the first selected favorite, or null when no row is selected, and passes it with
        // this dialog and the activity to FollowUtils.
        CollectModel model = null;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                model = list.get(i);
                break;
            }
        }
        followUtils.addCollect(postId, collectState, pos, model, this, getActivity());
    }

    /**
     * Resetting both counters makes the next result replace the list instead of appending, and
     * restarts the onLoadMore gating.
     */
    private void refreshData() {
        page = 1;
        lastPage = 1;
        getFavorites();
    }

    /**
     * Marks only the item at pos as selected; a pos past the end clears every mark, and an empty
     * list is left untouched.
     */
    public void setSelectState(int pos) {
        if (list.size() == 0) return;
        for (int j = 0; j < list.size(); j++) {
            list.get(j).setSelect(pos == j);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // Example: after page 1 loads, page is 2 and lastPage 1, so this requests page 2 and sets
        // lastPage to 2; if page 2 comes back empty, page stays 2 and no further fetch starts.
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
        if (url.equals("community/user/favorBagList")) {
            CollectOutModel model = (CollectOutModel) successObj;
            // Page 1 replaces the list and later pages append; page advances only when the
            // response holds items.
            if (page == 1) list.clear();
            if (model.getList() != null && model.getList().size() != 0) {
                page++;
                list.addAll(model.getList());
            }
            adapter.notifyDataSetChanged();
            // Preselect the passed-in favorite if it is in the list, otherwise the first one
            boolean isSelect = false;
            if (this.model != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (this.model.getId() == list.get(i).getId()) {
                        isSelect = true;
                        setSelectState(i);
                        break;
                    }
                }
                // With the preset cleared, every later load that ends here selects the first row
                // again.
                this.model = null;
            }
            if (!isSelect) setSelectState(0);
        }
    }

    @Override
    public void handleActionError(String url, Object errorObj) {
        super.handleActionError(url, errorObj);
        dismissDialog();
        // Rolls lastPage back so onLoadMore can retry. With page 3 and lastPage 3 after a failed
        // fetch, lastPage becomes 2, so the next scroll asks for page 3 again. A failed first page
        // leaves both counters at 1.
        if (page > 1) lastPage = page - 1;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
