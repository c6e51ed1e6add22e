/*
 * Fragment that inflates the no-data layout and makes its noDataLayout visible, with no other
 * behaviour.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.rensarix.qingxiaoshuo.R;

/**
 * 无数据fragment
 */
public class EmptyFragment extends BaseFragment {

    @BindView(R.id.noDataLayout)
    LinearLayout noDataLayout;

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.no_data_layout, null);
    }

    @Override
    public void initView() {
        // noDataLayout is made visible here, whatever visibility the layout file gives it.
        noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
        super.initListener();

    }

}
