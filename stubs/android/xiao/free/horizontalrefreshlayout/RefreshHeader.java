// Stand-in for HorizontalRefreshLayout (xiao.free.horizontalrefreshlayout): the view shown at the pulled side and
// told how the pull goes.
package xiao.free.horizontalrefreshlayout;

import android.view.View;
import android.view.ViewGroup;

public interface RefreshHeader {
    View getView(ViewGroup container);

    /** dragPosition: HorizontalRefreshLayout.LEFT or RIGHT. */
    void onStart(int dragPosition, View refreshView);

    void onDragging(float distance, float percent, View refreshView);

    void onReadyToRelease(View refreshView);

    void onRefreshing(View refreshView);
}
