package com.rensarix.qingxiaoshuo.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import xiao.free.horizontalrefreshlayout.RefreshHeader;

/**
 * The footer at the right end of a horizontal list: an arrow and a vertical "more" text that
 * turns to "release" once pulled far enough and to "loading" while the more page opens.
 */
public class LoadingRightFootView implements RefreshHeader {

    private final TextView text;

    public LoadingRightFootView(Context context) {
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setEms(1);
        text.setTextSize(12);
        text.setTextColor(Color.GRAY);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, 0, pad, 0);
    }

    @Override
    public View getView(ViewGroup container) {
        return text;
    }

    @Override
    public void onStart(int dragPosition, View refreshView) {
        text.setText("←查看更多");
    }

    @Override
    public void onDragging(float distance, float percent, View refreshView) {
        if (percent < 1f) text.setText("←查看更多");
    }

    @Override
    public void onReadyToRelease(View refreshView) {
        text.setText("→释放查看");
    }

    @Override
    public void onRefreshing(View refreshView) {
        text.setText("加载中");
    }
}
