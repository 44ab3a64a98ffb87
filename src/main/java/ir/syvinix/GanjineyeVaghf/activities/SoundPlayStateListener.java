/*
 * Keeps SoundActivity's play button icon in step with playback. Each state change shows a pause
 * icon while playing and a play icon otherwise.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.others.PlaybackStateListener;

final class SoundPlayStateListener implements PlaybackStateListener {
    final SoundActivity activity;

    SoundPlayStateListener(SoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlaybackChanged(boolean isPlaying) {
        if (isPlaying) {
            this.activity.playButton.setImageResource(R.drawable.btn_pause);
        } else {
            this.activity.playButton.setImageResource(R.drawable.btn_play);
        }
    }
}
