/*
 * Saves a font size from the seek bar on each touch event and refreshes the adapter so the text
 * redraws.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.others.PreferenceKey;
import ir.syvinix.GanjineyeVaghf.others.PreferenceStore;

final class FontSizeTouchListener implements View.OnTouchListener {
    final ShowTextActivity activity;

    FontSizeTouchListener(ShowTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        SeekBar seekBar = (SeekBar) v;
        // The stored value is progress plus the font_size_min dimension in pixels, saved as a
        // string. For example, progress 4 with a 14 px minimum stores "18".
        PreferenceStore.getInstance().putStringPreference(activity, PreferenceKey.FONT_SIZE, String.valueOf(seekBar.getProgress() + (int) activity.getResources().getDimension(R.dimen.font_size_min)));
        activity.adapter.refresh();
        // Returning false leaves the event unconsumed, so the SeekBar still handles the touch
        // itself.
        return false;
    }
}
