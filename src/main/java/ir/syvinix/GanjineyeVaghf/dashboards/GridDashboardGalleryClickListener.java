/*
 * Starts GalleryActivity on click with the grid dashboard activity itself as the intent context,
 * unlike the favorites and fehrest listeners.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.content.Intent;
import android.view.View;

import ir.syvinix.GanjineyeVaghf.activities.GalleryActivity;

final class GridDashboardGalleryClickListener implements View.OnClickListener {

    final GridDashboardActivity activity;

    GridDashboardGalleryClickListener(GridDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, GalleryActivity.class));
    }
}
