/*
 * Shares the long-pressed paragraph through ShowTextActivity.shareText, using the adapter position
 * directly as the paragraphs index.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.view.View;
import android.widget.AdapterView;

final class ShowTextItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ShowTextActivity activity;

    ShowTextItemLongClickListener(ShowTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView av, View v, int pos, long id) {
        activity.shareText(activity.paragraphs[pos]);
        // Returning false marks the long click as not consumed.
        return false;
    }
}
