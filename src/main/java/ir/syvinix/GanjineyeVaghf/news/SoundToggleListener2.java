/*
 * Toggles background music for a ShowTextActivity from its sound button, keeping the global
 * G.soundEnabled flag and the button icon in step.
 */
package ir.syvinix.GanjineyeVaghf.news;

import android.view.View;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.others.G;

final class SoundToggleListener2 implements View.OnClickListener {
    final ShowTextActivity activity;

    SoundToggleListener2(ShowTextActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        if (G.soundEnabled) {
            activity.stopMusic();
            G.soundEnabled = false;
            activity.soundButton.setImageResource(R.drawable.btn_sound_off);
            return;
        }
        // If starting playback throws IllegalStateException, playback is stopped, and the flag and
        // icon are left showing sound as off.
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
