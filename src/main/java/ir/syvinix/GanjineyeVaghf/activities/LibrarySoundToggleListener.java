/*
 * Toggles background music from the library screen by flipping the process-wide G.soundEnabled
 * flag and swapping the button icon to match.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.view.View;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.others.G;

final class LibrarySoundToggleListener implements View.OnClickListener {
    final LibraryActivity libraryActivity;

    LibrarySoundToggleListener(LibraryActivity activity) {
        this.libraryActivity = activity;
    }

    public final void onClick(View v) {
        if (G.soundEnabled) {
            this.libraryActivity.stopMusic();
            // The flag is cleared only after playback stops, and the icon then shows the off
            // state.
            G.soundEnabled = false;
            this.libraryActivity.soundButton.setImageResource(R.drawable.btn_sound_off);
            return;
        }
        try {
            this.libraryActivity.startMusic();
        } catch (IllegalStateException e) {
            // If startMusic throws IllegalStateException, playback is stopped and the flag and
            // icon stay off, so the next tap tries again.
            this.libraryActivity.stopMusic();
            return;
        }
        G.soundEnabled = true;
        this.libraryActivity.soundButton.setImageResource(R.drawable.btn_sound_on);
    }
}
