/*
 * Shows one news item, split into pages, as a list of lines. onCreate takes the record id from the
 * "id" extra or, when that is -1, from the pendingMessages entry named by the "size" extra, then
 * saves it under "record_id" in default preferences. For a non-negative id it loads the text from
 * NewsDatabase, reports and cancels every pending notification, and splits the chosen page into
 * lines for TextAdapter. For id -2 it reads the lines from an asset instead. Sound handling
 * mirrors FehrestActivity, with SoundToggleListener2 on the button.
 */
package ir.syvinix.GanjineyeVaghf.news;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.adapter.TextAdapter;
import ir.syvinix.GanjineyeVaghf.others.ActivityDialogHelper;
import ir.syvinix.GanjineyeVaghf.others.G;
import ir.syvinix.GanjineyeVaghf.soundSplash.BackgroundMusicActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class ShowTextActivity extends BackgroundMusicActivity {
	int recordId;
	Cursor cursor;
	NewsDatabase db;
	TextAdapter adapter;
	ListView listView;
	TextView title;
	int pageNumber;
	String[] pages;
	String[] textPages;
	SharedPreferences prefs;

	SharedPreferences.Editor prefsEditor;
	ImageView soundButton;
	int pageCount;
	boolean soundAvailable = true;
	ArrayList textLines;
	ActivityDialogHelper settings;
	String[] lines;
	int startIndex;

	/**
	 * Reads an asset as text. With splitPages, the whole file is joined with newline characters
	 * and split on "%" into textPages; otherwise each line is added to textLines. Exceptions are
	 * printed and swallowed, and if opening fails, textLines is not reassigned.
	 */
	private void loadAssetText(String fileName, boolean splitPages) {
		try {
			InputStream is = getAssets().open(fileName);
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is));
			String line = null;
			textLines = new ArrayList<String>();
			if (splitPages) {
				String content = "";
				while ((line = reader.readLine()) != null) {
					content += line + "\n";
				}
				textPages = content.split("%");
			} else {
				while ((line = reader.readLine()) != null) {
					textLines.add(line);
				}
			}
			is.close();
			reader.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getIntent().putExtra("PlayMusicOnActivity", true);
        prepareMusic();

		setContentView(R.layout.show_text_news);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		Typeface typeface = Typeface.createFromAsset(getAssets(), "font/"
				+ "BZarBd1_0.ttf");
		soundButton = (ImageView) findViewById(R.id.sound_show_text_news_btn);
		settings = new ActivityDialogHelper(this);
		if (settings.hasBackgroundMusic()) {
			if (G.soundEnabled) {
				startMusic();
			}
		} else {
			soundButton.setVisibility(View.INVISIBLE);
			soundAvailable = false;
		}
		soundButton.setOnClickListener(new SoundToggleListener2(this));

		recordId = getIntent().getIntExtra("id", -1);

		// -1 means no id was passed; the "size" extra is then used as an index into
		// pendingMessages, and that entry's id string is parsed.
		if (recordId == -1) {
			recordId = Integer.parseInt(((NewsItem) SendDataToServer.pendingMessages.get(
					getIntent().getIntExtra("size", -1))).id);
		}
		startIndex = getIntent().getIntExtra("startIndex", -1);

		pageNumber = getIntent().getIntExtra("pageNumber", 1);

		// MyFragment reads this same preference key.
		prefsEditor = prefs.edit();
		prefsEditor.putInt("record_id", recordId);
		prefsEditor.commit();

		int pageTotal = 0;

		title = (TextView) findViewById(R.id.page_title_show_text);
		title.setTypeface(typeface);

		listView = (ListView) findViewById(R.id.list_show_text);

		String pageText = null;
		if (recordId >= 0) {

			db = new NewsDatabase(this);
			cursor = db.getNewsById(recordId);
			cursor.moveToFirst();
			NotificationManager notificationManager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
			// Each pending message is reported to the server through PingTask with the device id
			// and its message id, and its notification is cancelled by the id stored in
			// showNotification. The list is then emptied, so a later launch finds nothing to
			// report.
			for (int i = 0; i < SendDataToServer.pendingMessages.size(); i++) {
				String messageId = ((NewsItem) SendDataToServer.pendingMessages.get(i)).id;

				String urlString = "http://www.news-server.example/?DeviceId="
						+ G.deviceId + "&MessageId="
						+ messageId;
				getApplication();
				new PingTask(this).execute(new String[] { urlString });
				notificationManager
						.cancel(((NewsItem) SendDataToServer.pendingMessages.get(i)).index);
			}
			while (SendDataToServer.pendingMessages.size() > 0) {
				SendDataToServer.pendingMessages.remove(0);
			}
			// The stored text uses "%" between pages, and pageNumber is 1-based: text "a%b" with
			// pageNumber 2 gives page "b". Lines are split on "\n" with an optional preceding
			// "\r".
			this.pages = cursor.getString(1).split("%");
			pageTotal = this.pages.length;
			pageCount = pageTotal;
			pageText = this.pages[pageNumber - 1];
			lines = pageText.split("\\r?\\n");
		} else if (recordId == -2) {

			loadAssetText("font/Zar.ttf", false);
			lines = new String[textLines.size()];
			for (int i = 0; i < textLines.size(); i++) {
				lines[i] = (String) textLines.get(i);
			}
			pageCount = 1;
		}

		// The cursor is opened only for non-negative ids, so any other id needs the "title" extra.
		if (getIntent().getStringExtra("title") == null) {
			title.setText(cursor.getString(2).replace((char) 8207, ' ')
					.replace((char) 8206, ' '));
		} else {
			title.setText(getIntent().getStringExtra("title"));
		}
		listView.setDividerHeight(0);

		adapter = new TextAdapter(this, lines, false, false);

		listView.setAdapter(adapter);
		

		// Fills textPages from a second asset after the list is set up.
		loadAssetText("font/homa.ttf", true);

	}

	public void onPause() {
		super.onPause();
	}

	/**
	 * The null check covers the -2 path, where neither the cursor nor the database was opened.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if (cursor != null) {
			cursor.close();
			db.close();
		}
	}

	public void onResume() {
		super.onResume();
		if (!soundAvailable)
			;
		else {
			if (G.soundEnabled) {
				try {
					this.soundButton.setImageResource(R.drawable.btn_sound_on);
				} catch (IllegalStateException e) {
					G.soundEnabled = false;
				}
			} else {
				this.soundButton.setImageResource(R.drawable.btn_sound_off);
			}
		}
	}
}
