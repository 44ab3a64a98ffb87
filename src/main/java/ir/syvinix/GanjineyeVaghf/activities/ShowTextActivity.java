/*
 * Shows one page of a book record, or the lines of a bundled asset, as a list of paragraphs, with
 * tools to share, copy, search, favorite, change the font and rotate the screen. onCreate reads
 * the record id, the 1-based page number and a search start offset from the intent. It loads the
 * record's body through BookDatabase, splits it into pages on "%", and splits the chosen page into
 * paragraphs for TextAdapter. The paragraphs are split on hadith markers when column 9 is "1", and
 * on line breaks otherwise. The record cursor stays open for the activity's lifetime and is closed
 * in onDestroy. Share and copy both strip color tags and "#xx" markers from the text and then
 * append ActivityDialogHelper.getText(true, false).
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.adapter.TextAdapter;
import ir.syvinix.GanjineyeVaghf.others.ActivityDialogHelper;
import ir.syvinix.GanjineyeVaghf.others.BookDatabase;
import ir.syvinix.GanjineyeVaghf.others.G;
import ir.syvinix.GanjineyeVaghf.others.PreferenceKey;
import ir.syvinix.GanjineyeVaghf.others.PreferenceStore;
import ir.syvinix.GanjineyeVaghf.soundSplash.BackgroundMusicActivity;
import ir.syvinix.GanjineyeVaghf.sounds.MusicPlayer;
import ir.syvinix.GanjineyeVaghf.sounds.soundS;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class ShowTextActivity extends BackgroundMusicActivity {
	ListView linesList;
	TextView titleView;
	TextAdapter adapter;
	/**
	 * The default of -1 means that no record was passed, and the paragraphs then come from a
	 * bundled asset instead.
	 */
	int recordId;
	int startIndex;
	String[] paragraphs;
	boolean isHadith = false;
	boolean isNotHadith=false;
	ArrayList lines;
	BookDatabase dbHelper;
	ImageView copyButton, favoriteButton, shareButton, changeFontButton,
			rotateButton, fileAddressButton,soundButton;
	Cursor cursor;
	String[] pages;
	/**
	 * The lines of the page after the current one, used only by shareAll. It stays null on the
	 * last page or when no record was passed.
	 */
	String []nextPageLines;
	int pageCount;
	/**
	 * A 1-based page number, so the current page is pages[pageNumber - 1].
	 */
	int pageNumber;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	boolean searchOpen = false;
	EditText searchEdit;
	String searchQuery = "";
	ImageView closeSearchButton;
	boolean soundEnabled=true;

	/**
	 * Opens a title-less dialog showing the footnote text in the bold font. A touch outside the
	 * dialog dismisses it.
	 */
	void showFootnoteDialog(String text) {
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pavaraghi_dialog);
		TextView footnoteView = (TextView) dialog.findViewById(R.id.pavaraghi_text);
		footnoteView.setTypeface(Typeface.createFromAsset(this.getAssets(), "font" + "/"
				+ "BZarBd1_0.ttf"));
		footnoteView.setText(text);
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
	}

	// Removes every "<color...>" opening tag together with the next "</color>".
	public static String stripColorTags(String s) {
		int length = s.length();
		while (s.indexOf("<color")>=0) {
			int tagStart = s.indexOf("<color");
			String openTag = s.substring(tagStart, s.indexOf(">",tagStart)+1);
			
			// This uses the first "</color>" in the string, shifted left by the length of the open
			// tag that is about to be removed.
			int closeTagStart = s.indexOf("</color>")-openTag.length();
			String withoutOpenTag = s.substring(0,tagStart)+s.substring(tagStart+openTag.length(), s.length());
			// The value 8 is the length of "</color>".
			s = withoutOpenTag.substring(0, closeTagStart)+withoutOpenTag.substring(closeTagStart+8, withoutOpenTag.length());

		}
		return s;
	}

	/**
	 * Shows four font choices, each previewed in its own asset font. The click listeners attached
	 * to them handle what is chosen.
	 */
	void showFontDialog() {
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.change_font);
		Typeface.createFromAsset(this.getAssets(), "font" + "/"
				+ "BZarBd1_0.ttf");
		TextView nazaninView = (TextView) dialog.findViewById(R.id.mitra_face);
		TextView royaView = (TextView) dialog.findViewById(R.id.bnazanin_face);
		TextView yagutView = (TextView) dialog.findViewById(R.id.bzar_face);
		TextView yekanView = (TextView) dialog.findViewById(R.id.bzarbd_face);
		nazaninView.setText(getString(R.string.bnazanin));
		royaView.setText(getString(R.string.roya));
		yagutView.setText(getString(R.string.yagut));
		yekanView.setText(getString(R.string.yekan));
		nazaninView.setTypeface(Typeface.createFromAsset(this.getAssets(), "font/BNazanin1.ttf"));
		royaView.setTypeface(Typeface.createFromAsset(this.getAssets(), "font/BRoya1.ttf"));
		yagutView.setTypeface(Typeface.createFromAsset(this.getAssets(), "font/BYagut1.ttf"));
		yekanView.setTypeface(Typeface.createFromAsset(this.getAssets(), "font/BYekan1.ttf"));
		nazaninView.setOnClickListener(new FontStyleNazaninListener(this));
		royaView.setOnClickListener(new FontStyleRoyaListener(this));
		yagutView.setOnClickListener(new FontStyleYagutListener(this));
		yekanView.setOnClickListener(new FontStyleYekanListener(this));
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
	}

	int prepareRetries = 0;

	/**
	 * Reads the asset line by line into lines, stopping before the first line that contains "###".
	 * Errors are only printed, so lines keeps its earlier value if the asset cannot be read.
	 */
	private void loadLines(String fileName) {
		try {

			InputStream stream = this.getAssets().open(fileName);
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					stream));
			String currentLine;
			lines = new ArrayList();
			while ((currentLine = reader.readLine()) != null) {
			if (currentLine.indexOf("###") >= 0)
					break;
				lines.add(currentLine);
			}
			stream.close();
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * Saves the target orientation as 1 for portrait or 0 for landscape, the same encoding
	 * onCreate reads. The button then shows the orientation that the next press will switch to.
	 */
	void toggleOrientation() {
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			PreferenceStore.getInstance().putIntPreference(this, PreferenceKey.SCREEN_ORIENTATION, 1);
			rotateButton.setImageResource(R.drawable.btn_landscape);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			PreferenceStore.getInstance().putIntPreference(this, PreferenceKey.SCREEN_ORIENTATION, 0);
			rotateButton.setImageResource(R.drawable.btn_portrait);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}

	/**
	 * Joins every paragraph of the current page, cleaned of color tags and "#xx" markers, each
	 * followed by a newline. If there is a next page, it adds a separator line and that page's
	 * lines with "*" removed, then offers the result through a share chooser.
	 */
	public final void shareAll() {
		String allLines = "";
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");

		for (int i = 0; i < paragraphs.length; i++) {
			
			allLines += stripColorTags(paragraphs[i])
					.replace("<color>", "").replace("</color>", "").replace("#bc", "").replace("#cc","").replace("#nc","").replace("#nl","").replace("#te","").replace("#em","").replace("#sa","").replace("#pa","") + '\n';
			
		}
		if (nextPageLines!=null) {
			
			
			allLines += "__________________";
		for (int i = 0; i < nextPageLines.length; i++) {
			allLines += nextPageLines[i].replace("*", "") + '\n';
		}
	}
		
		allLines+=new ActivityDialogHelper(this).getText(true, false);
		intent.putExtra(android.content.Intent.EXTRA_TEXT,
				allLines);

		startActivity(Intent.createChooser(intent, getString(R.string.share_via)));

	}

	public final void shareText(String text) {
		text = stripColorTags(text);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(android.content.Intent.EXTRA_TEXT, text.replace("<color>", "").replace("</color>", "").replace("#bc", "").replace("#cc","").replace("#nc","").replace("#nl","").replace("#te","").replace("#em","").replace("#sa","").replace("#pa","")+new ActivityDialogHelper(this).getText(true, false));

		startActivity(Intent.createChooser(intent, getString(R.string.share_via)));

	}

	/**
	 * The cleaned text becomes the clip content. The clip label is the same text with two specific
	 * characters replaced by spaces.
	 */
	public final void copyText(String text) {
		text = stripColorTags(text);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		String newText = text.replace("<color>", "").replace("</color>", "").replace("#bc", "").replace("#cc","").replace("#nc","").replace("#nl","").replace("#te","").replace("#em","").replace("#sa","").replace("#pa","");
		newText+=new ActivityDialogHelper(this).getText(true, false);
		ClipData clip = ClipData.newPlainText(newText.replace(
				(char) (8207), ' ').replace((char) (8206), ' '), newText);
		clipboard.setPrimaryClip(clip);

		Toast.makeText(getApplicationContext(), getString(R.string.copied),
				Toast.LENGTH_SHORT).show();

	}

	public final void playAudio(String fileName) throws IOException {
		AssetFileDescriptor afd = getAssets().openFd("imagetext"+"/"+fileName.replace(Character.toString('\ufeff'), ""));
		soundS.musicPlayer = new MusicPlayer(afd);
		
		Handler handler = new Handler();
		// Runs SoundWaitRunnable after 10 ms and passes it the same handler.
		handler.postDelayed(new SoundWaitRunnable(this, handler), 10);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A stored value of 1 means portrait; any other value means landscape.
		if (PreferenceStore.getInstance().getIntPreference(this,
				PreferenceKey.SCREEN_ORIENTATION) == 1)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getIntent().putExtra("PlayMusicOnActivity", true);
		setContentView(R.layout.show_text_);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		G.screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		soundButton = (ImageView) findViewById(R.id.sound_show_text_btn);
		if(!new ActivityDialogHelper(this).hasBackgroundMusic())
		{
			soundButton.setVisibility(View.INVISIBLE);
			soundEnabled=false;
		}
		soundButton.setOnClickListener(new ShowTextSoundClickListener(this));
		Typeface font = Typeface.createFromAsset(this.getAssets(), "font" + "/"
				+ "BZarBd1_0.ttf");
		recordId = getIntent().getIntExtra("id", -1);
		startIndex = getIntent().getIntExtra("startIndex", -1);
		
		pageNumber = getIntent().getIntExtra("pageNumber", 1);
		
		titleView = (TextView) findViewById(R.id.page_title_show_text);
		titleView.setTypeface(font);
		linesList = (ListView) findViewById(R.id.list_show_text);
		shareButton = (ImageView) findViewById(R.id.share_text_btn);
		changeFontButton = (ImageView) findViewById(R.id.change_font_btn);
		rotateButton = (ImageView) findViewById(R.id.change_rotate_btn);
		favoriteButton = (ImageView) findViewById(R.id.favorite_btn);
		copyButton = (ImageView) findViewById(R.id.copy_btn);
		fileAddressButton = (ImageView) findViewById(R.id.file_address_show_text_btn);
		// For a real record, the code remembers its id in "record_id" and marks it through
		// updateComment. It also shows the favorite icon for state 2 and loads the page text from
		// column 3.
		if (recordId >= 0) {
			editor = preferences.edit();
			editor.putInt("record_id", recordId);
			editor.commit();
			dbHelper = new BookDatabase(getBaseContext());
			dbHelper.updateComment(recordId, "true");
			if (dbHelper.getFavoriteState(recordId) == 2)
				favoriteButton.setImageResource(R.drawable.btn_favorited);
			else
				favoriteButton
						.setImageResource(R.drawable.btn_un_favorited);
			cursor = dbHelper.getNodeById(recordId);
			cursor.moveToFirst();
			pages = cursor.getString(3).split("%");
			pageCount = pages.length;

			// When column 9 is "1", a page is split into paragraphs on a "#hadith" line, or
			// failing that on a "#nothadith" line. Each marker line may use "\n" or "\r\n" breaks.
			// Without such a marker, the page is split into one paragraph per line.
			if (cursor.getString(9).equals("1")) {
				if(pages[pageNumber - 1].indexOf("#hadith")>=0)
				{
				paragraphs = pages[pageNumber - 1]
						.split("\\r?\\n#hadith\\r?\\n");
				isHadith=true;
				}
				else
				{
				if(pages[pageNumber - 1].indexOf("#nothadith")>=0)
				{
				paragraphs = pages[pageNumber - 1]
							.split("\\r?\\n#nothadith\\r?\\n");
								isNotHadith=true;
				}
				else
					paragraphs = pages[pageNumber - 1].split("\\r?\\n");
				}
			} else {
				paragraphs = pages[pageNumber - 1].split("\\r?\\n");
			}
			// A next page exists only when there are more pages than the current number. For
			// example, with 3 pages and page 2 shown, nextPageLines comes from pages[2].
			if (pageCount > pageNumber)
				nextPageLines = pages[pageNumber].split("\\r?\\n");
		} else {
			// Only the id -1 loads the asset. The paragraphs are then the asset lines, read up to
			// the "###" marker.
			if (recordId == -1) {

				loadLines("font/Zar.ttf");
			}
			fileAddressButton.setVisibility(View.INVISIBLE);
			paragraphs = new String[lines.size()];
			for (int i = 0; i < lines.size(); i++) {
				paragraphs[i] = (String) lines.get(i);
			}
			pageCount = 1;
		}
		// An explicit "title" extra takes priority. Otherwise the record title from column 1 is
		// used, with two specific characters replaced by spaces.
		if (getIntent().getStringExtra("title") == null)
			titleView.setText(cursor.getString(1).replace(
					(char) (8207), ' ').replace((char) (8206), ' '));
		else
			titleView.setText(getIntent().getStringExtra("title"));
		// Pages split by hadith markers get visible dividers between their blocks.
		if(isHadith||isNotHadith)
		this.linesList.setDividerHeight(3);
		else
			this.linesList.setDividerHeight(0);
		adapter = new TextAdapter(this, paragraphs,isHadith,isNotHadith);
		linesList.setAdapter(adapter);
		// searchQuery is still "" here, so only startIndex decides whether to scroll. The loop
		// adds up paragraph lengths and counts each paragraph break as two characters. With
		// lengths 10 and 5 and a startIndex of 13, paragraph 0 reaches 10 < 13, so startIndex
		// becomes 11. Paragraph 1 then reaches 15 >= 11, so it is selected and highlighted.
		if (startIndex >= 0 && searchQuery.equals("")) {
			int count=0;
			for (int i = 0; i < paragraphs.length; i++) {
				count = count + paragraphs[i].length();
				if (count>= startIndex) {
					adapter.setSearchText(getIntent().getStringExtra(
							"searchedWord"));
					linesList.setSelection(i);
					break;
				}
				else
				startIndex=startIndex-2;
			}
		}
		
		adapter.setSoundListener(new SoundItemPlayListener(this));

		adapter.setLinkListener(new ShowTextSearchListener(this));

		adapter.setSendListener(new ShowTextItemClickListener(this));

		adapter.setCopyListener(new ShowTextItemSelectListener(this));
		// Long clicks are handled only on pages split by "#hadith" markers.
		if(isHadith)
		{
		this.linesList.setOnItemLongClickListener(new ShowTextItemLongClickListener(this));
		}
		searchEdit = (EditText) findViewById(R.id.search_edt_show_text);
		searchEdit.addTextChangedListener(new ShowTextSearchWatcher(this));

		ImageView searchButton = (ImageView) findViewById(R.id.search_show_text_btn);
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		searchButton.setOnClickListener(new SearchButtonListener(this, imm));
		closeSearchButton = (ImageView) findViewById(R.id.close_show_text_btn);
		closeSearchButton.setOnClickListener(new SearchCloseListener(this, imm));
		fileAddressButton.setOnClickListener(new ShowTextOpenListener(this));

		favoriteButton.setOnClickListener(new FavoriteToggleListener (this));

		copyButton.setOnClickListener(new CopyTextListener(this));

		shareButton.setOnClickListener(new ShowTextRefreshListener(this));

		changeFontButton.setOnClickListener(new ShowTextBackListener(this));
			
		rotateButton.setOnClickListener(new ShowTextNextListener(this));
		
	 
		// The seek bar covers the range from the minimum to the maximum font size in pixels, and
		// its progress is the stored size minus the minimum. For example, with a minimum of 14, a
		// maximum of 30 and a stored "20", the maximum is 16 and the progress is 6.
		SeekBar seekBar = (SeekBar) findViewById(R.id.change_size_seekbar);
		float minSize = getResources().getDimension(
				R.dimen.font_size_min);
		float maxSize = getResources().getDimension(
				R.dimen.font_size_max);
		seekBar.setMax((int) (maxSize - minSize));
		PreferenceStore store = PreferenceStore.getInstance();
		store.getStringPreference(this, PreferenceKey.FONT_SIZE);
		PreferenceStore sizeStore = PreferenceStore.getInstance();
		
		minSize=getResources().getDimension(
				R.dimen.font_size_min);
		String fontSize = sizeStore.getStringPreference(this, PreferenceKey.FONT_SIZE);
	
		seekBar.setProgress(((int) Float.parseFloat(fontSize))-((int)minSize));
		seekBar.setOnTouchListener(new FontSizeTouchListener(this));
	}

	public void onPause() {
		super.onPause();
		if(soundEnabled)
		{
		}
		// Pauses the shared audio player, if there is one, so clip playback stops when the screen
		// is left.
		if (soundS.musicPlayer != null)
			soundS.musicPlayer.pause();
		

	}

	public void onResume() {
		super.onResume();
		if(soundEnabled&&G.soundEnabled==false)
		{
			soundButton.setImageResource(R.drawable.btn_sound_off);
		}
		// The shared player is paused here too, so a clip does not resume by itself when the
		// screen returns.
		if (soundS.musicPlayer != null)
			soundS.musicPlayer.pause();
		
		
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The record cursor stays open after onCreate because the title and page data came from
		// it, so it is closed here.
		if (cursor != null)
			cursor.close();
	}

}
