/*
 * Click handler that asks the owning Tazhib dashboard to open item index 2; the clicked view is
 * ignored.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.view.View;

final class TazhibSection2ClickListener implements View.OnClickListener {

    final TazhibDashboardActivity activity;

    TazhibSection2ClickListener(TazhibDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.openItem(2);
    }
}
