/*
 * Lets the user pick one of their own albums from a searchable, paged list and hands the chosen
 * one back to the calling screen. initData builds the title bar, the adapter and the swipe menu,
 * then requests page 1; each text change in the search box requests page 1 again with the trimmed
 * text. Responses arrive through handleActionSuccess, which rebuilds or extends the shared list
 * and refreshes the adapter and the empty view. Tapping a row returns it as an activity result.
 * Swiping a row and pressing delete removes it locally and, for real albums, also sends a delete
 * request.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.dialog.CreateAlbumDialog;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.AlbumModel;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 话题相册
 * */
public class AlbumActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.noDataLayout)
    LinearLayout noDataLayout;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.noDataDesc)
    TextView noDataDesc;

    private OKhttpRequest oKhttpRequest;
    /**
     * The adapter is given this same list, so changes here show after a notify call. Once a first
     * page has loaded, index 0 holds the placeholder row with id 0.
     */
    private List<AlbumModel.Album> list = new ArrayList<>();
    MyAdapter adapter;

    /**
     * Advanced only when a response brings at least one album, so an empty page leaves it
     * unchanged.
     */
    int page = 1; // 当前页码
    int requestPage = 1; // 最近一次请求的页码
    /**
     * Defaults to 0 when no extra is given, which marks the placeholder row as checked.
     */
    int selectId = 0; // 返回选择项目id

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_album);
    }

    @Override
    public void initData() {
        // 获得选择项目
        selectId = getIntent().getIntExtra("selectId",0);
        noDataImg.setImageResource(R.mipmap.collection_no_data_icon);
        noDataDesc.setText(getString(R.string.no_post_draft));
        oKhttpRequest = new OKhttpRequest(this);
        new TitleBuilder(this).isImmersive(true).setLeftIcoShow()
                .setRightText(getString(R.string.create_album))
                .setRightTextListening(this)
                .setTitle(getString(R.string.album));
        setAdapter();
        getData(null);
    }

    /**
     * Records the requested page in requestPage so the response handler knows whether to reset the
     * list. The key is null on the initial load and after the create dialog; otherwise it is the
     * trimmed search text.
     */
    private void getData(String key) {
        Map<String, String> map = new HashMap<>();
        map.put("key",key);
        map.put("page",page+"");
        requestPage = page;
        oKhttpRequest.get(AlbumModel.class,"community/user/myPaintTopic","community/user/myPaintTopic",map);
    }

    private void deleteAlbum(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id",id);
        oKhttpRequest.get(AlbumModel.class,"community/post/delPaintTopic","community/post/delPaintTopic",map);
    }

    /**
     * The threshold is 1, not 0, because the placeholder row stays in the list. For example, the
     * placeholder plus no albums gives size 1 and shows the empty view, while one real album makes
     * size 2 and hides it.
     */
    private void showOrHide() {
        if (list.size() <= 1) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        input.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_rightText:
                // 创建话题
                CreateAlbumDialog.show(this, new CallBack() {
                    @Override
                    public void fail(String action, Object obj) {
                         // Both outcomes of the create dialog reload from page 1, so the list
                         // picks up a newly created album.
                         page = 1;
                         getData(null);
                    }

                    @Override
                    public void success(String action, Object obj) {
                         page = 1;
                         getData(null);
                    }
                });
                break;
        }
    }

    @Override
    public void handleActionError(String from, Object obj) {
        super.handleActionError(from, obj);
        ResultUtil.failToast(this,obj);
    }

    @Override
    public void handleActionSuccess(String from, Object obj) {
        super.handleActionSuccess(from, obj);
        if(from.equals("community/user/myPaintTopic")) {
            AlbumModel albumModel = (AlbumModel) obj;
            List<AlbumModel.Album> my = albumModel.getList();
            // A first-page response clears the list and reinserts the placeholder with id 0 before
            // adding albums, so searches and reloads do not pile up old rows.
            if(requestPage == 1) {
                list.clear();
                AlbumModel.Album album = new AlbumModel.Album(0,getString(R.string.not_join_album));
                list.add(album);
            }
            // A null or empty album list adds nothing and leaves page unchanged, so the next
            // request asks for the same page again.
            if(my != null && !my.isEmpty()) {
                 page++;
                 list.addAll(my);
            }
            adapter.notifyDataSetChanged();
            showOrHide();
        } else {
            ResultUtil.failToast(this,obj);
        }

    }

    public void setAdapter() {
        // 删除按钮
        SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
            SwipeMenuItem deleteItem = new SwipeMenuItem(this)
                    .setBackgroundColor(ContextCompat.getColor(this, R.color.red_color))
                    .setText(getString(R.string.del))
                    .setTextColor(Color.WHITE) // 文字颜色。
                    .setTextSize(15)
                    .setWidth(Util.dp2px(this,80))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        };
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        // 设置监听器。
        SwipeMenuItemClickListener swipeMenuItemClickListener = (menuBridge) -> {
            menuBridge.closeMenu();
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            // Position 0 is the single delete item created above.
            if (menuPosition == 0) {
                int id = list.get(adapterPosition).getId();
                // Id 0 is the local placeholder, so it is removed from the list without a request.
                // Real albums are removed from the list at once, without waiting for the delete
                // response.
                if (id != 0) {
                    deleteAlbum(id+"");
                }
                list.remove(adapterPosition);
                adapter.notifyItemRemoved(adapterPosition);
                showOrHide();
            }
        };
        recyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        adapter = new MyAdapter(list);
        // item点击事件
        adapter.setOnItemClickListener(((adapter, view, position) -> {
            resultData(list.get(position));
        }));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole current text from the field and restarts at page 1 on every keystroke,
        // so each change sends a new request.
        String key = this.input.getText().toString().trim();
        page = 1;
        getData(key);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * The album travels as a Serializable under key data inside a Bundle stored under key bundle.
     * The caller receives RESULT_OK and this screen closes.
     */
    public void resultData(AlbumModel.Album data) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",data);
        intent.putExtra("bundle",bundle);
        setResult(RESULT_OK,intent);
        finish();
    }

    class MyAdapter extends BaseQuickAdapter<AlbumModel.Album, MyAdapter.MyViewHoler> {

        public MyAdapter(List<AlbumModel.Album> data) {
            super(R.layout.activity_talk_item_layout,data);
        }

        @Override
        protected void convert(MyViewHoler helper, AlbumModel.Album item) {
            // The cover is loaded only when the album has a non-empty cover string.
            if (!TextUtils.isEmpty(item.getCover())) {
                GlideUtils.loadImg(helper.roundedImageView,item.getCover());
            }
            helper.talk_title.setText(item.getSubject());
            int id = item.getId();
            int textColor = R.color.black_color2;
            // Visibility is set in both branches because recycled rows keep the state of the item
            // they last showed. The id-0 placeholder shows only its title, in yellow.
            if (id == 0) {
                textColor = R.color.yellow_color2;
                helper.roundedImageView.setVisibility(View.GONE);
                helper.talk_works.setVisibility(View.GONE);
                helper.talk_browse.setVisibility(View.GONE);
            } else {
                helper.roundedImageView.setVisibility(View.VISIBLE);
                helper.talk_works.setVisibility(View.VISIBLE);
                helper.talk_browse.setVisibility(View.VISIBLE);
            }
            helper.talk_title.setTextColor(ContextCompat.getColor(AlbumActivity.this,textColor));

            // Each count is followed by its label, so a post count of 12 shows as 12作品 and the
            // view count gets 浏览 the same way.
            helper.talk_works.setText(item.getPost_count()+"作品");

            helper.talk_browse.setText(item.getView_count()+"浏览");
            // 未通过
            helper.state.setVisibility(item.getIs_pass() == -1 ? View.VISIBLE : View.GONE);
            // 被选中
            helper.checked.setVisibility(item.getId() == selectId
                    ? View.VISIBLE
                    : View.GONE);
        }

        class MyViewHoler extends BaseHolder {
            @BindView(R.id.roundImage)
            RoundedImageView roundedImageView;
            @BindView(R.id.talk_title)
            TextView talk_title;
            @BindView(R.id.talk_works)
            TextView talk_works;
            @BindView(R.id.talk_browse)
            TextView talk_browse;
            @BindView(R.id.state)
            ImageView state;
            @BindView(R.id.checked)
            ImageView checked;

            public MyViewHoler(View itemView) {
                super(itemView);
            }
        }
    }
}
