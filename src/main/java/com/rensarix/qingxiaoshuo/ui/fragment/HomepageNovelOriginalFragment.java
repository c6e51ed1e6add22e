/*
 * Shows the novel section of the homepage: a pull-to-refresh list of store sections fed by a
 * "novel/store" request, plus a banner for the last book read. initView first fills the list from
 * a JSON cache file, so content appears before the network answers, then sends the request. A
 * successful response replaces the list, puts a search hint on the second section and rewrites the
 * cache. EventBus ChangeModel events swap one section's book list in place; registration in
 * initView is paired with unregistration in onDestroy.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.HomepageAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.provider.NewArrivalsItemProvider;
import com.rensarix.qingxiaoshuo.ui.model.ChangeModel;
import com.rensarix.qingxiaoshuo.ui.model.HomepageCacheModel;
import com.rensarix.qingxiaoshuo.ui.model.HomepageNovelOriginalModel;
import com.rensarix.qingxiaoshuo.ui.model.HomepageSearchModel;
import com.rensarix.qingxiaoshuo.ui.model.reader.LitePalDBManger;
import com.rensarix.qingxiaoshuo.ui.model.reader.ReadHistory;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.FileHelper;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomepageNovelOriginalFragment extends BaseFragment implements URecyclerView.LoadingListener {
    @BindView(R.id.recyclerView)
    URecyclerView recyclerView;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    private HomepageAdapter adapter;
    private List<HomepageNovelOriginalModel> list;
    private OKhttpRequest okhttpRequest;
    private SkeletonScreen skeleton;
    @BindView(R.id.skeletonView)
    RelativeLayout skeletonView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.lastReadChapter)
    TextView lastReadChapter;
    @BindView(R.id.readOn)
    TextView readOn;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.readLayout)
    RelativeLayout readLayout;

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.homepage_novel_original_fragment_layout, null);
    }

    @Override
    public void initView() {
        // Registered here and released in onDestroy, so change events only reach this fragment
        // while it exists.
        EventBus.getDefault().register(this);

        okhttpRequest = new OKhttpRequest(this);

        twinklingRefreshLayout.setEnableLoadmore(false);
        twinklingRefreshLayout.setEnableRefresh(true);
        twinklingRefreshLayout.setFloatRefresh(true);

        showLoadingDialog();

        list = new ArrayList<>();
        adapter = new HomepageAdapter(getActivity(), list,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // The cache is read before the request goes out, so stored sections stay on screen until
        // handleActionSuccess replaces them.
        getLocal();
        getData();

        // The skeleton placeholder stays until showOrHide runs from either the success or the
        // error callback.
        skeleton = Skeleton.bind(skeletonView).shimmer(false).load(R.layout.novel_skeleton_item_layout).show();
    }

    @Override
    public void initListener() {
        super.initListener();
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resets the provider's shared page counter so that section starts again from page
                // 1 after a pull-to-refresh.
                NewArrivalsItemProvider.page = 1;
                getData();
            }
        });
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Reached on both success and error, so the skeleton goes away whatever the request's outcome.
     */
    private void showOrHide() {
        skeleton.hide();
        skeletonView.setVisibility(View.GONE);
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    private void getData() {
        getLocalReadHistory();
        okhttpRequest.getOriginal(HomepageSearchModel.class, "novel/store",
                "novel/store", null);
    }

    /**
     * With a stored record, the banner shows its cover, book name and chapter name and wires three
     * clicks: continue at that chapter, open the book details, or hide the banner. Without a
     * record, the banner is hidden. The listeners are replaced on every call, so each one captures
     * the latest record.
     */
    public void getLocalReadHistory() {
        final ReadHistory readHistory =
                LitePalDBManger.newInstance(getActivity()).getLastReadHistory();
        if (readHistory != null) {
            GlideUtils.loadImg(cover, readHistory.getBook_image());
            title.setText(readHistory.getBook_name());
            lastReadChapter.setText(readHistory.getChapter_name());
            readOn.setOnClickListener(v -> {
                ActivityUtils.toReadActivity(getActivity(), readHistory.getBook_id(), readHistory.getChapter_id());
            });
            readLayout.setOnClickListener(v -> {
                ActivityUtils.toBookDetailsActivity(getActivity(),readHistory.getBook_id());

            });
            close.setOnClickListener(v -> {
                readLayout.setVisibility(View.GONE);
            });
            readLayout.setVisibility(View.VISIBLE);
        } else {
            readLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResume) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResume);
        // Re-reading on each return to view lets a book read on another screen show up in the
        // banner.
        if (isVisibleToUser) {
            getLocalReadHistory();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(ChangeModel model) {
        // Ignores null events, empty replacement lists and positions past the end. For example,
        // with 3 sections, pos 3 is dropped, while pos 2 replaces the last section's books and
        // redraws only that row.
        if (null == model) {
            return;
        }
        if (model.getListBeans().size() == 0) {
            return;
        }
        if (list.size() <= model.getPos()) {
            return;
        }
        list.get(model.getPos()).setBook_list(model.getListBeans());
        adapter.notifyItemChanged(model.getPos());
    }

    @Override
    public void handleActionSuccess(String action, Object obj) {
        super.handleActionSuccess(action, obj);
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        if (action.equals("novel/store")) {
            HomepageSearchModel model = (HomepageSearchModel) obj;
            if (model.getSearch_recommend() != null) {
                if (model.getSearch_recommend().size() > 0) {

                }
            }
            // Null data leaves the list and cache as they are and only hides the skeleton.
            if (model.getData() == null) {
                showOrHide();
                return;
            }
            // An empty data list keeps the current sections, which may be cached ones, instead of
            // blanking the screen.
            if (model.getData().size() != 0) {
                if (list.size() != 0) {
                    list.clear();
                }
                list.addAll(model.getData());
                // The first search suggestion goes on the second section, so it is applied only
                // when at least two sections and one suggestion exist.
                if (list.size() >= 2) {
                    if (model.getSearch_recommend() != null) {
                        if (model.getSearch_recommend().size() != 0) {
                            list.get(1).setSearchText((String) model.getSearch_recommend().get(0));
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                saveLocal();
            }
            showOrHide();
        }
    }

    /**
     * Saves the whole list under the name "homepage", the same name getLocal reads. An empty list
     * is never written, so an older cache is not replaced by nothing.
     */
    private void saveLocal() {
        if (list.size() == 0) {
            return;
        }
        HomepageCacheModel homepageCacheModel = new HomepageCacheModel();
        homepageCacheModel.setModelList(list);
        FileHelper.writeObjectToJsonFile(getActivity(), "homepage", homepageCacheModel);
    }

    private void getLocal() {
        HomepageCacheModel homepageCacheModel =
                FileHelper.readObjectFromJsonFile(getActivity(), "homepage", HomepageCacheModel.class);
        if (homepageCacheModel == null) {
            return;
        }
        if (homepageCacheModel.getModelList() == null) {
            return;
        }
        if (homepageCacheModel.getModelList().size() == 0) {
            return;
        }
        // Appends rather than replaces; the only caller runs right after the list is created,
        // while it is still empty.
        list.addAll(homepageCacheModel.getModelList());
        adapter.notifyDataSetChanged();
    }

    /**
     * On failure the list keeps whatever it held and every loading indicator is stopped.
     */
    @Override
    public void handleActionError(String action, Object obj) {
        super.handleActionError(action, obj);
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        showOrHide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
