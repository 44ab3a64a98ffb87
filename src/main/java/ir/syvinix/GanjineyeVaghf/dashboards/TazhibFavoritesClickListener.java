/*
 * Click handler for the Tazhib dashboard that opens FavoritesActivity, building the explicit
 * intent from the application context and starting it through the owning activity.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.content.Intent;
import android.view.View;

import ir.syvinix.GanjineyeVaghf.activities.FavoritesActivity;

final class TazhibFavoritesClickListener implements View.OnClickListener {

    final TazhibDashboardActivity activity;

    TazhibFavoritesClickListener(TazhibDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), FavoritesActivity.class));
    }
}
