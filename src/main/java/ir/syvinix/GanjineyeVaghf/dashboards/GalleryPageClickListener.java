/*
 * Handles a tap by starting GalleryActivity through the held dashboard activity, with no extras on
 * the Intent.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.content.Intent;
import android.view.View;

import ir.syvinix.GanjineyeVaghf.activities.GalleryActivity;

final class GalleryPageClickListener implements View.OnClickListener {
    final FiveOneTwoTwoDashboardActivity activity;

    GalleryPageClickListener(FiveOneTwoTwoDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    	// The application context only builds the explicit Intent, and the held activity starts
    	// it.
    	activity.startActivity(new Intent(activity.getApplicationContext(), GalleryActivity.class));
    }
}
