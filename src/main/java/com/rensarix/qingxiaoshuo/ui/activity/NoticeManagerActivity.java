/*
 * Shows the user's message-notification settings as switch images and saves each change to the
 * server. The settings arrive as a NoticeModel from the MESSAGE_SETTING request;
 * handleActionSuccess stores it, and fillSwitchState turns its 0/1 values into selected states. A
 * click changes the model, puts only the changed keys into params and sends MESSAGE_SAVESETTING
 * with them. It then redraws the switches at once, without waiting for the reply. A failed save,
 * or a return to this screen, reloads the stored settings and replaces the local model.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.model.NoticeModel;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息通知设置：每个开关对应 NoticeModel 的一项，点击即保存（message/saveSetting）。
 * 评论、关注、点赞三个总开关同时开关其下两项。
 */
public class NoticeManagerActivity extends BaseActivity {
    @BindView(R.id.systemNoticeSwitch)
    ImageView systemNoticeSwitch;
    @BindView(R.id.workUpdateNoticeState)
    TextView workUpdateNoticeState;
    @BindView(R.id.commentNoticeSwitch)
    ImageView commentNoticeSwitch;
    @BindView(R.id.novelCommentNoticeSwitch)
    ImageView commentNovelNoticeSwitch;
    @BindView(R.id.postCommentNoticeSwitch)
    ImageView commentPostNoticeSwitch;
    @BindView(R.id.followNoticeSwitch)
    ImageView followNoticeSwitch;
    @BindView(R.id.followMeNoticeSwitch)
    ImageView followMeNoticeSwitch;
    @BindView(R.id.followPostNoticeSwitch)
    ImageView followPostNoticeSwitch;
    @BindView(R.id.supportNoticeSwitch)
    ImageView supportNoticeSwitch;
    @BindView(R.id.commentSupportNoticeSwitch)
    ImageView supportCommentNoticeSwitch;
    @BindView(R.id.postSupportNoticeSwitch)
    ImageView supportPostNoticeSwitch;
    @BindView(R.id.workLayout)
    LinearLayout workLayout;

    /**
     * Null until the first settings load succeeds; onViewClicked and fillSwitchState both depend
     * on it.
     */
    private NoticeModel model;
    private OKhttpRequest request;
    /**
     * The shared request body, cleared on each click so that a save carries only the keys that
     * click changed.
     */
    private final Map<String, String> params = new HashMap<>();

    @Override
    public void initLayout() {
        setContent(R.layout.activity_notice_manager);
        new TitleBuilder(this).isImmersive(true).setLeftIcoShow().setTitle(R.string.notice_manager);
    }

    @Override
    public void initData() {
        // Results come back through handleActionSuccess and handleActionError, told apart by the
        // action string, which here is the URL itself.
        request = new OKhttpRequest(this);
        getSetting();
    }

    @Override
    public void initListener() {
    }

    private void getSetting() {
        // Loads with no parameters and asks for the body as a NoticeModel, which
        // handleActionSuccess then stores as the model.
        request.get(NoticeModel.class, UrlUtils.MESSAGE_SETTING, UrlUtils.MESSAGE_SETTING, null);
    }

