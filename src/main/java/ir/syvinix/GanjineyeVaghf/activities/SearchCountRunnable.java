/*
 * When run, shows the search activity's current match-start count as decimal text in its
 * item-count view.
 */
package ir.syvinix.GanjineyeVaghf.activities;

final class SearchCountRunnable
        implements
        Runnable {
    final SearchActivity searchActivity;

    SearchCountRunnable(SearchActivity activity) {
        searchActivity = activity;
    }

    @Override
    public final void run() {
        // The size is read when the task runs, not when it is constructed, so matches added in
        // between are counted.
        searchActivity.itemsCountView.
                setText(String.valueOf(
                        searchActivity.matchStarts
                                .size()
                ));
    }
}
