/*
 * Shows one user's posts as a paged list in a URecyclerView backed by PostAdapter, fetched from
 * "community/user/myPaint" when the myIllustration argument is true and from
 * "community/user/infoPage" otherwise. searchPost sends the current page through OKhttpRequest,
 * and handleActionSuccess or handleActionError then appends rows, advances page and toggles the
 * empty-state views. Rows are also edited in place by EventBus events tagged "post_fragment", by
 * PostRequestUtils support callbacks, and by onResume after a post detail screen closes. initView
 * creates params, list, adapter and the request helpers, so it must run before initListener and
 * before any request; EventBus registration in initView is paired with unregistration in
 * onDestroy.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.animation.Animator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.enumeration.PostShareEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.activity.CreateDynamicActivity;
import com.rensarix.qingxiaoshuo.ui.activity.NewPersonalActivity;
import com.rensarix.qingxiaoshuo.ui.adapter.PostAdapter;
import com.rensarix.qingxiaoshuo.ui.model.PersonalInfo;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.ui.model.PostShareModel;
import com.rensarix.qingxiaoshuo.ui.model.PostStateModel;
import com.rensarix.qingxiaoshuo.ui.model.RefreshCommentModel;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.FileHelper;
import com.rensarix.qingxiaoshuo.utils.PostRequestUtils;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.utils.SupportAnimUtils;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostFragment extends BaseFragment implements URecyclerView.LoadingListener, PostRequestUtils.PostCallBack {

    @BindView(R.id.recyclerView)
    URecyclerView recyclerView;
    @BindView(R.id.noDataLayout1)
    LinearLayout noDataLayout1;
    @BindView(R.id.nullText)
    TextView nullText;
    @BindView(R.id.toSend)
    TextView toSend;
    @BindView(R.id.supportAnim)
    LottieAnimationView supportAnim;
    @BindView(R.id.noDataLayout)
    LinearLayout noDataLayout;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.noDataDesc)
    TextView noDataDesc;
    private PostAdapter adapter;
    /**
     * Next page to request; starts at 1 and only rises by one after a non-empty page has been
     * appended.
     */
    private int page = 1;
    /**
     * Page most recently claimed by onLoadMore; load-more only sends a request while page is above
     * it.
     */
    private int lastPage = 1;
    private Map<String, String> params;
    /**
     * Rows handed to the adapter; every edit here is followed by a notify call so the list and the
     * adapter stay in step.
     */
    private List<PostBean> list;
    /**
     * Selects the endpoint, which empty-state layout is used and the value passed to the like
     * animation.
     */
    private boolean myIllustration;
    private int userId;

    /**
     * Stores only user_id, so initView reads myIllustration as false because Bundle.getBoolean
     * returns false for a missing key.
     */
    public static PostFragment getExample(int userId) {
        PostFragment fragment = new PostFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static PostFragment getExample(int userId, boolean myIllustration) {
        PostFragment fragment = new PostFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", userId);
        bundle.putBoolean("myIllustration", myIllustration);
        fragment.setArguments(bundle);
        return fragment;
    }

    private OKhttpRequest request;
    private PostRequestUtils postRequestUtils;

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.post_fragment_layout, null);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // getArguments returns null unless one of the getExample factories set a bundle, so a
        // fragment built any other way throws NullPointerException here.
        userId = getArguments().getInt("user_id");
        myIllustration = getArguments().getBoolean("myIllustration");
        postRequestUtils = new PostRequestUtils(getActivity());
        request = new OKhttpRequest(this);
        params = new HashMap<>();
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The "post_fragment" tag given here is the same tag refreshFollowState requires before it
        // edits a row.
        adapter = new PostAdapter(getActivity(), list, postRequestUtils, "post_fragment");
        recyclerView.setAdapter(adapter);
        searchPost();
    }

    /**
     * Two empty-state layouts exist: noDataLayout for the paint list, and noDataLayout1 for the
     * post list, which also carries the toSend button; each is shown only while list is empty.
     */
    private void showOrHide() {
        try {
            // Compares against the logged-in user, so only the user's own page shows the send hint
            // and the toSend button.
            boolean isMy = (userId == UserInfo.getInstance().getUser_id());
            if (myIllustration) {
                noDataDesc.setText(getString(R.string.no_post_hint));
                noDataLayout.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
            } else {
                nullText.setText(getString(isMy ? R.string.send_post_hint : R.string.no_post_hint));
                toSend.setVisibility(isMy ? View.VISIBLE : View.GONE);
                noDataLayout1.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initListener() {
        super.initListener();
        postRequestUtils.setPostCallBack(this);
        recyclerView.setLoadingListener(this);
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            // Remembers the opened row so onResume can replace it with the copy read back after
            // the detail screen.
            pos = position;
            ActivityUtils.toPostDetailsActivity(getActivity(), list.get(position).getId());
        });
        supportAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the animation view after each play so it does not stay over the list.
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

    private void searchPost() {
        // params is reused for every request and cleared first so that only the keys set below are
        // sent.
        if (params.size() != 0) {
            params.clear();
        }
        params.put("page", String.format(getString(R.string.page), page));
        params.put("user_id", String.format(getString(R.string.number), userId));
        // Each call passes the same string as both URL and action tag, and handleActionSuccess
        // picks its branch by that tag.
        if (myIllustration) {
            request.getOriginal(PersonalInfo.class, "community/user/myPaint", "community/user/myPaint", params);
        } else {
            request.getOriginal(PersonalInfo.class, "community/user/infoPage", "community/user/infoPage", params);
        }
    }

    @OnClick(R.id.toSend)
    public void onViewClicked(View view) {
        ActivityUtils.toCommonActivity(getActivity(), CreateDynamicActivity.class);
    }

    /**
     * Resets both counters to 1 so that handleActionSuccess clears the list before adding the
     * fresh first page, and onLoadMore waits for that page.
     */
    public void refreshPost() {
        page = 1;
        lastPage = 1;
        searchPost();
    }

    /**
     * Index of the row opened from the list, or -1 when no detail screen is pending.
     */
    private int pos = -1;

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Does nothing unless a row was clicked since the last resume; list is null if
            // initView has not run.
            if (list == null || pos == -1)
                return;
            // Reads the post stored in the "postDetail" file; when nothing is read, the row is
            // left unchanged and the pending click is dropped.
            PostBean postBean = FileHelper.readObjectFromJsonFile(getActivity(),
                    "postDetail", PostBean.class);
            if (postBean == null) {
                pos = -1;
                return;
            }
            // Assumes a row still exists at pos; any exception, such as an index past the end, is
            // caught and only clears pos.
            list.set(pos, postBean);
            adapter.notifyItemChanged(pos);
            pos = -1;
        } catch (Exception e) {
            pos = -1;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowState(RefreshCommentModel model) {
        // dismissDialog runs before any filtering, so every event of this type closes an open
        // loading dialog.
        dismissDialog();
        if (model == null)
            return;
        if (model.getPos() == -1)
            return;
        // Events from other screens carry other tags and are ignored here.
        if (!model.getTag().equals("post_fragment"))
            return;
        if (model.getAction().equals("follow")) {//关注
            list.get(model.getPos()).setUser_follow(model.getFollowState());
            adapter.notifyDataSetChanged();
        } else if (model.getAction().equals("top")) {
            PostBean postBean = list.get(model.getPos());
            list.remove(model.getPos());
            // The row is reinserted at index 1, or at index 0 when removing it left the list
            // empty; for a five-row list with pos 3, removal leaves four rows and the post goes to
            // index 1.
            list.add(Math.min(1, list.size()), postBean);
            adapter.notifyDataSetChanged();
        } else if (model.getAction().equals("del")) {
            list.remove(model.getPos());
            adapter.notifyDataSetChanged();
        } else if (model.getAction().equals("collect")) {//收藏
            list.get(model.getPos()).setIs_favar(model.getFollowState());
            adapter.notifyDataSetChanged();
        } else if (model.getAction().equals("like")) {//点赞
            list.get(model.getPos()).setIs_like(model.getFollowState());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore() {
        // After page 1 loads, page is 2 and lastPage 1, so 2 > 1 sends page 2 and sets lastPage to
        // 2; further scroll events send nothing until the response raises page to 3 or an error
        // lowers lastPage.
        if (page > lastPage) {
            lastPage = page;
            searchPost();
        }
    }

    private PostShareModel shareModel;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareAfter(PostShareEnum pse) {
        if (shareModel == null)
            return;
        // Bumps the share count only if the stored position is still in range and still holds the
        // same post id, so a list changed since the click is not miscounted.
        if (shareModel.getPos() < list.size()) {
            if (list.get(shareModel.getPos()).getId() == shareModel.getPostId()) {
                list.get(shareModel.getPos()).setShare(list.get(shareModel.getPos()).getShare() + 1);
                adapter.notifyItemChanged(shareModel.getPos());
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickShare(PostShareModel shareModel) {
        if (shareModel == null)
            return;
        // Keeps the most recent share click; shareAfter uses it to find the row, and a later click
        // overwrites it.
        this.shareModel = shareModel;
    }

    @Override
    public void handleActionSuccess(String action, Object responseObj) {
        super.handleActionSuccess(action, responseObj);
        dismissDialog();
        if (action.equals("community/user/infoPage")) {
            PersonalInfo personalInfo = (PersonalInfo) responseObj;
            if (personalInfo.getData() == null || personalInfo.getData().getPost_list() == null || personalInfo.getData().getPost_list().size() == 0) {
                if (page == 1) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    ((NewPersonalActivity) getActivity()).setCurrentItemPos(1);
                }
            } else {
                if (page == 1)
                    list.clear();
                // page rises only when rows arrived, so an empty later page leaves page equal to
                // lastPage and load-more stops asking.
                page++;
                list.addAll(personalInfo.getData().getPost_list());
                adapter.notifyDataSetChanged();
            }
        } else if (action.equals("community/user/myPaint")) {
            PersonalInfo personalInfo = (PersonalInfo) responseObj;
            // An empty paint response changes neither list nor page, so the counters stay where
            // they were.
            if (personalInfo.getData() == null || personalInfo.getData().getPost() == null || personalInfo.getData().getPost().size() == 0) {

            } else {
                if (page == 1)
                    list.clear();
                page++;
                list.addAll(personalInfo.getData().getPost());
                adapter.notifyDataSetChanged();
            }
        }
        // Runs after either endpoint so the empty-state view matches the final list size.
        showOrHide();
    }

    @Override
    public void error(Object responseObj) {

    }

    @Override
    public void handleActionError(String requestUrl, Object responseObj) {
        super.handleActionError(requestUrl, responseObj);
        // Lowers lastPage by one so the same page can be requested again: a failed page 3 leaves
        // page 3 and lastPage 2, and the next onLoadMore retries page 3.
        if (page > 1)
            lastPage = page - 1;
        dismissDialog();
        showOrHide();
        ResultUtil.failToast(getActivity(), responseObj);
    }

    /**
     * 帖子点赞回调
     *
     * @param model
     */
    @Override
    public void success(PostStateModel model) {
        if (model == null)
            return;
        // Skips positions past the end of the list.
        if (model.getPos() < list.size()) {
            if (model.getAction().equals("support")) {//点赞
                PostBean postBean = list.get(model.getPos());
                postBean.setUser_support(model.getSupportState());
                postBean.setSupport(model.getSupportNum());
                list.set(model.getPos(), postBean);
                adapter.notifyDataSetChanged();
                if (model.getSupportState() != 0) {//点赞
                    // Plays the like animation only when the new state is nonzero, passing 70 for
                    // the paint list and 120 for the post list.
                    SupportAnimUtils.showPostSupportAnim(supportAnim, myIllustration ? 70 : 120);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
