/*
 * Click handler that opens FehrestActivity for the first row of the library activity's shared
 * cursor, passing that row's first column as the "id" extra.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.content.Intent;
import android.view.View;

final class LibraryFirstItemListener implements View.OnClickListener {
    final LibraryActivity libraryActivity;

    LibraryFirstItemListener(LibraryActivity activity) {
        this.libraryActivity = activity;
    }

    public final void onClick(View v) {
        // The cursor belongs to the activity, so it is left at this row after the click.
        this.libraryActivity.cursor.moveToPosition(0);
        this.libraryActivity.startActivity(new Intent(this.libraryActivity, FehrestActivity.class).putExtra("id", this.libraryActivity.cursor.getString(0)));
    }
}
