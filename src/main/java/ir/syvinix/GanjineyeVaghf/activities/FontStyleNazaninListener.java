/*
 * Saves "BNazanin1.ttf" as the font style preference when clicked and refreshes ShowTextActivity's
 * adapter so the paragraphs redraw with that font.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.view.View;

import ir.syvinix.GanjineyeVaghf.others.PreferenceKey;
import ir.syvinix.GanjineyeVaghf.others.PreferenceStore;

final class FontStyleNazaninListener implements View.OnClickListener {
    final ShowTextActivity activity;

    FontStyleNazaninListener(ShowTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PreferenceStore.getInstance().putStringPreference(activity, PreferenceKey.FONT_STYLE, "BNazanin1.ttf");
        activity.adapter.refresh();
    }
}
