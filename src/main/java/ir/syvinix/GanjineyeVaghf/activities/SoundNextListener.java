/*
 * Forwards a click, with the clicked view, to SoundActivity.next and keeps only the activity
 * reference.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.view.View;

final class SoundNextListener implements View.OnClickListener {
    final SoundActivity activity;

    SoundNextListener(SoundActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        activity.next(view);
    }
}
