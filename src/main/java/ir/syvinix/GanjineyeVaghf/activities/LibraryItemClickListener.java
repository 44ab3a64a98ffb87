/*
 * Opens the index screen for a tapped library list row by moving the activity's shared cursor to
 * the tapped position and passing its first column as a String "id" extra.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class LibraryItemClickListener implements AdapterView.OnItemClickListener {
    final LibraryActivity libraryActivity;

    LibraryItemClickListener(LibraryActivity activity) {
        this.libraryActivity = activity;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The list position is used as the cursor row, so the list and the cursor must be in the
        // same order; the cursor stays at this row afterward.
        this.libraryActivity.cursor.moveToPosition(position);
        this.libraryActivity.startActivity(new Intent(this.libraryActivity.getApplicationContext(), FehrestActivity.class).putExtra("id", this.libraryActivity.cursor.getString(0)));
    }
}
