package ir.syvinix.GanjineyeVaghf.activities;

import android.view.View;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.others.GanjineyeApp;

final class FavoritesSoundClickListener implements View.OnClickListener {
    final FavoritesActivity activity;

    FavoritesSoundClickListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (GanjineyeApp.soundEnabled) {
            activity.stopBackgroundMusic();
            GanjineyeApp.soundEnabled = false;
            activity.soundButton.setImageResource(R.drawable.btn_sound_off);
        } else {
            try {
                activity.startBackgroundMusic();
            } catch (IllegalStateException e) {
                activity.stopBackgroundMusic();
            }
            GanjineyeApp.soundEnabled = true;
            activity.soundButton.setImageResource(R.drawable.btn_sound_on);
        }
    }
}
