// Stand-in for U-Share (com.umeng.socialize), not rebuilt: an image to share, from a resource or an address
// (nothing is shared, so nothing is kept).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
