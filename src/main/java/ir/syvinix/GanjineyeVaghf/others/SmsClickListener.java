/*
 * Click handler that opens a messaging screen with the helper's phone number as recipient and the
 * app name plus a newline as body. If starting it throws, it shows a long error toast and prints
 * the stack trace.
 */
package ir.syvinix.GanjineyeVaghf.others;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import ir.syvinix.GanjineyeVaghf.R;

final class SmsClickListener implements View.OnClickListener {
	final ActivityDialogHelper feedback;
	final Dialog dialog;

	SmsClickListener(ActivityDialogHelper feedback, Dialog dialog) {
		super();
		this.feedback = feedback;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		try {
			Intent sendIntent = new Intent(Intent.ACTION_VIEW);
			sendIntent.putExtra("address", feedback.getPhoneNumber());
			sendIntent.putExtra("sms_body", feedback.context.getString(R.string.app_name) + "\n");
			sendIntent.setType("vnd.android-dir/mms-sms");
			feedback.context.startActivity(sendIntent);
		} catch (Exception e) {
			Toast.makeText(feedback.context, feedback.context.getString(R.string.error_send_sms), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
		// This runs after both the success and the failure path, so the dialog closes even when no
		// activity accepts the intent.
		dialog.dismiss();
	}
}
