/*
 * Bottom share sheet that sends a ShareBean as a web link to WeChat, WeChat Moments, QQ or QQ Zone
 * through the Umeng social SDK. Each constructor builds and shows the dialog at once through init.
 * A platform button stores its channel number on the bean, checks that the client app is
 * installed, builds a UMWeb from the bean and starts the share. Results go to umShareListener,
 * which forwards success, failure or cancel to the result callback held by ListenerManager, if one
 * is set. The static callBackModel keeps the last bean that carried a book or post id.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.ListenerManager;
import com.rensarix.qingxiaoshuo.ui.model.ShareBean;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;

public class ShareDialog extends BaseDialog {
    /**
     * The only shareType that share handles; any other value closes the dialog without sharing.
     */
    public static final int SHARE_WEB = 3;

    private TextView cancel;

    private TextView qq, zone;
    private TextView wechat;
    private TextView wechat_friend;

    private String clientName;
    private Activity context;
    private ShareBean shareBean;
    private int shareType; 
    /**
     * Shared across instances. share assigns it only when the bean has a nonzero book or post id;
     * otherwise it keeps whatever an earlier share stored.
     */
    public static ShareBean callBackModel;
    /**
     * 构造处理
     *
     */
    public ShareDialog(Activity context, ShareBean shareBean, int shareType) {
        this.context = context;
        this.shareBean = shareBean;
        this.shareType = shareType;
        // Any failure while building the dialog is printed and swallowed, so the object can exist
        // without a shown dialog.
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the three-argument constructor, with shareType fixed to SHARE_WEB.
     */
    public ShareDialog(Activity context, ShareBean shareBean) {
        this.context = context;
        this.shareBean = shareBean;
        this.shareType = SHARE_WEB;
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void init() {
        initDialog(context, null, R.layout.share_dialog_layout, 1, true);
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // The flag is ORed in so the existing window flags stay set while the area behind the
        // sheet is dimmed.
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        mDialog.getWindow().setWindowAnimations(R.style.bottomPopupDialog); // 添加动画
        mDialog.getWindow().setAttributes(lp);
        // Views are looked up after initDialog, which must have set mDialog; listener then
        // attaches the shared click handler before the dialog is shown.
        wechat=mDialog.findViewById(R.id.wechat);
        wechat_friend=mDialog.findViewById(R.id.wechat_friend);
        qq=mDialog.findViewById(R.id.qq);
        zone=mDialog.findViewById(R.id.zone);
        cancel=mDialog.findViewById(R.id.cancel);
        listener();
        mDialog.show();
    }

    /**
     * 方法描述：设置监听
     *
     */
    private void listener() {
        wechat.setOnClickListener(onClickListener);
        wechat_friend.setOnClickListener(onClickListener);
        qq.setOnClickListener(onClickListener);
        zone.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.wechat:
                    clientName = "微信";
                    // Each platform button sets a channel number on the bean before sharing:
                    // wechat 1, wechat_friend 2, qq 4, zone 5. The same bean later reaches the
                    // success callback carrying that channel.
                    shareBean.setShare_channel(1);
                    share(SHARE_MEDIA.WEIXIN, clientName);
                    break;
                case R.id.wechat_friend:
                    clientName = "朋友圈";
                    shareBean.setShare_channel(2);
                    share(SHARE_MEDIA.WEIXIN_CIRCLE, clientName);
                    break;
                case R.id.qq:
                    clientName = "QQ";
                    shareBean.setShare_channel(4);
                    share(SHARE_MEDIA.QQ, clientName);
                    break;
                case R.id.zone:
                    clientName = "QQ空间";
                    shareBean.setShare_channel(5);
                    share(SHARE_MEDIA.QZONE, clientName);
                    break;
                case R.id.cancel:
                    mDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * 第三方分享
     * @param share_media  分享到的平台
     * @param clientName   平台名称
     */
    private void share(SHARE_MEDIA share_media, String clientName) {
        try {
            // A missing client shows a toast and returns early, leaving the dialog open so another
            // platform can be chosen.
            if (!UMShareAPI.get(context).isInstall(context, share_media)) {
                ToastUtil.showLong("请先安装" + clientName + "客户端");
                return ;
            }
            // 打开分享页面
            switch (shareType) {
                case SHARE_WEB:        //social
                    String url = shareBean.getUrl();
                    UMWeb umWeb = new UMWeb(url);//url跳转网页地址
                    umWeb.setTitle(shareBean.getShare_title());//标题
                    // An empty or null desc falls back to a fixed default text. An empty img uses
                    // the bundled share_logo as the thumbnail instead of a remote image.
                    umWeb.setDescription(TextUtils.isEmpty(shareBean.getDesc()) ? "好看的好玩的都在这~ " : shareBean.getDesc());//描述
                    if (TextUtils.isEmpty(shareBean.getImg())) {
                        umWeb.setThumb(new UMImage(context, R.mipmap.share_logo));  //本地缩略图
                    } else {
                        umWeb.setThumb(new UMImage(context, shareBean.getImg()));  //网络缩略图
                    }
                    if (shareBean.getBook_id() != 0 || shareBean.getPost_id() != 0) {
                        callBackModel = shareBean;
                    }
                    shareWeb(umWeb, share_media);
                    break;
            }
            // Reached for any shareType once the client is installed, so the dialog closes whether
            // or not a share started.
            mDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享
     * @param web   分享网页资源 */
    public void shareWeb(UMWeb web, SHARE_MEDIA share_media) {
        try {
            // The outcome is reported to umShareListener; the share board callback only logs.
            new ShareAction(context)
                    .withMedia(web)//分享类型
                    .setPlatform(share_media)//此处为需要分享的平台,和上面的要一致,但是这里不止这一种分享
                    .setCallback(umShareListener) //回调监听器
                    .setShareboardclickCallback(new ShareBoardlistener() {   //设置消息面板的分享回调
                        @Override
                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                            Log.d("shareWeb", "-------shareWeb----onclick------");
                        }
                    })
                    .share();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享
     * @param image   分享图片资源 */
    public void shareImage(UMImage image, SHARE_MEDIA share_media) {
        try {
            // Same flow as shareWeb, with an image as the media.
            new ShareAction(context)
                    .withMedia(image)//分享类型
                    .setPlatform(share_media)//此处为需要分享的平台,和上面的要一致,但是这里不止这一种分享
                    .setCallback(umShareListener) //回调监听器
                    .setShareboardclickCallback(new ShareBoardlistener() {   //设置消息面板的分享回调
                        @Override
                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                            Log.d("shareImage", "-------shareImage----onclick------");
                        }
                    })
                    .share();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享
     * @param text   分享文本信息*/
    public void shareText(String text, SHARE_MEDIA share_media) {
        try {
            // Same flow as shareWeb, with plain text as the content.
            new ShareAction(context)
                    .withText(text)//分享类型
                    .setPlatform(share_media)//此处为需要分享的平台,和上面的要一致,但是这里不止这一种分享
                    .setCallback(umShareListener) //回调监听器
                    .setShareboardclickCallback(new ShareBoardlistener() {   //设置消息面板的分享回调
                        @Override
                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                            Log.d("shareText", "-------shareText----onclick------");
                        }
                    })
                    .share();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //=================================友盟分享回调========================================
    //友盟分享回调
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Passes this dialog's shareBean, whose share_channel was set by the clicked button.
            // Each callback does nothing when ListenerManager holds no result listener.
            if (ListenerManager.getInstance().getResult() != null) {
                ListenerManager.getInstance().getResult().success(shareBean);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e("share", "-----onError------>" + t.getMessage());
            if (ListenerManager.getInstance().getResult() != null) {
                ListenerManager.getInstance().getResult().fail();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (ListenerManager.getInstance().getResult() != null) {
                ListenerManager.getInstance().getResult().cancel();
            }
        }
    };
}
