/*
 * Base activity that delays its back handling and its pause-time sound check by 500 ms through
 * posted runnables. On resume it restarts the background music service when the static flag says
 * the music was stopped in the background.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.app.Activity;
import android.os.Handler;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.others.G;
import ir.syvinix.GanjineyeVaghf.services.SoundService;

public class CoustomActivity extends Activity {

	// the music that stopped when the app left the foreground plays again when it comes back
	public static boolean musicStoppedInBackground;

	@Override
	public void onBackPressed() {
		new Handler().postDelayed(new CustomStopServiceAndFinishRunnable(this),
				500);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		new Handler().postDelayed(
				new CustomStopSoundIfBackgroundRunnable(this), 500);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before the restart, so later resumes start the service again only if
		// something sets it anew.
		if (musicStoppedInBackground) {
			musicStoppedInBackground = false;
			G.startSoundService(this, SoundService.MUSIC, getString(R.string.background_music));
		}
	}
}
