/*
 * Maps a tapped search result to its source record and opens the text viewer at the match's page
 * and start offset, passing the query as "searchedWord". Results form one flat list: matchCounts
 * holds a count per record, while the page and start lists hold one entry per result.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity searchActivity;

    SearchResultClickListener(SearchActivity activity) {
        this.searchActivity = activity;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Running total of results covered by the records seen so far.
        int subtotal = 0;
        int i = 0;
        // Find the record the clicked result belongs to by summing the per-record match counts
        while (i < this.searchActivity.matchIds.size()) {
            subtotal += (Integer) this.searchActivity.matchCounts.get(i);
            // With counts [3, 2] and position 4, the subtotal is 3 after record 0, which is not
            // above 4, then 5 after record 1, so i is 1; position 2 stops at i 0.
            if (subtotal > position) {
                break;
            }
            i++;
        }
        // The record comes from index i, but the page and start come from position; pageNumber is
        // 1-based, so the stored index 0 is sent as 1.
        this.searchActivity.startActivity(new Intent(this.searchActivity.getApplicationContext(), ShowTextActivity.class).putExtra("id", (Serializable) this.searchActivity.matchRecordIds.get(i)).putExtra("pageNumber", (Integer) this.searchActivity.matchPageIndexes.get(position) + 1).putExtra("startIndex", (Serializable) this.searchActivity.matchStarts.get(position)).putExtra("searchedWord", this.searchActivity.query));
    }
}
