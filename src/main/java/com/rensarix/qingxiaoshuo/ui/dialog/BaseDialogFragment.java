/*
 * Base for dialog fragments shown full width, anchored to the bottom by default, which also serve
 * as the HTTP result handler with empty defaults. onCreateView gives the window a transparent
 * background, takes the subclass's view and binds annotated fields. It then calls initView,
 * initData, fillView and initListener in that order. An exception in any step is printed, the
 * remaining steps are skipped, and the view is still returned. onActivityCreated sets the window
 * animation and onStart applies gravity and width. A separate loading dialog can be shown over it,
 * and at most one is held at a time.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.HttpActionHandle;

public abstract class BaseDialogFragment extends DialogFragment implements HttpActionHandle {

    private View view = null;

    /**
     * Applied in onStart, so a change through setGravity takes effect at the next start.
     */
    private int gravity = Gravity.BOTTOM;

    /**
     * Null whenever no loading dialog is showing.
     */
    private Dialog loadingDialog;

    /**
     * Set in the no-argument constructor of dialogs whose arguments live only in fields: a copy
     * that the system restores after a rotation or a process restart has none of them and closes
     * at once.
     */
    protected boolean closesWhenRestored;

    //调整位置

    public void setGravity(int i) {
        gravity = i;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null saved state means this is a copy the system recreated, so subclasses that set
        // the flag close it at once.
        if (closesWhenRestored && savedInstanceState != null) dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The inflater passed in is ignored in favour of one from the activity.
        view = setContentLayout(LayoutInflater.from(getActivity()));
        try {
            // Binding comes before initView because subclasses use the bound fields there.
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
        getDialog().getWindow().getAttributes().windowAnimations = R.style.bottomPopupDialog;
    }


    @Override
    public void onStart() {//加上下面设置满屏的代码
        super.onStart();
        // Runs on every start, reapplying the current gravity and full width.
        WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
        wlp.gravity = gravity;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(wlp);
    }

    public abstract void initView();

    public abstract View setContentLayout(LayoutInflater inflater);

    /**
     * 填充View
     *
     */
    public void fillView() {
    }

    /**
     * 初始化点击监听
     */
    public void initListener() {
    }

    /**
     * 初始化数据
     * 可选实现
     */
    public void initData() {
    }
    public void showLoadingDialog() {
        // Closes any earlier loading dialog first so that only one is held.
        dismissDialog();
        View view = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.dialog_loading_layout, null);
        LottieAnimationView loading = view.findViewById(R.id.loading);
        loading.setRepeatCount(LottieDrawable.INFINITE);
        loading.playAnimation();
        loadingDialog = new Dialog(getActivity(), R.style.Theme_audioDialog);
        // The content view is set after show here.
        loadingDialog.show();
        loadingDialog.setContentView(view);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    public void dismissDialog() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
                // Cleared only when dismiss succeeds; if it throws, the reference stays and the
                // next call tries again.
                loadingDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Empty by default; subclasses that send requests override these.
     */
    @Override
    public void handleActionSuccess(String URI, Object response) {

    }

    @Override
    public void handleActionError(String URI, Object error) {

    }
}
