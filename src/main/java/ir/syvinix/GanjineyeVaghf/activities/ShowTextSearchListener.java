/*
 * Handles a link click by finding the first of the activity's next-page lines that contains the
 * clicked query, then showing that line in a footnote dialog.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import ir.syvinix.GanjineyeVaghf.others.SearchListener;

final class ShowTextSearchListener implements SearchListener {
    final ShowTextActivity activity;

    ShowTextSearchListener(ShowTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLinkClick(String query) {
        if (activity.nextPageLines != null) {
            for (int i = 0; i < activity.nextPageLines.length; i++) {
                if (activity.nextPageLines[i].indexOf(query) >= 0) {
                    activity.showFootnoteDialog(activity.nextPageLines[i]);
                    break;
                }
            }
        }
    }
}
