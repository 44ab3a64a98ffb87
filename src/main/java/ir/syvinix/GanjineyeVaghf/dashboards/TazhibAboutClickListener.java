/*
 * Click handler for the Tazhib dashboard that opens ShowTextActivity for the about page.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.content.Intent;
import android.view.View;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.activities.ShowTextActivity;

final class TazhibAboutClickListener implements View.OnClickListener {

    final TazhibDashboardActivity activity;

    TazhibAboutClickListener(TazhibDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Sends id -1 and the localized about string as intent extras under the keys id and title.
        this.activity.startActivity(new Intent(this.activity,
                ShowTextActivity.class).putExtra("id", -1).putExtra("title",
                this.activity.getString(R.string.about)));
    }
}
