/*
 * Click handler that reopens the last read record: it reads record_id from the default shared
 * preferences and starts ShowTextActivity with it as the id extra, or shows a long toast when none
 * is saved.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.activities.ShowTextActivity;

final class ShowLastRecordListener implements View.OnClickListener {
	final FiveOneTwoTwoDashboardActivity activity;

	ShowLastRecordListener(FiveOneTwoTwoDashboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(activity.getApplicationContext());
		// A missing key yields the default 0, so zero or a negative id counts as no saved record.
		if (prefs.getInt("record_id", 0) > 0) {
			Intent intent = new Intent(activity.getApplicationContext(), ShowTextActivity.class);
			intent.putExtra("id", prefs.getInt("record_id", 0));
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity.getApplicationContext(),
					activity.getString(R.string.not_find_akharin_motalee),
					Toast.LENGTH_LONG).show();
		}
	}
}
