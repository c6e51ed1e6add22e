/*
 * Sends a user's community actions to the server as GET requests and reports each outcome to the
 * screens that show it. The actions are following a user, supporting or opposing a comment or
 * impression, favoriting a topic or post, and liking a post. Each public action method clears and
 * refills the one shared params map and stores the pos and state fields. It then sends the request
 * either through the shared mRequest or through a fresh request(). Both paths end in
 * handleActionSuccess or handleActionError, which branch on the action string given to get(). The
 * tag given at construction is stamped on every event, and for support it also picks the endpoint.
 */
package com.rensarix.qingxiaoshuo.utils;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.HttpActionHandle;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.SearchUserAdapter;
import com.rensarix.qingxiaoshuo.ui.dialog.CollectDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.CollectSuccessDialog;
import com.rensarix.qingxiaoshuo.ui.model.CollectModel;
import com.rensarix.qingxiaoshuo.ui.model.FollowModel;
import com.rensarix.qingxiaoshuo.ui.model.RefreshCommentModel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends follow, support, collect and like requests and turns each reply into a RefreshCommentModel
 * posted on EventBus. The request fields hold only the latest call, and the reply handlers read
 * them back, so a reply is paired with whatever call was made last; follow-with-position and
 * support replies get their own call's pos and support value back first.
 */
public class FollowUtils implements HttpActionHandle {
    private Context context;
    private OKhttpRequest mRequest;
    /**
     * The is_support value computed by the last support call, 0, 1 or 2. Support replies report it
     * back as the new state instead of reading anything from the reply.
     */
    private int paramsSupport;
    private CollectDialog collectDialog;
    private FragmentActivity fragmentActivity;
    /**
     * The favorite bag chosen for the last collect call, or null when none was given. Null makes a
     * successful favorite open CollectSuccessDialog instead of showing the bag toast.
     */
    private CollectModel collectModel;
    /**
     * The state passed to the last follow, collect, like or topic call. Collect and like treat 0
     * as add and any other value as remove, and a successful favorite forwards it to
     * CollectSuccessDialog.
     */
    private int followState;
    private int supportState;
    /**
     * Row index of the last request, or of the answered one for the requests sent through
     * request(); it is copied into each refresh event so listeners can find the row to update.
     */
    private int pos;
    private int postId;
    /**
     * 基础参数
     */
    private Map<String, String> params;
    private String tag;


    /**
     * Optional. When it is set, follow replies are pushed to it directly as well as being posted
     * on EventBus.
     */
    private SearchUserAdapter searchUserAdapter;

    /**
     * Every instance owns one OKhttpRequest that reports back to this object.
     */
    public FollowUtils(Context context, String tag) {
        this.tag = tag;
        this.context = context;
        params = new HashMap<>();
        mRequest = new OKhttpRequest(this);
    }

    /**
     * Same as the first constructor, but it also keeps the adapter that receives follow replies.
     */
    public FollowUtils(Context context, String tag, SearchUserAdapter searchUserAdapter) {
        this.tag = tag;
        this.context = context;
        this.searchUserAdapter = searchUserAdapter;
        params = new HashMap<>();
        mRequest = new OKhttpRequest(this);
    }

    /**
     * Sends through the shared mRequest. The reply is parsed as FollowModel, and its state decides
     * whether the followed toast appears.
     */
    public void addFollow(int followForUserId, int followState) {
        this.followState = followState;
        this.pos = pos;
        if (params.size() != 0) {
            params.clear();
        }
        // The id is formatted through the R.string.number resource before it is sent as user_id.
        params.put("user_id", String.format(context.getString(R.string.number), followForUserId));
        mRequest.get(FollowModel.class, "community/user/add_follow", "community/user/add_follow", params);

    }


    /**
     * Sends through request(), so this call's pos reaches its own reply even if another call
     * changes pos before the answer arrives.
     */
    public void addFollow(int followForUserId, int followState, int pos) {
        this.followState = followState;
        this.pos = pos;
        if (params.size() != 0) {
            params.clear();
        }
        params.put("user_id", String.format(context.getString(R.string.number), followForUserId));
        request().get(FollowModel.class, "community/user/add_follow", "community/user/add_follow", params);

    }


