/*
 * Shows a user's works on a profile page in one RecyclerView that swaps between two adapters: a
 * paged timeline of posts fetched from "community/user/myWorks", and a two-card summary of novel
 * and illustration counts built from PersonalInfo data. The stored preference
 * "personal_work_pop_pos" records which view is active; initView resets it to 0, the popup behind
 * the more button starts from it, and showOrHide and onLoadMore read it. Post changes arrive
 * through the PostRequestUtils callback and through EventBus events, and each one patches postList
 * in place before the timeline adapter is refreshed.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.animation.Animator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.ui.activity.CreateDynamicActivity;
import com.rensarix.qingxiaoshuo.ui.adapter.WorkTimeAxisAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.WorksAdapter;
import com.rensarix.qingxiaoshuo.ui.dialog.PersonalWorkPop;
import com.rensarix.qingxiaoshuo.ui.model.FindModel;
import com.rensarix.qingxiaoshuo.ui.model.PersonalInfo;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.ui.model.PostStateModel;
import com.rensarix.qingxiaoshuo.ui.model.RefreshCommentModel;
import com.rensarix.qingxiaoshuo.ui.model.WorkModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.PostRequestUtils;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;
import com.rensarix.qingxiaoshuo.utils.SupportAnimUtils;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkFragment extends BaseFragment implements URecyclerView.LoadingListener, PostRequestUtils.PostCallBack {
    @BindView(R.id.recyclerView)
    URecyclerView recyclerView;
    private WorksAdapter adapter;
    private List<WorkModel> list;
    @BindView(R.id.personalTopLayout)
    LinearLayout personalTopLayout;
    @BindView(R.id.listDesc)
    TextView listDesc;
    @BindView(R.id.more)
    ImageView more;
    private OKhttpRequest request;
    /**
     * page is the next timeline page to request and advances only after a non-empty response;
     * lastPage is compared with it in onLoadMore.
     */
    private int page = 1, lastPage = 1;
    @BindView(R.id.supportAnim)
    LottieAnimationView supportAnim;
    private PostRequestUtils postRequestUtils;
    private List<PostBean> postList;
    private WorkTimeAxisAdapter timeAxisAdapter;
    /**
     * One map reused for every timeline request and cleared before each one.
     */
    private Map<String, String> params;
    @BindView(R.id.noDataLayout)
    LinearLayout noDataLayout;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.noDataDesc)
    TextView noDataDesc;
    @BindView(R.id.noDataBtn)
    TextView noDataBtn;
    private int userId;
    private GridLayoutManager gridLayoutManager;

    /**
     * Instances should come from here, because initView reads "user_id" from the arguments and
     * would fail if no arguments were set.
     */
    public static WorkFragment getExample(int userId) {
        WorkFragment workFragment = new WorkFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", userId);
        workFragment.setArguments(bundle);
        return workFragment;
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.post_fragment_layout, null);
    }

    @Override
    public void error(Object object) {

    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; without it refreshFollowState never receives
        // events.
        EventBus.getDefault().register(this);
        // The selection is kept in shared preferences, so it is reset to the timeline mode that
        // setData switches to.
        PreferenceHelper.putInt("personal_work_pop_pos", 0);
        userId = getArguments().getInt("user_id");
        request = new OKhttpRequest(this);
        params = new HashMap<>();
        list = new ArrayList<>();
        postList = new ArrayList<>();
        listDesc.setText(R.string.all_works);
        more.setSelected(false);
        noDataImg.setImageResource(R.mipmap.collection_no_data_icon);
        noDataDesc.setText("还没有任何作品");
        ViewGroup.LayoutParams layoutParams = noDataLayout.getLayoutParams();
        // The empty-state block fills the screen height minus 50 + 157 + 50 = 257 dp, converted to
        // pixels by dp2px.
        layoutParams.height = BaseActivity.deviceHeight - Util.dp2px(Objects.requireNonNull(getActivity()), 50 + 157 + 50);
        noDataLayout.setLayoutParams(layoutParams);
        postRequestUtils = new PostRequestUtils(getActivity());
        personalTopLayout.setVisibility(View.VISIBLE);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Both adapters hold the fragment's lists, so the code mutates list and postList in place
        // and then calls notifyDataSetChanged.
        adapter = new WorksAdapter(getActivity(), list, userId);
        // The tag given here is the one refreshFollowState requires before it touches postList.
        timeAxisAdapter = new WorkTimeAxisAdapter(getActivity(), postList, postRequestUtils, "personal_time_axis_page");
        recyclerView.setAdapter(adapter);
    }

    /**
     * Needs initView to have run, since it uses list and adapter; a null bean is ignored. It
     * rebuilds list as exactly two cards, novel then illustration, each with cover, total, colour
     * and a formatted description, and then forces timeline mode, which loads the first page if no
     * posts are held yet.
     */
    public void setData(PersonalInfo.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        if (list.size() != 0)
            list.clear();
        WorkModel workModel1 = new WorkModel();
        workModel1.setName(getString(R.string.novel));
        workModel1.setCover(dataBean.getWorks_novel_cover());
        workModel1.setNumber(dataBean.getWorks_novel_total());
        workModel1.setColor(R.color.personal_novel_color);
        workModel1.setDesc(String.format(getString(R.string.all_novel_number), dataBean.getWorks_novel_total()));
        list.add(workModel1);
        WorkModel workModel2 = new WorkModel();
        workModel2.setName(getString(R.string.illustration));
        workModel2.setCover(dataBean.getWorks_paint_cover());
        workModel2.setNumber(dataBean.getWorks_paint_total());
        workModel2.setColor(R.color.personal_paint_color);
        workModel2.setDesc(String.format(getString(R.string.all_paint_number), dataBean.getWorks_paint_total()));
        list.add(workModel2);
        adapter.notifyDataSetChanged();
        setShowState(0);
    }

    @Override
    public void initListener() {
        super.initListener();
        recyclerView.setLoadingListener(this);
        postRequestUtils.setPostCallBack(this);
        supportAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding the view when playback ends keeps the support animation visible only
                // while it plays.
                supportAnim.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @OnClick({R.id.toSend, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toSend:
                ActivityUtils.toCommonActivity(getActivity(), CreateDynamicActivity.class);
                break;
            case R.id.more:
                // The popup starts from the saved selection and receives this fragment.
                PersonalWorkPop popupWindow = new PersonalWorkPop(getActivity(), PreferenceHelper.getInt("personal_work_pop_pos", 0), this);
                PopupWindowCompat.showAsDropDown(popupWindow, more, 0, 0, 5);
                break;
        }
    }

    /**
     * With the two-column grid from initView, a span of 2 puts every item on its own full-width
     * row.
     */
    private void setGirdCount() {
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 2;
            }
        });
    }

    /**
     * count is the span per item in the two-column grid: 1 gives two cards per row, 2 gives one
     * per row; state is passed on to the summary adapter.
     */
    private void setGirdCount(int count, final boolean state) {
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return count;
            }
        });
        adapter.refreshLayoutState(state);
    }

    /**
     * 0 shows the timeline, 1 shows the summary cards two per row, 2 shows them one per row; other
     * values do nothing. Each case also changes the more icon and reapplies the empty-state check.
     */
    public void setShowState(int state) {
        switch (state) {
            case 0:
                setGirdCount();
                recyclerView.setAdapter(timeAxisAdapter);
                // Fetches only when no posts are held, so switching back keeps pages already
                // loaded; the loading dialog is closed in handleActionSuccess or
                // handleActionError.
                if (postList.size() == 0) {
                    showLoadingDialog();
                    getTimeAxisData();
                }
                more.setImageResource(R.mipmap.personal_time_axits_icon);
                showOrHide();
                break;
            case 1:
                recyclerView.setAdapter(adapter);
                setGirdCount(1, true);
                more.setImageResource(R.mipmap.personal_gird_icon);
                showOrHide();
                break;
            case 2:
                recyclerView.setAdapter(adapter);
                setGirdCount(2, false);
                more.setImageResource(R.mipmap.personal_list_icon);
                showOrHide();
                break;
        }
    }

    private void showOrHide() {
        // Chooses which list to test from the saved selection, not from the adapter currently
        // attached.
        if (PreferenceHelper.getInt("personal_work_pop_pos", 0) == 0) {
            noDataLayout.setVisibility(postList.size() == 0 ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(postList.size() == 0 ? View.GONE : View.VISIBLE);
        } else {
            noDataLayout.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    private void getTimeAxisData() {
        if (params.size() != 0) {
            params.clear();
        }
        // Both values are formatted through string resources before being sent as query
        // parameters.
        params.put("page", String.format(getString(R.string.page), page));
        params.put("user_id", String.format(getString(R.string.number), userId));
        // The same string is passed as the action key, which handleActionSuccess matches to handle
        // the response.
        request.get(FindModel.class, "community/user/myWorks", "community/user/myWorks", params);
    }

    @Override
    public void onLoadMore() {
        int state = PreferenceHelper.getInt("personal_work_pop_pos", 0);
        // Paging applies only to the timeline, which is selection 0.
        if (state != 0) {
            return;
        }
        // Starting from page 1 and lastPage 1, nothing happens until a successful response
        // advances page to 2; then the first call sets lastPage to 2, and later calls are ignored
        // until page moves again.
        if (page > lastPage) {
            lastPage = page;
            getWorks();
        }
    }

    private void getWorks() {

    }

    @Override
    public void success(PostStateModel postStateModel) {
        if (postStateModel == null) {
            return;
        }
        // Positions at or past the end of postList are ignored, so a stale callback after the list
        // shrank is dropped.
        if (postStateModel.getPos() >= postList.size()) {
            return;
        }
        if (postStateModel.getAction().equals("support")) {
            postList.get(postStateModel.getPos()).setUser_support(postStateModel.getSupportState());
            postList.get(postStateModel.getPos()).setSupport(postStateModel.getSupportNum());
            timeAxisAdapter.notifyDataSetChanged();
            // The animation plays only when the new support state is non-zero.
            if (postStateModel.getSupportState() != 0) {
                SupportAnimUtils.showPostSupportAnim(supportAnim, 120);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowState(RefreshCommentModel model) {
        // The dialog is dismissed before any filtering, so every received event closes it.
        dismissDialog();
        if (model == null) {
            return;
        }
        if (model.getPos() == -1) {
            return;
        }
        // Events from other pages share this event type, so only those tagged for this timeline
        // are applied.
        if (!model.getTag().equals("personal_time_axis_page")) {
            return;
        }
        if (model.getAction().equals("follow")) {
            postList.get(model.getPos()).setUser_follow(model.getFollowState());
            timeAxisAdapter.notifyDataSetChanged();
        } else if (model.getAction().equals("top")) {
            PostBean postBean = postList.get(model.getPos());
            postList.remove(model.getPos());
            // The moved post is put at index 1, behind whatever now sits at index 0, or at the
            // head when the list is otherwise empty.
            postList.add(Math.min(1, postList.size()), postBean);
            timeAxisAdapter.notifyDataSetChanged();
        } else if (model.getAction().equals("del")) {
            postList.remove(model.getPos());
            timeAxisAdapter.notifyDataSetChanged();
        } else if (model.getAction().equals("collect")) {
            postList.get(model.getPos()).setIs_favar(model.getFollowState());
            timeAxisAdapter.notifyDataSetChanged();
        } else if (model.getAction().equals("like")) {
            postList.get(model.getPos()).setIs_like(model.getFollowState());
            timeAxisAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleActionSuccess(String action, Object object) {
        super.handleActionSuccess(action, object);
        dismissDialog();
        if (action.equals("community/user/myWorks")) {
            FindModel findModel = (FindModel) object;
            if (findModel.getPost() != null && findModel.getPost().size() != 0) {
                // The first non-empty response replaces the posts and moves page from 1 to 2;
                // later ones append. An empty or missing list leaves both postList and page
                // unchanged.
                if (page == 1) {
                    postList.clear();
                }
                page++;
                postList.addAll(findModel.getPost());
            }
            timeAxisAdapter.notifyDataSetChanged();
        }
        // Runs for every action, so visibility reflects the current lists after each response.
        showOrHide();
    }

    @Override
    public void handleActionError(String action, Object object) {
        super.handleActionError(action, object);
        dismissDialog();
        // On failure the lists are untouched, but the loading dialog still has to close and the
        // empty state is rechecked.
        showOrHide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
