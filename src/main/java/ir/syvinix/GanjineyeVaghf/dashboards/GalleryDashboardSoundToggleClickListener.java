/*
 * Toggles sound for the gallery dashboard, flipping the static G.soundEnabled flag and the
 * activity's sound button image after calling stopMusic or startMusic.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.view.View;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.others.G;

final class GalleryDashboardSoundToggleClickListener implements View.OnClickListener {

    final GalleryDashboardActivity activity;

    GalleryDashboardSoundToggleClickListener(GalleryDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (G.soundEnabled) {
            this.activity.stopMusic();
            G.soundEnabled = false;
            this.activity.soundButton.setImageResource(R.drawable.btn_sound_off);
        } else {
            // An IllegalStateException from startMusic leads to stopMusic and an early return, so
            // the flag and the off icon stay unchanged.
            try {
                this.activity.startMusic();
            } catch (IllegalStateException e) {
                this.activity.stopMusic();
                return;
            }
            G.soundEnabled = true;
            this.activity.soundButton.setImageResource(R.drawable.btn_sound_on);
        }
    }
}
