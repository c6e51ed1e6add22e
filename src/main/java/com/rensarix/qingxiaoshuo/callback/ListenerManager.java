/*
 * Process-wide holder that lets screens hand callbacks to one another: one side stores a listener
 * through a setter on the shared instance, and another fetches it with the getter and invokes it.
 * Each slot keeps only the most recently set listener, and its getter returns null until something
 * has been set.
 */
package com.rensarix.qingxiaoshuo.callback;

import com.rensarix.qingxiaoshuo.im.UnReaderMessageListener;
import com.rensarix.qingxiaoshuo.ui.activity.ReadBgDownloadActivity;
import com.rensarix.qingxiaoshuo.ui.activity.VolumeListActivity;
import com.rensarix.qingxiaoshuo.ui.fragment.WriteChapterListFragment;

public class ListenerManager {
    /**
     * Because the field is public and static, it can also be read or replaced directly;
     * getInstance creates a new object only when this field is null.
     */
    public static ListenerManager instance;
    private VolumeListActivity.VolumeCallBack volumeCallBack;
    private WriteChapterListFragment.RefreshData refreshData;
    private UnReaderMessageListener unReaderMessageListener;
    private ReadBgDownloadActivity.SelectBgListener selectBgListener;
    private SelectPageListener selectPageListener;
    private ShareResult result;

    public static ListenerManager getInstance() {
        // Lazy creation: the first call builds the instance, and each later call returns that same
        // object.
        if (instance == null) {
            instance = new ListenerManager();
        }
        return instance;
    }

    public VolumeListActivity.VolumeCallBack getVolumeCallBack() {
        return volumeCallBack;
    }

    /**
     * Each setter overwrites any earlier callback in its slot, and passing null empties that slot.
     */
    public void setVolumeCallBack(VolumeListActivity.VolumeCallBack volumeCallBack) {
        this.volumeCallBack = volumeCallBack;
    }

    public WriteChapterListFragment.RefreshData getRefreshData() {
        return refreshData;
    }

    public void setRefreshData(WriteChapterListFragment.RefreshData refreshData) {
        this.refreshData = refreshData;
    }

    public UnReaderMessageListener getUnReaderMessageListener() {
        return unReaderMessageListener;
    }

    public void setUnReaderMessageListener(UnReaderMessageListener unReaderMessageListener) {
        this.unReaderMessageListener = unReaderMessageListener;
    }

    public ReadBgDownloadActivity.SelectBgListener getSelectBgListener() {
        return selectBgListener;
    }

    public void setSelectBgListener(ReadBgDownloadActivity.SelectBgListener selectBgListener) {
        this.selectBgListener = selectBgListener;
    }

    /**
     * Only one page listener is held at a time, so registering a second one drops the first.
     */
    public SelectPageListener getSelectPageListener() {
        return selectPageListener;
    }

    public void setSelectPageListener(SelectPageListener selectPageListener) {
        this.selectPageListener = selectPageListener;
    }

    public ShareResult getResult() {
        return result;
    }

    /**
     * Stores the receiver of share outcomes; each later call replaces it.
     */
    public void setResult(ShareResult result) {
        this.result = result;
    }
}
