// Stand-in for U-Share (com.umeng.socialize), not rebuilt: an image to share, from a resource or an address.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final Object source;

    public UMImage(Context context, int resId) {
        source = resId;
    }

    public UMImage(Context context, String url) {
        source = url;
    }
}
