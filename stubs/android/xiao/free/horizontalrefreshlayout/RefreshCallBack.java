// Stand-in for HorizontalRefreshLayout (xiao.free.horizontalrefreshlayout): called when a sideways pull is released
// past its header.
package xiao.free.horizontalrefreshlayout;

public interface RefreshCallBack {
    void onLeftRefreshing();

    void onRightRefreshing();
}
