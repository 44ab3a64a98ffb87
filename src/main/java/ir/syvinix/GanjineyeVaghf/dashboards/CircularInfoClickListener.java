/*
 * Click handler for the circular dashboard that shows the feedback dialog, creating a fresh
 * ActivityDialogHelper bound to the owning activity on every click.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.view.View;

import ir.syvinix.GanjineyeVaghf.others.ActivityDialogHelper;

final class CircularInfoClickListener implements View.OnClickListener {

    final CircularDashboardActivity activity;

    CircularInfoClickListener(CircularDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        new ActivityDialogHelper(this.activity).showFeedbackDialog();
    }
}
