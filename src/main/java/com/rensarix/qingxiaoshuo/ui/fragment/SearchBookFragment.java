/*
 * Shows book search results for the current key and pages through the server's search endpoint.
 * setKey and pull-to-refresh both reset paging and call searchBook, which posts the key, page and
 * type. handleActionSuccess appends each non-empty page and advances page; onLoadMore asks for the
 * next page only after the previous one has landed. page and lastPage together gate paging, and
 * the empty-state layout is updated after every response.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.RecommendAdapter;
import com.rensarix.qingxiaoshuo.ui.model.RecommendModel;
import com.rensarix.qingxiaoshuo.ui.model.SearchBookHorizontalModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchBookFragment extends BaseFragment implements URecyclerView.LoadingListener {
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.recyclerView)
    URecyclerView recyclerView;
    @BindView(R.id.noDataLayout)
    LinearLayout noDataLayout;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.noDataDesc)
    TextView noDataDesc;
    /**
     * Current search term. A null or empty key makes searchBook return without sending a request.
     */
    private String key;
    private RecommendAdapter adapter;
    /**
     * The adapter holds this same instance, so it is always changed in place and followed by a
     * notify call, never replaced.
     */
    private List<RecommendModel> list;
    private Map<String, String> params;
    private OKhttpRequest request;
    /**
     * page is the next page to fetch and lastPage is the highest page already requested. type is
     * sent unchanged with every search, fixed at 1 here.
     */
    private int page=1,lastPage=1,type=1;
    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.search_book_fragment_layout,null);
    }

    @Override
    public void initView() {
        twinklingRefreshLayout.setEnableRefresh(true);
        twinklingRefreshLayout.setFloatRefresh(true);
        // Paging is driven by the URecyclerView LoadingListener set in initListener, not by the
        // layout's own load-more.
        twinklingRefreshLayout.setEnableLoadmore(false);
        request=new OKhttpRequest(this);
        params=new HashMap<>();
        list=new ArrayList<>();
        noDataImg.setImageResource(R.mipmap.no_search_icon);
        noDataDesc.setText(R.string.no_search_data_hint);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter=new RecommendAdapter(getActivity(),list);
        recyclerView.setAdapter(adapter);
    }
    private void showOrHide(){
        noDataLayout.setVisibility(list.size()==0?View.VISIBLE:View.GONE);
    }
    @Override
    public void initListener() {
        super.initListener();
        recyclerView.setLoadingListener(this);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page=1;
                lastPage=1;
                searchBook();
            }
        });
        // The clicked position indexes the shared list, so it opens details for exactly the row
        // shown.
        adapter.setOnItemClickListener((adapter, view, position) -> ActivityUtils.toBookDetailsActivity(getActivity(),list.get(position).getBook_id()));
    }
    public void setKey(String key) {
        this.key = key;
        // list is null until initView runs, so in that case clearing is skipped.
        if (list!=null){
            list.clear();
            adapter.notifyDataSetChanged();
        }
        page=1;
        lastPage=1;
        showLoadingDialog();
        searchBook();
    }
    private void searchBook(){
        // Even without a request, the dialog and the refresh spinner are closed so the screen does
        // not stay busy.
        if (TextUtils.isEmpty(key)){
            dismissDialog();
            twinklingRefreshLayout.finishRefreshing();
            return;
        }
        // params is reused across requests, so it is emptied before each one is built.
        if (params.size()!=0){
            params.clear();
        }
        params.put("key",key);
        params.put("page",String.format(getString(R.string.page),page));
        params.put("type",String.format(getString(R.string.number),type));
        // The request code passed here is the string that handleActionSuccess compares against.
        request.post(SearchBookHorizontalModel.class,"search/search", "search/search",params);
    }

    @Override
    public void onLoadMore() {
        // only request the next page once the previous one has arrived
        if (page>lastPage){
            // Example: after page 1 arrives, page is 2 and lastPage is 1, so the first scroll to
            // the end sets lastPage to 2 and fetches page 2. A second scroll before that reply
            // arrives sees 2 > 2 as false and sends nothing.
            lastPage=page;
            searchBook();
        }
    }

    @Override
    public void handleActionSuccess(String requestCode, Object result) {
        super.handleActionSuccess(requestCode, result);
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        if (requestCode.equals("search/search")){
            SearchBookHorizontalModel model= (SearchBookHorizontalModel) result;
            // A missing or empty page leaves page unchanged, so page equals lastPage and
            // onLoadMore stops requesting. This is how the end of the results is reached.
            if (model.getNovel()!=null&&model.getNovel().getList()!=null&&model.getNovel().getList().size()!=0){
                // The first page replaces whatever a previous key or refresh left in the list.
                if (page==1){
                    list.clear();
                }
                page++;
                list.addAll(model.getNovel().getList());
                adapter.notifyDataSetChanged();
            }
        }
        showOrHide();
    }

    @Override
    public void handleActionError(String requestCode, Object error) {
        super.handleActionError(requestCode, error);
        dismissDialog();
        // A failed page may be requested again by the next onLoadMore.
        if (page>1){
            // Example: a failed request for page 3 leaves page at 3 and sets lastPage to 2, so the
            // check 3 > 2 passes again on the next scroll.
            lastPage=page-1;
        }
        showOrHide();
        twinklingRefreshLayout.finishRefreshing();
        ResultUtil.failToast(getActivity(),error);
    }
}
