/*
 * Implements onCopy by passing the paragraph at the given position to ShowTextActivity.copyText.
 * Positions index directly into paragraphs.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import ir.syvinix.GanjineyeVaghf.others.TextItemSelectListener;

final class ShowTextItemSelectListener implements TextItemSelectListener {
    final ShowTextActivity activity;

    ShowTextItemSelectListener(ShowTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCopy(int position) {
        activity.copyText(activity.paragraphs[position]);
    }
}
