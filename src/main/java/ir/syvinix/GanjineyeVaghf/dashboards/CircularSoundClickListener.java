/*
 * Click handler for the circular dashboard that starts SoundActivity with an explicit intent built
 * from the owning activity; the clicked view is not used.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.content.Intent;
import android.view.View;

import ir.syvinix.GanjineyeVaghf.activities.SoundActivity;

final class CircularSoundClickListener implements View.OnClickListener {

    final CircularDashboardActivity activity;

    CircularSoundClickListener(CircularDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, SoundActivity.class));
    }
}
