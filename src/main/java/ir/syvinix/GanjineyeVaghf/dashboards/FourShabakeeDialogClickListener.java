/*
 * Shows the feedback dialog on click, building a new ActivityDialogHelper around the held
 * dashboard activity on every click rather than reusing one.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.view.View;

import ir.syvinix.GanjineyeVaghf.others.ActivityDialogHelper;

final class FourShabakeeDialogClickListener implements View.OnClickListener {

    final FourShabakeeiTopBottomDarDashboardActivity activity;

    FourShabakeeDialogClickListener(FourShabakeeiTopBottomDarDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new ActivityDialogHelper(this.activity).showFeedbackDialog();
    }
}
