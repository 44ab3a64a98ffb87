/*
 * Closes the in-page search of ShowTextActivity and restores the normal header. It resets
 * searchOpen so that the search button's next click opens the box again. A click does nothing
 * while search is already closed.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SearchCloseListener implements View.OnClickListener {
    final ShowTextActivity activity;
    final InputMethodManager inputManager;

    SearchCloseListener(ShowTextActivity activity, InputMethodManager inputManager) {
        this.activity = activity;
        this.inputManager = inputManager;
    }

    @Override
    public final void onClick(View v) {
        if (activity.searchOpen) {
            // The typed text is cleared and the adapter refreshed so the paragraphs redraw without
            // the old query. The keyboard is hidden last.
            activity.searchEdit.setText("");
            activity.searchEdit.setVisibility(View.INVISIBLE);
            activity.titleView.setVisibility(View.VISIBLE);
            activity.fileAddressButton.setVisibility(View.VISIBLE);
            activity.closeSearchButton.setVisibility(View.INVISIBLE);
            activity.searchOpen = false;
            activity.adapter.refresh();
            inputManager.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
        }
    }
}
