/*
 * Starts GalleryActivity on click, building the intent from the held activity's application
 * context and launching it through the activity itself, so no new-task flag is needed.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.content.Intent;
import android.view.View;

import ir.syvinix.GanjineyeVaghf.activities.GalleryActivity;

final class FourShabakeeGalleryClickListener implements View.OnClickListener {

    final FourShabakeeiTopBottomDarDashboardActivity activity;

    FourShabakeeGalleryClickListener(FourShabakeeiTopBottomDarDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), GalleryActivity.class));
    }
}
