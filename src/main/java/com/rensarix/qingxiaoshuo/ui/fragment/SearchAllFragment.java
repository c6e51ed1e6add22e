/*
 * Sends one search request per key and shows its reply as a single row, or shows the no-data page.
 * Nothing is requested until setKey supplies a key; pull-down refresh repeats the search for that
 * key, always with page 1 and type 0. Replies go to handleActionSuccess, which keeps the row only
 * when at least one of the users, novels or posts lists has entries. Failures go to
 * handleActionError, which keeps the current rows and shows a toast.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.SearchAllAdapter;
import com.rensarix.qingxiaoshuo.ui.model.SearchAllModel;
import com.rensarix.qingxiaoshuo.utils.PostRequestUtils;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * "All" tab of the search results (type 0): one row holding the users, novels and posts sections
 * that SearchAllAdapter draws. The other tabs page through one kind each.
 */
public class SearchAllFragment extends BaseFragment {
    private View root;
    private TwinklingRefreshLayout twinklingRefreshLayout;
    private View noDataLayout;
    private String key;
    private SearchAllAdapter adapter;
    private List<SearchAllModel> list = new ArrayList<>();
    private OKhttpRequest request;

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return root = inflater.inflate(R.layout.search_book_fragment_layout, null);
    }

    @Override
    public void initView() {
        twinklingRefreshLayout = root.findViewById(R.id.twinklingRefreshLayout);
        noDataLayout = root.findViewById(R.id.noDataLayout);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        twinklingRefreshLayout.setEnableRefresh(true);
        twinklingRefreshLayout.setFloatRefresh(true);
        // Only pull-down refresh is used; the all tab never loads further pages.
        twinklingRefreshLayout.setEnableLoadmore(false);
        ((ImageView) root.findViewById(R.id.noDataImg)).setImageResource(R.mipmap.no_search_icon);
        ((TextView) root.findViewById(R.id.noDataDesc)).setText(R.string.no_search_data_hint);
        request = new OKhttpRequest(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter shares list, which holds at most one SearchAllModel.
        adapter = new SearchAllAdapter(getActivity(), list, new PostRequestUtils(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                search();
            }
        });
    }

    /**
     * Needs initView to have run first, since it uses adapter. Old results are cleared before the
     * request so they don't show under the new key.
     */
    public void setKey(String key) {
        this.key = key;
        list.clear();
        adapter.notifyDataSetChanged();
        showLoadingDialog();
        search();
    }

    private void search() {
        // With no key, the loading dialog and the spinner are closed here, because no reply will
        // come to close them.
        if (TextUtils.isEmpty(key)) {
            dismissDialog();
            twinklingRefreshLayout.finishRefreshing();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        params.put("page", "1");
        params.put("type", "0");
        // The second argument is the action string that handleActionSuccess compares with, so the
        // two literals must stay equal.
        request.post(SearchAllModel.class, "search/search", "search/search", params);
    }

    @Override
    public void handleActionSuccess(String requestCode, Object result) {
        super.handleActionSuccess(requestCode, result);
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        // A reply of another type leaves the list as it is, but still updates the no-data page
        // below.
        if (requestCode.equals("search/search") && result instanceof SearchAllModel) {
            SearchAllModel model = (SearchAllModel) result;
            list.clear();
            if (notEmpty(model)) list.add(model);
            adapter.notifyDataSetChanged();
        }
        noDataLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Example: users null, novels with 3 entries and posts empty gives true, because the novels
     * check alone is enough.
     */
    private static boolean notEmpty(SearchAllModel m) {
        return (m.getUser() != null && m.getUser().getLists() != null && !m.getUser().getLists().isEmpty())
                || (m.getNovel() != null && m.getNovel().getList() != null && !m.getNovel().getList().isEmpty())
                || (m.getPost() != null && m.getPost().getList() != null && !m.getPost().getList().isEmpty());
    }

    @Override
    public void handleActionError(String requestCode, Object error) {
        super.handleActionError(requestCode, error);
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        noDataLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        // The list is not cleared here, so a failed refresh keeps the results on screen; a failed
        // new key shows the no-data page, since setKey already cleared the list.
        ResultUtil.failToast(getActivity(), error);
    }
}
