/*
 * Click handler that, on each tap, creates a new ActivityDialogHelper bound to the dashboard
 * activity and shows its feedback dialog.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.view.View;

import ir.syvinix.GanjineyeVaghf.others.ActivityDialogHelper;

final class OpenMenuListener implements View.OnClickListener {
	final FiveOneTwoTwoDashboardActivity activity;

	OpenMenuListener(FiveOneTwoTwoDashboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		new ActivityDialogHelper(activity).showFeedbackDialog();
	}
}
