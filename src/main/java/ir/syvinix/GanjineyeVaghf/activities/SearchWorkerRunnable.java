/*
 * Runs the search activity's performSearch and reports how it ended through runOnUiThread. If it
 * throws an Exception or an OutOfMemoryError, the shared "run_thread" preference is set to "false"
 * and the matching stop runnable is posted. The finally block posts SearchCompleteRunnable in
 * every case.
 */
package ir.syvinix.GanjineyeVaghf.activities;

final class SearchWorkerRunnable implements Runnable {
    final SearchActivity searchActivity;

    SearchWorkerRunnable(SearchActivity activity) {
        this.searchActivity = activity;
    }

    public final void run() {
        try {
            this.searchActivity.performSearch();
        } catch (Exception e) {
            e.printStackTrace();
            // commit writes synchronously, so the flag is stored before the stop runnable is
            // posted.
            this.searchActivity.preferencesEditor = this.searchActivity.preferences.edit();
            this.searchActivity.preferencesEditor.putString("run_thread", "false");
            this.searchActivity.preferencesEditor.commit();
            this.searchActivity.runOnUiThread(new SearchExceptionStopRunnable(this));
        } catch (OutOfMemoryError oe) {
            oe.printStackTrace();
            this.searchActivity.preferencesEditor = this.searchActivity.preferences.edit();
            this.searchActivity.preferencesEditor.putString("run_thread", "false");
            this.searchActivity.preferencesEditor.commit();
            this.searchActivity.runOnUiThread(new SearchOutOfMemoryStopRunnable(this));
        } finally {
            // This runs after either catch, so its runnable is queued behind any stop runnable.
            this.searchActivity.runOnUiThread(new SearchCompleteRunnable(this));
        }
    }
}
