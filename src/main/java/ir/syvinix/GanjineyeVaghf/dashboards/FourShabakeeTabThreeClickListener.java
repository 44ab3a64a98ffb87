/*
 * Opens dashboard item 3 on click by passing that fixed index to the held activity's openItem.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.view.View;

final class FourShabakeeTabThreeClickListener implements View.OnClickListener {

    final FourShabakeeiTopBottomDarDashboardActivity activity;

    FourShabakeeTabThreeClickListener(FourShabakeeiTopBottomDarDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openItem(3);
    }
}
