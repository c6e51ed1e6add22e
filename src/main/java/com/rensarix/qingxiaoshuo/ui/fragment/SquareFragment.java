/*
 * Inflates the bookshelf fragment layout with a null parent and sets nothing up in initView, so
 * only that static layout shows.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.rensarix.qingxiaoshuo.R;

/**
 * 广场页面
 */
public class SquareFragment extends BaseFragment{
    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.bookshelf_fragment_layout, null);
    }

    @Override
    public void initView() {

    }
}
