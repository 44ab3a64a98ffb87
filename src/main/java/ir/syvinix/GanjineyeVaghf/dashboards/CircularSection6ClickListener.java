/*
 * Click handler that asks the owning circular dashboard to open item index 6; the clicked view is
 * ignored.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.view.View;

final class CircularSection6ClickListener implements View.OnClickListener {

    final CircularDashboardActivity activity;

    CircularSection6ClickListener(CircularDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.openItem(6);
    }
}
