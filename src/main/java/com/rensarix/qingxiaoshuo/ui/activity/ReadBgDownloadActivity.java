/*
 * Shows a two-column grid of reading backgrounds fetched from the server. initData starts a GET
 * for chapter/background, parsed as a list of ReadBg, then attaches an adapter backed by the
 * activity's own list. The response arrives in handleActionSuccess, which appends to that same
 * list and refreshes the adapter.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.ReadBgAdapter;
import com.rensarix.qingxiaoshuo.ui.model.ReadBg;
import com.rensarix.qingxiaoshuo.utils.SpacesItemDecoration;
import com.rensarix.qingxiaoshuo.view.page.ScreenUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 章节背景
 */

public class ReadBgDownloadActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The adapter is given this same list, so it must be changed in place, not replaced, for new
     * items to appear.
     */
    List<ReadBg> list = new ArrayList<>();
    ReadBgAdapter adapter;


    OKhttpRequest oKhttpRequest;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_read_bg);
        new TitleBuilder(this)
                .isImmersive(true)
                .setLeftIcoShow()
                .setTitle(getString(R.string.read_bg_title));


    }

    @Override
    public void initData() {
        oKhttpRequest = new OKhttpRequest(this);
        // TypeToken captures the generic List<ReadBg> type, which a plain class literal cannot
        // express, so the response is parsed into ReadBg items.
        Type type = new TypeToken<List<ReadBg>>() {
        }.getType();
        // The action key matches the path and is the key checked in handleActionSuccess.
        oKhttpRequest.get(type, "chapter/background", "chapter/background", null);

        adapter = new  ReadBgAdapter(this, list);
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        // Gap of 15 dp between grid items, converted to pixels for the current screen.
        recyclerView.addItemDecoration(new SpacesItemDecoration( ScreenUtils.dpToPx(15)));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {

    }


    @Override
    public void handleActionSuccess(String action, Object data) {
        super.handleActionSuccess(action, data);
        if (action.equals("chapter/background")){
            List<ReadBg> list1= (List<ReadBg>) data;
            // Items are appended to the existing list, so each response adds to whatever is
            // already shown.
            list.addAll(list1);
            //设置list
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Callback that receives a chosen background's image path and its id.
     */
    public interface SelectBgListener{
        /**
         *
         * @param path 路径
         */
        public void onBackgroundImageSelected(String path, String id);
    }
}