    public void addSupport(int commentId, int supportState, int pos, boolean isPositive) {
        this.supportState = supportState;
        this.pos = pos;
        if (params.size() != 0) {
            params.clear();
        }
        // Maps the current state and the pressed button to the value to send. A positive press
        // from 0 or 2 sends 1 and from 1 sends 0. A negative press from 0 or 1 sends 2 and from 2
        // sends 0. Any other state sends 0. For example, state 2 with isPositive false sends 0.
        paramsSupport = 0;
        if (isPositive) {
            if (supportState == 0) {
                paramsSupport = 1;
            } else if (supportState == 1) {
                paramsSupport = 0;
            } else if (supportState == 2) {
                paramsSupport = 1;
            }
        } else {
            if (supportState == 0 || supportState == 1) {
                paramsSupport = 2;
            } else if (supportState == 2) {
                paramsSupport = 0;
            }
        }
        // The tag picks both the key and the endpoint. "reader_impression" uses impression_id with
        // bookimpression/support, and any other tag uses comment_id with bookcomment/support.
        params.put(tag.equals("reader_impression") ? "impression_id" : "comment_id", String.format(context.getString(R.string.number), commentId));
        params.put("is_support", String.format(context.getString(R.string.number), paramsSupport));
        if (tag.equals("reader_impression")) {
            // request() is called only after pos and paramsSupport are set, because it captures
            // those fields at the moment it is called.
            request().get("bookimpression/support", "bookimpression/support", params);
        } else {
            request().get("bookcomment/support", "bookcomment/support", params);
        }

    }


    /**
     * Uses the same state mapping as addSupport, but always sends comment_id to
     * community/comment/support. A failure there only shows the error toast and posts no event.
     */
    public void addPostSupport(int commentId, int supportState, int pos, boolean isPositive) {
        this.supportState = supportState;
        this.pos = pos;
        if (params.size() != 0) {
            params.clear();
        }
        paramsSupport = 0;


        if (isPositive) {
            if (supportState == 0) {
                paramsSupport = 1;
            } else if (supportState == 1) {
                paramsSupport = 0;
            } else if (supportState == 2) {
                paramsSupport = 1;
            }
        } else {
            if (supportState == 0 || supportState == 1) {
                paramsSupport = 2;
            } else if (supportState == 2) {
                paramsSupport = 0;
            }
        }


        params.put("comment_id", String.format(context.getString(R.string.number), commentId));
        params.put("is_support", String.format(context.getString(R.string.number), paramsSupport));
        request().get("community/comment/support", "community/comment/support", params);
    }


    /**
     * Favorites a topic through the shared mRequest. The success event always reports state 1,
     * whatever the reply contains.
     */
    public void addSubCollection(int paint_topic_id, int followState) {
        this.followState = followState;
        this.pos = pos;
        if (params.size() != 0) {
            params.clear();
        }
        params.put("special_topic_id", String.format(context.getString(R.string.number), paint_topic_id));
        mRequest.get("community/user/paintTopicFavor", "community/user/paintTopicFavor", params);
    }


    /**
     * Removes a topic favorite. The success event always reports state 0.
     */
    public void delSubCollection(int paint_topic_id, int followState) {
        this.followState = followState;
        this.pos = pos;
        if (params.size() != 0) {
            params.clear();
        }
        params.put("special_topic_id", String.format(context.getString(R.string.number), paint_topic_id));
        mRequest.get("community/user/paintTopicUnfavor", "community/user/paintTopicUnfavor", params);
    }


    /**
     * A followState of 0 favorites the post and parses the reply as CollectModel; any other value
     * removes it and parses the reply as FollowModel. The dialog and activity are kept so the
     * reply can close the picker and open the success dialog.
     */
    public void addCollect(int postId, int followState, int pos, CollectModel collectModel, CollectDialog collectDialog, FragmentActivity fragmentActivity) {
        this.pos = pos;
        this.postId = postId;
        this.followState = followState;
        this.collectDialog = collectDialog;
        this.collectModel = collectModel;
        this.fragmentActivity = fragmentActivity;
        if (params.size() != 0) {
            params.clear();
        }
        params.put("post_id", String.format(context.getString(R.string.number), postId));
        // favor_bag_id is sent only when a bag was chosen.
        if (collectModel != null) {
            params.put("favor_bag_id", String.format(context.getString(R.string.number), collectModel.getId()));
        }

        if (followState == 0) {
            mRequest.get(CollectModel.class, "community/user/favar", "community/user/favar", params);
        } else {
            mRequest.get(FollowModel.class, "community/user/delFavor", "community/user/delFavor", params);
        }

    }

