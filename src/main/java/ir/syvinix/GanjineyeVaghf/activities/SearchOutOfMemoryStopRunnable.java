/*
 * Shows the stop-searching toast and hands the activity's current match lists to the adapter so
 * results gathered so far appear. It then re-enables the search button and field and hides the
 * progress bar and item count. It touches views, so it must run on the UI thread.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.view.View;
import android.widget.Toast;

import ir.syvinix.GanjineyeVaghf.R;

final class SearchOutOfMemoryStopRunnable implements Runnable {
    final SearchWorkerRunnable worker;

    SearchOutOfMemoryStopRunnable(SearchWorkerRunnable searchWorkerRunnable) {
        this.worker = searchWorkerRunnable;
    }

    public final void run() {
        Toast.makeText(this.worker.searchActivity.getApplicationContext(), this.worker.searchActivity.getString(R.string.stop_searching), Toast.LENGTH_LONG).show();
        // The four parallel lists are passed together and must stay index-aligned.
        this.worker.searchActivity.adapter.setSearchResults(this.worker.searchActivity.matchIds, this.worker.searchActivity.matchPageIndexes, this.worker.searchActivity.matchStarts, this.worker.searchActivity.matchEnds);
        // Re-enabling both controls lets the user start a new search.
        this.worker.searchActivity.searchButton.setEnabled(true);
        this.worker.searchActivity.searchEdit.setEnabled(true);
        this.worker.searchActivity.progressBar.setVisibility(View.INVISIBLE);
        this.worker.searchActivity.itemsCountView.setVisibility(View.INVISIBLE);
        // The count text is emptied as well as hidden, so an old count does not reappear when the
        // view is shown again.
        this.worker.searchActivity.itemsCountView.setText("");
    }
}
