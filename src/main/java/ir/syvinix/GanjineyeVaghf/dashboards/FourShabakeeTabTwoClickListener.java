/*
 * Opens dashboard item 2 on click by passing that fixed index to the held activity's openItem.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.view.View;

final class FourShabakeeTabTwoClickListener implements View.OnClickListener {

    final FourShabakeeiTopBottomDarDashboardActivity activity;

    FourShabakeeTabTwoClickListener(FourShabakeeiTopBottomDarDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openItem(2);
    }
}
