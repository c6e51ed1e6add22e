/*
 * Base for fragments. It builds the view through the abstract setContentLayout, binds ButterKnife,
 * then runs initView, initData, fillView and initListener in that order. It also gives default
 * hooks for HTTP callbacks, handler messages, toasts and two kinds of loading dialog. Visibility
 * tracking goes to a FragmentUserVisibleController, which is fed from onActivityCreated, onResume
 * and onPause. onDestroy sets isDestroyed, cancels the toast and closes both loading dialogs, so
 * none outlive the fragment.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.HttpActionHandle;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.Objects;

public abstract class BaseFragment extends Fragment implements HttpActionHandle, View.OnClickListener, FragmentUserVisibleController.UserVisibleCallback {
    private View view = null;
    /**
     * Set in onDestroy. showToast checks it and returns without acting once it is set.
     */
    public boolean isDestroyed = false;
    private Toast mToast;
    protected ProgressDialog loadingProgress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater passed in is not used. Subclasses get an inflater taken from the activity,
        // and the container is not passed on.
        view = setContentLayout(LayoutInflater.from(getActivity()));
        // If binding or any of the four init steps throws, the error is printed, the later steps
        // are skipped, and the view is still returned.
        try {
            ButterKnife.bind(this, view);
            initView();
            initData();
            fillView();
            initListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The controller is told when the activity exists, in addition to the resume and pause
        // calls below.
        userVisibleController.activityCreated();
    }

    @Override
    public void onDestroy() {
        isDestroyed = true;
        if (mToast != null) {
            mToast.cancel();
        }
        hiddenLoadingView();
        dismissDialog();
        super.onDestroy();
    }

    public abstract View setContentLayout(LayoutInflater inflater);

    public abstract void initView();

    public void initData() {

    }

    public void fillView() {

    }

    public void initListener() {

    }

    @Override
    public void handleActionSuccess(String action, Object entity) {

    }

    @Override
    public void handleActionError(String action, Object entity) {

    }

    protected void handleMessages(Message msg) throws Exception {

    }

    /**
     * Created without a Looper, so it posts to the thread that builds the fragment. Exceptions
     * from handleMessages are printed, not rethrown, so one bad message does not stop message
     * handling.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                handleMessages(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void showToast(String content) {
        showToast(content, Gravity.CENTER);
    }

    public void showToast(int conentId) {
        showToast(getString(conentId), Gravity.CENTER);
    }

    /**
     * One Toast is reused. A new call changes the text and gravity of the same toast instead of
     * queueing another.
     */
    public void showToast(String content, int gravity) {
        if (isDestroyed) return;
        if (mToast == null) {
            mToast = Toast.makeText(getContext(), "", Toast.LENGTH_SHORT);
        }
        mToast.setGravity(gravity, 0, 0);
        mToast.setText(content);
        mToast.show();
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(int msg) {
        showLoading(null, getString(msg));
    }

    public void showLoading(String msg) {
        showLoading(null, msg);
    }

    public void showLoading(int title, int msg) {
        showLoading(getString(title), getString(msg));
    }

    /**
     * A dialog is created only when none is showing. A second call while one is open changes nothing,
     * not even the text. Back cancels it; an outside touch does not.
     */
    public void showLoading(String title, String msg) {
        // A null message falls back to the default loading text.
        if (msg == null)
            msg = "加载中...";
        if (loadingProgress == null || !loadingProgress.isShowing()) {
            loadingProgress = new ProgressDialog(getContext());
            //设置标题栏
            loadingProgress.setTitle(title);
            //设置提示信息
            loadingProgress.setMessage(msg);
            loadingProgress.show();
            loadingProgress.setCancelable(true);
            loadingProgress.setCanceledOnTouchOutside(false);
        }

    }

    /**
     * The reference is also cleared, so the next showLoading makes a new dialog.
     */
    public void hiddenLoadingView() {
        if (loadingProgress != null) {
            loadingProgress.dismiss();
            loadingProgress = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        userVisibleController.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        userVisibleController.pause();
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
    }

    @Override
    public void setWaitingShowToUser(boolean waitingShowToUser) {
        userVisibleController.setWaitingShowToUser(waitingShowToUser);
    }

    @Override
    public boolean isWaitingShowToUser() {
        return userVisibleController.isWaitingShowToUser();
    }

    @Override
    public boolean isVisibleToUser() {
        return userVisibleController.isVisibleToUser();
    }

    @Override
    public void callSuperSetUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Field initializers run during construction, so the controller exists before any lifecycle
     * callback above uses it.
     */
    private FragmentUserVisibleController userVisibleController = new FragmentUserVisibleController(this, this);

    @Override
    public void onClick(View v) {
        // Util.isFastClickCenter is called with 300, but nothing follows either result, so this
        // base click does nothing more. Subclasses override onClick to act.
        if (!Util.isFastClickCenter(300)) {

        }
    }

    private Dialog loadingDialog;

    /**
     * Any earlier dialog is closed first, so only one is tracked. requireNonNull throws if the
     * fragment has no activity.
     */
    public void showLoadingDialog() {
        dismissDialog();
        View inflate = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.dialog_loading_layout, null);
        loadingDialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.Theme_audioDialog);
        loadingDialog.show();
        loadingDialog.setContentView(inflate);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    public void dismissDialog() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
                loadingDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
