/*
 * A lazily created singleton holds the current MediaPlayer, the animation view it drives and the
 * URL being played; play() calls stop() before anything else, so at most one player exists at a
 * time.
 */
package com.rensarix.qingxiaoshuo.manager;

import android.content.Context;
import android.media.MediaPlayer;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Plays one chat voice message at a time and runs the tapped message's animation while it plays.
 * Tapping the playing message stops it; tapping another one switches to it.
 */
public class PlayRecordManager {
    private static PlayRecordManager instance;
    private MediaPlayer player;
    private LottieAnimationView anim;
    private String playingUrl;

    public static synchronized PlayRecordManager getInstance() {
        if (instance == null) instance = new PlayRecordManager();
        return instance;
    }

    public void play(Context context, String url, LottieAnimationView view) {
        // Sameness means the same URL on the same view, checked before stop() clears those fields,
        // so tapping the playing message only stops it.
        boolean same = url != null && url.equals(playingUrl) && view == anim;
        stop();
        // A null URL just stops whatever is playing.
        if (same || url == null) return;
        playingUrl = url;
        anim = view;
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
            // The animation starts only once preparation has finished; it loops until stop()
            // cancels it and rewinds it to progress 0.
            player.setOnPreparedListener(mp -> {
                mp.start();
                view.setRepeatCount(-1);
                view.playAnimation();
            });
            // Completion and errors both release the player and reset the view; returning true
            // marks the error as handled.
            player.setOnCompletionListener(mp -> stop());
            player.setOnErrorListener((mp, what, extra) -> {
                stop();
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            stop();
        }
    }

    private void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (anim != null) {
            anim.cancelAnimation();
            anim.setProgress(0);
            anim = null;
        }
        playingUrl = null;
    }
}