    /**
     * This variant takes no bag. It sends favor_bag_id 0 and clears collectModel, so a successful
     * favorite opens CollectSuccessDialog rather than showing the bag toast.
     */
    public void addCollect(int postId, int followState, int pos, CollectDialog collectDialog, FragmentActivity fragmentActivity) {
        this.pos = pos;
        this.postId = postId;
        this.followState = followState;
        this.collectDialog = collectDialog;
        this.collectModel = null;
        this.fragmentActivity = fragmentActivity;
        if (params.size() != 0) {
            params.clear();
        }
        params.put("post_id", String.format(context.getString(R.string.number), postId));
        params.put("favor_bag_id", String.format(context.getString(R.string.number), 0));

        if (followState == 0) {
            mRequest.get(CollectModel.class, "community/user/favar", "community/user/favar", params);
        } else {
            mRequest.get(FollowModel.class, "community/user/delFavor", "community/user/delFavor", params);
        }

    }

    /**
     * A followState of 0 likes the post and any other value unlikes it. The reply sets the like
     * event's state to 1 or 0.
     */
    public void addLike(int postId, int followState, int pos) {
        this.followState = followState;
        this.pos = pos;
        if (params.size() != 0) {
            params.clear();
        }
        params.put("post_id", String.format(context.getString(R.string.number), postId));
        if (followState == 0) {
            mRequest.get(FollowModel.class, "community/user/like", "community/user/like", params);
        } else {
            mRequest.get(FollowModel.class, "community/user/delLike", "community/user/delLike", params);
        }

    }

    /**
     * A request of its own for one call: its reply first restores that call's pos and support value,
     * so overlapping requests for different rows each update their own row.
     */
    private OKhttpRequest request() {
        // This is a snapshot taken at the moment request() is called. Callers must therefore
        // assign pos and paramsSupport before calling request(), not after.
        final int position = pos;
        final int support = paramsSupport;
        return new OKhttpRequest(new HttpActionHandle() {
            @Override
            public void handleActionError(String action, Object data) {
                // Errors do not get the snapshot back. No error event sets a position.
                FollowUtils.this.handleActionError(action, data);
            }

            @Override
            public void handleActionSuccess(String action, Object data) {
                // Written back to the shared fields because the common handler reads fields, not
                // arguments.
                pos = position;
                paramsSupport = support;
                FollowUtils.this.handleActionSuccess(action, data);
            }
        });
    }

