/*
 * Click handler for the dashboard that starts FehrestActivity with an explicit intent, built from
 * the application context and launched by the held dashboard activity.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.content.Intent;
import android.view.View;

import ir.syvinix.GanjineyeVaghf.news.FehrestActivity;

final class OpenIndexListener implements View.OnClickListener {
	final FiveOneTwoTwoDashboardActivity activity;

	OpenIndexListener(FiveOneTwoTwoDashboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.startActivity(new Intent(
				activity.getApplicationContext(), FehrestActivity.class));
	}
}
