package ir.syvinix.GanjineyeVaghf.dashboards;

import android.app.Activity;
import android.os.Handler;

public class CoustomActivity extends Activity {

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
}
