/*
 * Clears the favorite flag of the row at the given index. It then swaps the activity's cursor for
 * a fresh favorites query and rebuilds the adapter's items from it, so the list and the cursor
 * stay in step.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.widget.Toast;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.others.FavoriteRemoveCallback;

final class FavoriteRemoveListener implements FavoriteRemoveCallback {

    final FavoritesActivity activity;

    FavoriteRemoveListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRemove(int index) {
        activity.cursor.moveToPosition(index);
        // Writes state 0 for the record whose id is read from column 0 of that row.
        activity.database.updateFavoriteState(Integer.parseInt(activity.cursor.getString(0)), 0);
        // The old cursor is closed before it is replaced, and reading from a closed cursor throws.
        activity.cursor.close();
        activity.cursor = activity.database.queryFavorites();
        activity.adapter.setItems(activity.loadItems(activity.cursor));
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.un_favorited), Toast.LENGTH_SHORT)
                .show();
    }
}
