/*
 * Opens the search screen on click by starting SearchActivity from the circular dashboard activity
 * that is held in the field, with the activity itself as the intent's context.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.content.Intent;
import android.view.View;

import ir.syvinix.GanjineyeVaghf.activities.SearchActivity;

final class CircularDashboardSearchClickListener implements View.OnClickListener {

    final CircularDashboardActivity activity;

    CircularDashboardSearchClickListener(CircularDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SearchActivity.class));

    }
}
