/*
 * On click, reads column 8 of the activity's cursor and passes that string to showFootnoteDialog,
 * so the cursor must be positioned on a row.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.view.View;

final class ShowTextOpenListener implements View.OnClickListener {
    final ShowTextActivity activity;

    ShowTextOpenListener(ShowTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showFootnoteDialog(activity.cursor.getString(8));
    }
}
