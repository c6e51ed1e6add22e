package com.rensarix.qingxiaoshuo.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The community lists' twin of URecyclerView; SRecyclerView.LoadingListener is the inherited one.
 */
public class SRecyclerView extends URecyclerView {

    public SRecyclerView(Context context) {
        super(context);
    }

    public SRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
