/*
 * Opens the text screen for a tapped favorite. It moves the activity's shared cursor to the tapped
 * row and passes that row's first column, parsed as an int, as the "id" extra.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
    final FavoritesActivity activity;

    FavoriteItemClickListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.getApplicationContext(), ShowTextActivity.class);
        // The cursor must be moved before column 0 is read. The right record opens only if the
        // cursor's row order matches the list positions.
        activity.cursor.moveToPosition(position);
        intent.putExtra("id", Integer.parseInt(activity.cursor.getString(0)));
        activity.startActivity(intent);
    }
}
