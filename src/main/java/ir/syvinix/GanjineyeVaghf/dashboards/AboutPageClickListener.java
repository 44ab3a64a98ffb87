/*
 * Handles a tap by starting ShowTextActivity with an Intent that carries an "id" extra of -1 and a
 * "title" extra read from the about string resource.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.content.Intent;
import android.view.View;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.activities.ShowTextActivity;

final class AboutPageClickListener implements View.OnClickListener {
    final FiveOneTwoTwoDashboardActivity activity;

    AboutPageClickListener(FiveOneTwoTwoDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    	// The application context only builds the explicit Intent, and the held activity starts
    	// it.
    	activity.startActivity(new Intent(activity.getApplicationContext(),
                ShowTextActivity.class).putExtra("id",
                -1).putExtra("title", activity.getString(R.string.about)));
    }
}
