/*
 * Lists every stored news item and opens one when tapped. onCreate loads all news from
 * NewsDatabase into a cursor that stays open for the activity's life, because SearchResultAdapter
 * draws rows from it and ItemClickListener reads ids from it. onDestroy closes both the cursor and
 * the database. Background music and its on/off button follow the shared G.soundEnabled flag:
 * SoundToggleListener flips the flag and onResume redraws the button.
 */
package ir.syvinix.GanjineyeVaghf.news;

import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.others.ActivityDialogHelper;
import ir.syvinix.GanjineyeVaghf.others.G;
import ir.syvinix.GanjineyeVaghf.soundSplash.BackgroundMusicActivity;

public class FehrestActivity extends BackgroundMusicActivity {
	TextView title;
	boolean initialized = false;
	int selectedId;
	Cursor cursor;
	NewsDatabase db;
	SearchResultAdapter adapter;
	ImageView soundButton;
	boolean soundAvailable = true;
	ActivityDialogHelper settings;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The flag is placed on this activity's own intent before prepareMusic is called.
		getIntent().putExtra("PlayMusicOnActivity", true);
        prepareMusic();
		setContentView(R.layout.show_lists_news);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Typeface typeface = Typeface.createFromAsset(getAssets(), "font/"
				+ "BZarBd1_0.ttf");
		soundButton = ((ImageView) findViewById(R.id.sound_show_list_news_btn));
		settings = new ActivityDialogHelper(this);

		// Music starts only when background music exists and sound is enabled. With no background
		// music, the button is hidden and soundAvailable is cleared, so onResume leaves the button
		// alone.
		if (settings.hasBackgroundMusic())
			if (G.soundEnabled)
				startMusic();
			else;
		else {
			this.soundButton.setVisibility(View.INVISIBLE);
			soundAvailable = false;
		}
		this.soundButton.setOnClickListener(new SoundToggleListener(this));
		selectedId = getIntent().getIntExtra("id", -1);
		db = new NewsDatabase(this);

		cursor = db.getAllNews();

		this.title = ((TextView) findViewById(R.id.page_title_show_list));
		this.title.setTypeface(typeface);
		title.setText(getString(R.string.news));
		ListView list = (ListView) findViewById(R.id.list_show_list);
		list.setDividerHeight(0);
		adapter = new SearchResultAdapter(this, cursor);
		list.setAdapter(adapter);

		list.setOnItemClickListener(new ItemClickListener(this));

	}

	public void onPause() {
		super.onPause();
	}

	protected void onDestroy() {
		super.onDestroy();
		cursor.close();
		db.close();
	}

	/**
	 * Brings the button image in line with G.soundEnabled each time the screen returns; if setting
	 * the image throws IllegalStateException, sound is marked disabled.
	 */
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
