/*
 * Single-method callback that reports overall progress as a float value.
 */
package com.rensarix.qingxiaoshuo.callback;

public interface CallBackProgress {
    //下载进度
    void onProgress(float totalProgress);
}
