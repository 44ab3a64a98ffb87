/*
 * Toggles background music from the gallery screen by flipping the process-wide G.soundEnabled
 * flag and swapping the button icon to match.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.view.View;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.others.G;

final class GallerySoundToggleListener implements View.OnClickListener {
    final GalleryActivity galleryActivity;

    GallerySoundToggleListener(GalleryActivity activity) {
        this.galleryActivity = activity;
    }

    public final void onClick(View v) {
        if (G.soundEnabled) {
            this.galleryActivity.stopMusic();
            // The flag is cleared only after playback stops, and the icon then shows the off
            // state.
            G.soundEnabled = false;
            this.galleryActivity.soundButton.setImageResource(R.drawable.btn_sound_off);
            return;
        }
        try {
            this.galleryActivity.startMusic();
        } catch (IllegalStateException e) {
            // If startMusic throws IllegalStateException, playback is stopped and the flag and
            // icon stay off, so the next tap tries again.
            this.galleryActivity.stopMusic();
            return;
        }
        G.soundEnabled = true;
        this.galleryActivity.soundButton.setImageResource(R.drawable.btn_sound_on);
    }
}
