package ir.syvinix.GanjineyeVaghf.news;

import android.view.View;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.others.GanjineyeApp;

final class SoundToggleListener implements View.OnClickListener {
	final FehrestActivity activity;

	SoundToggleListener(FehrestActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (GanjineyeApp.soundEnabled) {
			activity.stopMusic();
			GanjineyeApp.soundEnabled = false;
			activity.soundButton.setImageResource(R.drawable.btn_sound_off);
		} else {
			try {
				activity.startMusic();
			} catch (IllegalStateException e) {
				activity.stopMusic();
			}
			GanjineyeApp.soundEnabled = true;
			activity.soundButton.setImageResource(R.drawable.btn_sound_on);
		}
	}
}
