/*
 * Handles a tap on an index list by reading the tapped row's id from the activity's shared cursor
 * and asking BookDatabase how many children that entry has. An entry with children opens another
 * index screen and appends the id to a stored folder path. A leaf entry opens the text viewer. The
 * activity's static backPressed flag is set before either path runs.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import ir.syvinix.GanjineyeVaghf.others.BookDatabase;
import ir.syvinix.GanjineyeVaghf.others.PreferenceKey;
import ir.syvinix.GanjineyeVaghf.others.PreferenceStore;

final class FehrestItemClickListener implements AdapterView.OnItemClickListener {
    final FehrestActivity fehrestActivity;

    FehrestItemClickListener(FehrestActivity activity) {
        this.fehrestActivity = activity;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
        FehrestActivity.backPressed = true;
        this.fehrestActivity.cursor.moveToPosition(position);
        // Column 0 holds the id as text, and it is parsed here because getChildren and the leaf
        // extra take an int; a non-numeric value throws NumberFormatException.
        int id = Integer.parseInt(this.fehrestActivity.cursor.getString(0));
        Cursor children = BookDatabase.getChildren(id);
        int childCount = children.getCount();
        // Only the row count is needed, so the child cursor is closed at once.
        children.close();
        if (childCount > 0) {
            // Entry has children: extend the stored folder path with its id and open it as a new index
            PreferenceStore store = PreferenceStore.getInstance();
            String folderPath = store.getStringPreference(this.fehrestActivity, PreferenceKey.FILE_ADDRESS_ID);
            store = PreferenceStore.getInstance();
            // For example, a stored path "12/" and id 7 become "12/7/"; the trailing slash keeps
            // the next appended segment separate.
            store.putStringPreference(this.fehrestActivity, PreferenceKey.FILE_ADDRESS_ID, folderPath + String.valueOf(id) + "/");
            // The nested index receives the id as a String read back from the cursor, while the
            // leaf branch below sends the parsed int.
            this.fehrestActivity.startActivity(new Intent(this.fehrestActivity.getApplicationContext(), FehrestActivity.class).putExtra("id", this.fehrestActivity.cursor.getString(0)));
            return;
        }
        this.fehrestActivity.startActivity(new Intent(this.fehrestActivity.getApplicationContext(), ShowTextActivity.class).putExtra("id", id));
    }
}
