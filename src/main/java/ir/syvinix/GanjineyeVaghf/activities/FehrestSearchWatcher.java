/*
 * Keeps FehrestActivity's list in step with its search box. Every text change stores the query on
 * the activity, replaces the activity's cursor and hands the cursor to the adapter. A non-empty
 * query searches the SearchTitle column under the current bookId, and an empty box restores the
 * book's children.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.text.Editable;
import android.text.TextWatcher;

import ir.syvinix.GanjineyeVaghf.others.ActivityDialogHelper;

final class FehrestSearchWatcher implements TextWatcher {
    final FehrestActivity activity;

    FehrestSearchWatcher(FehrestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.query = s.toString();
        if (activity.query.length() > 0) {
            // Only the database lookup uses the Persian-normalized query, while the adapter
            // receives the raw text.
            activity.cursor = activity.database.searchInColumnByParent(ActivityDialogHelper.normalizePersianChars(activity.query), "SearchTitle", activity.bookId);
            activity.adapter.setCursor(activity.cursor, activity.query);
        } else {
            activity.cursor = activity.database.getChildren(activity.bookId);
            activity.adapter.setCursor(activity.cursor);
        }
    }
}