    @Override
    public void handleActionSuccess(String action, Object successDataModel) {

        RefreshCommentModel refreshCommentModel = new RefreshCommentModel();
        refreshCommentModel.setTag(tag);
        if (action.equals("community/user/add_follow")) {
            refreshCommentModel.setAction("follow");
            refreshCommentModel.setPos(pos);
            FollowModel followModel = (FollowModel) successDataModel;
            refreshCommentModel.setFollowState(followModel.getState());
            // Only states 1 and 3 show the followed toast. Every state still posts the event.
            if (followModel.getState() == 1 || followModel.getState() == 3) {
                ToastUtil.showShort(R.string.follow_with);
            }
            EventBus.getDefault().post(refreshCommentModel);
            if (searchUserAdapter != null) {
                // The adapter gets the same event object that was just posted.
                searchUserAdapter.refreshFollow(refreshCommentModel);
            }
        } else if (action.equals("bookcomment/support")) {
            VibrateHelp.vSimple(MyApplication.getInstance(), 30);
            refreshCommentModel.setPos(pos);
            refreshCommentModel.setAction("support");
            // Reports the value that was sent as the new support state.
            refreshCommentModel.setSupportState(paramsSupport);
            EventBus.getDefault().post(refreshCommentModel);
        } else if (action.equals("bookimpression/support")) {
            VibrateHelp.vSimple(MyApplication.getInstance(), 30);
            refreshCommentModel.setPos(pos);
            refreshCommentModel.setAction("support");
            refreshCommentModel.setSupportState(paramsSupport);
            EventBus.getDefault().post(refreshCommentModel);
        } else if (action.equals("community/comment/support")) {
            VibrateHelp.vSimple(MyApplication.getInstance(), 30);
            refreshCommentModel.setPos(pos);
            refreshCommentModel.setAction("support");
            refreshCommentModel.setSupportState(paramsSupport);
            EventBus.getDefault().post(refreshCommentModel);

        } else if (action.equals("community/user/paintTopicFavor")) {
            refreshCommentModel.setAction("collection");
            refreshCommentModel.setPos(pos);
            FollowModel followModel = (FollowModel) successDataModel;
            // The reply is cast but not read. The state is fixed at 1.
            refreshCommentModel.setFollowState(1);
            EventBus.getDefault().post(refreshCommentModel);

        } else if (action.equals("community/user/paintTopicUnfavor")) {
            refreshCommentModel.setAction("collection");
            refreshCommentModel.setPos(pos);
            FollowModel followModel = (FollowModel) successDataModel;
            refreshCommentModel.setFollowState(0);
            EventBus.getDefault().post(refreshCommentModel);
        } else if (action.equals("community/user/favar")) {

            refreshCommentModel.setAction("collect");
            refreshCommentModel.setPos(pos);
            refreshCommentModel.setFollowState(1);
            EventBus.getDefault().post(refreshCommentModel);
            // Closes the bag-picking dialog if it is still showing.
            if (collectDialog != null && collectDialog.isVisible()) {
                collectDialog.dismiss();
            }
            if (fragmentActivity != null && collectModel == null) {
                // Runs only when no bag was chosen and an activity is present. The dialog gets the
                // parsed reply, this object, and the post id, pos and state of the last collect
                // call.
                CollectSuccessDialog.getInstance(fragmentActivity, (CollectModel) successDataModel, this, postId, pos, followState);
            }

            if (collectModel != null) {
                // The toast inserts the chosen bag's subject into the add_collect_success_hint
                // format.
                ToastUtil.showShort(String.format(context.getString(R.string.add_collect_success_hint), collectModel.getSubject()));
            }

        } else if (action.equals("community/user/delFavor")) {

            refreshCommentModel.setAction("collect");
            refreshCommentModel.setPos(pos);
            // A removed favorite is reported as state 0, and no dialog is touched.
            refreshCommentModel.setFollowState(0);
            EventBus.getDefault().post(refreshCommentModel);


        } else if (action.equals("community/user/like")) {

            // Only liking shows a toast; unliking just posts state 0.
            ToastUtil.showShort(R.string.like_with);
            refreshCommentModel.setAction("like");
            refreshCommentModel.setPos(pos);
            refreshCommentModel.setFollowState(1);
            EventBus.getDefault().post(refreshCommentModel);

        } else if (action.equals("community/user/delLike")) {

            refreshCommentModel.setAction("like");
            refreshCommentModel.setPos(pos);
            refreshCommentModel.setFollowState(0);
            EventBus.getDefault().post(refreshCommentModel);
        }


    }

    /**
     * Always shows the failure toast first. Follow, book comment support and topic favorite
     * failures then post an event with follow state -1 and no position. Impression support, post
     * favorite and like failures post nothing.
     */
    @Override
    public void handleActionError(String action, Object object) {

            /*
             *********************************************************
             *                     处理错误的全局
             *********************************************************
             */
        ResultUtil.failToast(context, object);

        if (action.equals("community/user/add_follow")) {
            RefreshCommentModel refreshCommentModel = new RefreshCommentModel();
            refreshCommentModel.setAction("follow");
            refreshCommentModel.setTag(tag);
            refreshCommentModel.setFollowState(-1);
            EventBus.getDefault().post(refreshCommentModel);

        } else if (action.equals("bookcomment/support")) {
            RefreshCommentModel refreshCommentModel = new RefreshCommentModel();
            refreshCommentModel.setAction("support");
            refreshCommentModel.setTag(tag);
            refreshCommentModel.setFollowState(-1);
            EventBus.getDefault().post(refreshCommentModel);
        } else if (action.equals("community/comment/support")) {
            // 只提示错误，不发送刷新事件
        } else if (action.equals("community/user/paintTopicFavor") || action.equals("community/user/paintTopicUnfavor")) {
            RefreshCommentModel refreshCommentModel = new RefreshCommentModel();
            refreshCommentModel.setAction("collection");
            refreshCommentModel.setTag(tag);
            refreshCommentModel.setFollowState(-1);
            EventBus.getDefault().post(refreshCommentModel);

            // After a topic favorite fails, the picker dialog is closed if it is showing.
            if (collectDialog != null && collectDialog.isVisible()) {
                collectDialog.dismiss();
            }
        }


    }


}
