/*
 * Lets a tap on the splash screen open the dashboard right away through
 * SplashScreenActivity.openDashboard.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.view.View;

final class SplashClickListener implements View.OnClickListener {
    final SplashScreenActivity activity;

    SplashClickListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openDashboard();
    }
}
