/*
 * Profile card dialog for another user. initView loads the avatar, nickname and area from the
 * given UserInfoBean and adds a gender icon. It wires follow to the caller's listener and chat to
 * the chat screen. The three-argument constructor stores the bean and the listener and then shows
 * the dialog at once on the activity's support fragment manager, so getInstance only has to
 * construct it.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.model.PersonalInfo;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;

public class FollowHintDialog extends BaseDialogFragment {
    @BindView(R.id.userAvatar)
    ImageView userAvatar;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.genderAndAddress)
    TextView genderAndAddress;
    @BindView(R.id.follow)
    TextView follow;
    @BindView(R.id.chat)
    TextView chat;

    private PersonalInfo.DataBean.UserInfoBean infoBean;
    private View.OnClickListener clickListener;

    public static void getInstance(FragmentActivity context, PersonalInfo.DataBean.UserInfoBean infoBean, View.OnClickListener clickListener){
        // the constructor already shows the dialog
        new FollowHintDialog(context,infoBean,clickListener);
    }
    /**
     * The framework re-creates the fragment through this constructor, which gets no bean and no
     * listener; closesWhenRestored is set here for that case.
     */
    public FollowHintDialog() {
        closesWhenRestored = true;
    }

    public FollowHintDialog(FragmentActivity context, PersonalInfo.DataBean.UserInfoBean infoBean,View.OnClickListener clickListener) {
        this.infoBean=infoBean;
        this.clickListener=clickListener;
        // Because the dialog is shown from the constructor, both fields must be assigned before
        // this call; initView reads them once the view is created.
        this.show(context.getSupportFragmentManager(),"");
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.follow_hint_dialog_layout,null);
    }

    @Override
    public void initView() {
        follow.setSelected(true);
        GlideUtils.loadImg(userAvatar,infoBean.getAvatar());
        userName.setText(infoBean.getNickname());
        genderAndAddress.setText(infoBean.getArea());
        // Gender 0 gets no icon. A value of 1 uses the man icon, and any other non-zero value uses
        // the woman icon, for example 2 gives personal_woman_icon.
        if (infoBean.getGender()!=0){
            Drawable drawable = getResources().getDrawable(infoBean.getGender()==1?R.mipmap.personal_man_icon:R.mipmap.personal_woman_icon);
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's minimum size and the icon sits left of the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            genderAndAddress.setCompoundDrawables(drawable,null,null,null);
        }
        // The follow tap goes straight to the caller's listener; the dialog does not dismiss
        // itself here.
        follow.setOnClickListener(clickListener);
        chat.setOnClickListener(v -> {
            // If AppUtils.isLogin returns false, the dialog stays open and no chat starts.
            if (!AppUtils.isLogin(getActivity())){
                return;
            }
            ActivityUtils.toChatActivity(getActivity(),infoBean.getUser_id(),infoBean.getNickname());
            dismiss();
        });
    }
}
