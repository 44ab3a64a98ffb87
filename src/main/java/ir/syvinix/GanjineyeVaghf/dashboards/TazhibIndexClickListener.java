/*
 * Click handler for the Tazhib dashboard that opens FehrestActivity, building the explicit intent
 * from the application context and starting it through the owning activity.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.content.Intent;
import android.view.View;

import ir.syvinix.GanjineyeVaghf.news.FehrestActivity;

final class TazhibIndexClickListener implements View.OnClickListener {

    final TazhibDashboardActivity activity;

    TazhibIndexClickListener(TazhibDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), FehrestActivity.class));
    }
}
