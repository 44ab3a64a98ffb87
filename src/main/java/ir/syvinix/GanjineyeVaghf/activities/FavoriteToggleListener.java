/*
 * Toggles the favorite flag of the record shown in the text screen. It reads the current state
 * from the database, stores the opposite state, and updates the button icon and a short toast to
 * match.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.view.View;
import android.widget.Toast;

import ir.syvinix.GanjineyeVaghf.R;

final class FavoriteToggleListener implements View.OnClickListener {
    final ShowTextActivity activity;

    FavoriteToggleListener(ShowTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A negative recordId means no record is loaded. In that case only a long toast is shown
        // and nothing is written.
        if (activity.recordId >= 0) {
            // Only state 2 counts as favorited. Any other stored value, such as 0, is treated as
            // not favorited, so the click writes 2.
            if (activity.dbHelper.getFavoriteState(activity.recordId) == 2) {
                activity.favoriteButton.setImageResource(R.drawable.btn_un_favorited);
                activity.dbHelper.updateFavoriteState(activity.recordId, 0);
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.un_favorited), Toast.LENGTH_SHORT).show();
            } else {
                activity.favoriteButton.setImageResource(R.drawable.btn_favorited);
                activity.dbHelper.updateFavoriteState(activity.recordId, 2);
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.favorited), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.un_active_favorite), Toast.LENGTH_LONG).show();
        }
    }
}
