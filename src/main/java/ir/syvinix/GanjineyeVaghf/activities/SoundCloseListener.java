/*
 * Forwards a click to SoundActivity.shareCurrent and ignores the clicked view.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.view.View;

final class SoundCloseListener implements View.OnClickListener {
    final SoundActivity activity;

    SoundCloseListener(SoundActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        activity.shareCurrent();
    }
}
