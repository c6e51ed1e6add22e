/*
 * Lists one book's chapters in one of three modes chosen by the type argument (drafts, published,
 * recycle bin), and lets the user open, delete or restore them. getExample stores the arguments
 * and initView reads them, builds the swipe menu and adapter, then calls getData. Replies come
 * back through handleActionSuccess, keyed by action name; it refills the shared list and reports
 * counts to an optional RefreshData listener. Deletes and restores go through a confirmation
 * dialog, drop the row locally at once, then post to the server. One params map is cleared and
 * reused for every request.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.second.WriteChapterAdapter;
import com.rensarix.qingxiaoshuo.ui.dialog.ConfirmDialog;
import com.rensarix.qingxiaoshuo.ui.model.ChapterItem;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WriteChapterListFragment extends BaseFragment implements OnItemClickListener , CompoundButton.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Values of type: they pick the request URL, which swipe actions exist and what a row click
     * opens.
     */
    public static final int chapter_drafts = 0;
    public static final int chapter_published = 1;
    public static final int chapter_recycle = 2;
    private int type;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    private WriteChapterAdapter adapter;
    /**
     * page and lastPage both start at 1, so onLoadMore fetches nothing until page is raised above
     * lastPage; handleActionSuccess clears the list only while page is 1.
     */
    private int book_id,page = 1,lastPage = 1;
    private String book_name;
    private OKhttpRequest request;
    private Map<String ,String > params;
    private List<ChapterItem> list;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.chapter_title)
    TextView chapter_title;
    @BindView(R.id.chapter_sort)
    CheckBox chapter_sort;
    @BindView(R.id.noDataLayout)
    LinearLayout noDataLayout;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.noDataDesc)
    TextView noDataDesc;
    @BindView(R.id.noDataBtn)
    TextView noDataBtn;
    /**
     * Sort icons for the checked and unchecked states of chapter_sort; initView sets their bounds
     * because setCompoundDrawables draws with each drawable's own bounds.
     */
    private Drawable drawable1;
    private Drawable drawable2;



    /**
     * initView reads these arguments back, so the fragment must be created here, or getArguments()
     * returns null there.
     */
    public static WriteChapterListFragment getExample(int type , int book_id,String book_name) {
        WriteChapterListFragment fragment = new WriteChapterListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("book_id", book_id);
        bundle.putString("book_name", book_name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.write_chapter_list_fragment_layout,null);
    }

    @Override
    public void initView() {
        type = getArguments().getInt("type");
        book_id = getArguments().getInt("book_id");
        book_name = getArguments().getString("book_name");

        drawable1= getActivity().getDrawable(R.mipmap.sort_top);
        drawable2= getActivity().getDrawable(R.mipmap.sort_down);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());

        request = new OKhttpRequest(this);
        params = new HashMap<>();
        list = new ArrayList<>();

        noDataImg.setImageResource(R.mipmap.collection_no_data_icon);
        noDataDesc.setText(R.string.no_post_hint);

        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(getActivity(),R.color.red_color));

        // Recycle-bin rows get revert then delete, and drafts rows get only delete; published rows
        // get no menu, since the creator is installed only for the other two modes.
        SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
            SwipeMenuItem revert = new SwipeMenuItem(getActivity()).setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.green)).setTextColor(Color.WHITE).setTextSize(15).setWidth(Util.dp2px(getActivity(),75.0F)).setImage(R.mipmap.revert_white).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            if(type == chapter_recycle) rightMenu.addMenuItem(revert);
            SwipeMenuItem del = new SwipeMenuItem(getActivity()).setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.red_color)).setTextColor(Color.WHITE).setTextSize(15).setWidth(Util.dp2px(getActivity(),75.0F)).setImage(R.mipmap.close_white).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            if(type == chapter_drafts || type == chapter_recycle) rightMenu.addMenuItem(del);
        };
        if(type == chapter_drafts || type == chapter_recycle) recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        // The menu index means different things by mode: in drafts index 0 is delete, while in the
        // recycle bin 0 is revert and 1 is delete.
        SwipeMenuItemClickListener mSwipeMenuItemClickListener = bridge -> {
            bridge.closeMenu();
            int direction = bridge.getPosition();
            if(direction == 0){
                // in the recycle bin the first menu item restores the chapter
                if(type == chapter_recycle){
                    delChapter(true,bridge.getAdapterPosition());
                }else{
                    delChapter(false,bridge.getAdapterPosition());
                }
            }else if(direction == 1){
                delChapter(false,bridge.getAdapterPosition());
            }
        };
        recyclerView.setSwipeMenuItemClickListener(mSwipeMenuItemClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new WriteChapterAdapter(getActivity(), list , type);
        recyclerView.setAdapter(adapter);
        getData();
    }

    /**
     * The position is the one captured at swipe time and is read only when the user confirms. On
     * confirm the row is removed locally whether or not the server call later succeeds.
     */
    public void delChapter(boolean isRecycle,int position){
        new ConfirmDialog(isRecycle,type == chapter_recycle,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                int chapter_id = list.get(position).getChapter_id();
                // A chapter with id 0 is only removed from the list; no request is sent for it.
                if(chapter_id != 0){
                    deleteChapter(isRecycle,chapter_id);
                }
                list.remove(position);
                adapter.notifyItemRemoved(position);
                showOrHide();
            }
        }).show(getFragmentManager(),"");
    }

    /**
     * Shows the empty placeholder whenever the list has no rows, after loads, errors and removals
     * alike.
     */
    private void showOrHide(){
        if(list.size() == 0){
            noDataLayout.setVisibility(View.VISIBLE);
        }else{
            noDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(this);
        chapter_sort.setOnCheckedChangeListener(this);
    }

    public void getData(){
        getData(type);
    }

    /**
     * Requests up to 1000 rows, so a book's chapters normally arrive in one response, handled
     * under the action "getChapters". Exceptions thrown by post are printed and not rethrown.
     */
    private void getData(int type){
        if(params.size() != 0) params.clear();
        params.put("row_count","1000");
        params.put("book_id",String.format(getString(R.string.number),book_id));

        String url = null;
        switch (type){
            case chapter_drafts:
                url = UrlUtils.CHAPTER_DRAFTS;
                break;
            case chapter_published:
                url = UrlUtils.CHAPTER_PUBLISHED;
                break;
            case chapter_recycle:
                url = UrlUtils.CHAPTER_RECYCLES;
                break;
        }
        try {
            request.post(BaseResponse.class,"getChapters",url,params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Remembers whether the last confirmed action was a restore, so the "delChapter" success
     * handler can tell the listener which it was.
     */
    private boolean isRevert;
    /**
     * Posts a restore when isRevert is true and a delete otherwise, for one chapter of this book.
     */
    public void deleteChapter(boolean isRevert,int chapter_id){
        this.isRevert = isRevert;
        if(params.size() != 0) params.clear();
        params.put("book_id",String.valueOf(book_id));
        params.put("chapter_id",String.valueOf(chapter_id));
        String url = isRevert ? UrlUtils.NOVEL_CHAPTER_REVERT : UrlUtils.NOVEL_CHAPTER_DELETE;
        request.post(BaseResponse.class,"delChapter",url,params);
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Fetches only once page has moved past lastPage, recording it first so each page is requested
     * once.
     */
    public void onLoadMore() {
        if(page > lastPage){
            lastPage = page;
            getData();
        }
    }

        private RefreshData refreshData;

    @Override
    public void handleActionSuccess(String action, Object result) {
        super.handleActionSuccess(action, result);
        dismissDialog();
        // Stops the spinner, passes the server's total row count to the listener, then round-trips
        // data through JSON to turn it into ChapterItem[].
        if(action.equals("getChapters")) {
            swipeRefresh.setRefreshing(false);
            BaseResponse response = (BaseResponse) result;
            if (refreshData != null) {
                refreshData.onChapterCount(type,response.getNum_rows());
            }
            Gson gson = new Gson();
            ChapterItem[] items = gson.fromJson(gson.toJson(response.getData()), ChapterItem[].class);
            if (items != null && items.length > 0) {
                // Only the first page replaces the list; later pages append.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(Arrays.asList(items));
                // New rows arrive in server order, so with the sort box checked the whole list is
                // reversed, the same flip onCheckedChanged applies.
                if (chapter_sort.isChecked()) {
                    Collections.reverse(list);
                }
            } else {
                // An empty or missing reply clears the list, so rows from an earlier load do not
                // linger.
                list.clear();
            }
            adapter.notifyDataSetChanged();
        }else if(action.equals("delChapter")){
            // The row was already removed when the user confirmed, so a delete or restore reply
            // only notifies the listener.
            if(refreshData != null){
                refreshData.onRefreshData(isRevert);
            }
        }
        showOrHide();
    }

    @Override
    public void handleActionError(String action, Object result) {
        // On any failed request the spinner stops and the placeholder reflects the current list,
        // which is left unchanged.
        super.handleActionError(action, result);
        swipeRefresh.setRefreshing(false);
        dismissDialog();
        showOrHide();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if((type != chapter_published)){
            ActivityUtils.toWriteNovelActivity(getActivity(),book_id,book_name,list.get(position).getChapter_id(),list.get(position).getChapter_name());
        }else{
            ActivityUtils.toPreViewNovelActivity(getActivity(),book_id,list.get(position).getChapter_id(),false);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        chapter_sort.setText(isChecked?"倒序":"正序");
        buttonView.setCompoundDrawables(isChecked ? drawable2 : drawable1, null , null , null);
        Collections.reverse(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        getData();
    }

    public void setRefreshData(RefreshData refreshData){
        this.refreshData = refreshData;
    }

    /**
     * Host callbacks: onRefreshData after a successful delete or restore, saying which it was, and
     * onChapterCount with the mode and the server's total after each load.
     */
    public interface RefreshData{
        void onRefreshData(boolean isRevert);
        void onChapterCount(int type,int num);
    }
}
