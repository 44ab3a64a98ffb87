/*
 * Starts SoundActivity on click, using the held activity's application context for the intent and
 * launching it through the activity itself.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.content.Intent;
import android.view.View;

import ir.syvinix.GanjineyeVaghf.activities.SoundActivity;

final class FourShabakeeSoundActivityClickListener implements View.OnClickListener {

    final FourShabakeeiTopBottomDarDashboardActivity activity;

    FourShabakeeSoundActivityClickListener(FourShabakeeiTopBottomDarDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), SoundActivity.class));
    }
}
