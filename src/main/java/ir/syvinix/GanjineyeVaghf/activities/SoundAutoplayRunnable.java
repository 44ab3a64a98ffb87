/*
 * Retries autoplay on the sound screen. Each run checks the shared music player and either starts
 * it once it is prepared or reposts itself after 500 ms. On start it resets the retry count,
 * refreshes track info, plays, and starts the sound service with the current song's title.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.os.Handler;

import ir.syvinix.GanjineyeVaghf.others.G;
import ir.syvinix.GanjineyeVaghf.sounds.SoundItem;
import ir.syvinix.GanjineyeVaghf.sounds.soundS;

final class SoundAutoplayRunnable implements Runnable {
    final SoundActivity activity;
    final Handler handler;

    SoundAutoplayRunnable(SoundActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    // Polls every 500 ms, at most four times, until the player is ready to start.
    @Override
    public final void run() {
        // Stops with no action when the count has reached 4, there is no player, or the player is
        // already playing. The count lives on the activity, so it carries across reposts.
        if (activity.autoplayRetries < 4 && soundS.musicPlayer != null && !soundS.musicPlayer.isPlaying()) {
            if (soundS.musicPlayer.prepared) {
                // The count is reset so a later autoplay gets its full set of retries.
                activity.autoplayRetries = 0;
                activity.refreshTrackInfo();
                soundS.musicPlayer.play();
                // currentIndex must point at a valid entry of songs here, or the get fails.
                G.startSoundService(activity, "", ((SoundItem) activity.songs.get(activity.currentIndex)).title);
                return;
            } else {
                // Traced: runs that see counts 0, 1, 2 and 3 each repost, and the fifth run sees 4
                // and gives up, about 2 seconds after the first run.
                activity.autoplayRetries++;
                handler.postDelayed(this, 500L);
                return;
            }
        }
    }
}
