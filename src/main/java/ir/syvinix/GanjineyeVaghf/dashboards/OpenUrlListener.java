/*
 * Click handler that opens the site address from the dashboard's settings in an external viewer,
 * or shows the not_connection message when no network is found.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.syvinix.GanjineyeVaghf.R;

final class OpenUrlListener implements View.OnClickListener {
	final FiveOneTwoTwoDashboardActivity activity;

	OpenUrlListener(FiveOneTwoTwoDashboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Any exception from parsing or starting the first address, such as no app being able to
		// handle the view intent, sends control to the catch block, which checks the network again
		// and tries the alternate address.
		try {
			if (FiveOneTwoTwoDashboardActivity.getNetworkType(activity) == FiveOneTwoTwoDashboardActivity.NETWORK_NONE) {
				FiveOneTwoTwoDashboardActivity.showUpdateDescription(activity,
						activity.getString(R.string.not_connection));
			} else {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(activity.settings.getSiteUrl()));
				activity.startActivity(intent);
			}
		} catch (Exception e) {
			// fall back to the alternative address
			if (FiveOneTwoTwoDashboardActivity.getNetworkType(activity) == FiveOneTwoTwoDashboardActivity.NETWORK_NONE) {
				FiveOneTwoTwoDashboardActivity.showUpdateDescription(activity,
						activity.getString(R.string.not_connection));
			} else {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(activity.settings.getAlternateSiteUrl()));
				activity.startActivity(intent);
			}
		}
	}
}
