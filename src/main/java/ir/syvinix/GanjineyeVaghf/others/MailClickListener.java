/*
 * Click handler that builds an email send intent from the helper's address, title and body. It
 * launches the intent through the helper's context, then dismisses the dialog it was given.
 */
package ir.syvinix.GanjineyeVaghf.others;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class MailClickListener implements View.OnClickListener {
	final ActivityDialogHelper feedback;
	final Dialog dialog;

	MailClickListener(ActivityDialogHelper feedback, Dialog dialog) {
		super();
		this.feedback = feedback;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		Intent mailIntent = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type narrows the chooser to apps that handle email messages.
		mailIntent.setType("message/rfc822");
		mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { feedback.getEmailAddress() });
		mailIntent.putExtra(Intent.EXTRA_SUBJECT, feedback.getMessageTitle());
		mailIntent.putExtra(Intent.EXTRA_TEXT, feedback.getMessageBody());
		feedback.context.startActivity(mailIntent);
		dialog.dismiss();
	}
}
