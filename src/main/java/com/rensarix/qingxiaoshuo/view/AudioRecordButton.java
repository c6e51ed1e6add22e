/*
 * Records a voice message while the button is held. startRecord starts a MediaRecorder that writes
 * AAC into a cache file named with the current time, and a later lift or cancel of the finger ends
 * it. A recording reaches the listener only if it lasted at least one second, ended inside the
 * button and stopped without error; any other file is deleted. The recorder field doubles as the
 * recording flag, and getVolumeLevel and isRelease read it too.
 */
package com.rensarix.qingxiaoshuo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.rensarix.qingxiaoshuo.callback.AudioRecord;

import java.io.File;

/**
 * The hold-to-talk button of the chat. startRecord records the microphone into a new file of the
 * cache dir; lifting the finger ends it and hands the file to the listener, unless it is shorter
 * than a second or the finger left the button (cancel), when the file is dropped.
 */
public class AudioRecordButton extends AppCompatButton implements AudioRecord {

    public interface AudioFinishRecorderListener {
        /**
         * Receives the length in seconds, for example 2.5 for a 2500 ms hold, and the path of the
         * kept file.
         */
        void onFinish(float seconds, String filePath);
    }

    private MediaRecorder recorder;
    /**
     * Set by stopRecorder when stop threw, and read in onTouchEvent right after it to drop the
     * file.
     */
    private boolean stopFailed;
    private String savePath;
    private long startTime;
    private AudioFinishRecorderListener listener;

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        // Does nothing while a recording runs, so a second call cannot replace the path in use; if
        // startRecorder fails, recorder stays null, the label stays unchanged and touches are
        // ignored.
        if (recorder != null) return;
        setSavePath(new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".m4a").getPath());
        startRecorder();
        if (recorder != null) {
            startTime = SystemClock.elapsedRealtime();
            setText("松开 结束");
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (recorder != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            // Measured before stopping, from the time taken at start: a 900 ms hold gives 0.9 and
            // is rejected as too short.
            float seconds = (SystemClock.elapsedRealtime() - startTime) / 1000f;
            stopRecorder();
            setText("按住 说话");
            // Coordinates are relative to the button, so a lift past any edge, such as a negative
            // x, is treated as a cancel.
            boolean outside = event.getX() < 0 || event.getY() < 0 || event.getX() > getWidth() || event.getY() > getHeight();
            if (action == MotionEvent.ACTION_CANCEL || outside || stopFailed || seconds < 1) {
                deleteFile();
                // Only the short case shows a warning; cancels, lifts outside and failed stops
                // drop the file silently.
                if (seconds < 1) Toast.makeText(getContext(), "说话时间太短", Toast.LENGTH_SHORT).show();
            } else if (listener != null) {
                listener.onFinish(seconds, savePath);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public String getSavePath() {
        return savePath;
    }

    /**
     * 1 (quiet) to 7 (loud) while recording, else 0.
     */
    @Override
    public int getVolumeLevel() {
        // getMaxAmplitude returns the peak since its previous call, 0 to 32767, which maps to 1 to
        // 7: 16384 gives 6*16384/32767+1 = 4.
        return recorder == null ? 0 : 6 * recorder.getMaxAmplitude() / 32767 + 1;
    }

    @Override
    public boolean isRelease() {
        return recorder == null;
    }

    @Override
    public void setSavePath(String path) {
        savePath = path;
    }

    @Override
    public void startRecorder() {
        // The setters run in the order MediaRecorder requires: source, format, encoder, file, then
        // prepare and start.
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(savePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
        }
    }

    @Override
    public void stopRecorder() {
        if (recorder == null) return;
        // Cleared on each stop, so it only reflects the latest recording.
        stopFailed = false;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop throws when nothing was recorded; the file is then unusable.
            stopFailed = true;
        }
        // Released and cleared even when stop threw, so the next startRecord can begin anew.
        recorder.release();
        recorder = null;
    }

    @Override
    public void deleteFile() {
        // savePath stays set after the file is deleted.
        if (savePath != null) new File(savePath).delete();
    }
}
