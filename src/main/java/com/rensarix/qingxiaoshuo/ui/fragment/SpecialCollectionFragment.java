/*
 * Shows a list of topic entries under a header image sized from the screen width, with
 * pull-to-refresh and scroll-to-end paging. getData fills the list in code, adding twenty entries
 * with the same title, cover and description on each call, and advances page, so no request is
 * made. page and lastPage gate load-more: a load runs only while page is ahead of lastPage.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.ui.adapter.SpecialCollectionAdapter;
import com.rensarix.qingxiaoshuo.ui.model.RecommendModel;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题收藏
 */
public class SpecialCollectionFragment extends BaseFragment implements URecyclerView.LoadingListener {
    @BindView(R.id.bg)
    ImageView bg;//专题背景
    @BindView(R.id.mask1)
    View mask1;//专题背景
    @BindView(R.id.mask2)
    View mask2;//专题背景
    @BindView(R.id.bgLayout)
    RelativeLayout bgLayout;//专题背景
    @BindView(R.id.recyclerView)
    URecyclerView recyclerView;//列表
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;//刷新
    private int page = 1;
    private int lastPage = 1;
    private SpecialCollectionAdapter adapter;
    private List<RecommendModel> list;
    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.special_collection_fragment_layout, null);
    }

    @Override
    public void initView() {
        // Heights come from BaseActivity.deviceWidth; e.g. a width of 1080 gives 1026 for the
        // background and 513 for each mask.
        ViewGroup.LayoutParams layoutParams = bgLayout.getLayoutParams();
        //这里的高度设置为宽度的0.95倍
        int height = (int) (BaseActivity.deviceWidth * 0.95);
        int maksHeight = height/2;
        layoutParams.height = height;
        bg.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams maskLayoutParams = mask1.getLayoutParams();
        maskLayoutParams.height = maksHeight;
        mask1.setLayoutParams(maskLayoutParams);
        // mask2 gets the same params object as mask1, so both share the half height, and a later
        // change to that object affects both.
        mask2.setLayoutParams(maskLayoutParams);
        twinklingRefreshLayout.setEnableLoadmore(false);
        twinklingRefreshLayout.setEnableRefresh(true);
        twinklingRefreshLayout.setFloatRefresh(true);
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SpecialCollectionAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Runs the first fill; no loading dialog is shown first, though getData dismisses one.
        getData();
    }

    @Override
    public void initListener() {
        super.initListener();
        recyclerView.isChangeAlpha(true);
        recyclerView.setLoadingListener(this);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                lastPage = 1;
                // Clearing before getData makes a refresh replace the entries rather than append
                // twenty more.
                list.clear();
                getData();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // After the first fill, page is 2 and lastPage is 1, so the first scroll to the end loads.
        // Each load raises both by one and keeps page ahead, so loading never stops by itself.
        if (page > lastPage) {
            lastPage = page;
            getData();
        }
    }

    private void getData(){
        // page rises on every call, because this fill always adds entries.
        page++;
        for (int i = 0; i < 20; i++) {
            RecommendModel model=new RecommendModel();
            model.setTitle("穿越重生");
            model.setCover_url("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1600769564448&di=abba1e8b6ca655fb30552fb3fb1bcb03&imgtype=0&src=http%3A%2F%2Fpics2.baidu.com%2Ffeed%2F1f178a82b9014a902bfbb0a9e7fd2f17b21bee69.jpeg%3Ftoken%3D3276981e76e70316c86d8ed60d257a0b%26s%3DF20FB144163305940E863E880300909F");
            model.setBlock_title("许多动漫中的人物形象堪称经典，他们伴随着每一个喜欢他们的粉丝一起成长。当曾经喜欢的人物开始演绎不一样故事的时候，他们又会遇到哪些挑战，以下的作品就是经典动漫的...");
            list.add(model);
        }
        // The dialog and refresh animation close right away because the fill finishes before this
        // method returns.
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        adapter.notifyDataSetChanged();
    }
}
