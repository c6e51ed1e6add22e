/*
 * Lists the volumes of one book. The user can create a volume through a dialog, delete one by
 * swiping, and choose one by tapping. Intent extras supply book_id and selectId, the id of the
 * volume in use, which is marked in its row and cannot be deleted. getData posts to the volume
 * list URL, and the response fills the shared list that the adapter displays; showOrHide uses that
 * list to toggle the empty view. Tapping a row returns the volume as the "data" extra with
 * RESULT_OK, passes it to any VolumeCallBack registered in ListenerManager, and closes the screen.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.callback.ListenerManager;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.dialog.CreateAlbumDialog;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.VolumeBean;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VolumeListActivity extends BaseActivity implements TextWatcher {
    /**
     * The adapter is built on this same instance, so it must be changed in place and followed by
     * notify calls for the rows to update.
     */
    private List<VolumeBean> list = new ArrayList<>();
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.noDataLayout)
    LinearLayout noDataLayout;
    @BindView(R.id.noDataBtn)
    TextView noDataBtn;
    @BindView(R.id.noDataDesc)
    TextView noDataDesc;
    private OKhttpRequest oKhttpRequest;
    /**
     * Sent as "offset". It is reset to 1 for a fresh load and goes up by one after each non-empty
     * response.
     */
    int page = 1;
    int row_count = 1000;
    /**
     * Defaults to 0 when the extra is missing.
     */
    int selectId = 0;
    int book_id;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_volume);
    }

    @Override
    public void initData() {
        selectId = getIntent().getIntExtra("selectId",0);
        book_id = getIntent().getIntExtra("book_id",0);
        // 缺少数据提示 添加文字
        noDataBtn.setText("+ " + getString(R.string.create_volume));
        noDataDesc.setText(getString(R.string.no_volume_hint));
        oKhttpRequest = new OKhttpRequest(this);
        //新建标题栏
        new TitleBuilder(this).isImmersive(true).setLeftIcoShow().setRightText(getString(R.string.create_volume)).setRightTextListening(this)
                .setTitle(getString(R.string.volume_title));
        // The adapter has to exist before the list response arrives, because the success handler
        // calls adapter.notifyDataSetChanged.
        setAdapter();

        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("book_id",String.valueOf(book_id));
        map.put("row_count",String.valueOf(row_count));
        map.put("offset",String.valueOf(page));
        // The response is parsed as a VolumeBean array, and the URL doubles as the tag checked in
        // handleActionSuccess.
        oKhttpRequest.post(VolumeBean[].class,UrlUtils.NOVEL_VOLUME_LISTS,UrlUtils.NOVEL_VOLUME_LISTS,map);
    }

    private void deleteAlbum(String volumeId) {
        Map<String, String> mapPost = new HashMap<>();
        mapPost.put("id", volumeId);
        mapPost.put("book_id", String.valueOf(book_id));
        // The reply comes back tagged UrlUtils.NOVEL_VOLUME_DELETE.
        oKhttpRequest.post(BaseResponse.class, UrlUtils.NOVEL_VOLUME_DELETE, UrlUtils.NOVEL_VOLUME_DELETE, mapPost);
    }

    private void showOrHide() {
        // The empty view appears whenever the list is empty, including after the last row is
        // swiped away.
        if (list.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        // Both this button and the title's right text are handled in onClick.
        noDataBtn.setOnClickListener(this);
        input.addTextChangedListener(this);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.noDataBtn||id == R.id.title_rightText){
            // Whether the dialog reports success or failure, the list is reloaded from page 1 so
            // it matches the server.
            CreateAlbumDialog.show(this, 2, book_id, new CallBack() {
                @Override
                public void fail(String tag, Object data) {
                    page = 1;
                    getData();
                }

                @Override
                public void success(String tag, Object data) {
                    page = 1;
                    getData();
                }
            });
        }
    }

    @Override
    public void handleActionError(String tag, Object data) {
        super.handleActionError(tag, data);
        ResultUtil.failToast(this, data);
    }

    @Override
    public void handleActionSuccess(String tag, Object data) {
        super.handleActionSuccess(tag, data);
        if (tag.equals(UrlUtils.NOVEL_VOLUME_LISTS)){
            VolumeBean[] volumeBeans = (VolumeBean[]) data;
            List<VolumeBean> dataList = Arrays.asList(volumeBeans);
            // Page 1 replaces the list and later pages append to it. Example: a first load of 3
            // volumes leaves 3 rows and sets page to 2.
            if (page == 1) {
                list.clear();
            }

            // An empty response leaves page unchanged, so the next request asks for the same
            // offset again.
            if (!dataList.isEmpty()) {
                page++;
                list.addAll(dataList);
            }
            adapter.notifyDataSetChanged();
            showOrHide();
        }else{
            ResultUtil.failToast(this,data);
        }
    }

    MyAdapter adapter;

    public void setAdapter() {
        // Gives every row one delete item on the right. It is red, 80dp wide, and as tall as the
        // row.
        SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
            SwipeMenuItem deleteItem = new SwipeMenuItem(VolumeListActivity.this)
                    .setBackgroundColor(ContextCompat.getColor(VolumeListActivity.this,R.color.red_color))
                    .setTextColor(Color.WHITE).setTextSize(15).setWidth(Util.dp2px(VolumeListActivity.this, 80)).setImage(R.mipmap.close_white)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);// 高度。
            rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
        };
        recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        // 菜单点击监听。
        SwipeMenuItemClickListener mMenuItemClickListener = bridge -> {
            bridge.closeMenu();
            // Menu position 0 is the only item, the delete button.
            if (bridge.getPosition() == 0) {
                int adapterPosition = bridge.getAdapterPosition();
                int id = list.get(adapterPosition).getId();
                // The volume in use is refused with a toast and its row is kept.
                if (id == selectId){
                    ToastUtil.showLong("正在使用的卷不可以删除");return;
                }
                // An id of 0 sends no delete request, but the row is still removed locally.
                if (id != 0) {
                    deleteAlbum("" + id);
                }
                // The row is removed right away, without waiting for the server's reply.
                list.remove(adapterPosition);
                adapter.notifyItemRemoved(adapterPosition);
                showOrHide();

            }
        };
        // 添加菜单点击监听。
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        adapter = new MyAdapter(list);
        // Tapping any row ends the screen with that volume as the result.
        adapter.setOnItemClickListener((adapter, view, position) -> resultData(list.get(position)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

    /**
     * A BaseQuickAdapter over the activity's shared list. convert fills each row.
     */
    class MyAdapter extends BaseQuickAdapter<VolumeBean, MyAdapter.MyViewHoler> {


        public MyAdapter(List<VolumeBean> list) {
            super(R.layout.activity_volume_item_layout, list);
        }

        // 将数据绑定到布局
        @Override
        protected void convert(MyViewHoler helper, VolumeBean item) {
            helper.title.setText(item.getName());
            // The check mark's selected state and the hint's visibility both follow id ==
            // selectId, so only the row of the volume in use shows them.
            helper.checked.setSelected(item.getId() == selectId);
            helper.text_hint.setVisibility(item.getId()==selectId?View.VISIBLE:View.GONE);
        }

        class MyViewHoler extends BaseHolder {
            @BindView(R.id.title)
            TextView title;
            @BindView(R.id.text_hint)
            TextView text_hint;
            @BindView(R.id.checked)
            ImageView checked;

            public MyViewHoler(View view) {
                super(view);
            }

        }
    }

    /**
     * When a listener is registered with ListenerManager, resultData calls onVolume with the
     * chosen volume.
     */
    public interface VolumeCallBack{
        void onVolume(VolumeBean volumeBean);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String edit = input.getText().toString().trim();

    }

    public void resultData(VolumeBean item){
        Intent intent = new Intent();
        // VolumeBean travels as an extra, which requires it to be Serializable or Parcelable.
        intent.putExtra("data",item);
        setResult(RESULT_OK,intent);
        // The callback is optional. When none is registered, only the activity result carries the
        // choice.
        if (ListenerManager.getInstance().getVolumeCallBack() != null){
            ListenerManager.getInstance().getVolumeCallBack().onVolume(item);
        }
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
