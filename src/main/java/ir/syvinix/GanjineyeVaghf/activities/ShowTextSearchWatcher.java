/*
 * Copies the search box text into the activity's searchQuery field on every change, so that field
 * always holds the box's full current text.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.text.Editable;
import android.text.TextWatcher;

final class ShowTextSearchWatcher implements TextWatcher {
    final ShowTextActivity activity;

    ShowTextSearchWatcher(ShowTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence cs, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence cs, int start, int before, int count) {
        // The whole sequence is copied, not just the changed range, so start, before and count are
        // ignored.
        activity.searchQuery = cs.toString();
    }
}
