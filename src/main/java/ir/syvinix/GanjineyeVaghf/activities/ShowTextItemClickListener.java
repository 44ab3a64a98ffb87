/*
 * Implements onShare by passing the paragraph at the given position to ShowTextActivity.shareText.
 * The position must be a valid index into paragraphs.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import ir.syvinix.GanjineyeVaghf.others.TextItemListener;

final class ShowTextItemClickListener implements TextItemListener {
    final ShowTextActivity activity;

    ShowTextItemClickListener(ShowTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShare(int position) {
        activity.shareText(activity.paragraphs[position]);
    }
}
