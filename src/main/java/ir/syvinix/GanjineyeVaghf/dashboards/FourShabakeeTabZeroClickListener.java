/*
 * Opens dashboard item 0 on click by passing that fixed index to the held activity's openItem.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.view.View;

final class FourShabakeeTabZeroClickListener implements View.OnClickListener {

    final FourShabakeeiTopBottomDarDashboardActivity activity;

    FourShabakeeTabZeroClickListener(FourShabakeeiTopBottomDarDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openItem(0);
    }
}
