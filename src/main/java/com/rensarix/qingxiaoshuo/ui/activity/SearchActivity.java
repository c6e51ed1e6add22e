/*
 * Drives a search screen with three states: a scrollable panel of history, recommended and
 * hot-event tags; a suggestion list shown while typing; and a tabbed result area. A cached
 * SearchHistoryModel is read from a local JSON file first, then replaced by the server's
 * search/history reply, and written back in onDestroy. Typing updates content and requests
 * suggestions. Tapping a history, recommend or suggestion tag, the search button or the keyboard
 * search action runs toSearch, which moves the keyword to the front of history and passes it to
 * each of the four result fragments. Replies to the three requests are dispatched in
 * handleActionSuccess by their tag string.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.SearchAssociationAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.TabAdapter;
import com.rensarix.qingxiaoshuo.ui.fragment.SearchAllFragment;
import com.rensarix.qingxiaoshuo.ui.fragment.SearchBookFragment;
import com.rensarix.qingxiaoshuo.ui.fragment.SearchPostFragment;
import com.rensarix.qingxiaoshuo.ui.fragment.SearchUserFragment;
import com.rensarix.qingxiaoshuo.ui.model.SearchHistoryModel;
import com.rensarix.qingxiaoshuo.utils.FileHelper;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.rensarix.qingxiaoshuo.view.DelEditText;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.input)
    DelEditText input;

    @BindView(R.id.search)
    TextView search;

    @BindView(R.id.historyAndRecommendLayout)
    ScrollView historyAndRecommendLayout;

    @BindView(R.id.associationRecyclerView)
    RecyclerView associationRecyclerView;

    @BindView(R.id.resultLayout)
    LinearLayout resultLayout;

    @BindView(R.id.del)
    ImageView del;

    @BindView(R.id.historyFlowLayout)
    TagFlowLayout historyFlowLayout;

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.historyTitleLayout)
    LinearLayout historyTitleLayout;

    @BindView(R.id.recommendFlowLayout)
    TagFlowLayout recommendFlowLayout;

    @BindView(R.id.activityFlowLayout)
    TagFlowLayout activityFlowLayout;

    @BindView(R.id.activityTitleLayout)
    LinearLayout activityTitleLayout;

    @BindView(R.id.recommendTitleLayout)
    LinearLayout recommendTitleLayout;

    @BindView(R.id.more)
    TextView more;

    /**
     * Each tag adapter wraps the matching list below by reference, so the lists are refilled in
     * place and the adapter notified instead of being replaced.
     */
    private TagAdapter historyAdapter;
    private TagAdapter recommendAdapter;
    private TagAdapter activityAdapter;

    private List<String> historyList;
    private List<String> recommendList;
    private List<SearchHistoryModel.HotEventModel> activityList;

    /**
     * Reused request body for search/pop; it is cleared and refilled with the single key entry on
     * each call.
     */
    private Map<String, String> params;

    private OKhttpRequest request;

    private String content;//搜索关键字

    /**
     * Latest history, recommend and hot-event data, from the local file or the server; toSearch
     * and search/clear edit its history, and onDestroy saves it.
     */
    private SearchHistoryModel model;

    /**
     * Kept as fields so toSearch can hand the keyword to each result page directly.
     */
    private SearchBookFragment searchBookFragment;
    private SearchPostFragment searchPostFragment;
    private SearchAllFragment searchAllFragment;
    private SearchUserFragment searchUserFragment;

    private List<String> titles;
    private List<Fragment> fragments;

    private SearchAssociationAdapter associationAdapter;
    private List<String> associationList;
    private boolean isShowAssociation = true;//为false时跳过下一次联想请求（手动填充输入框并执行搜索时）

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_search);
    }

    @Override
    public void initData() {

        input.setDelLogo(R.mipmap.search_clear_icon);

        request = new OKhttpRequest(this);
        params = new HashMap<>();

        historyList = new ArrayList<>();
        recommendList = new ArrayList<>();
        activityList = new ArrayList<>();
        associationList = new ArrayList<>();

        // Each history tag is inflated from the shared tag layout, and its height is fixed at
        // 25dp, converted to pixels for this screen's density.
        historyAdapter = new TagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {

                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.search_history_tag_item_layout, null);
                tv.setHeight(Util.dp2px(SearchActivity.this, 25));
                tv.setText(o);
                return tv;
            }
        };
        historyFlowLayout.setAdapter(historyAdapter);

        // Uses the same tag layout as history, restyled with the recommend background and text
        // colour.
        recommendAdapter = new TagAdapter<String>(recommendList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.search_history_tag_item_layout, null);
                tv.setBackgroundResource(R.drawable.search_recommend_tag_item_bg);
                tv.setTextColor(getResources().getColor(R.color.search_recommend_text_color));
                tv.setHeight(Util.dp2px(SearchActivity.this, 25));

                tv.setText(o);
                return tv;
            }
        };

        recommendFlowLayout.setAdapter(recommendAdapter);

        // Hot-event tags show only the event title; the link is read when the tag is clicked.
        activityAdapter = new TagAdapter<SearchHistoryModel.HotEventModel>(activityList) {
            @Override
            public View getView(FlowLayout parent, int position, SearchHistoryModel.HotEventModel o) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.search_history_tag_item_layout, null);
                tv.setBackgroundResource(R.drawable.search_hot_tag_item_bg);
                tv.setHeight(Util.dp2px(SearchActivity.this, 25));
                tv.setText(o.getTitle());
                return tv;
            }
        };
        activityFlowLayout.setAdapter(activityAdapter);

        associationRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        associationAdapter = new SearchAssociationAdapter(associationList);
        associationRecyclerView.setAdapter(associationAdapter);

        // Cached data is shown before the loading dialog and the network request, so the panel
        // fills at once when a cache file exists; the search/history reply then overwrites it.
        getLocal();

        //暂时没获取到数据，先显示历史数据
        showLoadingDialog();
        getHistory();//获取搜索记录
        initFragment();
    }

    private void initFragment() {
        searchBookFragment = new SearchBookFragment();
        searchPostFragment = new SearchPostFragment();
        searchAllFragment = new SearchAllFragment();
        searchUserFragment = new SearchUserFragment();

        titles = new ArrayList<>();
        fragments = new ArrayList<>();

        titles.add(getString(R.string.all));
        titles.add(getString(R.string.post));
        titles.add(getString(R.string.novel));
        titles.add(getString(R.string.user));

        fragments.add(searchAllFragment);
        fragments.add(searchPostFragment);
        fragments.add(searchBookFragment);
        fragments.add(searchUserFragment);

        // titles and fragments are filled in the same order, so tab i shows fragments.get(i);
        // reordering one list without the other mislabels the tabs.
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), titles, fragments));
        tabLayout.setViewPager(viewPager);
        // A limit equal to the page count (4) keeps every page attached while swiping between
        // tabs.
        viewPager.setOffscreenPageLimit(titles.size());
    }

    @Override
    public void initListener() {
        input.addTextChangedListener(this);
        historyFlowLayout.setOnTagClickListener((view, position, parent) -> {

            // The flag must be cleared before setText, because setText fires onTextChanged, which
            // calls getAssociation; that call sees false, resets the flag to true and skips the
            // suggestion request. Example: tapping "abc" fills the box, content becomes "abc", no
            // search/pop is sent, then toSearch runs with "abc".
            isShowAssociation = false;
            //填充到输入框
            input.setText(historyList.get(position));
            // Puts the cursor after the filled text.
            input.setSelection(historyList.get(position).length());
            toSearch();//执行搜索
            return true;
        });

        recommendFlowLayout.setOnTagClickListener((view, position, parent) -> {
            isShowAssociation = false;
            //填充到输入框
            input.setText(recommendList.get(position));
            input.setSelection(recommendList.get(position).length());
            toSearch();
            return true;
        });

        activityFlowLayout.setOnTagClickListener((view, position, parent) -> {
            // Hot-event tags navigate through their link instead of searching, so suggestions stay
            // enabled.
            isShowAssociation = true;
            //处理跳转
            Util.getJumpUrl(SearchActivity.this, null, null, activityList.get(position).getLink());
            return true;
        });

        associationAdapter.setOnItemClickListener((adapter, view, position) -> {

            isShowAssociation = false;

            //填充到输入框
            input.setText(associationList.get(position));
            input.setSelection(associationList.get(position).length());
            toSearch();
        });

        //软键盘搜索监听
        input.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action runs a search; the listener returns true for every
            // action id, so other actions are consumed as well.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {//搜索
                isShowAssociation = true;
                toSearch();

            }
            return true;
        });
    }

    @OnClick({R.id.back, R.id.del, R.id.search, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                // The keyword was typed, so suggestions stay enabled; toSearch hides the
                // suggestion list either way.
                isShowAssociation = true;
                toSearch();
                break;
            case R.id.del:
                // Sends search/clear; the local history is emptied only when the success reply
                // arrives.
                delHistory();
                break;
        }
    }

    /**
     * 获取搜索历史
     */
    private void getHistory() {
        // The reply is parsed into SearchHistoryModel and handled under the search/history tag in
        // handleActionSuccess.
        request.get(SearchHistoryModel.class, "search/history", "search/history", null);
    }

    /**
     * 清除搜索历史
     */
    private void delHistory() {
        request.get("search/clear", "search/clear", null);
    }

    /**
     * 执行搜索
     */
    private void toSearch() {

        // content is the trimmed input, so whitespace-only text counts as empty and shows a prompt
        // instead of searching.
        if (TextUtils.isEmpty(content)) {

            ToastUtil.showShort(R.string.please_input_search_content);
            return;
        }

        // Without a loaded model the history tags stay unchanged, but the search still runs. Only
        // the first equal entry is removed before inserting at the front. Example: history [a, b,
        // c] with content b gives [a, c], then [b, a, c]; a new keyword d gives [d, a, b, c].
        if (model != null && model.getHistory() != null) {

            //为了避免历史记录重复，先查找是否已存在
            for (int i = 0; i < model.getHistory().size(); i++) {
                if (model.getHistory().get(i).equals(content)) {
                    //相同项先清除掉
                    model.getHistory().remove(i);

                    break;
                }
            }

            //然后加到第一条
            model.getHistory().add(0, content);

            //显示历史
            historyList.clear();
            historyList.addAll(model.getHistory());
            historyAdapter.notifyDataChanged();
        }

        //隐藏历史推荐布局和联想列表
        historyAndRecommendLayout.setVisibility(View.GONE);
        // Both the panel and the suggestion list are hidden so that only the results show.
        associationRecyclerView.setVisibility(View.GONE);

        //结果展示布局显示
        resultLayout.setVisibility(View.VISIBLE);

        //设置搜索关键字
        searchBookFragment.setKey(content);
        searchPostFragment.setKey(content);
        searchAllFragment.setKey(content);
        searchUserFragment.setKey(content);
    }

    /**
     * 展示历史，推荐，活动推荐
     */
    private void showHistoryRecommend(SearchHistoryModel model) {

        // Each of the three sections is handled alike: it is hidden with its title when its list
        // is null or empty; otherwise it is shown, and its backing list is replaced with the
        // model's items before the adapter is notified.
        if (model == null) {
            return;
        }

        if (model.getHistory() == null || model.getHistory().size() == 0) {

            historyTitleLayout.setVisibility(View.GONE);
            historyFlowLayout.setVisibility(View.GONE);
        } else {

            historyTitleLayout.setVisibility(View.VISIBLE);
            historyFlowLayout.setVisibility(View.VISIBLE);

            if (historyList.size() != 0) {
                historyList.clear();
            }
            historyList.addAll(model.getHistory());
            historyAdapter.notifyDataChanged();

        }

        if (model.getRecommend() == null || model.getRecommend().size() == 0) {

            recommendTitleLayout.setVisibility(View.GONE);
            recommendFlowLayout.setVisibility(View.GONE);
        } else {

            recommendTitleLayout.setVisibility(View.VISIBLE);
            recommendFlowLayout.setVisibility(View.VISIBLE);

            if (recommendList.size() != 0) {
                recommendList.clear();
            }
            recommendList.addAll(model.getRecommend());
            recommendAdapter.notifyDataChanged();
        }

        if (model.getHot_event() == null || model.getHot_event().size() == 0) {

            activityTitleLayout.setVisibility(View.GONE);
            activityFlowLayout.setVisibility(View.GONE);
        } else {

            activityTitleLayout.setVisibility(View.VISIBLE);
            activityFlowLayout.setVisibility(View.VISIBLE);

            if (activityList.size() != 0) {
                activityList.clear();
            }
            activityList.addAll(model.getHot_event());
            activityAdapter.notifyDataChanged();
        }
    }

    /**
     * 获取联想词
     */
    private void getAssociation() {

        //没有输入内容时，只展示历史记录界面
        if (TextUtils.isEmpty(content)) {

            showAssociation();
        } else {//有输入内容，请求联想结果

            //手动填充输入框并执行搜索时，跳过这一次联想
            if (!isShowAssociation) {
                // Consumes the skip: the flag is reset, so only this one text change bypasses the
                // request.
                isShowAssociation = true;
                return;
            }

            if (params.size() != 0) {
                params.clear();
            }

            params.put("key", content);
            // The reply is expected as a string array and is handled under the search/pop tag.
            request.post(String[].class, "search/pop", "search/pop", params);

        }
    }

    /**
     * 有输入内容时展示联想布局，否则展示历史布局
     */
    private void showAssociation() {
        // Switches only between the panel and the suggestion list; the result layout's visibility
        // is left as it is.
        if (TextUtils.isEmpty(content)) {

            historyAndRecommendLayout.setVisibility(View.VISIBLE);
            associationRecyclerView.setVisibility(View.GONE);
        } else {

            associationRecyclerView.setVisibility(View.VISIBLE);
            historyAndRecommendLayout.setVisibility(View.GONE);
        }
    }

    private void saveLocal(SearchHistoryModel model) {
        if (model == null) {
            return;
        }
        // Stored under the same file name that getLocal reads.
        FileHelper.writeObjectToJsonFile(this, "search_history", model);
    }

    private void getLocal() {
        // A null result leaves model and the panel untouched.
        SearchHistoryModel model = FileHelper.readObjectFromJsonFile(this, "search_history", SearchHistoryModel.class);
        if (model == null) {
            return;
        }
        this.model = model;
        showHistoryRecommend(this.model);
    }

    @Override
    public void handleActionSuccess(String url, Object o) {
        super.handleActionSuccess(url, o);

        // Closes the loading dialog for every reply, not only search/history.
        dismissDialog();

        if (url.equals("search/history")) {
            //展示历史记录
            model = (SearchHistoryModel) o;
            showHistoryRecommend(model);
        } else if (url.equals("search/pop")) {
            //展示联想记录
            String[] con = (String[]) o;
            // Empty suggestions fall back to the panel instead of showing an empty list.
            if (con.length != 0) {
                //展示联想结果列表
                showAssociation();

                associationList.clear();
                associationList.addAll(Arrays.asList(con));
                // Passes the keyword current when the reply arrives, which can differ from the one
                // sent if typing continued.
                associationAdapter.setAssociationKey(content);
                associationAdapter.notifyDataSetChanged();
            } else {

                historyAndRecommendLayout.setVisibility(View.VISIBLE);
                associationRecyclerView.setVisibility(View.GONE);
            }
        } else if (url.equals("search/clear")) {
            //清除历史，直接在本地页面处理
            if (model != null) {
                // Clears the history in place; the following showHistoryRecommend then hides the
                // history title and tags, since the list is now empty.
                if (model.getHistory() != null && model.getHistory().size() != 0) {
                    model.getHistory().clear();
                    historyList.clear();
                    historyAdapter.notifyDataChanged();
                }
            }

            ToastUtil.showShort(R.string.del_success);
            showHistoryRecommend(model);
        }
    }

    @Override
    public void handleActionError(String url, Object o) {
        super.handleActionError(url, o);
        // Only closes the dialog; the panel, suggestions and history stay as they were.
        dismissDialog();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole field, trimmed, rather than s, on every change, including changes made
        // by setText.
        content = input.getText().toString().trim();
        getAssociation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the latest model, including local history edits, for the next getLocal; nothing is
        // written if no model was loaded.
        saveLocal(model);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
