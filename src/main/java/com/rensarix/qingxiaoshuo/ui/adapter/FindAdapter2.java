/*
 * RecyclerView adapter that reports an item count of zero, so the RecyclerView never asks it to
 * create or bind a holder and the list it backs stays empty.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class FindAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private int bannerItem = 1;
    private int otherItem = 2;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
