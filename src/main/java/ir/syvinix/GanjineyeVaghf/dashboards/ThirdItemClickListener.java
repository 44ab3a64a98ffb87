/*
 * Handles a tap by calling openItem on the held dashboard activity with the fixed index 2, while
 * the sibling item listeners pass 0, 1, 3 and 4.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.view.View;

final class ThirdItemClickListener implements View.OnClickListener {
    final FiveOneTwoTwoDashboardActivity activity;

    ThirdItemClickListener(FiveOneTwoTwoDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    	activity.openItem(2);
    }
}
