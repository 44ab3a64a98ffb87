/*
 * Handles a tap by calling openItem on the held dashboard activity with the fixed index 0, while
 * the sibling item listeners pass 1 to 4.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.view.View;

final class FirstItemClickListener implements View.OnClickListener {
    final FiveOneTwoTwoDashboardActivity activity;

    FirstItemClickListener(FiveOneTwoTwoDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    	activity.openItem(0);
    }
}
