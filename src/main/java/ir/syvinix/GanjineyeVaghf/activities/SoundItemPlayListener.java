/*
 * Plays the audio for a tapped paragraph by passing its trimmed text to playAudio. If both the
 * activity and the global G flag have sound enabled, that sound is stopped first and the global
 * flag is cleared. The paragraph's audio then goes through the shared soundS.musicPlayer.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.content.Intent;
import android.widget.Toast;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.others.G;
import ir.syvinix.GanjineyeVaghf.others.SoundItemListener;
import ir.syvinix.GanjineyeVaghf.services.SoundService;
import ir.syvinix.GanjineyeVaghf.sounds.soundS;

import java.io.IOException;

final class SoundItemPlayListener implements SoundItemListener {
    final ShowTextActivity activity;

    SoundItemPlayListener(ShowTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSoundClick(int pos) {
        try {
            if (activity.soundEnabled && G.soundEnabled) {
                activity.stopMusic();
                activity.soundButton.setImageResource(R.drawable.btn_sound_off);
                G.soundEnabled = false;
            }
            // Three cases follow. With no player, playAudio runs and SoundService is started. With
            // an idle player, the player is reloaded and played. With a busy player, it is stopped
            // and released before reloading.
            if (soundS.musicPlayer == null) {
                activity.playAudio(activity.paragraphs[pos].trim());
                activity.startService(new Intent(activity, SoundService.class));
            } else if (!soundS.musicPlayer.isPlaying()) {
                activity.playAudio(activity.paragraphs[pos].trim());
                soundS.musicPlayer.play();
            } else if (soundS.musicPlayer.isPlaying()) {
                soundS.musicPlayer.stop();
                soundS.musicPlayer.release();
                activity.playAudio(activity.paragraphs[pos].trim());
                soundS.musicPlayer.play();
            }
            // The adapter is refreshed after any of the three branches, so the list redraws with
            // the new playback state.
            activity.adapter.refresh();
        } catch (IOException e) {
            Toast.makeText(activity, activity.getString(R.string.not_exit_sound), Toast.LENGTH_SHORT).show();
        }
    }
}
