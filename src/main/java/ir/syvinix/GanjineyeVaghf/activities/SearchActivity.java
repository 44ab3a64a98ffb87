/*
 * Runs a full-text or title search over the book database on a background thread and gathers every
 * match into parallel lists. startSearch locks the input, sets the shared preference "run_thread"
 * to "true" and starts the worker, which calls performSearch. performSearch takes the matching
 * record ids, reloads each record, cleans each "%"-separated page of footnotes and markup, and
 * then finds every match while ignoring diacritics. The "run_thread" preference is the only stop
 * signal: onBackPressed sets it to "false", and the worker checks it before each record and each
 * page.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.adapter.SearchResultsAdapter;
import ir.syvinix.GanjineyeVaghf.others.ActivityDialogHelper;
import ir.syvinix.GanjineyeVaghf.others.BookDatabase;
import ir.syvinix.GanjineyeVaghf.others.G;
import ir.syvinix.GanjineyeVaghf.others.StringUtils;
import ir.syvinix.GanjineyeVaghf.soundSplash.BackgroundMusicActivity;

import java.util.ArrayList;

public class SearchActivity extends BackgroundMusicActivity {
	SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;
	BookDatabase dbHelper;
	int maxResults = 50;
	ImageView searchButton;
	ImageView soundButton;
	EditText searchEdit;
	String query;
	ProgressBar progressBar;
	ListView resultsList;
	/**
	 * One entry per page that has at least one match, kept in step with matchCounts.
	 * matchedRecordIds instead gets one entry per record that has any match.
	 */
	ArrayList matchRecordIds;
	ArrayList matchedRecordIds;
	ArrayList matchPageIndexes;
	ArrayList matchCounts;
	/**
	 * matchStarts, matchEnds, matchIds and matchPageIndexes get one entry per match, so the same
	 * index refers to the same match in all four lists.
	 */
	ArrayList matchStarts;
	ArrayList matchEnds;
	ArrayList matchIds;

	String[] pages;
	SearchResultsAdapter adapter;
	Cursor cursor;
	boolean soundEnabled=true;

	// Runs on the worker thread; stops early when "run_thread" is set to "false".
	void performSearch() {
		query = searchEdit.getText().toString();
		// A value of "true" searches the record body (column 3 of the node row); any other value
		// searches the title (column 1).
		if (preferences.getString("search_content", "true").equals("true")) {
			cursor = dbHelper.searchByText(ActivityDialogHelper.normalizePersianChars(query));
		} else {
			cursor = dbHelper.searchByTitle(ActivityDialogHelper.normalizePersianChars(query));
		}
		matchStarts = new ArrayList();
		matchEnds = new ArrayList();
		matchCounts = new ArrayList();
		matchPageIndexes = new ArrayList();
		matchRecordIds = new ArrayList();
		matchIds = new ArrayList();
		matchedRecordIds = new ArrayList();
		// The ids are copied out first because the loop below closes this search cursor and
		// replaces it with a new cursor for each record.
		int[] recordIds = new int[cursor.getCount()];
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			recordIds[i] = Integer.parseInt(cursor.getString(0));
		}
		for (int i = 0; i < recordIds.length && !preferences.getString("run_thread", "true").equals("false"); i++) {
			// On the first pass this closes the search cursor, and on later passes it closes the
			// previous record's cursor. If nothing matched, the final close after the loop closes
			// the search cursor instead.
			cursor.close();
			cursor = dbHelper.getNodeById(recordIds[i]);
			cursor.moveToFirst();
			pages = (preferences.getString("search_content", "true").equals("true") ? cursor.getString(3)
					: cursor.getString(1)).split("%");
			boolean recordMatched = false;
			for (int page = 0; page < pages.length && !preferences.getString("run_thread", "true").equals("false"); page++) {
				// text after "\r\n[" holds the footnotes and is not searched
				int footnoteStart = pages[page].indexOf("\r\n[");
				String text;
				if (footnoteStart >= 0)
					text = pages[page].substring(0, footnoteStart);
				else
					text = pages[page];
				text = ShowTextActivity.stripColorTags(text);
				String[] textLines = text.replace("#bc", "").replace("#cc", "").replace("#nc", "").replace("#nl", "")
						.split("\r\n");
				String plainText = "";
				// Lines that hold ".jpg" or a hadith marker are skipped, and the separator already
				// added before them is cut off. For example, lines "a", "x.jpg", "b" give "a" +
				// "\r\n", then "a", then "ab".
				for (int k = 0; k < textLines.length; k++) {
					if (textLines[k].indexOf(".jpg") == -1 && textLines[k].indexOf("#hadith") == -1
							&& textLines[k].indexOf("#nothadith") == -1) {
						plainText += textLines[k];
						if (k < textLines.length - 1)
							plainText += "\r\n";
					} else if (plainText.lastIndexOf("\r\n") >= 0) {
						plainText = plainText.substring(0, plainText.lastIndexOf("\r\n"));
					}
				}
				int matchCount = 0;
				int searchFrom = 0;
				while (true) {
					// Returns the start and end of the next match at or after searchFrom. An end
					// that is not past the start means there are no more matches.
					Pair pair = StringUtils.indexOfIgnoringDiacritics(plainText, ActivityDialogHelper.normalizePersianChars(query), searchFrom);
					if ((Integer) pair.second <= (Integer) pair.first)
						break;
					// The next search resumes at this match's end, so matches never overlap.
					searchFrom = (Integer) pair.second;
					matchStarts.add(pair.first);
					matchEnds.add(pair.second);
					// Posts a UI update once for each match found while the search is still
					// running.
					runOnUiThread(new SearchCountRunnable(this));
					matchPageIndexes.add(page);
					matchIds.add(Integer.parseInt(cursor.getString(0)));
					matchCount++;
				}
				if (matchCount > 0) {
					// Recorded once per page, together with that page's match count.
					matchRecordIds.add(Integer.parseInt(cursor.getString(0)));
					matchCounts.add(matchCount);
					recordMatched = true;
				}
			}
			if (recordMatched)
				matchedRecordIds.add(Integer.parseInt(cursor.getString(0)));
		}
		cursor.close();
	}

	public final void startSearch() {
		
		searchButton.setEnabled(false);
		searchEdit.setEnabled(false);
		progressBar.setVisibility(View.VISIBLE);
		itemsCountView.setVisibility(View.VISIBLE);
		preferencesEditor = preferences.edit();
		// commit writes the value synchronously before the worker starts, so a "false" left over
		// from an earlier back press cannot stop the new search straight away.
		preferencesEditor.putString("run_thread", "true");
		preferencesEditor.commit();
		Thread searchThread = new Thread(new SearchWorkerRunnable(this));
		searchThread.start();
		
	}

	TextView itemsCountView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getIntent().putExtra("PlayMusicOnActivity", true);
		setContentView(R.layout.search);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		preferencesEditor = preferences.edit();
		// Each time the screen is created, the search defaults to content rather than titles.
		preferencesEditor.putString("search_content", "true");
		preferencesEditor.putString("search_title", "false");
		preferencesEditor.commit();
		Typeface font = Typeface.createFromAsset(this.getAssets(), "font" + "/"
				+ "BZarBd1_0.ttf");
		soundButton = (ImageView) findViewById(R.id.sound_search_btn);
		// Without background music the sound toggle is hidden, and soundEnabled is turned off so
		// onResume leaves the icon alone.
		if(!new ActivityDialogHelper(this).hasBackgroundMusic())
		{
			soundButton.setVisibility(View.INVISIBLE);
			soundEnabled=false;
		}
		soundButton.setOnClickListener(new SearchSoundToggleListener(this));
		searchEdit = (EditText) findViewById(R.id.search_all_edt);
		searchButton = (ImageView) findViewById(R.id.search_all_btn);
		progressBar = (ProgressBar) findViewById(R.id.search_progressbar);
		resultsList = (ListView) findViewById(R.id.result_searches_list);
		itemsCountView = (TextView) findViewById(R.id.items_numbers);
		itemsCountView.setTypeface(font);
		dbHelper = new BookDatabase(getBaseContext());
		adapter = new SearchResultsAdapter(this);
		resultsList.setAdapter(adapter);
		
		searchButton.setOnClickListener(new SearchButtonListener2(this));

		resultsList.setOnItemClickListener(new SearchResultClickListener(this));
	}

	public void onBackPressed() {

		preferencesEditor = preferences.edit();
		// Tells any running worker to stop at its next record or page check before the screen
		// closes.
		preferencesEditor.putString("run_thread", "false");
		preferencesEditor.commit();
		this.finish();
	}

	public void onPause() {
		super.onPause();
		if(soundEnabled)
		{
		}
	}

	public void onResume() {
		super.onResume();
		// Shows the muted icon when this screen supports sound but sound has been turned off
		// globally.
		if(soundEnabled&&G.soundEnabled==false)
		{
			soundButton.setImageResource(R.drawable.btn_sound_off);
		}
	}
}
