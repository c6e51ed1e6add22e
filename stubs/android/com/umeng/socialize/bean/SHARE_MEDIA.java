// Stand-in for U-Share (com.umeng.socialize), not rebuilt: the platforms to share to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
