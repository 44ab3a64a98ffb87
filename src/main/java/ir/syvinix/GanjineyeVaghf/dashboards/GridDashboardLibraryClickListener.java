/*
 * Opens either LibraryActivity or the activities-package FehrestActivity, depending on the
 * library-mode setting of the grid dashboard. In library mode it first counts the children of node
 * 1 in BookDatabase and refuses to open when the count is too large.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.activities.FehrestActivity;
import ir.syvinix.GanjineyeVaghf.activities.LibraryActivity;
import ir.syvinix.GanjineyeVaghf.others.BookDatabase;

final class GridDashboardLibraryClickListener implements View.OnClickListener {

    final GridDashboardActivity activity;

    GridDashboardLibraryClickListener(GridDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // itemOpened is set before any branch, so it is true even when the toast path returns
        // without opening anything.
        this.activity.itemOpened = true;

        if (this.activity.settings.isLibraryMode()) {
            // The new instance is not kept; the count comes from the static getChildren call that
            // follows.
            new BookDatabase(this.activity);
            // The library is only opened while it holds at most six books
            Cursor books = BookDatabase.getChildren(1);
            int count = books.getCount();
            // The cursor is closed right after counting, so neither branch below has to release
            // it.
            books.close();
            // For example 7 children shows the book_extra toast, while 6 or fewer, including 0,
            // opens LibraryActivity.
            if (count > 6) {
                Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.book_extra), Toast.LENGTH_LONG).show();
                return;
            } else {
                this.activity.startActivity(new Intent(this.activity, LibraryActivity.class));
                return;
            }
        }
        // Outside library mode the id extra is the String "1", not an int.
        this.activity.startActivity(new Intent(this.activity, FehrestActivity.class).putExtra("id", "1"));

    }
}
