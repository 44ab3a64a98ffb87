/*
 * Click handler that opens FehrestActivity for the third row of the library activity's shared
 * cursor, passing that row's first column as the "id" extra.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.content.Intent;
import android.view.View;

final class LibraryThirdItemListener implements View.OnClickListener {
    final LibraryActivity libraryActivity;

    LibraryThirdItemListener(LibraryActivity activity) {
        this.libraryActivity = activity;
    }

    public final void onClick(View v) {
        // Positions are zero-based, so 2 selects the third row.
        this.libraryActivity.cursor.moveToPosition(2);
        this.libraryActivity.startActivity(new Intent(this.libraryActivity, FehrestActivity.class).putExtra("id", this.libraryActivity.cursor.getString(0)));
    }
}
