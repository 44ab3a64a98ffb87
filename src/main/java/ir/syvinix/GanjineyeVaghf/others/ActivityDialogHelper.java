/*
 * Reads two bundled assets into memory at construction: one supplies up to four integer settings,
 * the other a block of text cut into sections by "###". Setting slots 0 to 2 back the dashboard
 * type, background music and library mode checks, while the getters pull numbered sections out of
 * the stored text. The constructor loads both before any getter runs, and showFeedbackDialog
 * builds a fresh helper to fill its message.
 */
package ir.syvinix.GanjineyeVaghf.others;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.TextView;

import ir.syvinix.GanjineyeVaghf.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class ActivityDialogHelper {

	static int counter = 0;
	int[] settings = new int[4];
	String content = "";
	Context context;

	public ActivityDialogHelper(Context context) {
		this.context = context;
		loadSettings();
		getText(false, false);
	}
	
	/**
	 * Each pattern is a single literal character, so replaceAll swaps every occurrence; a null
	 * input throws NullPointerException.
	 */
	public static String normalizePersianChars(String input) {
		// Arabic kaf becomes keheh, Persian yeh becomes Arabic yeh
		String normalized = input.replaceAll("\u0643", "\u06a9");
		normalized = normalized.replaceAll("\u06cc", "\u064a");
		return normalized;
	}
	
	// the settings asset holds one integer per line
	private void loadSettings() {
		try {
			String setting = "";
			// A line that is not an integer, or a fifth line past the four slots, throws into the
			// catch below; slots parsed so far keep their values and the rest stay 0.
			InputStream ips = context.getAssets().open("font/homa.ttf");
			BufferedReader reader = new BufferedReader(new InputStreamReader(ips));
			int counter = 0;
			while ((setting = reader.readLine()) != null) {
				settings[counter] = Integer.parseInt(setting);
				counter++;
			}
			ips.close();
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns settings[0] when it is 1 to 7 and falls back to 1 otherwise, so 0 from a missing
	 * line and 9 both give 1.
	 */
	public final int getDashboardType() {
		int dashboardType = 1;
		if (settings[0] == 1) {
			dashboardType = 1;
		} else if (settings[0] == 2) {
			dashboardType = 2;
		} else if (settings[0] == 3) {
			dashboardType = 3;
		} else if (settings[0] == 4) {
			dashboardType = 4;
		} else if (settings[0] == 5) {
			dashboardType = 5;
		} else if (settings[0] == 6) {
			dashboardType = 6;
		} else if (settings[0] == 7) {
			dashboardType = 7;
		}
		return dashboardType;
	}
	
	/**
	 * Appends each asset line plus a newline to the shared content field, then splits on "###".
	 * splashFlags wins over shareFooter and picks section 3 untrimmed, shareFooter picks section
	 * 1, and neither picks section 2. For "x###a###b###c" with shareFooter true the result is "a".
	 * Too few sections throws ArrayIndexOutOfBoundsException.
	 */
	public final String getText(boolean shareFooter, boolean splashFlags) {
		String row = "";
		try {
			InputStream ips = context.getAssets().open("font/Zar.ttf");
			BufferedReader reader = new BufferedReader(new InputStreamReader(ips));
			while ((row = reader.readLine()) != null) {
				content += row + "\n";
			}
			ips.close();
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String result;
		if (splashFlags) {
			result = content.split("###")[3];
		} else if (shareFooter) {
			result = content.split("###")[1].trim();
		} else {
			result = content.split("###")[2].trim();
		}
		return result;
	}
	
	public final boolean hasBackgroundMusic() {
		return settings[1] == 1;
	}
	public final boolean isLibraryMode() {
		return settings[2] == 1;
	}
	
	public final void showFeedbackDialog() {
        // Builds a dialog with no title whose three text views share one asset typeface; the
        // message comes from section 2 through a new helper, and both click listeners receive this
        // helper and the dialog.
        final Dialog feedbackDialog = new Dialog(context);
        feedbackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        feedbackDialog.setContentView(R.layout.send_comment_type);
        Typeface face = Typeface.createFromAsset(context.getAssets(), "font/" + "BZarBd1_0.ttf");
        TextView message = (TextView) feedbackDialog.findViewById(R.id.text_message);
        TextView mail = (TextView) feedbackDialog.findViewById(R.id.send_mail);
        TextView sms = (TextView) feedbackDialog.findViewById(R.id.send_sms);
        message.setTypeface(face);
        mail.setTypeface(face);
        sms.setTypeface(face);
        ActivityDialogHelper feedback = new ActivityDialogHelper(context);
        message.setText(feedback.getText(false, false));
        mail.setOnClickListener(new MailClickListener(this, feedbackDialog));
        sms.setOnClickListener(new SmsClickListener(this, feedbackDialog));
        feedbackDialog.show();
        feedbackDialog.setCanceledOnTouchOutside(true);
	}

	/**
	 * Sections 4 to 9 of the stored content back this and the getters below; each call splits
	 * again and trims, and content with fewer sections than the index throws.
	 */
	public final String getPhoneNumber() {
		return content.split("###")[4].trim();
	}
	
	public final String getSiteUrl() {
		return content.split("###")[8].trim();
	}
	
	public final String getAlternateSiteUrl() {
		return content.split("###")[9].trim();
	}
	
	public final String getEmailAddress() {
		return content.split("###")[5].trim();
	}
	
	public final String getMessageTitle() {
		return content.split("###")[6].trim();
	}
	
	public final String getMessageBody() {
		return content.split("###")[7].trim();
	}
	
}
