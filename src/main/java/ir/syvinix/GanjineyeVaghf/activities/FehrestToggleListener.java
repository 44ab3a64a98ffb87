/*
 * Switches FehrestActivity between title mode and search mode, with the activity's searchActive
 * flag deciding which way each click goes. Opening hides the title, shows the search box and sets
 * the close icon. Closing reverses this and reloads the book's children.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.view.View;
import android.widget.ImageView;

import ir.syvinix.GanjineyeVaghf.R;

final class FehrestToggleListener implements View.OnClickListener {
    final FehrestActivity activity;
    final ImageView toggleImage;

    FehrestToggleListener(FehrestActivity activity, ImageView toggle) {
        this.activity = activity;
        this.toggleImage = toggle;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.searchActive) {
            activity.titleView.setVisibility(View.INVISIBLE);
            activity.searchEdit.setVisibility(View.VISIBLE);
            activity.searchActive = true;
            toggleImage.setImageResource(R.drawable.btn_close_list);
        } else {
            activity.searchEdit.setVisibility(View.INVISIBLE);
            activity.titleView.setVisibility(View.VISIBLE);
            activity.searchActive = false;
            toggleImage.setImageResource(R.drawable.btn_search_list);
            // The list is reloaded unfiltered so that leaving search mode shows every child of the
            // book again.
            activity.cursor = activity.database.getChildren(activity.bookId);
            activity.adapter.setCursor(this.activity.cursor);
        }
    }
}
