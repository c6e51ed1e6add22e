/*
 * Shared-element transition callback that makes the shared view fully opaque just before the
 * framework captures its snapshot.
 */
package com.rensarix.qingxiaoshuo.callback;

import android.app.SharedElementCallback;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Parcelable;
import android.view.View;

public class TransitionCallBack extends SharedElementCallback {
    @Override
    public Parcelable onCaptureSharedElementSnapshot(View sharedElement, Matrix viewToGlobalMatrix, RectF screenBounds) {
        // Alpha is set before calling super so the captured image shows the view opaque; the
        // change stays on the view afterwards.
        sharedElement.setAlpha(1.0f);
        return super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds);
    }
}
