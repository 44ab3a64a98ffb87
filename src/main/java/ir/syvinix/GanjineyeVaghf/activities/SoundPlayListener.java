/*
 * Forwards a click, with the clicked view, to SoundActivity.play and keeps only the activity
 * reference.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.view.View;

final class SoundPlayListener  implements View.OnClickListener {
    final SoundActivity activity;

    SoundPlayListener(SoundActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        activity.play(view);
    }
}
