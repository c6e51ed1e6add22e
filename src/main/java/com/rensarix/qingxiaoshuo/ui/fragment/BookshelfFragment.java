/*
 * Shows the user's favourite books as a paged list. initData requests the current page of
 * user/favorList. A reply with items clears the list when page is 1, appends the items and moves
 * page forward; the adapter is then refreshed, and setNullView switches between the list and an
 * empty-state layout. onLoadMore asks for the next page, and refreshData starts again at page 1.
 * The isShowTop argument can hide the top bar and the card; it is read in onActivityCreated, after
 * the views are bound.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.activity.HistoryActivity;
import com.rensarix.qingxiaoshuo.ui.adapter.bookdetails.BookShelfAdapter;
import com.rensarix.qingxiaoshuo.ui.model.BookDetailsModel;
import com.rensarix.qingxiaoshuo.ui.model.BookShelfModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;
import com.rensarix.qingxiaoshuo.utils.TimeUtil;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookshelfFragment extends BaseFragment implements OnItemClickListener, URecyclerView.LoadingListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.linear_top_view)
    LinearLayout linear_top_view;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.history)
    ImageView history;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.readTime)
    TextView readTime;
    @BindView(R.id.signIn)
    TextView signIn;
    @BindView(R.id.recyclerView)
    URecyclerView recyclerView;
    @BindView(R.id.noDataLayout)
    LinearLayout noDataLayout;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.noDataDesc)
    TextView nullText;
    @BindView(R.id.noDataBtn)
    TextView noDataBtn;

    private LinearLayoutManager manager;
    private OKhttpRequest oKhttpRequest;

    /**
     * The next page to request, starting at 1. It only moves forward after a reply that has items,
     * so an empty or failed page is asked for again on the next load.
     */
    private int page = 1;
    private List<BookDetailsModel> list = new ArrayList<>();
    private BookShelfAdapter bookShelfAdapter;

    private final int SPANCUNT = 3;

    public static BookshelfFragment newInstance(boolean isShowTopView) {
        Bundle arguments = new Bundle();
        // Read back in onActivityCreated to show or hide the top views.
        arguments.putBoolean("isShowTop",isShowTopView);

        BookshelfFragment fragment = new BookshelfFragment();
        fragment.setArguments(arguments);
        return fragment;

    }

    /**
     * No isShowTop key is set, so onActivityCreated uses its default of true and the top views
     * stay visible.
     */
    public static BookshelfFragment newInstance() {
        Bundle arguments = new Bundle();

        BookshelfFragment fragment = new BookshelfFragment();
        fragment.setArguments(arguments);
        return fragment;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults to true when the key is missing.
            boolean isShowTop = bundle.getBoolean("isShowTop", true);
            cardView.setVisibility(isShowTop ? View.VISIBLE:View.GONE);
            linear_top_view.setVisibility(isShowTop ? View.VISIBLE:View.GONE);
        }
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.bookshelf_fragment_layout,null);
    }

    @Override
    public void initView() {
        oKhttpRequest = new OKhttpRequest(this);

        // Today's reading time is read from preferences under the key from TimeUtil.getDatetoDay,
        // with 0 if absent. It is set only once, when the view is built.
        readTime.setText(String.format(getString(R.string.today_read_time),PreferenceHelper.getLong(TimeUtil.getDatetoDay(),0L)));

        // The adapter holds this same list object, so code changes list and then calls
        // notifyDataSetChanged.
        bookShelfAdapter = new BookShelfAdapter(list);
        bookShelfAdapter.setOnItemClickListener(this);

        manager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(manager);

        setLayoutState();

        recyclerView.setAdapter(bookShelfAdapter);


        noDataImg.setImageResource(R.mipmap.collection_no_data_icon);
        nullText.setText(R.string.book_shelf_null);

        noDataBtn.setVisibility(View.VISIBLE);

        // The list is still empty here, so the empty state shows until the first reply fills it.
        setNullView();
    }

    private void setLayoutState() {
    }

    @Override
    public void initData() {
        super.initData();
        getData();
    }

    public void getData() {
        Map<String,String> parms = new HashMap<>();

        parms.put("page",String.valueOf(page));

        // The reply is parsed into BookShelfModel. The action tag is the one handleActionSuccess
        // matches.
        oKhttpRequest.get(BookShelfModel.class,"user/favorList","user/favorList",parms);
    }

    @Override
    public void initListener() {
        super.initListener();
        recyclerView.setLoadingListener(this);
    }

    /**
     * Old items stay on screen until a reply arrives. They are cleared only if page 1 comes back
     * with items.
     */
    public void refreshData() {
        page = 1;
        getData();
    }

    @OnClick({R.id.back, R.id.history, R.id.more, R.id.signIn, R.id.noDataBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.history:
                // AppUtils.isLogin returning false ends the click before History opens.
                if (!AppUtils.isLogin(getActivity()))
                    return;

                ActivityUtils.toCommonActivity(getActivity(), HistoryActivity.class);
                break;
            case R.id.more:
                ToastUtil.showLong("功能开发中");

                break;
            case R.id.signIn:
                ToastUtil.showLong("功能开发中");
                break;
            case R.id.noDataBtn:
                // Only the login check runs for this button; nothing else follows for either
                // result.
                if (AppUtils.isLogin(getActivity()))
                    return;
                break;
        }
    }

    @Override
    public void handleActionSuccess(String action, Object entity) {
        super.handleActionSuccess(action, entity);
        if (action.equals("user/favorList")) {
            BookShelfModel bookShelfModel = (BookShelfModel) entity;
            List<BookDetailsModel> mList = bookShelfModel.getList();

            // Example: on page 1 a reply with 10 books clears the list, adds the 10, and sets page
            // to 2. The next load-more then asks for page 2 and appends.
            if (bookShelfModel != null && !mList.isEmpty()) {
                if (page == 1)
                    list.clear();
                list.addAll(mList);
                page++;
            }

            // The adapter is notified even when nothing was added.
            if (bookShelfAdapter != null) {
                bookShelfAdapter.notifyDataSetChanged();
            }
            setNullView();
        }
    }

    @Override
    public void handleActionError(String action, Object entity) {
        super.handleActionError(action, entity);
        // A failure only updates the empty state; page is unchanged, so the next load retries the
        // same page.
        setNullView();
    }

    public void setNullView() {
        if (!list.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The position is used directly as an index into list, the list the adapter shows.
        ActivityUtils.toBookDetailsActivity(getActivity(),list.get(position).getBook_id());
    }

    @Override
    public void onLoadMore() {
        getData();
    }
}
