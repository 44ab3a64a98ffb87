/*
 * Waits for the shared music player on the text screen to finish preparing, then starts it,
 * reposting itself on the handler while the player is not ready.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.os.Handler;

import ir.syvinix.GanjineyeVaghf.sounds.soundS;

final class SoundWaitRunnable implements Runnable {
    final ShowTextActivity activity;
    final Handler handler;

    SoundWaitRunnable(ShowTextActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    // Polls every 500 ms, at most four times, until the player is ready to start.
    @Override
    public final void run() {
        // Does nothing once prepareRetries reaches 4, when no player exists, or when the player is
        // already playing, so a running track is not restarted.
        if (activity.prepareRetries < 4 && soundS.musicPlayer != null && !soundS.musicPlayer.isPlaying()) {
            if (soundS.musicPlayer.prepared) {
                // The count is reset on success so the next wait starts counting from zero.
                activity.prepareRetries = 0;
                soundS.musicPlayer.play();
                return;
            } else {
                // Traced: runs that see counts 0 to 3 each repost, and the fifth run sees 4 and
                // stops without playing.
                activity.prepareRetries++;
                handler.postDelayed(this, 500L);
                return;
            }
        }
    }
}
