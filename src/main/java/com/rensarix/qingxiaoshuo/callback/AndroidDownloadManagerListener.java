/*
 * Callback with three hooks: preparation, success carrying a path string, and failure carrying a
 * Throwable.
 */
package com.rensarix.qingxiaoshuo.callback;

public interface AndroidDownloadManagerListener {

    void onPrepare();

    void onSuccess(String path);

    void onFailed(Throwable e);

}
