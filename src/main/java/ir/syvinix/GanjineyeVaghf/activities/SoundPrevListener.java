/*
 * Forwards a click, with the clicked view, to SoundActivity.prev and keeps only the activity
 * reference.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.view.View;

final class SoundPrevListener implements View.OnClickListener {
    final SoundActivity activity;

    SoundPrevListener(SoundActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        activity.prev(view);
    }
}
