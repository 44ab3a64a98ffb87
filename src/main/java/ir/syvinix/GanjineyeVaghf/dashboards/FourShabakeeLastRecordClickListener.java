/*
 * Reopens the text whose id is saved under record_id in the default shared preferences, or shows a
 * long toast when no usable id is stored.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.activities.ShowTextActivity;

final class FourShabakeeLastRecordClickListener implements View.OnClickListener {

    final FourShabakeeiTopBottomDarDashboardActivity activity;

    FourShabakeeLastRecordClickListener(FourShabakeeiTopBottomDarDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A missing key reads as the default 0, so with nothing saved, or with 0 or a negative id,
        // the toast branch runs; a stored 12 opens ShowTextActivity with id 12.
        int id = PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext()).getInt("record_id", 0);
        if (id > 0) {
            Intent intent = new Intent(this.activity.getApplicationContext(), ShowTextActivity.class);
            this.activity.startActivity(intent.putExtra("id", id));
        } else {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.not_find_akharin_motalee), Toast.LENGTH_LONG).show();
        }
    }
}
