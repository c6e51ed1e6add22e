/*
 * Shows a book's comments, hot or newest, either book-wide or for one chapter section, loading
 * them page by page into a shared list behind CommentAdapter. initView reads the arguments,
 * registers with EventBus and loads page 1, and onDestroy unregisters. Besides paging, EventBus
 * events edit the same list in place: a newly posted comment is inserted at the top.
 * RefreshCommentModel events carrying this fragment's tag and a list position update follow, pin,
 * delete, support and elite states. Support and oppose changes play a Lottie animation, and the
 * changed row is redrawn when it ends.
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

import com.airbnb.lottie.LottieAnimationView;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.enumeration.RefreshRefiningEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.activity.BookDetailsActivity;
import com.rensarix.qingxiaoshuo.ui.adapter.CommentAdapter;
import com.rensarix.qingxiaoshuo.ui.model.CommentModel;
import com.rensarix.qingxiaoshuo.ui.model.RefreshCommentModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.MLog;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.utils.SupportAnimUtils;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentFragment extends BaseFragment implements URecyclerView.LoadingListener {
    @BindView(R.id.recyclerView)
    URecyclerView recyclerView;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.noDataDesc)
    TextView noDataDesc;
    @BindView(R.id.noDataLayout)
    LinearLayout noDataLayout;
    @BindView(R.id.supportAnim)
    LottieAnimationView supportAnim;
    @BindView(R.id.stampAnim)
    LottieAnimationView stampAnim;
    @BindView(R.id.emptyView)
    View emptyView;

    /**
     * Next page to request. onLoadMore only requests while it is greater than lastPage, and
     * refreshComment resets both to 1.
     */
    private int page = 1;
    private int lastPage = 1;
    /**
     * isHot is 1 for the hot list and anything else for newest. A chapterId of 0 selects the
     * book-wide list.
     */
    private int bookId, isHot, chapterId, sectionId;
    private CommentAdapter adapter;
    private List<CommentModel.ListBean> list;
    private OKhttpRequest request;
    private Map<String, String> params;

    /**
     * Floor given to a locally inserted comment, supplied from outside through setFloorNum.
     * refreshCommentList also reports floorNum + 1 as the new comment total.
     */
    private int floorNum = 0;
    /**
     * Either "hot_comment_fragment" or "newest_comment_fragment". It is handed to the adapter and
     * compared with each RefreshCommentModel's tag, so a fragment ignores events meant for the
     * other list.
     */
    private String tag;

    public void setFloorNum(int mFloorNum) {
        this.floorNum = mFloorNum;
    }

    /**
     * When true, the fragment makes a single request for up to 21 comments and offers no
     * load-more.
     */
    private boolean showTwenty;


    /**
     * @param type 1：热门评论；0：最新评论
     */
    public static CommentFragment getExample(int type, int bookId) {
        // Without chapter_id and idx_id, initView reads both back as 0, so this variant loads the
        // book-wide list.
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("book_id", bookId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static CommentFragment getExample(int type, int bookId, boolean showTwenty) {
        // Like the two-argument variant, but also stores showTwenty, which switches to one
        // 21-comment request without load-more.
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("book_id", bookId);
        bundle.putBoolean("showTwenty", showTwenty);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 用于获取章节评论
     *
     * @param type 1：热门；其他：最新
     */
    public static CommentFragment getExample(int type, int bookId, int chapterId, int sectionId) {
        // A nonzero chapterId makes getComment call bookcomment/chapterIdxList with chapter_id and
        // idx_id.
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("book_id", bookId);
        bundle.putInt("chapter_id", chapterId);
        bundle.putInt("idx_id", sectionId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_comment, null);
    }

    @Override
    public void initView() {
        // This registration is balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        isHot = getArguments().getInt("type");
        bookId = getArguments().getInt("book_id");
        chapterId = getArguments().getInt("chapter_id");
        sectionId = getArguments().getInt("idx_id");
        // Missing keys read as 0 or false, so each factory only sets its own keys.
        showTwenty = getArguments().getBoolean("showTwenty");
        noDataImg.setImageResource(R.mipmap.no_comment_icon);
        noDataDesc.setText(R.string.no_comment);
        request = new OKhttpRequest(this);
        params = new HashMap<>();
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        tag = isHot == 1 ? "hot_comment_fragment" : "newest_comment_fragment";

        // With showTwenty, one request fills at most 21 rows, so caching 21 item views keeps them
        // all without rebinding. The adapter also receives this fragment and the book id.
        if (showTwenty) {

            recyclerView.setItemViewCacheSize(21);
            adapter = new CommentAdapter(getActivity(), list, tag, showTwenty, this, bookId);
        } else {
            adapter = new CommentAdapter(getActivity(), list, tag);
        }
        recyclerView.setAdapter(adapter);
        showOrHide();
        getComment();
    }

    private void showOrHide() {
        if (list.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // The showTwenty list loads once and has no further pages, so it gets no load-more
        // listener.
        if (!showTwenty) {
            recyclerView.setLoadingListener(this);
        }

        // Opens the tapped comment's details using the book, chapter and section ids this fragment
        // was created with.
        adapter.setOnItemClickListener((adapter, view, position) -> ActivityUtils.toCommentDetailsActivity(getActivity(), bookId, chapterId, sectionId, list.get(position).getId()));

        // Both animation listeners hide their finished animation and redraw row refreshPos.
        // refreshFollowState skipped that row's redraw while the animation played.
        supportAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                supportAnim.setVisibility(View.INVISIBLE);
                if (adapter != null) {
                    adapter.notifyItemChanged(refreshPos);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        stampAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                stampAnim.setVisibility(View.INVISIBLE);
                if (adapter != null) {
                    adapter.notifyItemChanged(refreshPos);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * showAnim sets this false so refreshFollowState skips its immediate row redraw and leaves it
     * to the animation-end listener. Each support event resets it to true.
     */
    private boolean isRefresh = true;

    /**
     * 刷新评论列表
     */
    public void refreshComment() {
        // Returning to page 1 makes the next non-empty response replace the list, and for the hot
        // list re-read the total.
        page = 1;
        lastPage = 1;

        getComment();
    }


    private void getComment() {
        if (params.size() == 0) {
            params.clear();
        }
        params.put("page", String.format(getString(R.string.page), page));
        params.put("is_hot", String.format(getString(R.string.page), isHot));
        params.put("book_id", String.format(getString(R.string.page), bookId));
        String url = "bookcomment/list";

        // chapterId is 0 when the arguments held none, which keeps the book-wide URL.
        if (chapterId != 0) {
            params.put("chapter_id", String.format(getString(R.string.page), chapterId));
            params.put("idx_id", String.format(getString(R.string.page), sectionId));
            url = "bookcomment/chapterIdxList";
        }
        if (showTwenty) {
            // The page size of 21 matches the item view cache set in initView.
            params.put("page_size", String.format(getString(R.string.number), 21));
        }
        // Both endpoints answer under the action key "bookcomment/list", so the callbacks treat
        // chapter and book-wide results alike.
        request.get(CommentModel.class, "bookcomment/list", url, params);
    }

    @Override
    public void onLoadMore() {
        // With page 2 and lastPage 1, the first call requests page 2. Later calls do nothing until
        // the response moves page to 3 or an error lowers lastPage.
        if (page > lastPage) {
            lastPage = page;
            getComment();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshComment(RefreshRefiningEnum refiningEnum) {
        // Only the hot list reloads. The refining branch below posts this event after marking a
        // comment elite.
        if (tag.equals("hot_comment_fragment")) {
            refreshComment();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCommentList(CommentModel.ListBean bean) {
        // Only the visible fragment inserts, so a new comment appears in just one of the lists.
        if (!isVisibleToUser()) {
            return;
        }
        if (bean == null) {
            return;
        }
        // Shows floorNum + 1 as the book's comment total, then gives the new comment floor
        // floorNum and puts it first.
        if (getActivity() instanceof BookDetailsActivity) {
            ((BookDetailsActivity) getActivity()).setCommentTotalNumber(floorNum + 1);

        }
        bean.setFloor(floorNum);
        list.add(0, bean);
        adapter.notifyDataSetChanged();
        showOrHide();
        MLog.d("refreshCommentList", "本地刷新评论列表");
    }

    /**
     * Position of the last support change, redrawn by the animation listeners once the animation
     * ends.
     */
    private int refreshPos;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowState(RefreshCommentModel model) {
        dismissDialog();
        if (model == null) {
            return;
        }
        // Each action first drops events for the other tag or with position -1, then edits list at
        // the given position.
        if (model.getAction().equals("follow")) {
            if (!model.getTag().equals(tag)) {
                return;
            }
            if (model.getPos() == -1) {
                return;
            }
            list.get(model.getPos()).setIs_follow(model.getFollowState());
            adapter.notifyDataSetChanged();
        } else if (model.getAction().equals("top")) {
            if (!model.getTag().equals(tag)) {
                return;
            }
            if (model.getPos() == -1) {
                return;
            }
            list.get(model.getPos()).setIs_top(model.getTopState());
            CommentModel.ListBean bean = list.get(model.getPos());
            // Pinning moves the item to the front: with pos 3 it goes to index 0, and items 0 to 2
            // shift to 1 to 3. Any other top state keeps the position.
            if (model.getTopState() == 1) {
                list.remove(model.getPos());
                list.add(0, bean);
            }
            adapter.notifyDataSetChanged();
            MLog.d("refreshCommentList", "置顶评论刷新" + tag);
        } else if (model.getAction().equals("del")) {
            if (!model.getTag().equals(tag)) {
                return;
            }
            if (model.getPos() == -1) {
                return;
            }
            // Removing may empty the list, hence the showOrHide call.
            list.remove(model.getPos());
            adapter.notifyDataSetChanged();
            showOrHide();
            MLog.d("refreshCommentList", "删除评论刷新" + tag);

        } else if (model.getAction().equals("support")) {
            if (!model.getTag().equals(tag)) {
                return;
            }
            if (model.getPos() == -1) {
                return;
            }
            isRefresh = true;
            // state is the comment's current vote and the event's support state is the new one;
            // each is 0 for none, 1 for support and 2 for oppose. Counts change for the transition
            // and never go below zero. For example, going from 1 to 2 adds one oppose, removes one
            // support if there is any, and plays the stamp animation.
            int state = list.get(model.getPos()).getIs_support();
            //没有赞也没有踩
            if (state == 0) {
                switch (model.getSupportState()) {
                    case 0:
                        //啥也不做

                        break;
                    case 1: //点赞

                        showAnim(true);
                        list.get(model.getPos()).setSupport_count(list.get(model.getPos()).getSupport_count() + 1);
                        break;
                    case 2://踩

                        showAnim(false);
                        //踩完数量加1
                        list.get(model.getPos()).setObject_count(list.get(model.getPos()).getObject_count() + 1);
                        break;
                }
            } else if (state == 1) {//已经点赞了
                switch (model.getSupportState()) {
                    case 0://取消赞
                        //赞数量减1
                        if (list.get(model.getPos()).getSupport_count() != 0) {
                            list.get(model.getPos()).setSupport_count(list.get(model.getPos()).getSupport_count() - 1);
                        }
                        break;
                    case 1: //啥也不做

                        break;
                    case 2://踩

                        showAnim(false);
                        list.get(model.getPos()).setObject_count(list.get(model.getPos()).getObject_count() + 1);//踩数量加1
                        if (list.get(model.getPos()).getSupport_count() != 0) {
                            list.get(model.getPos()).setSupport_count(list.get(model.getPos()).getSupport_count() - 1);//赞数量减1
                        }
                        break;
                }
            } else if (state == 2) {//已经踩了
                switch (model.getSupportState()) {
                    case 0://取消踩
                        if (list.get(model.getPos()).getObject_count() != 0) {
                            list.get(model.getPos()).setObject_count(list.get(model.getPos()).getObject_count() - 1);
                        }
                        break;
                    case 1: //点赞

                        showAnim(true);
                        list.get(model.getPos()).setSupport_count(list.get(model.getPos()).getSupport_count() + 1);//赞数量加1
                        if (list.get(model.getPos()).getObject_count() != 0) {
                            list.get(model.getPos()).setObject_count(list.get(model.getPos()).getObject_count() - 1);//踩数量减1
                        }
                        break;
                    case 2://啥也不做

                        break;
                }
            }
            // Stored last so the next event compares against this vote.
            list.get(model.getPos()).setIs_support(model.getSupportState());

            refreshPos = model.getPos();
            // After showAnim, isRefresh is false and the redraw waits for the animation's end
            // listener. Transitions without an animation redraw now.
            if (isRefresh) {
                adapter.notifyItemChanged(model.getPos());
            }

            MLog.d("refreshCommentList", "点赞评论刷新" + tag);
        } else if (model.getAction().equals("refining")) {
            if (!model.getTag().equals(tag)) {
                return;
            }
            if (model.getPos() == -1) {
                return;
            }
            MLog.d("refreshCommentList", "加精" + tag);
            // Stores the elite state, then tells the hot list through EventBus to reload.
            list.get(model.getPos()).setIs_elite(model.getRefiningState());
            adapter.notifyItemChanged(model.getPos());
            EventBus.getDefault().post(RefreshRefiningEnum.refresh);
        }
    }

    private boolean operationRefining = false;

    /**
     * Reads emptyView's on-screen y in pixels, converts it with Util.px2dip and passes it to
     * SupportAnimUtils to place the support or stamp animation.
     */
    private void showAnim(boolean support) {
        isRefresh = false;
        int[] position = new int[2];
        emptyView.getLocationOnScreen(position);
        int y = position[1];
        if (support) {
            SupportAnimUtils.showNovelSupportAnim(supportAnim, Util.px2dip(getActivity(), y));
        } else {
            SupportAnimUtils.showNovelStampAnim(stampAnim, Util.px2dip(getActivity(), y));
        }


    }

    public int getFloorNum() {
        return floorNum;
    }

    @Override
    public void handleActionSuccess(String action, Object obj) {
        super.handleActionSuccess(action, obj);
        dismissDialog();
        if (action.equals("bookcomment/list")) {
            CommentModel commentModel = (CommentModel) obj;

            // Only the first hot page sets BookDetailsActivity's comment total from the server's
            // total.
            if (page == 1 && isHot == 1) {
                if (getActivity() instanceof BookDetailsActivity) {
                    ((BookDetailsActivity) getActivity()).setCommentTotalNumber(commentModel.getTotal());
                }
            }

            // An empty response leaves the list and page unchanged, so onLoadMore stops requesting
            // after the last page.
            if (commentModel.getList().size() != 0) {
                if (page == 1) {
                    list.clear();
                }
                list.addAll(commentModel.getList());
                page++;
                adapter.notifyDataSetChanged();
            }
            showOrHide();
        }
    }

    @Override
    public void handleActionError(String action, Object errorMsg) {
        super.handleActionError(action, errorMsg);
        dismissDialog();
        if (action.equals("bookcomment/list")) {
            ResultUtil.failToast(getContext(), errorMsg);
            // Example: if page 3 fails, lastPage drops to 2 and the next load-more asks for page 3
            // again. A failed first load sets lastPage to 0, so load-more then requests page 1.
            lastPage = page - 1;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in initView, so events no longer reach the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }


}
