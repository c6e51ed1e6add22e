/*
 * Lists topics page by page, appending each non-empty page to one list shared with an inline
 * adapter. The refresh layout is turned off, so the first request comes from initView and later
 * ones from URecyclerView's onLoadMore. page and lastPage gate those requests so that at most one
 * later page is asked for at a time. A tap casts the host to TalksActivity and passes it the
 * tapped topic.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.activity.TalksActivity;
import com.rensarix.qingxiaoshuo.ui.model.TalkModel;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The talk tab of TalksActivity: the topics (community/topic/lists), paged; tapping one hands it
 * back to the post editor through TalksActivity.resultTalkData.
 */
public class TalkFragment extends BaseFragment implements URecyclerView.LoadingListener {
    private View root;
    private View noDataLayout;
    private List<TalkModel> list = new ArrayList<>();
    private BaseQuickAdapter<TalkModel, BaseViewHolder> adapter;
    private OKhttpRequest request;
    /**
     * page is the next page to request and lastPage the last one requested; page only moves after
     * a non-empty reply.
     */
    private int page = 1, lastPage = 1;

    public static TalkFragment getInstance() {
        return new TalkFragment();
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return root = inflater.inflate(R.layout.search_book_fragment_layout, null);
    }

    @Override
    public void initView() {
        noDataLayout = root.findViewById(R.id.noDataLayout);
        ((TwinklingRefreshLayout) root.findViewById(R.id.twinklingRefreshLayout)).setEnableRefresh(false);
        URecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseQuickAdapter<TalkModel, BaseViewHolder>(R.layout.activity_talk_item_layout, list) {
            @Override
            protected void convert(BaseViewHolder helper, TalkModel item) {
                helper.setText(R.id.talk_title, item.getSubject());
                helper.setText(R.id.talk_works, item.getIntro());
                // The intro line is hidden when empty; the views count, state and checked parts of
                // the shared item layout are always hidden.
                helper.setGone(R.id.talk_works, TextUtils.isEmpty(item.getIntro()));
                helper.setGone(R.id.talk_browse, true);
                helper.setGone(R.id.state, true);
                helper.setGone(R.id.checked, true);
                GlideUtils.loadImg((ImageView) helper.getView(R.id.roundImage), item.getCover());
            }
        };
        // The fragment must be hosted by TalksActivity, because any other host fails this cast.
        adapter.setOnItemClickListener((a, view, position) -> ((TalksActivity) getActivity()).resultTalkData(list.get(position)));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        request = new OKhttpRequest(this);
        getTalks();
    }

    private void getTalks() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        request.get(TalkModel[].class, UrlUtils.COMMUNITY_TOPIC_LISTS, UrlUtils.COMMUNITY_TOPIC_LISTS, params);
    }

    @Override
    public void onLoadMore() {
        // Example: after page 1 arrives, page is 2 and lastPage is 1, so one request for page 2
        // goes out; repeat calls do nothing until its reply.
        if (page > lastPage) {
            lastPage = page;
            getTalks();
        }
    }

    @Override
    public void handleActionSuccess(String action, Object data) {
        super.handleActionSuccess(action, data);
        // An empty page leaves page equal to lastPage, so load-more stops asking once the topics
        // run out.
        if (UrlUtils.COMMUNITY_TOPIC_LISTS.equals(action) && ((TalkModel[]) data).length != 0) {
            page++;
            list.addAll(Arrays.asList((TalkModel[]) data));
            adapter.notifyDataSetChanged();
        }
        noDataLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void handleActionError(String action, Object data) {
        super.handleActionError(action, data);
        // After a failed later page, lowering lastPage lets the next load-more ask again; a failed
        // first page leaves lastPage at 1, so load-more does not retry it.
        if (page > 1) lastPage = page - 1;
        noDataLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
