/*
 * Opens dashboard item 1 on click by passing that fixed index to the held activity's openItem.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.view.View;

final class FourShabakeeTabOneClickListener implements View.OnClickListener {

    final FourShabakeeiTopBottomDarDashboardActivity activity;

    FourShabakeeTabOneClickListener(FourShabakeeiTopBottomDarDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openItem(1);
    }
}
