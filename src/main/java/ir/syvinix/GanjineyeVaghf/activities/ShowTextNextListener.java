/*
 * Forwards a click to ShowTextActivity.toggleOrientation and keeps no state besides the activity
 * reference.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.view.View;

final class ShowTextNextListener implements View.OnClickListener {
    final ShowTextActivity activity;

    ShowTextNextListener(ShowTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.toggleOrientation();
    }
}
