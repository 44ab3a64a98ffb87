/*
 * Switches the library between list and shelf (grid) display on each click, using the activity's
 * shelfMode flag as the current state.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.view.View;

import ir.syvinix.GanjineyeVaghf.R;

final class LibraryViewToggleListener implements View.OnClickListener {
    final LibraryActivity libraryActivity;

    LibraryViewToggleListener(LibraryActivity activity) {
        this.libraryActivity = activity;
    }

    public final void onClick(View v) {
        // The button gets the icon of the mode not being shown, so from shelf mode it shows the
        // shelf icon while the list appears.
        if (this.libraryActivity.shelfMode) {
            this.libraryActivity.stateButton.setImageResource(R.drawable.btn_shelf_state);
            this.libraryActivity.showList();
            this.libraryActivity.shelfMode = false;
            // Returning here keeps the grid branch below from running and flipping the flag
            // straight back.
            return;
        }
        this.libraryActivity.stateButton.setImageResource(R.drawable.btn_list_state);
        this.libraryActivity.showGrid();
        this.libraryActivity.shelfMode = true;
    }
}
