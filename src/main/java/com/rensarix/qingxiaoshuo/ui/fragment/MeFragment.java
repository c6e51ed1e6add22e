/*
 * Shows the user's profile page, with name, avatar, counts, balance, drafts and occupation badges,
 * and click handlers that open other screens. initView registers on EventBus, creates the request
 * helper, then fills or clears the views depending on the login check. A REFRESH event while
 * logged in fetches user info and, when a stored preference allows, sale info. The success
 * callback either stores the user info and refills the layout, or caches the sale model and
 * redraws its icon. A logout event, or a token-bad error on the user info request, resets the view
 * to the logged-out layout, and onDestroy undoes the EventBus registration.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.AnalyticsConfig;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.enumeration.LoginStateEnum;
import com.rensarix.qingxiaoshuo.enumeration.RefreshUserInfoEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.ui.activity.BookShelfActivity;
import com.rensarix.qingxiaoshuo.ui.activity.CollectActivity;
import com.rensarix.qingxiaoshuo.ui.activity.CollectionListActivity;
import com.rensarix.qingxiaoshuo.ui.activity.SettingActivity;
import com.rensarix.qingxiaoshuo.ui.activity.WorksTradingActivity;
import com.rensarix.qingxiaoshuo.ui.dialog.CareerChoiceDialog;
import com.rensarix.qingxiaoshuo.ui.model.PaySaleModel;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.ui.model.reader.LitePalDBManger;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.Constants;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MeFragment extends BaseFragment {

    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.qr)
    ImageView qr;
    @BindView(R.id.userAvatar)
    ImageView userAvatar;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.edit)
    ImageView edit;
    @BindView(R.id.followNum)
    TextView followNum;
    @BindView(R.id.followLayout)
    LinearLayout followLayout;
    @BindView(R.id.fansNum)
    TextView fansNum;
    @BindView(R.id.newFansNum)
    TextView newFansNum;
    @BindView(R.id.fansLayout)
    LinearLayout fansLayout;
    @BindView(R.id.infoLayout)
    LinearLayout infoLayout;
    @BindView(R.id.qrLayout)
    LinearLayout qrLayout;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.drafts)
    TextView drafts;
    @BindView(R.id.draftsNum)
    TextView draftsNum;
    @BindView(R.id.workNum)
    TextView workNum;
    @BindView(R.id.worksLayout)
    LinearLayout worksLayout;
    @BindView(R.id.collection)
    TextView collection;
    @BindView(R.id.monthTicket)
    TextView monthTicket;
    @BindView(R.id.auth)
    TextView auth;
    @BindView(R.id.authTop)
    TextView authTop;
    @BindView(R.id.bookshelf)
    TextView bookshelf;
    @BindView(R.id.collect)
    TextView collect;
    @BindView(R.id.invite)
    TextView invite;
    @BindView(R.id.feedBack)
    TextView feedBack;
    @BindView(R.id.task)
    TextView task;
    @BindView(R.id.fourBtnLayout)
    LinearLayout fourBtnLayout;
    @BindView(R.id.uid)
    TextView uid;
    @BindView(R.id.wallet)
    TextView wallet;
    @BindView(R.id.withdrawal)
    TextView withdrawal;
    @BindView(R.id.like)
    TextView like;
    @BindView(R.id.contract)
    TextView contract;
    @BindView(R.id.worksTrading)
    TextView worksTrading;
    @BindView(R.id.balanceNum)
    TextView balanceNum;
    @BindView(R.id.balanceLayout)
    LinearLayout balanceLayout;
    @BindView(R.id.firstRechargeText)
    ImageView firstRechargeText;
    @BindView(R.id.myIdentityLayout)
    LinearLayout myIdentityLayout;
    @BindView(R.id.identityLayout)
    LinearLayout identityLayout;
    @BindView(R.id.addOccupation)
    TextView addOccupation;
    @BindView(R.id.painter)
    ImageView painterLayout;
    @BindView(R.id.writer)
    ImageView writer;
    @BindView(R.id.coser)
    ImageView coser;
    @BindView(R.id.cv)
    ImageView cv;
    @BindView(R.id.painterId)
    ImageView painterId;
    @BindView(R.id.writerId)
    ImageView writerId;
    @BindView(R.id.coserId)
    ImageView coserId;
    @BindView(R.id.cvId)
    ImageView cvId;
    @BindView(R.id.moneyRewardTask)
    TextView moneyRewardTask;
    /**
     * Created in initView with this fragment as the owner, so responses come back through
     * handleActionSuccess and handleActionError, keyed by the same string used as the request
     * path.
     */
    private OKhttpRequest request;
    private Map<String, String> params;
    /**
     * Last result of the pay/sale request; it stays null until that request succeeds, and while
     * null the first-recharge icon stays hidden.
     */
    private PaySaleModel paySaleModel;

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_me, null);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // Registration must happen before any RefreshUserInfoEnum or LoginStateEnum event this
        // fragment should receive; it is paired with the unregister in onDestroy, and EventBus
        // throws if the same instance is registered twice.
        EventBus.getDefault().register(this);
        // Must exist before a REFRESH event arrives, because refreshInfo and getRecharge call it
        // without a null check.
        request = new OKhttpRequest(this);
        params = new ArrayMap<>();
        // Draws from whatever UserInfo already holds and makes no network call, so the counts can
        // be stale until a REFRESH event triggers a reload.
        refreshLayout();
        auth.setAlpha(Constants.viewAlpha);
        contract.setAlpha(Constants.viewAlpha);
        // The channel comes from the analytics library's configuration; the isEmpty check guards
        // against null before equals is called.
        String channel = AnalyticsConfig.getChannel(MyApplication.getInstance());
        if (!TextUtils.isEmpty(channel) && channel.equals("oppo")) {
            // only the oppo channel shows the reward task entry
            moneyRewardTask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the populated or the empty layout from the current login check; it is the startup
     * entry point for drawing the page.
     */
    private void refreshLayout() {
        if (AppUtils.isLogin())
            fillLayout();
        else
            clearLayout();
    }

    /**
     * Every bound id is dispatched through one switch. Most cases first call
     * AppUtils.isLogin(getActivity()) and return without navigating when it is false. setting and
     * moneyRewardTask skip that check, and qr, task and uid fall through to break with no action.
     */
    @OnClick({R.id.setting, R.id.qr, R.id.edit, R.id.fansLayout, R.id.followLayout, R.id.infoLayout, R.id.drafts, R.id.worksLayout, R.id.collection, R.id.monthTicket, R.id.auth, R.id.bookshelf, R.id.collect, R.id.task, R.id.invite, R.id.feedBack, R.id.login, R.id.uid, R.id.balanceLayout, R.id.wallet, R.id.withdrawal, R.id.like, R.id.worksTrading, R.id.addOccupation, R.id.painter, R.id.writer, R.id.coser, R.id.cv, R.id.moneyRewardTask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting:
                ActivityUtils.toCommonActivity(getActivity(), SettingActivity.class);
                break;
            case R.id.qr:
                break;
            case R.id.edit:
            case R.id.infoLayout:
            case R.id.login:
                if (!AppUtils.isLogin(getActivity()))
                    return;
                // edit, infoLayout and login all open the personal page for the current user id.
                ActivityUtils.toPersonalActivity(getActivity(), UserInfo.getInstance().getUser_id());
                break;
            case R.id.followLayout:
                if (!AppUtils.isLogin(getActivity()))
                    return;
                // The boolean picks the list (false here, true in the fans case below), and the
                // matching count from UserInfo is passed along.
                ActivityUtils.toFansActivity(getActivity(), false, UserInfo.getInstance().getFollow());
                break;
            case R.id.fansLayout:
                if (!AppUtils.isLogin(getActivity()))
                    return;
                ActivityUtils.toFansActivity(getActivity(), true, UserInfo.getInstance().getFans());
                break;
            case R.id.drafts:
                if (!AppUtils.isLogin(getActivity()))
                    return;
                ActivityUtils.toPostDraftActivity(getActivity(), 1);
                break;
            case R.id.worksLayout:
                if (!AppUtils.isLogin(getActivity()))
                    return;
                ActivityUtils.toPersonalActivity(getActivity(), UserInfo.getInstance().getUser_id(), 1);
                break;
            case R.id.collection:
                if (!AppUtils.isLogin(getActivity()))
                    return;
                ActivityUtils.toCommonActivity(getActivity(), CollectionListActivity.class);
                break;
            case R.id.monthTicket:
                if (!AppUtils.isLogin(getActivity()))
                    return;
                ActivityUtils.toWebViewActivity(getActivity(), UrlUtils.REQUEST_INTERFACE + "web/page?p=monthTicket");
                break;
            case R.id.bookshelf:
                if (!AppUtils.isLogin(getActivity()))
                    return;
                ActivityUtils.toCommonActivity(getActivity(), BookShelfActivity.class);
                break;
            case R.id.collect:
                if (!AppUtils.isLogin(getActivity()))
                    return;
                ActivityUtils.toCommonActivity(getActivity(), CollectActivity.class);
                break;
            case R.id.task:
                break;
            case R.id.invite:
                if (!AppUtils.isLogin(getActivity()))
                    return;
                // Uses rmb_url when it is non-empty, and falls back to share_url when rmb_url is
                // null or empty.
                ActivityUtils.toWebViewActivity(getActivity(), TextUtils.isEmpty(UserInfo.getInstance().getRmb_url()) ? UserInfo.getInstance().getShare_url() : UserInfo.getInstance().getRmb_url());
                break;
            case R.id.feedBack:
                if (!AppUtils.isLogin(getActivity()))
                    return;
                ActivityUtils.toChatActivity(getActivity(), 0, null);
                break;
            case R.id.uid:
                break;
            case R.id.balanceLayout:
            case R.id.wallet:
                if (!AppUtils.isLogin(getActivity()))
                    return;
                ActivityUtils.toRechargeActivity(getActivity());
                break;
            case R.id.withdrawal:
                if (!AppUtils.isLogin(getActivity()))
                    return;
                ActivityUtils.toWithdrawal(getActivity());
                break;
            case R.id.like:
                if (!AppUtils.isLogin(getActivity()))
                    return;
                ActivityUtils.toCollectSecondActivity(getActivity(), -1, getString(R.string.like));
                break;
            case R.id.worksTrading:
                if (!AppUtils.isLogin(getActivity()))
                    return;
                ActivityUtils.toCommonActivity(getActivity(), WorksTradingActivity.class);
                break;
            case R.id.addOccupation:
                if (!AppUtils.isLogin(getActivity()))
                    return;
                // Passes the current occupation, which can be null (fillLayout checks for that),
                // and does not keep the returned dialog.
                CareerChoiceDialog.getInstance(getActivity(), UserInfo.getInstance().getOccupation());
                break;
            case R.id.painter:
            case R.id.writer:
            case R.id.coser:
            case R.id.cv:
                // The four badge ids only run the login check and then break without opening
                // anything.
                if (!AppUtils.isLogin(getActivity()))
                    return;
                break;
            case R.id.moneyRewardTask:
                // Opens without a login check, unlike most other entries.
                ActivityUtils.toTopicListActivity(getActivity(), 6);
                break;
        }
    }

    /**
     * Every value here is read from the UserInfo singleton, so the page reflects whatever was last
     * committed. It runs at startup when logged in and after each successful user/info response.
     */
    private void fillLayout() {
        login.setVisibility(View.GONE);
        qrLayout.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.VISIBLE);
        fourBtnLayout.setVisibility(View.VISIBLE);
        // Each count is formatted through a string resource, R.string.uid or R.string.number,
        // rather than set as a raw number.
        uid.setText(String.format(getString(R.string.uid), UserInfo.getInstance().getUser_id()));
        fansNum.setText(String.format(getString(R.string.number), UserInfo.getInstance().getFans()));
        followNum.setText(String.format(getString(R.string.number), UserInfo.getInstance().getFollow()));
        workNum.setText(String.format(getString(R.string.number), UserInfo.getInstance().getWorks_total()));
        userName.setText(UserInfo.getInstance().getNickname());
        GlideUtils.loadImg(userAvatar, UserInfo.getInstance().getAvatar());
        balanceNum.setText(String.format(getString(R.string.number), UserInfo.getInstance().getReal_point()));
        // Depends on the cached paySaleModel; at startup it is null, so the icon stays hidden
        // until a pay/sale response arrives.
        showFirstRechargeIcon();
        // A non-zero count shows the badge after a 200 ms delay on a Handler bound to the calling
        // thread's looper. The runnable reads new_fans again when it runs, so a change within that
        // delay shows the newer value. A zero count uses INVISIBLE, which keeps the badge's space
        // in the layout.
        if (UserInfo.getInstance().getNew_fans() != 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    newFansNum.setVisibility(View.VISIBLE);
                    newFansNum.setText(String.format(getString(R.string.number), UserInfo.getInstance().getNew_fans()));
                }
            }, 200);
        } else
            newFansNum.setVisibility(View.INVISIBLE);

        // The draft count comes from the local database, not from UserInfo. A non-empty list
        // selects the drafts entry and shows its size; for example, three drafts show the number
        // format applied to 3. An empty list deselects the entry and hides the count.
        List list = LitePalDBManger.getPostDraftList();
        if (!list.isEmpty()) {
            if (list.size() == 0) {
                draftsNum.setVisibility(View.GONE);
            } else {
                drafts.setSelected(true);
                draftsNum.setVisibility(View.VISIBLE);
                draftsNum.setText(String.format(getString(R.string.number), list.size()));
            }
        } else {
            drafts.setSelected(false);
            draftsNum.setVisibility(View.GONE);
        }

        // The identity row appears when at least one of painter, writer or coser equals 1. Each
        // badge is shown only for a value of exactly 1, so any other value counts as off. cvId is
        // not touched here, and a null occupation hides the row without changing the badges.
        if (UserInfo.getInstance().getOccupation() != null) {
            if (UserInfo.getInstance().getOccupation().getPainter() == 1 || UserInfo.getInstance().getOccupation().getWriter() == 1 || UserInfo.getInstance().getOccupation().getCoser() == 1) {
                myIdentityLayout.setVisibility(View.VISIBLE);
            } else {
                myIdentityLayout.setVisibility(View.GONE);
            }
            painterId.setVisibility(UserInfo.getInstance().getOccupation().getPainter() == 1 ? View.VISIBLE : View.GONE);
            writerId.setVisibility(UserInfo.getInstance().getOccupation().getWriter() == 1 ? View.VISIBLE : View.GONE);
            coserId.setVisibility(UserInfo.getInstance().getOccupation().getCoser() == 1 ? View.VISIBLE : View.GONE);
        } else {
            myIdentityLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Resets to the logged-out look without changing UserInfo; it runs at startup, on a logout
     * event and on a token-bad error. The panels use INVISIBLE so the header keeps its height,
     * while draftsNum and the identity row use GONE.
     */
    private void clearLayout() {
        drafts.setSelected(false);
        login.setVisibility(View.VISIBLE);
        qrLayout.setVisibility(View.INVISIBLE);
        infoLayout.setVisibility(View.INVISIBLE);
        fourBtnLayout.setVisibility(View.INVISIBLE);
        firstRechargeText.setVisibility(View.INVISIBLE);
        newFansNum.setVisibility(View.INVISIBLE);
        draftsNum.setVisibility(View.GONE);
        GlideUtils.loadImg(userAvatar, R.mipmap.default_head_icon);
        fansNum.setText(String.format(getString(R.string.number), 0));
        followNum.setText(String.format(getString(R.string.number), 0));
        balanceNum.setText(String.format(getString(R.string.number), 0));
        myIdentityLayout.setVisibility(View.GONE);
    }

    /**
     * Only REFRESH while logged in starts network work. The user/info and pay/sale requests run
     * independently and can finish in either order. Both success paths reach showFirstRechargeIcon
     * (user/info through fillLayout), so the icon is correct whichever response arrives last.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshInfo(RefreshUserInfoEnum refreshEvent) {
        if (refreshEvent == RefreshUserInfoEnum.REFRESH && AppUtils.isLogin()) {
            request.get(UserInfo.class, "user/info", "user/info", null);
            getRecharge();
        }

    }

    /**
     * The sale request is sent only when the stored boolean preference is true; with the default
     * of false, nothing is requested until that key is set.
     */
    private void getRecharge() {
        if (PreferenceHelper.getBoolean("get_recharge_information", false))
            request.get(PaySaleModel.class, "pay/sale", "pay/sale", null);

    }

    /**
     * When show equals 1, the image appears after a 200 ms delay. It uses the 2x asset when
     * BaseActivity.getSize() returns 2 and the 3x asset for any other value. The runnable reads
     * the field when it runs, so a model replaced within the delay is the one drawn. A null model,
     * or any other show value, hides the image with INVISIBLE.
     */
    private void showFirstRechargeIcon() {
        if (paySaleModel != null) {
            if (paySaleModel.getShow() == 1) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        firstRechargeText.setVisibility(View.VISIBLE);
                        if (BaseActivity.getSize() == 2) {
                            GlideUtils.loadImg(firstRechargeText, paySaleModel.getImage_2x());
                        } else {
                            GlideUtils.loadImg(firstRechargeText, paySaleModel.getImage_3x());
                        }
                    }
                }, 200);
            } else {
                firstRechargeText.setVisibility(View.INVISIBLE);
            }
        } else {
            firstRechargeText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shares a name with the REFRESH handler; EventBus dispatches by parameter type, so each
     * method receives only its own enum. Only OUT_LOGIN is acted on, and a login event does not
     * refill the page here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshInfo(LoginStateEnum loginStateEvent) {
        if (loginStateEvent == LoginStateEnum.OUT_LOGIN) {
            clearLayout();
        }
    }

    @Override
    public void handleActionSuccess(String type, Object object) {
        super.handleActionSuccess(type, object);
        // type is the string given to request.get, and the cast relies on the class passed
        // alongside it in that same call.
        if (type.equals("user/info")) {
            UserInfo userInfo = (UserInfo) object;
            // fillLayout reads only UserInfo.getInstance(), not this local object, so the new
            // values appear only through what commit records, and commit must run first.
            userInfo.commit();
            fillLayout();
        } else if (type.equals("pay/sale")) {
            PaySaleModel paySaleModel = (PaySaleModel) object;
            // Cached so that later calls to fillLayout can redraw the icon without another
            // request.
            this.paySaleModel = paySaleModel;
            showFirstRechargeIcon();
        }
    }

    @Override
    public void handleActionError(String type, Object object) {
        super.handleActionError(type, object);
        // A null type, a payload that is not JSON, or a missing code all land in the catch and are
        // only printed, which leaves the layout unchanged. Errors of other types get only the
        // superclass handling.
        try {
            if (type.equals("user/info")) {
                JSONObject json = new JSONObject(object.toString());
                // The login token is no longer valid
                if (json.getInt("code") == BaseResponse.TOKEN_BAD) {
                    AppUtils.clearToken();
                    clearLayout();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after the superclass teardown; from then on, posted events no longer reach this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

}
