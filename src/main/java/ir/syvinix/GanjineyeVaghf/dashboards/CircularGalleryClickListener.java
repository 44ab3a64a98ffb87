/*
 * Click handler for the circular dashboard that opens the gallery screen by starting
 * GalleryActivity with an explicit intent built from the owning activity.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.content.Intent;
import android.view.View;

import ir.syvinix.GanjineyeVaghf.activities.GalleryActivity;

final class CircularGalleryClickListener implements View.OnClickListener {

    final CircularDashboardActivity activity;

    CircularGalleryClickListener(CircularDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, GalleryActivity.class));
    }
}
