/*
 * Click handler that opens FehrestActivity for the fourth row of the library activity's shared
 * cursor, passing that row's first column as the "id" extra.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.content.Intent;
import android.view.View;

final class LibraryFourthItemListener implements View.OnClickListener {
    final LibraryActivity libraryActivity;

    LibraryFourthItemListener(LibraryActivity activity) {
        this.libraryActivity = activity;
    }

    public final void onClick(View v) {
        // Positions are zero-based, so 3 selects the fourth row.
        this.libraryActivity.cursor.moveToPosition(3);
        this.libraryActivity.startActivity(new Intent(this.libraryActivity, FehrestActivity.class).putExtra("id", this.libraryActivity.cursor.getString(0)));
    }
}
