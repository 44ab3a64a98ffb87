/*
 * Applies the results of a finished search to the screen, reading every input and widget through
 * the worker's searchActivity. It acts only while the "run_thread" preference is still "true",
 * which is also its default when the key is missing. It then pushes the four parallel match lists
 * into the result adapter, re-enables the search button and edit field, hides the progress bar and
 * item counter, and shows a summary toast. With any other preference value the run does nothing,
 * and the screen is left in its searching state.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.view.View;
import android.widget.Toast;

import ir.syvinix.GanjineyeVaghf.R;

/**
 * Keeps the worker only to reach its searchActivity; nothing else on the worker is read.
 */
final class SearchCompleteRunnable
        implements
        Runnable {
    final SearchWorkerRunnable worker;

    SearchCompleteRunnable(SearchWorkerRunnable runnable) {
        worker = runnable;
    }

    @Override
    public final void run() {
        // The comparison is exact, so only the literal text "true" or an absent key lets the
        // update run; "True" or "1" would skip it.
        if ((worker.searchActivity.
                preferences.getString("run_thread", "true")
        ).equals("true")) {
            // The adapter receives matchIds, matchPageIndexes, matchStarts and matchEnds together,
            // so these lists are expected to stay aligned by index.
            worker.searchActivity.
                    adapter
                    .setSearchResults(
                            worker.searchActivity.
                                    matchIds,
                            worker.searchActivity.
                                    matchPageIndexes,
                            worker.searchActivity.
                                    matchStarts,
                            worker.searchActivity.
                                    matchEnds);
            worker.searchActivity.
                    searchButton
                    .setEnabled(true);
            worker.searchActivity.
                    searchEdit.setEnabled
                    (true);
            worker.searchActivity.
                    progressBar.setVisibility
                    (View.INVISIBLE);
            worker.searchActivity.
                    itemsCountView.setVisibility
                    (View.INVISIBLE);
            worker.searchActivity.
                    itemsCountView.setText("");
            // The branch is chosen by matchIds, but the message counts hits by matchStarts.size()
            // and files by matchedRecordIds.size(). For example, 12 starts in 3 records reads 12,
            // the search_finded_count_all text, 3, then the search_finded_count_files text.
            if (worker.searchActivity.
                    matchIds.size() > 0) {
                Toast.makeText(
                        worker.searchActivity.
                                getApplicationContext(),
                        (worker.searchActivity.
                                matchStarts
                        ).size() + " " +
                                worker.searchActivity.
                                        getString(R
                                                .string
                                                .search_finded_count_all) +
                                " " + (worker.searchActivity.
                                matchedRecordIds.
                                        size()) + " " +
                                worker.searchActivity.
                                        getString(R
                                                .string
                                                .search_finded_count_files),
                        Toast.LENGTH_LONG
                ).show();
            } else
                Toast.makeText(
                        worker.searchActivity.
                                getApplicationContext(),
                        worker.searchActivity.
                                getString(R.string.search_not_find),
                        Toast.LENGTH_LONG
                ).show();
        }
    }
}
