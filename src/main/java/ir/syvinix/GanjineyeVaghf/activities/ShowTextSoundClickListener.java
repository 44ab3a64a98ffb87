/*
 * Toggles the background music from the text screen, driving G.soundEnabled and the sound button
 * icon. Before starting music, it also stops the shared soundS.musicPlayer track if one exists.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.view.View;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.others.G;
import ir.syvinix.GanjineyeVaghf.sounds.soundS;

final class ShowTextSoundClickListener implements View.OnClickListener {
    final ShowTextActivity activity;

    ShowTextSoundClickListener(ShowTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (G.soundEnabled) {
            activity.stopMusic();
            G.soundEnabled = false;
            activity.soundButton.setImageResource(R.drawable.btn_sound_off);
        } else {
            try {
                // The shared track is only stopped, not released or cleared, so soundS.musicPlayer
                // still refers to it. An IllegalStateException from stop or startMusic leaves the
                // flag and icon off.
                if (soundS.musicPlayer != null)
                    soundS.musicPlayer.stop();
                activity.startMusic();
            } catch (IllegalStateException e) {
                activity.stopMusic();
                return;
            }
            G.soundEnabled = true;
            activity.soundButton.setImageResource(R.drawable.btn_sound_on);
        }
    }
}
