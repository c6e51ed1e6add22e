/*
 * Lists the user's own works in pages and keeps the list in sync with pull-to-refresh, load-more
 * and each return to the screen. Rows can be swipe-deleted or opened, and a title button starts a
 * new work. Every server call goes through one OKhttpRequest with an action tag ("novel_list",
 * "novel_state", "del_novel"), and handleActionSuccess and handleActionError route replies by that
 * tag. The fields offset and loadingMore are shared between the triggers and the reply handlers,
 * so a reply is read against the values set when the request was sent. A chapter-state call made
 * once at setup stores that state in preferences.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.NovelAdapter;
import com.rensarix.qingxiaoshuo.ui.model.WorkModel;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WriteNovelListActivity extends BaseActivity implements OnItemClickListener {
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    private NovelAdapter adapter;
    private List<WorkModel> list;
    private OKhttpRequest request;
    /**
     * Next page number to request. Page 1 replaces the list and each later page appends to it.
     */
    private int offset = 1;
    /**
     * True while the pending list request was started by a load-more gesture.
     */
    private boolean loadingMore;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_write_novel_list);
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.isImmersive(true).setLeftIcoShow().setTitle(R.string.create_work_list).setRightText(R.string.create_work)
                .setRightTextListening(this);

    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        request = new OKhttpRequest(this);

        SwipeMenuItemClickListener mItemMenuClickListener = inenu -> {
            inenu.closeMenu();
            // Each row's right menu holds only one item, so position 0 is the delete button.
            if (inenu.getPosition() == 0) {
                int adapterPosition = inenu.getAdapterPosition();
                int id = list.get(adapterPosition).getId();
                // A row with id 0 gets no server delete request but is still removed from the
                // list.
                if (id != 0) {
                    deleteBook(id + "");
                }
                // The row is removed locally at once. handleActionSuccess has no "del_novel"
                // branch, so the server's reply changes nothing here.
                list.remove(adapterPosition);
                adapter.notifyItemRemoved(adapterPosition);
            }
        };
        // Every row gets one right-side swipe item: a red, full-height button 80 dp wide with a
        // close icon.
        recyclerView.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> rightMenu.addMenuItem(new SwipeMenuItem(this)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.red_color)).setImage(R.mipmap.close_white)
                .setWidth(Util.dp2px(this, 80)).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)));
        recyclerView.setSwipeMenuItemClickListener(mItemMenuClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NovelAdapter(this, list);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        //获取章节状态
        getBookState();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading from page 1 on every resume, including the first, refreshes the list after
        // returning from the create or write screens.
        offset = 1;
        loadingMore = false;
        getData();
    }

    @Override
    public void initListener() {
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                offset = 1;
                loadingMore = false;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more keeps offset as it is, so it fetches the page after the last non-empty
                // one.
                loadingMore = true;
                getData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.title_rightText) {
            ActivityUtils.toCreateNoveActivity(this, 0);
        }
    }

    /**
     * The tag "novel_list" is the one handleActionSuccess matches. Reading offset there assumes it
     * hasn't changed while the request was pending.
     */
    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        request.post(WorkModel[].class, "novel_list", UrlUtils.CRRATE_WORK_LIST, map);
    }

    private void deleteBook(String book_id) {
        Map<String, String> map = new HashMap<>();
        map.put("book_id", book_id);
        request.post(BaseResponse.class, "del_novel", UrlUtils.NOVEL_DEL, map);
    }

    private void getBookState() {
        Map<String, String> map = new HashMap<>();
        map.put("format", "json");
        request.post(BaseResponse.class, "novel_state", UrlUtils.NOVEL_BOOKS_STATE, map);
    }

    @Override
    public void handleActionSuccess(String action, Object o) {
        if (action.equals("novel_list")) {
            WorkModel[] workModels = (WorkModel[]) o;
            // A page-1 reply clears the old rows before the new ones are added, so a refresh
            // doesn't duplicate works.
            if (offset == 1) {
                list.clear();
            }
            // loadingMore picks which spinner to stop, matching the gesture that sent the request.
            if (loadingMore) {
                twinklingRefreshLayout.finishLoadmore();
            } else {
                twinklingRefreshLayout.finishRefreshing();
            }
            // offset advances only when a page has rows. For example, after the first load offset
            // is 2, a load-more sends 2 and moves it to 3, and an empty page leaves it at 3.
            if (workModels != null && workModels.length > 0) {
                list.addAll(Arrays.asList(workModels));
                adapter.notifyDataSetChanged();
                offset++;
            }
        } else if (action.equals("novel_state")) {
            try {
                //记录章节状态
                BaseResponse baseResponse = (BaseResponse) o;
                // The response data is re-serialized with Gson so it can be walked as an org.json
                // object.
                String data = new Gson().toJson(baseResponse.getData());
                JSONObject jsonObject = new JSONObject(data);
                // With no "chapter" object nothing is written, and the previously stored values
                // stay.
                if (jsonObject.has("chapter")) {
                    JSONObject chapter = jsonObject.getJSONObject("chapter");
                    Map<String, String> deleteMap = new HashMap<>();

                    if (chapter.has("delete")) {
                        JSONObject jsonDelete = chapter.getJSONObject("delete");
                        for (Iterator<String> iter = jsonDelete.keys(); iter.hasNext(); ) {
                            String key = iter.next();
                            deleteMap.put(key, jsonDelete.getString(key));
                        }
                        // The stored value is HashMap.toString() text, for example "{a=1, b=2}",
                        // not JSON, so a reader must parse that form.
                        PreferenceHelper.putString("chapter-delete", deleteMap.toString());
                    }

                    Map<String, String> publishedMap = new HashMap<>();
                    if (chapter.has("published")) {
                        JSONObject jsonPublished = chapter.getJSONObject("published");
                        for (Iterator<String> iter = jsonPublished.keys(); iter.hasNext(); ) {
                            String key = iter.next();
                            publishedMap.put(key, jsonPublished.getString(key));
                        }
                        PreferenceHelper.putString("chapter-published", publishedMap.toString());
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handleActionError(String action, Object o) {
        // After the base handling runs, a failed list, state or delete request also stops the
        // active spinner.
        super.handleActionError(action, o);
        // Uses the same rule as the success path, so whichever spinner was started is the
        // one stopped.
        if (loadingMore) {
            twinklingRefreshLayout.finishLoadmore();
        } else {
            twinklingRefreshLayout.finishRefreshing();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        WorkModel work = list.get(position);
        // A work with no chapters opens the writing editor directly. Any other count opens its
        // chapter list.
        if (work.getChapters() == 0) {
            //没有章节,直接进入写作
            ActivityUtils.toWriteNovelActivity(this, work.getId(), work.getName());
        } else {
            //已有章节,进入章节列表
            ActivityUtils.toWriteNovelChapterListActivity(this, work.getId(), work.getName());
        }
    }

}
