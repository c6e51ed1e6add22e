/*
 * Shows one comment with its paged replies, a pull-to-refresh list and support and stamp buttons.
 * initData reads the book, chapter, section and comment ids from the intent, then asks for page 1.
 * Each response redraws the parent comment and fills or extends the reply list. EventBus events
 * tagged with this screen's tag apply follow, pin, delete and support changes to the parent
 * (position -1) or to a reply. A later-page request and a refresh share page and lastPage, so a
 * refresh pulled during a later-page load waits until that load answers.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.CommentDetailsAdapter;
import com.rensarix.qingxiaoshuo.ui.dialog.CommentBoxDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.CommentMoreDialog;
import com.rensarix.qingxiaoshuo.ui.model.CommentModel;
import com.rensarix.qingxiaoshuo.ui.model.RefreshCommentModel;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.FollowUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.MLog;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.utils.SupportAnimUtils;
import com.rensarix.qingxiaoshuo.utils.TimeUtil;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.rensarix.qingxiaoshuo.view.HtmlTextView;
import com.rensarix.qingxiaoshuo.view.TagTextView;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentDetailsActivity extends BaseActivity implements URecyclerView.LoadingListener {
    @BindView(R.id.userAvatar)
    ImageView userAvatar;
    @BindView(R.id.userName)
    TagTextView userName;
    @BindView(R.id.systemId)
    ImageView systemId;
    @BindView(R.id.floor)
    TextView floor;
    @BindView(R.id.commentTime)
    TextView commentTime;
    @BindView(R.id.godReview)
    ImageView godReview;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.content)
    HtmlTextView content;
    @BindView(R.id.support)
    TextView support;
    @BindView(R.id.stamp)
    TextView stamp;
    @BindView(R.id.replyNum)
    TextView replyNum;
    @BindView(R.id.replyContent1)
    TextView replyContent1;
    @BindView(R.id.replyContent2)
    TextView replyContent2;
    @BindView(R.id.replyContent3)
    TextView replyContent3;
    @BindView(R.id.replyContent4)
    TextView replyContent4;
    @BindView(R.id.alsoReplyNumber)
    TextView alsoReplyNumber;
    @BindView(R.id.replyLayout)
    LinearLayout replyLayout;
    @BindView(R.id.commentLayout)
    LinearLayout commentLayout;
    @BindView(R.id.bottomSend)
    ImageView bottomSend;
    @BindView(R.id.recyclerView)
    URecyclerView recyclerView;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.supportAnim)
    LottieAnimationView supportAnim;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.stampAnim)
    LottieAnimationView stampAnim;
    /**
     * The adapter draws list, the same list object this class clears, fills and reorders, so every
     * change to it must be followed by a notify call.
     */
    private CommentDetailsAdapter adapter;
    /**
     * Position of the last support event: -1 for the parent comment, otherwise a reply index. The
     * animation end handlers read it to know what to redraw.
     */
    private int refreshPos;
    /**
     * Next page to request: starts at 1 and goes up by one only after a response with at least one
     * reply.
     */
    private int page = 1;
    /**
     * Highest page already requested. onLoadMore sends a request only while page is ahead of it.
     */
    private int lastPage = 1;
    /**
     * loadingMore is set while a later page is in flight. A refresh pulled meanwhile is queued and
     * sent once that response arrives, which is then dropped.
     */
    private boolean loadingMore;
    private boolean refreshQueued;
    /**
     * Sent with every dialog and follow call so the events they raise can be told apart from those
     * of other screens. Events with any other tag are ignored.
     */
    private String tag = "comment_details";
    private int chapterId, sectionId, bookId, commentId;
    private OKhttpRequest request;
    private Map<String, String> params;
    private List<CommentModel.ChildBean> list;
    private FollowUtils followUtils;
    /**
     * The parent comment from the latest response, edited in place by the events. Clicks do
     * nothing while it is still null.
     */
    private CommentModel.ListBean model;
    /**
     * Cleared while a support or stamp animation runs, so the redraw waits until the animation
     * ends.
     */
    private boolean isRefresh = true;
    private boolean isFirst = true;

    @Override
    public void initLayout() {
        setContent(R.layout.activity_comment_details);
        new TitleBuilder(this).isImmersive(true).setLeftIcoShow().setTitle(R.string.comment_details);
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy, so events only reach a live screen.
        EventBus.getDefault().register(this);
        bookId = getIntent().getIntExtra("book_id", 0);
        chapterId = getIntent().getIntExtra("chapter_id", 0);
        sectionId = getIntent().getIntExtra("idx_id", 0);
        commentId = getIntent().getIntExtra("comment_id", 0);

        followUtils = new FollowUtils(this, tag);

        // Load-more comes from the recycler view's loading listener, not from this layout, which
        // only does pull-to-refresh.
        twinklingRefreshLayout.setEnableLoadmore(false);
        twinklingRefreshLayout.setEnableRefresh(true);
        twinklingRefreshLayout.setFloatRefresh(true);
        list = new ArrayList<>();
        params = new HashMap<>();
        // The send icon starts disabled; taps on the comment area or bottom bar open the reply box
        // instead.
        bottomSend.setEnabled(false);
        request = new OKhttpRequest(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new CommentDetailsAdapter(this, list, tag);
        recyclerView.setAdapter(adapter);
        getCommentDetails();
    }

    @Override
    public void initListener() {
        recyclerView.setLoadingListener(this);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refresh();
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the reply box aimed at the tapped reply rather than at the parent comment.
            CommentBoxDialog.getInstance(CommentDetailsActivity.this, list.get(position),tag);
        });

        supportAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                supportAnim.setVisibility(View.INVISIBLE);
                // Runs the redraw that the support event skipped: a reply row when refreshPos
                // names one, otherwise the parent comment.
                if (CommentDetailsActivity.this.adapter != null && refreshPos != -1) {
                    adapter.notifyItemChanged(refreshPos);
                } else {
                    parentComment(model);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        stampAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                stampAnim.setVisibility(View.INVISIBLE);
                // Same delayed redraw as the support animation, for the stamp animation.
                if (CommentDetailsActivity.this.adapter != null && refreshPos != -1) {
                    adapter.notifyItemChanged(refreshPos);
                } else {
                    parentComment(model);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }


    /**
     * Builds the query for the current page and sends it, clearing values left from the last call.
     * A nonzero chapterId switches to the chapter endpoint and adds the chapter and section ids.
     */
    private void getCommentDetails() {
        if (params.size() != 0) {
            params.clear();
        }
        params.put("page", String.format(getString(R.string.page), page));
        params.put("book_id", String.format(getString(R.string.number), bookId));
        params.put("comment_id", String.format(getString(R.string.number), commentId));
        String actionName = "bookcomment/childList";
        if (chapterId != 0) {
            actionName = "bookcomment/chapterChildList";
            params.put("chapter_id", String.format(getString(R.string.page), chapterId));
            params.put("idx_id", String.format(getString(R.string.page), sectionId));
        }

        // The fixed second argument is the name handleActionSuccess matches on. actionName is the
        // one that changes with chapterId.
        request.get(CommentModel.ListBean.class, "bookcomment/childList", actionName, params);
    }

    private void parentComment(CommentModel.ListBean data) {
        // A null model leaves the header as it is.
        if (data == null) {
            return;
        }
        CommentDetailsActivity.this.model = data;
        GlideUtils.loadImg(userAvatar, data.getUser_avatar());
        floor.setText(getString(R.string.building_owner));
        userName.setContentAndAuthorTag(data.getUser_name(), data.getOccupation().isAuthor());
        content.setHtmlFromString(data.getContent(), false, false);
        // create_time is in seconds; times 1000L gives milliseconds, the long literal keeping the
        // product from overflowing int.
        commentTime.setText(TimeUtil.getTimeAgo(data.getCreate_time() * 1000L));

        int replyCount = data.getReply_count();
        // A count of 0 shows the plain reply label; 5 shows "5" followed by the comment label.
        replyNum.setText(replyCount == 0 ? getString(R.string.reply) : replyCount + getString(R.string.comment));
        // is_support holds one value for both buttons: 1 selects support, 2 selects stamp, 0
        // selects neither.
        support.setSelected(data.getIs_support() == 1);
        stamp.setSelected(data.getIs_support() == 2);

        support.setText(data.getSupport_count() == 0 ? getString(R.string.support) : Util.addFloatK(data.getSupport_count()));
        stamp.setText(data.getObject_count() == 0 ? getString(R.string.stamp) : Util.addFloatK(data.getObject_count()));

        if (data.getUser_is_gov() == 1) {
            systemId.setVisibility(View.VISIBLE);
            GlideUtils.loadImgGif(systemId, R.mipmap.system_gif_img);
            ViewGroup.LayoutParams params = systemId.getLayoutParams();
            // A getSize() of 2 gives a 36 by 36 badge; any other value gives 54 by 54, in pixels
            // as layout params take them.
            params.width = getSize() == 2 ? 36 : 54;
            params.height = getSize() == 2 ? 36 : 54;
            systemId.setLayoutParams(params);
        } else {
            systemId.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.more, R.id.stamp, R.id.support, R.id.commentLayout, R.id.bottomContent, 2131296458})
    public void onViewClicked(View view) {
        // Taps before the first response has set the parent are dropped.
        if (model == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.more:
                CommentMoreDialog.getInstance(CommentDetailsActivity.this, model, -1,tag);
                break;
            case R.id.stamp:
                SupportAnimUtils.getStampViewLocal(stamp);
                // Sends the parent's current state; -1 is the position the event handler below
                // treats as the parent comment. Counts change only once the support event arrives.
                followUtils.addSupport(commentId, model.getIs_support(), -1, false);
                break;
            case R.id.support:
                SupportAnimUtils.getSupportViewLocal(support);
                followUtils.addSupport(commentId, model.getIs_support(), -1, true);
                break;
            case R.id.bottomContent:
                CommentBoxDialog.getInstance(CommentDetailsActivity.this, model,tag);
                break;
            case R.id.commentLayout:
                CommentBoxDialog.getInstance(CommentDetailsActivity.this, model,tag);
                break;
        }
    }


    /**
     * Going back to page 1 also resets lastPage, so load-more works again after the refresh.
     */
    private void refresh() {
        page = 1;
        lastPage = 1;
        if (loadingMore) refreshQueued = true;
        else getCommentDetails();
    }

    /**
     * Example: after page 1 arrives, page is 2 and lastPage 1, so this asks for page 2 and sets
     * lastPage to 2. If page 2 comes back empty, page stays 2 and further calls send nothing.
     */
    @Override
    public void onLoadMore() {
        if (page > lastPage) {
            lastPage = page;
            loadingMore = true;
            getCommentDetails();
        }
    }

    /**
     * Called first in both response handlers. It always ends the later-page load. It returns true
     * when it has sent a queued refresh, telling the caller to drop the response now in hand: page
     * has already been reset to 1, so handling it would wrongly clear and refill the list.
     */
    private boolean resumeQueuedRefresh() {
        boolean queued = loadingMore && refreshQueued;
        loadingMore = false;
        if (queued) {
            refreshQueued = false;
            getCommentDetails();
        }
        return queued;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowState(RefreshCommentModel data) {
        // The dialog is closed for every event, even a null one or one with another tag.
        dismissDialog();
        if (data == null) {
            return;
        }
        // Each action below ignores events with another tag; position -1 always means the parent
        // comment.
        if (data.getAction().equals("follow")) {
            if (!data.getTag().equals(tag)) {
                return;
            }
            if (data.getPos() == -1) {
                model.setIs_follow(data.getFollowState());
                parentComment(model);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else if (data.getAction().equals("top")) {
            if (!data.getTag().equals(tag)) {
                return;
            }
            if (data.getPos() == -1) {
                model.setIs_top(data.getTopState());
                parentComment(model);
            } else {
                // The pinned reply is moved to the front of the list and the whole list is
                // redrawn.
                list.get(data.getPos()).setIs_top(data.getTopState());
                CommentModel.ChildBean chapterCommentBean = list.get(data.getPos());
                list.remove(data.getPos());
                list.add(0, chapterCommentBean);
                adapter.notifyDataSetChanged();
            }
            MLog.d("refreshCommentList","置顶评论刷新"+tag);
        } else if (data.getAction().equals("del")) {
            if (!data.getTag().equals(tag)) {
                return;
            }
            if (data.getPos() == -1) {
                // Deleting the parent leaves nothing to show, so the screen closes.
                finish();
            } else {
                list.remove(data.getPos());
                adapter.notifyDataSetChanged();
            }
            MLog.d("refreshCommentList","删除评论刷新"+tag);
        } else if (data.getAction().equals("support")) {
            // Reset before the tag check, so any support event ends a skipped redraw left by an
            // earlier animation.
            isRefresh = true;
            if (!data.getTag().equals(tag)) {
                return;
            }
            // Support state: 0 = none, 1 = supported, 2 = stamped
            if (data.getPos() == -1) {
                if (model.getIs_support() == 0) {
                    if (data.getSupportState() == 1) {
                        showAnim(true);
                        model.setSupport_count(model.getSupport_count() + 1);
                    } else if (data.getSupportState() == 2) {
                        showAnim(false);
                        model.setObject_count(model.getObject_count() + 1);
                    }
                } else if (model.getIs_support() == 1) {
                    if (data.getSupportState() == 0) {
                        if (model.getSupport_count() != 0) {
                            model.setSupport_count(model.getSupport_count() - 1);
                        }
                    } else if (data.getSupportState() == 2) {
                        showAnim(false);
                        model.setObject_count(model.getObject_count() + 1);
                        if (model.getSupport_count() != 0) {
                            model.setSupport_count(model.getSupport_count() - 1);
                        }
                    }
                } else if (model.getIs_support() == 2) {
                    if (data.getSupportState() == 0) {
                        if (model.getObject_count() != 0) {
                            model.setObject_count(model.getObject_count() - 1);
                        }
                    } else if (data.getSupportState() == 1) {
                        showAnim(true);
                        model.setSupport_count(model.getSupport_count() + 1);
                        if (model.getObject_count() != 0) {
                            model.setObject_count(model.getObject_count() - 1);
                        }
                    }
                }

                // The state is stored only after the counts are changed, because the branches
                // above read the old value.
                model.setIs_support(data.getSupportState());
                refreshPos = data.getPos();
                // False when showAnim ran above, leaving the redraw to the animation's end
                // handler.
                if (isRefresh) {
                    parentComment(model);
                }
            } else {
                // Same moves between states as for the parent, applied to the reply at the event's
                // position.
                if (list.get(data.getPos()).getIs_support() == 0) {
                    if (data.getSupportState() == 1) {
                        showAnim(true);
                        list.get(data.getPos()).setSupport_count(list.get(data.getPos()).getSupport_count() + 1);
                    } else if (data.getSupportState() == 2) {
                        showAnim(false);
                        list.get(data.getPos()).setObject_count(list.get(data.getPos()).getObject_count() + 1);
                    }
                } else if (list.get(data.getPos()).getIs_support() == 1) {
                    if (data.getSupportState() == 0) {
                        if (list.get(data.getPos()).getSupport_count() != 0)
                            list.get(data.getPos()).setSupport_count(list.get(data.getPos()).getSupport_count() - 1);
                    } else if (data.getSupportState() == 2) {
                        showAnim(false);
                        list.get(data.getPos()).setObject_count(list.get(data.getPos()).getObject_count() + 1);
                        if (list.get(data.getPos()).getSupport_count() != 0)
                            list.get(data.getPos()).setSupport_count(list.get(data.getPos()).getSupport_count() - 1);
                    }
                } else if (list.get(data.getPos()).getIs_support() == 2) {
                    if (data.getSupportState() == 0) {
                        if (list.get(data.getPos()).getObject_count() != 0) {
                            list.get(data.getPos()).setObject_count(list.get(data.getPos()).getObject_count() - 1);
                        }
                    } else if (data.getSupportState() == 1) {
                        showAnim(true);
                        list.get(data.getPos()).setSupport_count(list.get(data.getPos()).getSupport_count() + 1);
                        if (list.get(data.getPos()).getObject_count() != 0) {
                            list.get(data.getPos()).setObject_count(list.get(data.getPos()).getObject_count() - 1);
                        }
                    }
                }

                list.get(data.getPos()).setIs_support(data.getSupportState());

                refreshPos = data.getPos();
                if (isRefresh) {
                    // A single-row redraw is enough here, since support changes do not reorder the
                    // list.
                    adapter.notifyItemChanged(data.getPos());
                }
            }
            MLog.d("refreshCommentList","点赞评论刷新"+tag);
        }
    }

    /**
     * Starts a support or stamp animation and turns off the immediate redraw; the listeners set in
     * initListener redraw when it ends.
     */
    private void showAnim(boolean isSupport) {
        isRefresh = false;
        if (isSupport) {
            SupportAnimUtils.showNovelSupportAnim(supportAnim,0);
        } else {
            SupportAnimUtils.showNovelStampAnim(stampAnim,0);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshReplyList(CommentModel.ChildBean action) {
        // Any posted reply reloads from page 1, so the new reply shows up in the list.
        refresh();
    }


    @Override
    public void handleActionSuccess(String actionName, Object data) {
        super.handleActionSuccess(actionName, data);
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        // Stops the pull-to-refresh indicator whether this was a refresh or a load-more.
        twinklingRefreshLayout.finishRefreshing();
        if (actionName.equals("bookcomment/childList")) {
            CommentModel.ListBean commentModel = (CommentModel.ListBean) data;
            parentComment(commentModel);
            // An empty first page clears the list; a later empty page leaves the current list as
            // it is.
            if (commentModel.getChild() == null || commentModel.getChild().size() == 0) {
                // Example: a refresh whose page 1 has no replies empties the list, while an empty
                // page 3 leaves pages 1 and 2 on screen.
                if (page == 1) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                if (isRefresh && commentModel != null) {
                    AppUtils.isLogin();
                }
            } else {
                // A full page 1 replaces the list, and any later page is appended. page moves on
                // only here, which opens the way for the next load-more.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(commentModel.getChild());
                adapter.notifyDataSetChanged();
                page++;
            }
        }
    }

    @Override
    public void handleActionError(String actionName, Object data) {
        super.handleActionError(actionName, data);
        if (resumeQueuedRefresh()) return;
        dismissDialog();
        twinklingRefreshLayout.finishRefreshing();
        // Steps lastPage back so the next load-more asks for the same page again. Example: page 3
        // fails, lastPage goes from 3 to 2, and a scroll retries page 3.
        if (page > 1) lastPage = page - 1;
        ResultUtil.failToast(CommentDetailsActivity.this, data);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
