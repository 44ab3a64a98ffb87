/*
 * Clears the image of the Tazhib dashboard's center button and makes it unclickable, undoing what
 * the button-1 touch listener sets on that same button.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.view.View;

final class TazhibClearImageClickListener implements View.OnClickListener {

    final TazhibDashboardActivity activity;

    TazhibClearImageClickListener(TazhibDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.centerButton.setImageDrawable(null);
        this.activity.centerButton.setClickable(false);
    }
}
