/*
 * Routes taps on the list dashboard's rows by position. Row 0 opens LibraryActivity or the
 * activities-package FehrestActivity, row 1 the stored record_id text, rows 2 to 6 the sound,
 * gallery, search, favorites and news-package FehrestActivity screens, row 7 the website, row 8
 * the feedback dialog and row 9 the about text. Each case returns after its action, so nothing
 * falls through, and other positions do nothing.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.activities.FavoritesActivity;
import ir.syvinix.GanjineyeVaghf.activities.FehrestActivity;
import ir.syvinix.GanjineyeVaghf.activities.GalleryActivity;
import ir.syvinix.GanjineyeVaghf.activities.LibraryActivity;
import ir.syvinix.GanjineyeVaghf.activities.SearchActivity;
import ir.syvinix.GanjineyeVaghf.activities.ShowTextActivity;
import ir.syvinix.GanjineyeVaghf.activities.SoundActivity;
import ir.syvinix.GanjineyeVaghf.others.BookDatabase;
import ir.syvinix.GanjineyeVaghf.others.ActivityDialogHelper;

final class ListDashboardItemClickListener implements AdapterView.OnItemClickListener {

    final ListDashboardActivity activity;

    ListDashboardItemClickListener(ListDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // itemOpened is set on every tap before the switch, even when a row then only shows a
        // toast or matches no case.
        this.activity.itemOpened = true;
        switch (position) {
            case 0:
                // Declared at switch scope so that case 7 can assign it; case 0 builds its intents
                // inline.
                Intent intent;
                if (this.activity.settings.isLibraryMode()) {
                    // The instance is not kept; the count comes from the static getChildren call
                    // below.
                    new BookDatabase(this.activity);
                    // The library is only opened while it holds at most six books
                    Cursor books = BookDatabase.getChildren(1);
                    int count = books.getCount();
                    books.close();
                    // For example 7 children shows the book_extra toast, while 6 or fewer,
                    // including 0, opens LibraryActivity; the cursor is already closed.
                    if (count > 6) {
                        Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.book_extra), Toast.LENGTH_LONG).show();
                        return;
                    }
                    this.activity.startActivity(new Intent(this.activity, LibraryActivity.class));
                    return;
                }
                // Outside library mode the id extra is the String "1".
                this.activity.startActivity(new Intent(this.activity, FehrestActivity.class).putExtra("id", "1"));
                return;
            case 1:
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext());
                // A missing record_id reads as 0, so only a stored positive id, for example 5,
                // opens ShowTextActivity; 0 or below shows the toast.
                if (prefs.getInt("record_id", 0) > 0) {
                    this.activity.startActivity(new Intent(this.activity.getApplicationContext(), ShowTextActivity.class).putExtra("id", prefs.getInt("record_id", 0)));
                    return;
                } else {
                    Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.not_find_akharin_motalee), Toast.LENGTH_LONG).show();
                    return;
                }
            case 2:
                this.activity.startActivity(new Intent(this.activity, SoundActivity.class));
                return;
            case 3:
                this.activity.startActivity(new Intent(this.activity, GalleryActivity.class));
                return;
            case 4:
                this.activity.startActivity(new Intent(this.activity, SearchActivity.class));
                return;
            case 5:
                this.activity.startActivity(new Intent(this.activity.getApplicationContext(), FavoritesActivity.class));
                return;
            case 6:
                // The name is fully qualified because the imported FehrestActivity refers to the
                // activities-package class.
                this.activity.startActivity(new Intent(this.activity.getApplicationContext(), ir.syvinix.GanjineyeVaghf.news.FehrestActivity.class));
                return;
            case 7:
                // The network check is inside the try, so a failure there or while parsing or
                // starting the site URL moves to the catch, which checks again and tries the
                // alternate URL.
                try {
                    if (ListDashboardActivity.getNetworkType(this.activity) == ListDashboardActivity.NETWORK_NONE) {
                        ListDashboardActivity.showUpdateDescription(this.activity, this.activity.getString(R.string.not_connection));
                        return;
                    }
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.activity.settings.getSiteUrl()));
                    this.activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    // Opening the main address failed, try the alternate one
                    if (ListDashboardActivity.getNetworkType(this.activity) == ListDashboardActivity.NETWORK_NONE) {
                        ListDashboardActivity.showUpdateDescription(this.activity, this.activity.getString(R.string.not_connection));
                        return;
                    }
                    // Exceptions from this second attempt are not caught in this method.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.activity.settings.getAlternateSiteUrl()));
                    this.activity.startActivity(intent);
                    return;
                }
            case 8:
                // A new ActivityDialogHelper is built for each tap.
                new ActivityDialogHelper(this.activity).showFeedbackDialog();
                return;
            case 9:
                // Sends id -1 and the about string as title, the same extras the grid and
                // four-grid about listeners send.
                this.activity.startActivity(new Intent(this.activity, ShowTextActivity.class).putExtra("id", -1).putExtra("title", this.activity.getString(R.string.about)));
                return;
            // Positions outside 0 to 9 return without opening anything, although itemOpened is
            // already true.
            default:
                return;
        }
    }
}
