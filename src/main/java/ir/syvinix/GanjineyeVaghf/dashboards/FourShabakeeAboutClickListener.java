/*
 * Click handler that opens ShowTextActivity as the about page for the four-grid dashboard activity
 * it holds.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.content.Intent;
import android.view.View;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.activities.ShowTextActivity;

final class FourShabakeeAboutClickListener implements View.OnClickListener {

    final FourShabakeeiTopBottomDarDashboardActivity activity;

    FourShabakeeAboutClickListener(FourShabakeeiTopBottomDarDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The extras are an id of -1 and a title taken from the about string resource, the same
        // pair the grid and list about handlers send.
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), ShowTextActivity.class).putExtra("id", -1).putExtra("title", this.activity.getString(R.string.about)));
    }
}
