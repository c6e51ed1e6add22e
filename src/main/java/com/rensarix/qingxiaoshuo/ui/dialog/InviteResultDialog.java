/*
 * Image-only dialog. init builds it from the invite_result layout, dims and animates the window,
 * loads strImage into the single image view and shows it. A tap on the image dismisses the dialog,
 * first passing through a login check when action is ACTION_LOGIN. Both constructors call init at
 * once and print, rather than rethrow, any exception it raises.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;

public class InviteResultDialog extends BaseDialog {

    /**
     * This is the only action value the click handler checks.
     */
    public static final int ACTION_LOGIN=1;

    private ImageView image;

    private Activity context;
    private String strImage;
    private int action;

    public InviteResultDialog(Activity context, int action,String strImage) {
        super();
        this.context=context;
        this.strImage=strImage;
        this.action=action;

        try {
            init();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Leaves action at its default of 0, so a tap only dismisses.
     */
    public InviteResultDialog(Activity context,String strImage) {
        super();
        this.context=context;
        this.strImage=strImage;
        try {
            init();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void init(){
        initDialog(context,null,R.layout.invite_result_dialog_layout,0,true);
        WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes();
        attributes.flags = attributes.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        mDialog.getWindow().setWindowAnimations(R.style.dialogStyle);
        mDialog.getWindow().setAttributes(attributes);
        image=mDialog.findViewById(R.id.image);
        GlideUtils.loadImg(image,strImage);
        // The listener is attached before show, so the image responds as soon as it is visible.
        listener();
        mDialog.show();
    }

    private void listener(){
        image.setOnClickListener(onClickListener);
    }

    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.image:
                    // With ACTION_LOGIN the tap first passes the activity to AppUtils.isLogin,
                    // then dismisses in every case.
                    if (action==ACTION_LOGIN){
                        AppUtils.isLogin(context);
                    }
                    dismiss();
                    break;
            }
        }
    };
}
