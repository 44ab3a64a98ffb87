/*
 * Handles a tap by starting SoundActivity through the held dashboard activity, with no extras on
 * the Intent.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.content.Intent;
import android.view.View;

import ir.syvinix.GanjineyeVaghf.activities.SoundActivity;

final class SoundsPageClickListener implements View.OnClickListener {
    final FiveOneTwoTwoDashboardActivity activity;

    SoundsPageClickListener(FiveOneTwoTwoDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    	// The application context only builds the explicit Intent, and the held activity starts
    	// it.
    	activity.startActivity(new Intent(activity.getApplicationContext(), SoundActivity.class));
    }
}
