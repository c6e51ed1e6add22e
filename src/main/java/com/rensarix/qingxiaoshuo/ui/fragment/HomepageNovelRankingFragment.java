/*
 * Shows one ranking's books in a two-column grid that does not scroll vertically. getExample packs
 * a ranking type and the book list into the fragment arguments. initView later unpacks them,
 * copies the books into a list owned by the fragment and hands that list to the adapter.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.adapter.second.HomepageNovelRankingAdapter;
import com.rensarix.qingxiaoshuo.ui.model.HomepageNovelOriginalModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomepageNovelRankingFragment extends BaseFragment {

    private List<HomepageNovelOriginalModel.RankingDataBean.BookListBean> list;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private HomepageNovelRankingAdapter adapter;
    private int type;

    /**
     * Values go into arguments rather than constructor fields so they survive when the system
     * recreates the fragment. The list is stored as Serializable, so the runtime type of the list
     * passed in must be serializable.
     */
    public static HomepageNovelRankingFragment getExample(int type, List<HomepageNovelOriginalModel.RankingDataBean.BookListBean> list) {
        HomepageNovelRankingFragment fragment = new HomepageNovelRankingFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putSerializable("homepage_novel_ranking_model", (Serializable) list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.homepage_novel_ranking_fragment_layout, null);
    }

    @Override
    public void initView() {
        type = getArguments().getInt("type");
        List<HomepageNovelOriginalModel.RankingDataBean.BookListBean> data =
                (List<HomepageNovelOriginalModel.RankingDataBean.BookListBean>) getArguments().getSerializable("homepage_novel_ranking_model");

        list = new ArrayList<>();
        // The copy keeps the adapter's list separate from the list object held in the arguments.
        list.addAll(data);
        // Vertical scrolling is switched off for the grid itself; with 2 columns, 6 books take 3
        // rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new HomepageNovelRankingAdapter(getActivity(), R.layout.homepage_novel_ranking_in_item_layout, list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
