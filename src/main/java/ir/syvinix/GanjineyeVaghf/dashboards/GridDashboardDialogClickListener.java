/*
 * Shows the feedback dialog on click, building a new ActivityDialogHelper around the held grid
 * dashboard activity for each click.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.view.View;

import ir.syvinix.GanjineyeVaghf.others.ActivityDialogHelper;

final class GridDashboardDialogClickListener implements View.OnClickListener {

    final GridDashboardActivity activity;

    GridDashboardDialogClickListener(GridDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new ActivityDialogHelper(activity).showFeedbackDialog();
    }
}
