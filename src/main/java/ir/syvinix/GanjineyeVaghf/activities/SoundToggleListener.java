/*
 * Switches background music on or off from the menu screen, keeping the global soundEnabled flag
 * and the button icon in step with the outcome.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.view.View;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.others.G;

final class SoundToggleListener implements View.OnClickListener {
    final FehrestActivity activity;

    SoundToggleListener(FehrestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (G.soundEnabled) {
            activity.stopMusic();
            G.soundEnabled = false;
            activity.soundButton.setImageResource(R.drawable.btn_sound_off);
        } else {
            // If starting throws IllegalStateException, the music is stopped again and the method
            // returns early. The flag and icon then stay off, so a failed start never shows as on.
            try {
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
