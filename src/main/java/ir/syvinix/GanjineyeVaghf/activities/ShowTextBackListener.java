/*
 * Forwards a click to ShowTextActivity.showFontDialog and keeps no state besides the activity
 * reference.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.view.View;

final class ShowTextBackListener implements View.OnClickListener {
    final ShowTextActivity activity;

    ShowTextBackListener(ShowTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showFontDialog();
    }
}
