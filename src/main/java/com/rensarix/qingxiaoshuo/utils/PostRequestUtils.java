/*
 * Sends like and unlike requests for community posts and for books. On a reply it derives the new
 * like state and count from the bean as it stood before the request, then hands them with the list
 * position to the registered PostCallBack. Each call goes out on a fresh OKhttpRequest whose
 * handler restores that call's position and bean before delegating to handleActionSuccess, which
 * tells the two kinds apart by the action path. The PostBean itself is not modified, and with no
 * callback set the results are dropped.
 */
package com.rensarix.qingxiaoshuo.utils;

import android.content.Context;

import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.HttpActionHandle;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.ui.model.PostStateModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 帖子点赞、书籍点赞的请求
 */

public class PostRequestUtils implements HttpActionHandle {
    private Context context;
    private OKhttpRequest request;
    /**
     * One map is shared by both request kinds and is cleared and refilled before each send.
     */
    private Map<String, String> params;
    private PostCallBack postCallBack;
    private PostBean model;
    private int pos;


    /**
     * The context supplies the R.string.number format used to render ids.
     */
    public PostRequestUtils(Context context) {
        this.context = context;
        request = new OKhttpRequest(this);
        params = new HashMap<>();
    }

    /**
     * 回调接口
     */
    public interface PostCallBack {
        void success(PostStateModel model);

        void error(Object data);
    }

    /**
     * 发送对帖子点赞的请求
     */
    public void supportPost(PostBean bean, int position) {
        // A null bean sends nothing and fires no callback.
        if (bean == null)
            return;
        // Each request keeps its own position and bean, which are restored when its response arrives.
        pos = position;
        model = bean;
        if (params.size() != 0)
            params.clear();
        params.put("post_id", String.format(context.getString(R.string.number), bean.getId()));
        send("community/post/support", bean, position);
    }

    /**
     * 对书籍点赞或取消点赞
     */
    public void supportBook(PostBean bean, int position) {
        if (bean == null)
            return;
        pos = position;
        model = bean;
        if (params.size() != 0)
            params.clear();
        params.put("book_id", String.format(context.getString(R.string.number), bean.getNovel().getBook_id()));
        // Requests the opposite of the current state: 0 sends 1, and any other value sends 0.
        params.put("is_support", String.format(context.getString(R.string.number), bean.getNovel().getIs_support() == 0 ? 1 : 0));
        send("novel/support", bean, position);
    }


    @Override
    public void handleActionError(String action, Object data) {
        if (postCallBack != null)
            postCallBack.error(data);
    }

    @Override
    public void handleActionSuccess(String action, Object data) {
        PostStateModel stateModel = new PostStateModel();
        if (action.equals("community/post/support")) {
            VibrateHelp.vSimple(MyApplication.getInstance(), 30);
            stateModel.setPos(pos);
            stateModel.setAction("support");
            // For example, user_support 0 and support 12 give state 1 and count 13; user_support 1
            // and support 12 give state 0 and count 11.
            stateModel.setSupportState(model.getUser_support() == 0 ? 1 : 0);
            stateModel.setSupportNum(model.getUser_support() == 0 ? model.getSupport() + 1 : model.getSupport() - 1);
            if (postCallBack != null)
                postCallBack.success(stateModel);
        } else if (action.equals("novel/support")) {
            VibrateHelp.vSimple(MyApplication.getInstance(), 30);
            stateModel.setPos(pos);
            stateModel.setAction("book_support");
            stateModel.setSupportState(model.getNovel().getIs_support() == 0 ? 1 : 0);
            // The book branch follows the same rule: is_support 0 with support_count 5 becomes
            // state 1 and count 6.
            stateModel.setSupportNum(model.getNovel().getIs_support() == 0 ? model.getNovel().getSupport_count() + 1 : model.getNovel().getSupport_count() - 1);
            if (postCallBack != null)
                postCallBack.success(stateModel);
        }
    }


    /**
     * The action string serves as both the request tag and the path, which is why
     * handleActionSuccess compares it with the endpoint paths.
     */
    private void send(String action, final PostBean bean, final int position) {
        new OKhttpRequest(new HttpActionHandle() {
            @Override
            public void handleActionError(String tag, Object data) {
                PostRequestUtils.this.handleActionError(tag, data);
            }

            @Override
            public void handleActionSuccess(String tag, Object data) {
                pos = position;
                model = bean;
                PostRequestUtils.this.handleActionSuccess(tag, data);
            }
        }).get(action, action, params);
    }

    /**
     * 设置回调接口
     */
    public void setPostCallBack(PostCallBack callBack) {
        // The field is read when a response arrives, so a callback set after sending still
        // receives that reply.
        postCallBack = callBack;
    }
}
