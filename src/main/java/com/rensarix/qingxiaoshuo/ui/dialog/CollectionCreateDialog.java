/*
 * Pops up a group of create buttons over a dimmed window, animates them into place, and opens the
 * create-post screen from the illustration and post buttons. The constructor builds and shows the
 * dialog at once, wires one shared listener to every view it looks up, and runs staggered opening
 * animations. Closing through the close icons or background plays the animations in reverse before
 * dismissing. The optional album built from the topic is passed to the create-post screen.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.model.AlbumModel;
import com.rensarix.qingxiaoshuo.ui.model.CollectionListModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AnimUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;

public class CollectionCreateDialog extends BaseDialog {

    private Activity context;
    private ImageView close;
    private ImageView close2;
    private TextView createIllustration;
    private TextView createPost;
    private TextView createCoser;
    private RelativeLayout bigLayout;
    /**
     * Stays null when no topic is given, and the create-post screen then receives a null album.
     */
    private AlbumModel.Album album;

    public CollectionCreateDialog(Activity context, CollectionListModel.TopicInfoBean topicInfoBean) {
        this.context = context;
        if (topicInfoBean != null) {
            album = new AlbumModel.Album(topicInfoBean.getId(), topicInfoBean.getSubject());
        }
        // init has to run after context and album are set, because it shows the dialog and the
        // listener reads both.
        init();
    }

    private void init() {
        this.initDialog(context,null,R.layout.collection_create_dialog_layout,1,true);
        WindowManager.LayoutParams windowParams = mDialog.getWindow().getAttributes();
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Window animations are turned off so only the button animations play.
        mDialog.getWindow().setWindowAnimations(0);
        mDialog.getWindow().setAttributes(windowParams);
        mDialog.show();
        close = mDialog.findViewById(R.id.close);
        close2 = mDialog.findViewById(R.id.close2);
        createIllustration = mDialog.findViewById(R.id.createIllustration);
        createPost = mDialog.findViewById(R.id.createPost);
        createCoser = mDialog.findViewById(R.id.createCoser);
        bigLayout = mDialog.findViewById(R.id.bigLayout);
        close.setOnClickListener(listener);
        close2.setOnClickListener(listener);
        createIllustration.setOnClickListener(listener);
        createPost.setOnClickListener(listener);
        createCoser.setOnClickListener(listener);
        bigLayout.setOnClickListener(listener);

        AnimUtils.rotateAnim(close, close2, 0f, 90f);

        // Buttons come out one after another: createCoser at once, createIllustration after 30 ms
        // and createPost after 60 ms; the later two become visible only when their animation
        // starts.
        AnimUtils.btnOneAnim(createCoser, -110, 0);

        new Handler().postDelayed(() -> {
            createIllustration.setVisibility(View.VISIBLE);
            AnimUtils.btnOneAnim(createIllustration, -62, -40);
        }, 30);

        new Handler().postDelayed(() -> {
            createPost.setVisibility(View.VISIBLE);
            AnimUtils.btnOneAnim(createPost, 0, -63);
        }, 60);
    }

    /**
     * Reverses the opening. The buttons retract at 0, 80 and 160 ms, both close icons rotate back
     * at 510 ms, and dismiss runs at 710 ms after those animations have had time to play.
     */
    private void closeDialog() {
        AnimUtils.closeBtnOneAnim(createPost, 0, -63);
        new Handler().postDelayed(() -> {
            AnimUtils.closeBtnOneAnim(createIllustration, -62, -40);
        }, 80);
        new Handler().postDelayed(() -> {
            AnimUtils.closeBtnOneAnim(createCoser, -110, 0);
        }, 160);

        new Handler().postDelayed(() -> AnimUtils.rotateAnim(close, 90f, 0f), 510);
        new Handler().postDelayed(() -> AnimUtils.rotateAnim(close2, close, 90f, 0f), 510);
        new Handler().postDelayed(() -> dismiss(), 710);
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The close icons and the background close with the animation, while the create
                // buttons dismiss at once.
                case R.id.close:
                case R.id.close2:
                case R.id.bigLayout:
                    closeDialog();
                    break;
                case R.id.createIllustration:
                    ActivityUtils.toCreatePostActivity(context, 1, album);
                    dismiss();
                    break;
                case R.id.createPost:
                    // Only the post button checks login; when that check fails the dialog stays
                    // open.
                    if (!AppUtils.isLogin(context)) return;
                    ActivityUtils.toCreatePostActivity(context, 0, album);
                    dismiss();
                    break;
            }
        }
    };
}
