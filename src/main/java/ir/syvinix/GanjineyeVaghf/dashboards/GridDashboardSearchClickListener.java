/*
 * Starts SearchActivity on click, using the grid dashboard activity itself as the intent's
 * context.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.content.Intent;
import android.view.View;

import ir.syvinix.GanjineyeVaghf.activities.SearchActivity;

final class GridDashboardSearchClickListener implements View.OnClickListener {

    final GridDashboardActivity activity;

    GridDashboardSearchClickListener(GridDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, SearchActivity.class));
    }
}
