/*
 * Creation menu built on BaseDialog and shown as soon as it is constructed. init inflates the
 * layout, dims what lies behind the window, finds the buttons, sends every click to one listener,
 * and fans the four buttons out with staggered animations. The dubbing button is hidden on some
 * distribution channels. Closing plays the animations in reverse order and dismisses only after
 * the last one has started plus a fixed wait. Illustration, post and writing open creation
 * screens; post and writing require a login first.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.umeng.analytics.AnalyticsConfig;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.model.AuthorInfo;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AnimUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.view.GrayTextView;

public class HomepageCreateDialog extends BaseDialog {

    private FragmentActivity context;
    private ImageView close;
    private ImageView close2;
    private GrayTextView createWriting;
    private GrayTextView createIllustration;
    private TextView createPost;
    private TextView createDubbing;
    private RelativeLayout bigLayout;
    /**
     * Set to false in init for the listed channels, so the delayed fan-out does not make the
     * dubbing button visible again.
     */
    private boolean showDubbing=true;

    public HomepageCreateDialog(FragmentActivity context) {
        super();
        this.context=context;
        init();
    }

    private void init(){
        // The dialog must exist before the window changes below and the findViewById calls, since
        // all of them go through mDialog.
        initDialog(context,null,R.layout.create_dialog_gray_layout2,1,true);
        WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes();
        // The bitwise OR keeps the existing window flags and adds dimming behind the dialog.
        attributes.flags = attributes.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        mDialog.getWindow().setWindowAnimations(0);
        mDialog.getWindow().setAttributes(attributes);
        mDialog.show();
        close=mDialog.findViewById(R.id.close);
        close2=mDialog.findViewById(R.id.close2);
        createWriting=mDialog.findViewById(R.id.createWriting);
        createIllustration=mDialog.findViewById(R.id.createIllustration);
        createPost=mDialog.findViewById(R.id.createPost);
        createDubbing=mDialog.findViewById(R.id.createDubbing);
        bigLayout=mDialog.findViewById(R.id.bigLayout);
        close.setOnClickListener(listener);
        close2.setOnClickListener(listener);
        createWriting.setOnClickListener(listener);
        createIllustration.setOnClickListener(listener);
        createPost.setOnClickListener(listener);
        createDubbing.setOnClickListener(listener);
        bigLayout.setOnClickListener(listener);
        // The channel comes from the Umeng analytics configuration of the application; an empty
        // value leaves dubbing shown.
        String channel = AnalyticsConfig.getChannel(MyApplication.getInstance());
        if (!TextUtils.isEmpty(channel) && (channel.equals("vivo")||channel.equals("huawei")||channel.equals("xiaomi")||channel.equals("yingyongbao"))){
            //这些渠道不显示配音入口
            createDubbing.setVisibility(View.INVISIBLE);
            showDubbing=false;
        }

        createIllustration.setGray(false);
        createWriting.setGray(false);

        // The buttons appear one after another: illustration at once, writing after 30 ms, post
        // after 60 ms and dubbing after 90 ms, each with its own offset pair passed to btnOneAnim.
        createIllustration.setVisibility(View.VISIBLE);
        AnimUtils.btnOneAnim(createIllustration,-125,-130);
        new Handler().postDelayed(()->{
            createWriting.setVisibility(View.VISIBLE);
            AnimUtils.btnOneAnim(createWriting,-45,-170);
        },30);
        new Handler().postDelayed(()->{
            createPost.setVisibility(View.VISIBLE);
            AnimUtils.btnOneAnim(createPost,35,-170);
        },60);
        new Handler().postDelayed(()->{
            // On hidden channels the view stays invisible, but the animation call itself still
            // runs.
            if (showDubbing){
                createDubbing.setVisibility(View.VISIBLE);
            }
            AnimUtils.btnOneAnim(createDubbing,115,-130);
        },90);
    }

    /**
     * A single listener handles every clickable view and switches on the view id.
     */
    View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.close:
                case R.id.close2:
                // Tapping the backdrop or either close icon plays the closing animation instead of
                // dismissing at once.
                case R.id.bigLayout:
                    closeDialog();
                    break;
                case R.id.createIllustration:
                    // The illustration entry has no login check and passes 1 to the create-post
                    // screen.
                    ActivityUtils.toCreatePostActivity(context, 1);
                    dismiss();
                    break;
                case R.id.createPost:
                    // Without a login the menu stays open.
                    if (!AppUtils.isLogin(context)){
                        return;
                    }
                    ActivityUtils.toCreatePostActivity(context);
                    dismiss();
                    break;
                case R.id.createDubbing://配音
                    break;
                // Writing needs a login and then picks the first missing setup step. With no
                // contact, an AddQQWeChatDialog is shown. A missing pen name matters only when the
                // user has no books (getBookids length 0). Otherwise, no books leads to book
                // creation and any books lead to the writing list.
                case R.id.createWriting:
                    if (!AppUtils.isLogin(context)){
                        return;
                    }
                    //先补全qq，再补全笔名
                    if (TextUtils.isEmpty(AuthorInfo.getInstance().getContact())){
                        new AddQQWeChatDialog().show(context.getSupportFragmentManager(),"");
                    }else if (TextUtils.isEmpty(AuthorInfo.getInstance().getPseudonym())&&UserInfo.getInstance().getBookids().length==0){
                        //进入输入笔名页面
                        CreateWorkInfoDialog.show(context,null,null, "create_author_name");
                    }else if (UserInfo.getInstance().getBookids().length==0){
                        ActivityUtils.toCreateNoveActivity(context,0);   //进入创建书籍界面
                    }else {
                        ActivityUtils.toWriteNoveListlActivity(context);
                    }
                    // The menu is dismissed on every branch, even when a follow-up dialog was just
                    // shown on the activity's fragment manager.
                    dismiss();
                    break;
            }
        }
    };

    /**
     * Reverses the opening order: dubbing at once, post at 80 ms, writing at 160 ms and
     * illustration at 240 ms, each with the offsets it opened with. The dismiss waits until 550 +
     * 240 = 790 ms, which gives the last closing animation 550 ms before the dialog goes.
     */
    private void closeDialog(){
        AnimUtils.closeBtnOneAnim(createDubbing,115,-130);
        new Handler().postDelayed(()->{
            AnimUtils.closeBtnOneAnim(createPost,35,-170);
        },80);
        new Handler().postDelayed(()->{
            AnimUtils.closeBtnOneAnim(createWriting,-45,-170);
        },160);
        new Handler().postDelayed(()->{
            AnimUtils.closeBtnOneAnim(createIllustration,-125,-130);
        },240);
        new Handler().postDelayed(()->{
            dismiss();
        },550+240);
    }
}
