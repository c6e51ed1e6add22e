/*
 * Shows one topic's posts in a two-column staggered list, loaded page by page; sort values 3 and 4
 * turn it into a search list that is driven by searchKey instead of loading on start. Every list
 * request goes through the shared params map and the same endpoint, and its result comes back in
 * handleActionSuccess, which replaces the list on page 1 and appends afterwards, while page and
 * lastPage together stop duplicate load-more requests. onResume swaps in a post saved to the
 * "postDetail" JSON file, login state events reload from page 1, and like results from
 * PostRequestUtils are passed to the adapter. initListener uses the PostRequestUtils created in
 * initView, so initView must run first.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.animation.Animator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.enumeration.LoginStateEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.activity.TopicSearchActivity;
import com.rensarix.qingxiaoshuo.ui.adapter.TopicListAdapter;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.ui.model.PostStateModel;
import com.rensarix.qingxiaoshuo.ui.model.TopicListModel;
import com.rensarix.qingxiaoshuo.utils.FileHelper;
import com.rensarix.qingxiaoshuo.utils.PostRequestUtils;
import com.rensarix.qingxiaoshuo.view.SRecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicFragment extends BaseFragment implements SRecyclerView.LoadingListener , PostRequestUtils.PostCallBack{

    @BindView(R.id.recyclerView)
    SRecyclerView recyclerView;
    @BindView(R.id.supportAnim)
    LottieAnimationView supportAnim;
    @BindView(R.id.updateNum)
    TextView updateNum;
    @BindView(R.id.outLayout)
    RelativeLayout outLayout;

    /**
     * Next page to request; it only advances when a response is accepted in handleActionSuccess.
     */
    private int page = 1;
    private TopicListAdapter adapter;
    private OKhttpRequest request;
    private Map<String, String> params;
    private int sort;
    private int topicId;
    private TopicListModel model;
    private String key;
    /**
     * Highest page already requested. Trace: after page 1 loads, page is 2 and lastPage is 1, so
     * onLoadMore requests page 2 and sets lastPage to 2; a second onLoadMore before the reply sees
     * 2 > 2 as false and does nothing.
     */
    private int lastPage = 1;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private PostRequestUtils postRequestUtils;

    /**
     * Arguments go in a Bundle so that the sort and topic id are available again when the
     * framework recreates the fragment.
     */
    public static TopicFragment getInstance(int sort, int topicID) {
        TopicFragment topicFragment = new TopicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("sort", sort);
        bundle.putInt("topic_id", topicID);
        topicFragment.setArguments(bundle);
        return topicFragment;
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.topic_fragment_layout, null);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // The fragment expects the arguments that getInstance sets.
        sort = getArguments().getInt("sort");
        topicId = getArguments().getInt("topic_id");
        params = new HashMap<>();
        // The url passed with each request is the tag that handleActionSuccess matches on.
        request = new OKhttpRequest(this);
        postRequestUtils = new PostRequestUtils(getActivity());
        setRecyclerView();
        getTopicList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The file read and the cast to PostBean may fail; any exception is only printed, and the
        // list is left unchanged.
        try {
            if(model != null && model.getLists() != null && model.getLists().size() != 0){
                // Replace the list entry with the post updated on the detail screen
                PostBean postBean = FileHelper.readObjectFromJsonFile(getActivity(), "postDetail", PostBean.class);
                if(postBean == null) return;
                for(int i = 0 ; i < model.getLists().size() ; i++){
                    // Only the first post with the same id is replaced; the model's indices match
                    // the adapter's positions because both are filled in the same order.
                    if(postBean.getId() == ((PostBean) model.getLists().get(i)).getId()){
                        model.getLists().set(i , postBean);
                        adapter.stateRefresh(postBean, i);
                        break;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        postRequestUtils.setPostCallBack(this);
        recyclerView.setLoadingListener(this);
        supportAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The like animation is hidden once it ends so that it does not stay over the
                // list.
                supportAnim.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void setRecyclerView() {
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        adapter = new TopicListAdapter(getActivity(), postRequestUtils , "topic_fragment");
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sorts 3 and 4 do nothing here, so for them only searchKey starts a load.
     */
    private void getTopicList() {
        // Sorts 3 and 4 are search modes, loaded through searchKey
        if(sort == 3 || sort == 4) return;
        // params is shared with searchPage, so it is cleared so that keys from the other kind of
        // request are not sent.
        if (params.size() != 0) params.clear();
        params.put("offset", String.format(getString(R.string.page), page));
        params.put("type", String.valueOf(sort));
        params.put("topic_id", String.valueOf(topicId));
        request.get(TopicListModel.class, "community/post/topic", "community/post/topic", params);
    }

    public void searchKey(String key) {
        this.key = key;
        // A new search starts from the first page and empties the shown results before the request.
        page = 1;
        lastPage = 1;
        // The shown list is emptied through the kept model, and the adapter is given that same
        // emptied model.
        if(model != null && model.getLists() != null && model.getLists().size() != 0){
            model.getLists().clear();
            adapter.setData(model);
        }
        searchPage();
    }

    private void searchPage() {
        if (params.size() != 0) params.clear();
        params.put("offset", String.format(getString(R.string.page), page));
        // Sort 4 sends only key; sort 3 sends the topic id with sub_key; any other sort sends only
        // the offset.
        if (sort == 4) params.put("key", key);
        else if (sort == 3) {
            params.put("topic_id", String.valueOf(topicId));
            params.put("sub_key", key);
        }
        request.get(TopicListModel.class, "community/post/topic", "community/post/topic", params);
    }

    private void refresh(){
        page = 1;
        lastPage = 1;
        // Search sorts reload with the last key given to searchKey.
        if(sort == 3 || sort == 4) searchKey(key);
        else getTopicList();
    }

    @Override
    public void onLoadMore() {
        if(page > lastPage){
            lastPage = page;
            if(sort == 3 || sort == 4) searchPage();
            else getTopicList();
        }
    }

    /**
     * Any login state event reloads the list from page 1, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPost(LoginStateEnum loginState) {
        refresh();
    }

    @Override
    public void error(Object error) {

    }

    @Override
    public void success(PostStateModel model) {
        if (model == null) return;
        // The adapter receives the like result together with the animation view to play.
        adapter.supportRefresh(model , supportAnim);
    }

    @Override
    public void handleActionSuccess(String url, Object data) {
        super.handleActionSuccess(url, data);
        dismissDialog();
        if(url.equals("community/post/topic")){
            TopicListModel listModel = (TopicListModel) data;
            // Page 1 replaces the model even when it is empty; a later page is appended only when
            // it has items, so an empty page leaves page unchanged and further onLoadMore calls
            // are skipped because page no longer exceeds lastPage.
            if (page == 1) {
                model = listModel;
                page++;
                adapter.setData(listModel);
            }else if(listModel.getLists() != null && listModel.getLists().size() != 0){
                page++;
                // The model and the adapter both get the new items, keeping onResume's index
                // lookup aligned with adapter positions.
                model.getLists().addAll(listModel.getLists());
                adapter.addData(listModel.getLists());
            }
            showFragment();
        }
    }

    @Override
    public void handleActionError(String url, Object data) {
        super.handleActionError(url, data);
        dismissDialog();
        // Rolls lastPage back so the failed page can be requested again; with page 3 and lastPage
        // 3, lastPage becomes 2 and the next onLoadMore retries page 3.
        if (page > 1) lastPage = page - 1;
        showFragment();
    }

    private void showFragment(){
        // Before the first successful load there is nothing to report.
        if(model == null) return;
        if(getActivity() instanceof TopicSearchActivity){
            ((TopicSearchActivity)getActivity()).showHintOrFragment(model.getLists().size());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initView.
        EventBus.getDefault().unregister(this);
    }
}