    @OnClick({R.id.systemNoticeSwitch, R.id.commentNoticeSwitch, R.id.novelCommentNoticeSwitch, R.id.postCommentNoticeSwitch,
            R.id.followNoticeSwitch, R.id.followMeNoticeSwitch, R.id.followPostNoticeSwitch, R.id.supportNoticeSwitch,
            R.id.commentSupportNoticeSwitch, R.id.postSupportNoticeSwitch, R.id.workLayout})
    public void onViewClicked(View view) {
        // Nothing can be changed before the settings have loaded.
        if (model == null) return;
        params.clear();
        switch (view.getId()) {
            case R.id.systemNoticeSwitch:
                // A single item flips through toggle: a stored 1 becomes 0, and 0 or null becomes
                // 1. The new value goes into both the model and params.
                model.setIs_allow_sys(toggle(Constants.is_allow_sys, model.getIs_allow_sys()));
                break;
            case R.id.novelCommentNoticeSwitch:
                model.setIs_allow_novel_comment(toggle(Constants.is_allow_novel_comment, model.getIs_allow_novel_comment()));
                break;
            case R.id.postCommentNoticeSwitch:
                model.setIs_allow_post_comment(toggle(Constants.is_allow_post_comment, model.getIs_allow_post_comment()));
                break;
            case R.id.followMeNoticeSwitch:
                model.setIs_allow_fans(toggle(Constants.is_allow_fans, model.getIs_allow_fans()));
                break;
            case R.id.followPostNoticeSwitch:
                model.setIs_allow_follow_post(toggle(Constants.is_allow_follow_post, model.getIs_allow_follow_post()));
                break;
            case R.id.commentSupportNoticeSwitch:
                model.setIs_allow_comment_support(toggle(Constants.is_allow_comment_support, model.getIs_allow_comment_support()));
                break;
            case R.id.postSupportNoticeSwitch:
                model.setIs_allow_post_support(toggle(Constants.is_allow_post_support, model.getIs_allow_post_support()));
                break;
            case R.id.commentNoticeSwitch: {
                // A group switch that is on turns both items off, otherwise both on.
                int v = commentNoticeSwitch.isSelected() ? 0 : 1;
                // The group switch's selected state is the OR of its two items. With novel
                // comments on and post comments off, it reads as selected, so v is 0 and both
                // items are switched off.
                model.setIs_allow_novel_comment(put(Constants.is_allow_novel_comment, v));
                model.setIs_allow_post_comment(put(Constants.is_allow_post_comment, v));
                break;
            }
            case R.id.followNoticeSwitch: {
                int v = followNoticeSwitch.isSelected() ? 0 : 1;
                model.setIs_allow_fans(put(Constants.is_allow_fans, v));
                model.setIs_allow_follow_post(put(Constants.is_allow_follow_post, v));
                break;
            }
            case R.id.supportNoticeSwitch: {
                int v = supportNoticeSwitch.isSelected() ? 0 : 1;
                model.setIs_allow_comment_support(put(Constants.is_allow_comment_support, v));
                model.setIs_allow_post_support(put(Constants.is_allow_post_support, v));
                break;
            }
            case R.id.workLayout:
                // Novel update notices are set on their own screen, so nothing is saved here; the
                // return skips the save request and the redraw below.
                ActivityUtils.toNovelUpdateNoticeManagerActivity(this, model);
                return;
        }
        // A save call with no result type. The switches are redrawn from the already-changed model
        // before any reply arrives, and a failure is handled in handleActionError.
        request.get(UrlUtils.MESSAGE_SAVESETTING, UrlUtils.MESSAGE_SAVESETTING, params);
        fillSwitchState();
    }

    /**
     * Returns the flipped value after recording it in params; null counts as off, so it turns on.
     * Example: 1 puts "0" and returns 0.
     */
    private int toggle(String key, Integer value) {
        return put(key, on(value) ? 0 : 1);
    }

    /**
     * Stores the value as a decimal string under key and returns it, so a setter call can record
     * and apply it in one expression.
     */
    private int put(String key, int value) {
        params.put(key, String.valueOf(value));
        return value;
    }

    /**
     * Only exactly 1 counts as on; null, 0 or any other number reads as off.
     */
    private static boolean on(Integer value) {
        return value != null && value == 1;
    }

    /**
     * The group switches are not stored in the model; each is selected when at least one of its
     * two items is on. The work-update row only shows is_allow_novel as opened or closed text.
     */
    private void fillSwitchState() {
        systemNoticeSwitch.setSelected(on(model.getIs_allow_sys()));
        commentNovelNoticeSwitch.setSelected(on(model.getIs_allow_novel_comment()));
        commentPostNoticeSwitch.setSelected(on(model.getIs_allow_post_comment()));
        commentNoticeSwitch.setSelected(commentNovelNoticeSwitch.isSelected() || commentPostNoticeSwitch.isSelected());
        followMeNoticeSwitch.setSelected(on(model.getIs_allow_fans()));
        followPostNoticeSwitch.setSelected(on(model.getIs_allow_follow_post()));
        followNoticeSwitch.setSelected(followMeNoticeSwitch.isSelected() || followPostNoticeSwitch.isSelected());
        supportCommentNoticeSwitch.setSelected(on(model.getIs_allow_comment_support()));
        supportPostNoticeSwitch.setSelected(on(model.getIs_allow_post_support()));
        supportNoticeSwitch.setSelected(supportCommentNoticeSwitch.isSelected() || supportPostNoticeSwitch.isSelected());
        workUpdateNoticeState.setText(on(model.getIs_allow_novel()) ? R.string.opened : R.string.closed);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The novel update screen saves its own changes; reload them on return.
        getSetting();
    }

    @Override
    public void handleActionSuccess(String action, Object data) {
        super.handleActionSuccess(action, data);
        // Only a settings load replaces the model. A successful save needs no further work,
        // because the model and the switches were already changed.
        if (UrlUtils.MESSAGE_SETTING.equals(action)) {
            model = (NoticeModel) data;
            fillSwitchState();
        }
    }

    @Override
    public void handleActionError(String action, Object data) {
        super.handleActionError(action, data);
        // A failed save is undone by reloading the stored settings.
        if (UrlUtils.MESSAGE_SAVESETTING.equals(action)) getSetting();
    }
}
