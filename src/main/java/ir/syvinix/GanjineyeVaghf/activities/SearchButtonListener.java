/*
 * Drives the in-page search of ShowTextActivity through a single button whose role depends on
 * searchOpen. While searchOpen is false, a click only shows the search box and close button and
 * hides the title and file address. Once searchOpen is true, clicks run a search for the first
 * paragraph containing the query. The comparison uses Persian-normalized text and ignores
 * diacritics. SearchCloseListener sets searchOpen back to false.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.others.ActivityDialogHelper;
import ir.syvinix.GanjineyeVaghf.others.StringUtils;

final class SearchButtonListener implements View.OnClickListener {
    final ShowTextActivity activity;
    final InputMethodManager inputManager;

    SearchButtonListener(ShowTextActivity activity, InputMethodManager inputManager) {
        this.activity = activity;
        this.inputManager = inputManager;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.searchOpen) {
            activity.searchEdit.setVisibility(View.VISIBLE);
            activity.titleView.setVisibility(View.INVISIBLE);
            activity.fileAddressButton.setVisibility(View.INVISIBLE);
            activity.closeSearchButton.setVisibility(View.VISIBLE);
            activity.searchOpen = true;
        } else {
            // Queries shorter than two characters are not searched. One character gets a
            // minimum-length hint, an empty query gets a prompt to enter a word, and the adapter
            // is refreshed in both cases.
            if (activity.searchQuery.length() >= 2) {
                int index;
                // The index is declared outside the loop so it can be checked afterwards: it
                // equals paragraphs.length only when no paragraph matched.
                for (index = 0; index < activity.paragraphs.length; index++) {
                    Pair<Integer, Integer> p;
                    p = StringUtils.indexOfIgnoringDiacritics(ActivityDialogHelper.normalizePersianChars(activity.paragraphs[index]), ActivityDialogHelper.normalizePersianChars(activity.searchQuery), 0);
                    // A non-negative p.first is treated as a match. Only the first matching
                    // paragraph is highlighted and scrolled to, because the loop breaks there.
                    if (p.first >= 0) {
                        activity.adapter.highlight(activity.searchQuery);
                        activity.linesList.setSelection(index);
                        break;
                    }
                }
                if (index == activity.paragraphs.length) {
                    // The adapter's query is reset to empty before the not-found toast is shown.
                    activity.adapter.setQuery("");
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.search_not_find), Toast.LENGTH_LONG).show();
                }
            } else {
                activity.adapter.refresh();
                if (activity.searchQuery.length() == 1) {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.enter_word_with_min_two_character), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.enter_word_for_search), Toast.LENGTH_LONG).show();
                }
            }
            // The keyboard is hidden after every search attempt, whether it was rejected, found or
            // not found.
            inputManager.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
        }
    }
}
