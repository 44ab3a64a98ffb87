package ir.syvinix.GanjineyeVaghf.activities;

import android.view.View;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.others.GanjineyeApp;
import ir.syvinix.GanjineyeVaghf.sounds.soundS;

final class ShowTextSoundClickListener implements View.OnClickListener {
    final ShowTextActivity activity;

    ShowTextSoundClickListener(ShowTextActivity activity) {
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
                if (soundS.player != null)
                    soundS.player.stop();
                activity.startBackgroundMusic();
            } catch (IllegalStateException e) {
                activity.stopBackgroundMusic();
            }
            GanjineyeApp.soundEnabled = true;
            activity.soundButton.setImageResource(R.drawable.btn_sound_on);
        }
    }
}
