/*
 * Starts the FehrestActivity from the news package on click; the activities package has another
 * class of that name, and the import decides which one opens.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.content.Intent;
import android.view.View;

import ir.syvinix.GanjineyeVaghf.news.FehrestActivity;

final class FourShabakeeFehrestClickListener implements View.OnClickListener {

    final FourShabakeeiTopBottomDarDashboardActivity activity;

    FourShabakeeFehrestClickListener(FourShabakeeiTopBottomDarDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), FehrestActivity.class));
    }
}
