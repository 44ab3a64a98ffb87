/*
 * Builds a plain-text copy of the page shown by ShowTextActivity and puts it on the system
 * clipboard when the copy control is clicked. It reads paragraphs from the activity and strips
 * their formatting markers. It then appends any nextPageLines after a separator and finally the
 * text from ActivityDialogHelper.getText(true, false). A short toast confirms the copy.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.others.ActivityDialogHelper;

final class CopyTextListener implements View.OnClickListener {
    final ShowTextActivity activity;

    CopyTextListener(ShowTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String textToCopy = "";
        for (int i = 0; i < activity.paragraphs.length; i++) {
            // Paragraphs containing ".jpg", "#hadith" or "#nothadith" are skipped entirely. Every
            // other paragraph goes through stripColorTags, loses color tags and the listed
            // two-letter "#" markers, and ends with a newline.
            if (activity.paragraphs[i].indexOf(".jpg") < 0
                    && activity.paragraphs[i].indexOf("#hadith") < 0
                    && activity.paragraphs[i].indexOf("#nothadith") < 0)
                textToCopy += activity.stripColorTags(activity.paragraphs[i])
                        .replace("<color>", "").replace("</color>", "").replace("#bc", "").replace("#cc", "").replace("#nc", "").replace("#nl", "").replace("#te", "").replace("#em", "").replace("#sa", "").replace("#pa", "")
                        + "\n";
        }
        if (activity.nextPageLines != null) {
            // The separator has no trailing newline, so the first next-page line follows it on the
            // same line.
            textToCopy += "__________________";
            for (int i = 0; i < activity.nextPageLines.length; i++)
                textToCopy += activity.nextPageLines[i].replace("*", "") + "\n";
        }
        ActivityDialogHelper dialogHelper = new ActivityDialogHelper(activity);
        textToCopy += dialogHelper.getText(true, false);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is the text with characters 8207 and 8206 turned into spaces, while the
        // clip content keeps them unchanged.
        ClipData clip = ClipData.newPlainText(textToCopy.replace((char) 8207, ' ').replace((char) 8206, ' '), textToCopy);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.copied), Toast.LENGTH_SHORT).show();
    }
}
