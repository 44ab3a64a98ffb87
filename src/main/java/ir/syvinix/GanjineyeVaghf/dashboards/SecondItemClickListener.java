/*
 * Handles a tap by calling openItem on the held dashboard activity with the fixed index 1, while
 * the sibling item listeners pass 0, 2, 3 and 4.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.view.View;

final class SecondItemClickListener implements View.OnClickListener {
    final FiveOneTwoTwoDashboardActivity activity;

    SecondItemClickListener(FiveOneTwoTwoDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    	activity.openItem(1);
    }
}
