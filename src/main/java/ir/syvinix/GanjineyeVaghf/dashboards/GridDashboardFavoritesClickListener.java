/*
 * Starts FavoritesActivity on click, building the intent from the grid activity's application
 * context and launching it through the activity.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.content.Intent;
import android.view.View;

import ir.syvinix.GanjineyeVaghf.activities.FavoritesActivity;

final class GridDashboardFavoritesClickListener implements View.OnClickListener {

    final GridDashboardActivity activity;

    GridDashboardFavoritesClickListener(GridDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), FavoritesActivity.class));
    }
}
