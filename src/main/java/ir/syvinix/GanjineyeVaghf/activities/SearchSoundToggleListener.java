/*
 * Toggles background music from the search screen by flipping the process-wide G.soundEnabled flag
 * and swapping the button icon to match.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.view.View;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.others.G;

final class SearchSoundToggleListener implements View.OnClickListener {
    final SearchActivity searchActivity;

    SearchSoundToggleListener(SearchActivity activity) {
        this.searchActivity = activity;
    }

    public final void onClick(View v) {
        if (G.soundEnabled) {
            this.searchActivity.stopMusic();
            // The flag is cleared only after playback stops, and the icon then shows the off
            // state.
            G.soundEnabled = false;
            this.searchActivity.soundButton.setImageResource(R.drawable.btn_sound_off);
            return;
        }
        try {
            this.searchActivity.startMusic();
        } catch (IllegalStateException e) {
            // If startMusic throws IllegalStateException, playback is stopped and the flag and
            // icon stay off, so the next tap tries again.
            this.searchActivity.stopMusic();
            return;
        }
        G.soundEnabled = true;
        this.searchActivity.soundButton.setImageResource(R.drawable.btn_sound_on);
    }
}
