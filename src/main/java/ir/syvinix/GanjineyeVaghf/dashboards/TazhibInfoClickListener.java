/*
 * Click handler for the Tazhib dashboard that shows the feedback dialog, creating a fresh
 * ActivityDialogHelper bound to the owning activity on every click.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.view.View;

import ir.syvinix.GanjineyeVaghf.others.ActivityDialogHelper;

final class TazhibInfoClickListener implements View.OnClickListener {

    final TazhibDashboardActivity activity;

    TazhibInfoClickListener(TazhibDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        new ActivityDialogHelper(this.activity).showFeedbackDialog();
    }
}
