/*
 * Handles a tap by calling openItem on the held dashboard activity with the fixed index 4, while
 * the sibling item listeners pass 0 to 3.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.view.View;

final class FifthItemClickListener implements View.OnClickListener {
    final FiveOneTwoTwoDashboardActivity activity;

    FifthItemClickListener(FiveOneTwoTwoDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    	activity.openItem(4);
    }
}
