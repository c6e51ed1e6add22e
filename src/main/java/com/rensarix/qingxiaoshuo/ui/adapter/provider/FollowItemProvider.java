/*
 * Draws a block with two optional horizontal lists: followed users and bookshelf books, each shown
 * with its title only when its list is non-empty. The "more" buttons open RecommendFollowActivity
 * and BookShelfActivity. Dragging the follow list past its edge uses a HorizontalRefreshLayout: a
 * right-side refresh also opens RecommendFollowActivity after a short delay, while a left-side
 * refresh just ends. When the follow list is shown, its on-screen position and size are written to
 * preferences one second later, once layout has finished.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BookShelfActivity;
import com.rensarix.qingxiaoshuo.ui.activity.RecommendFollowActivity;
import com.rensarix.qingxiaoshuo.ui.adapter.second.FollowAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.second.FollowBookshelfAdapter;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;
import com.rensarix.qingxiaoshuo.view.LoadingRightFootView;

import xiao.free.horizontalrefreshlayout.HorizontalRefreshLayout;
import xiao.free.horizontalrefreshlayout.RefreshCallBack;

public class FollowItemProvider extends BaseItemProvider<PostBean> {

    private FragmentActivity context;

    public FollowItemProvider(FragmentActivity activity) {
        this.context = activity;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.homepage_follow_item_layout;
    }

    @Override
    public void convert(BaseViewHolder helper, PostBean data) {
        if (data == null) return;
        LinearLayout titleLayout = helper.getView(R.id.titleLayout);
        LinearLayout titleLayout2 = helper.getView(R.id.titleLayout2);
        ImageView more = helper.getView(R.id.more);
        ImageView more2 = helper.getView(R.id.more2);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        RecyclerView recyclerView2 = helper.getView(R.id.recyclerView2);
        HorizontalRefreshLayout refreshLayout = helper.getView(R.id.horizontalRefreshLayout);
        // This is wired on every bind, even when the follow section ends up hidden.
        more.setOnClickListener(v -> ActivityUtils.toCommonActivity(context, RecommendFollowActivity.class));
        if (data.getFollowList() != null && data.getFollowList().size() != 0) {
            // The refresh callback and header are set only when there are follow entries to drag
            // past.
            refreshLayout.setRefreshCallback(new RefreshCallBack() {
                @Override
                public void onLeftRefreshing() {
                    // A left-side refresh is completed at once and does nothing else.
                    refreshLayout.onRefreshComplete();
                }

                @Override
                public void onRightRefreshing() {
                    // new Handler() uses the calling thread's Looper; the 250 ms delay lets the
                    // refresh indicator show before the layout resets and the recommend screen
                    // opens.
                    new Handler().postDelayed(() -> {
                        refreshLayout.onRefreshComplete();
                        ActivityUtils.toCommonActivity(context, RecommendFollowActivity.class);
                    }, 250);
                }
            });
            // A LoadingRightFootView is installed as the refresh header view.
            refreshLayout.setRefreshHeader(new LoadingRightFootView(context), 1);
            titleLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            // A new horizontal layout manager and adapter are set on each bind, so a recycled
            // holder shows the current follow list.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(new FollowAdapter(context, data.getFollowList()));
            // The follow list's screen position is captured only when the list is visible.
            getViewLocation(recyclerView);
        } else {
            titleLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
        // This is wired on every bind, even when the bookshelf section ends up hidden.
        more2.setOnClickListener(v -> ActivityUtils.toCommonActivity(context, BookShelfActivity.class));
        // The bookshelf section follows the same rule: shown only when bookList is non-null and
        // non-empty.
        if (data.getBookList() != null && data.getBookList().size() != 0) {
            titleLayout2.setVisibility(View.VISIBLE);
            recyclerView2.setVisibility(View.VISIBLE);
            recyclerView2.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView2.setAdapter(new FollowBookshelfAdapter(context, data.getBookList()));
        } else {
            titleLayout2.setVisibility(View.GONE);
            recyclerView2.setVisibility(View.GONE);
        }
    }

    /**
     * Tests whether the event point lies inside the view's on-screen rectangle, edges included.
     */
    private boolean inRangeOfView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // E.g. a view at screen y 500 that is 300 px tall accepts y values from 500 to 800, and
        // 801 fails.
        if (ev.getX() < x || ev.getX() > x + view.getWidth() || ev.getY() < y || ev.getY() > y + view.getHeight()) {
            return false; // 不在 recyclerView区域内
        }
        return true;
    }

    /**
     * The one-second delay runs after this bind, so layout should have happened and the position
     * and size are no longer zero.
     */
    private void getViewLocation(View view) {
        //获取View的location
        new Handler().postDelayed(() -> {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            //获取view的坐标
            int x = location[0];
            int y = location[1];
            //存入本地
            PreferenceHelper.putInt("x_point", 0);
            PreferenceHelper.putInt("y_point", y);
            PreferenceHelper.putInt("view_width", view.getWidth());
            PreferenceHelper.putInt("view_height", view.getHeight());
        }, 1000);
    }
}
