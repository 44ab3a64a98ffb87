/*
 * Reopens the text whose id is saved under record_id in the default shared preferences, or shows a
 * long toast when no positive id is stored.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.activities.ShowTextActivity;

final class GridDashboardLastRecordClickListener implements View.OnClickListener {

    final GridDashboardActivity activity;

    GridDashboardLastRecordClickListener(GridDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext());
        // A missing key yields the default 0, so nothing saved, 0 or a negative id all show the
        // toast; a stored 7 opens text 7.
        int id = prefs.getInt("record_id", 0);
        if (id > 0) {
            // The id is read from preferences a second time here instead of reusing the local, and
            // both reads return the same stored value.
            this.activity.startActivity(new Intent(this.activity.getApplicationContext(), ShowTextActivity.class).putExtra("id", prefs.getInt("record_id", 0)));
        } else {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.not_find_akharin_motalee), Toast.LENGTH_LONG).show();
        }
    }
}
