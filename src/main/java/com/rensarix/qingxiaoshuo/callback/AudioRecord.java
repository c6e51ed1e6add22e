/*
 * Recorder contract covering the save path, volume level, a release flag, start and stop, and file
 * deletion.
 */
package com.rensarix.qingxiaoshuo.callback;

public interface AudioRecord {

    String getSavePath();

    int getVolumeLevel();

    boolean isRelease();

    void setSavePath(String path);

    void startRecorder();

    void stopRecorder();

    void deleteFile();
}
