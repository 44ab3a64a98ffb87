/*
 * Forwards a click to ShowTextActivity.shareAll and keeps no state besides the activity reference.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.view.View;

final class ShowTextRefreshListener implements View.OnClickListener {
    final ShowTextActivity activity;

    ShowTextRefreshListener(ShowTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.shareAll();
    }
}
