/*
 * Click handler that opens the favorites screen: it builds an explicit intent from the application
 * context and starts it through the held dashboard activity.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.content.Intent;
import android.view.View;

import ir.syvinix.GanjineyeVaghf.activities.FavoritesActivity;

final class OpenFavoritesListener implements View.OnClickListener {
	final FiveOneTwoTwoDashboardActivity activity;

	OpenFavoritesListener(FiveOneTwoTwoDashboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.startActivity(new Intent(
				activity.getApplicationContext(), FavoritesActivity.class));
	}
}
