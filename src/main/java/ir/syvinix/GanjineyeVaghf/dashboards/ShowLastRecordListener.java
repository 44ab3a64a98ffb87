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

	ShowLastRecordListener(FiveOneTwoTwoDashboardActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View view) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(activity.getApplicationContext());
		if (sp.getInt("record_id", 0) > 0) {
			Intent intent = new Intent(activity.getApplicationContext(), ShowTextActivity.class);
			intent.putExtra("id", sp.getInt("record_id", 0));
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity.getApplicationContext(),
					activity.getString(R.string.not_find_akharin_motalee),
					Toast.LENGTH_LONG).show();
		}
	}
}
