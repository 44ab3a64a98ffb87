/*
 * Shows the children of the root node (id 1) in one of two modes that share a single cursor. In
 * list mode the cursor goes to a `LibraryAdapter`. In grid mode up to six fixed cover buttons show
 * `coverimage/cover_image_N.png` assets. The header title is read from node 1 with direction marks
 * replaced. `onCreate` starts in list mode, `stateButton` gets a listener for switching, and the
 * shared cursor is closed in `onDestroy`.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.adapter.LibraryAdapter;
import ir.syvinix.GanjineyeVaghf.others.ActivityDialogHelper;
import ir.syvinix.GanjineyeVaghf.others.BookDatabase;
import ir.syvinix.GanjineyeVaghf.others.G;
import ir.syvinix.GanjineyeVaghf.soundSplash.BackgroundMusicActivity;

import java.io.IOException;
import java.io.InputStream;

public class LibraryActivity extends BackgroundMusicActivity {
	LibraryAdapter adapter;
	ListView listView;
	LinearLayout gridLayout;
	/**
	 * Starts true, so `onCreate` shows the list first and then flips it to false.
	 */
	boolean shelfMode = true;
	ImageButton stateButton;
	BookDatabase database;
	Cursor cursor;
	 ImageView soundButton;
	 boolean soundOn = true;

	/**
	 * Cover numbers start at 1. A missing or unreadable asset falls back to the `splash` drawable.
	 */
	private void loadCover(ImageView imageView, int coverIndex) {
		try (InputStream in = getAssets().open("coverimage/cover_image_" + String.valueOf(coverIndex) + ".png")) {
			Drawable image = Drawable.createFromStream(in, null);
			imageView.setImageDrawable(image);
		} catch (IOException e) {
			imageView.setImageResource(R.drawable.splash);
		}
	}
	public final void showGrid() {
		
		
		gridLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.INVISIBLE);
		ImageView book_cover1_button = (ImageView) findViewById(R.id.book_cover_1_btn);
		ImageView book_cover2_button = (ImageView) findViewById(R.id.book_cover_2_btn);
		ImageView book_cover3_button = (ImageView) findViewById(R.id.book_cover_3_btn);
		ImageView book_cover4_button = (ImageView) findViewById(R.id.book_cover_4_btn);
		ImageView book_cover5_button = (ImageView) findViewById(R.id.book_cover_5_btn);
		ImageView book_cover6_button = (ImageView) findViewById(R.id.book_cover_6_btn);
		// Only child counts of 2 to 6 have a case; each shows covers 1 through N. For example, 4
		// children make covers 1–4 visible and load their images, leaving 5 and 6 as the layout
		// defines them. Counts of 0, 1 or more than 6 match no case, so no cover is changed.
		switch (cursor.getCount()) {
			case 2:
				book_cover1_button.setVisibility(View.VISIBLE);
				book_cover2_button.setVisibility(View.VISIBLE);
				this.loadCover(book_cover1_button, 1);
				this.loadCover(book_cover2_button, 2);
				break;
			case 3:
				book_cover1_button.setVisibility(View.VISIBLE);
				book_cover2_button.setVisibility(View.VISIBLE);
				book_cover3_button.setVisibility(View.VISIBLE);
				this.loadCover(book_cover1_button, 1);
				this.loadCover(book_cover2_button, 2);
				this.loadCover(book_cover3_button, 3);
				break;
			case 4:
				book_cover1_button.setVisibility(View.VISIBLE);
				book_cover2_button.setVisibility(View.VISIBLE);
				book_cover3_button.setVisibility(View.VISIBLE);
				book_cover4_button.setVisibility(View.VISIBLE);
				this.loadCover(book_cover1_button, 1);
				this.loadCover(book_cover2_button, 2);
				this.loadCover(book_cover3_button, 3);
				this.loadCover(book_cover4_button, 4);
				break;
			case 5:
				book_cover1_button.setVisibility(View.VISIBLE);
				book_cover2_button.setVisibility(View.VISIBLE);
				book_cover3_button.setVisibility(View.VISIBLE);
				book_cover4_button.setVisibility(View.VISIBLE);
				book_cover5_button.setVisibility(View.VISIBLE);
				this.loadCover(book_cover1_button, 1);
				this.loadCover(book_cover2_button, 2);
				this.loadCover(book_cover3_button, 3);
				this.loadCover(book_cover4_button, 4);
				this.loadCover(book_cover5_button, 5);
				break;
			case 6:
				book_cover1_button.setVisibility(View.VISIBLE);
				book_cover2_button.setVisibility(View.VISIBLE);
				book_cover3_button.setVisibility(View.VISIBLE);
				book_cover4_button.setVisibility(View.VISIBLE);
				book_cover5_button.setVisibility(View.VISIBLE);
				book_cover6_button.setVisibility(View.VISIBLE);
				this.loadCover(book_cover1_button, 1);
				this.loadCover(book_cover2_button, 2);
				this.loadCover(book_cover3_button, 3);
				this.loadCover(book_cover4_button, 4);
				this.loadCover(book_cover5_button, 5);
				this.loadCover(book_cover6_button, 6);
				break;
		}
		// Listeners are attached to all six buttons, including those left hidden by the switch
		// above.
		book_cover1_button.setOnClickListener(new LibraryFirstItemListener(this));
		book_cover2_button.setOnClickListener(new LibrarySecondItemListener(this));
		book_cover3_button.setOnClickListener(new LibraryThirdItemListener(this));
		book_cover4_button.setOnClickListener(new LibraryFourthItemListener(this));
		book_cover5_button.setOnClickListener(new LibraryFifthItemListener(this));
		book_cover6_button.setOnClickListener(new LibrarySixthItemListener(this));
	}

	public final void showList() {
		listView.setVisibility(View.VISIBLE);
		gridLayout.setVisibility(View.INVISIBLE);
		// A new adapter is created on each switch to list mode, but it reads the same cursor used
		// by the grid.
		adapter = new LibraryAdapter(this, cursor);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new LibraryItemClickListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getIntent().putExtra("PlayMusicOnActivity", true);
		setContentView(R.layout.library);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		String fontName = "BZarBd1_0.ttf";
		Typeface typeFace  = Typeface.createFromAsset(getAssets(), "font/"+fontName);

		soundButton = (ImageView) findViewById(R.id.sound_library_btn);
		ActivityDialogHelper settings = new ActivityDialogHelper(this);
		
		
		if(!settings.hasBackgroundMusic()){
			soundButton.setVisibility(View.INVISIBLE);
			this.soundOn = false;
		}
		soundButton.setOnClickListener(new LibrarySoundToggleListener(this));

		database = new BookDatabase(getBaseContext());
		// Moves the shared cursor onto its first row once; both display modes read from this
		// cursor.
		cursor = database.getChildren(1);
		cursor.moveToFirst();
		TextView titleView = (TextView) findViewById(R.id.title_library);
		titleView.setTypeface(typeFace);
		Cursor book_cursor = database.getNodeById(1);
		book_cursor.moveToFirst();
		
		// replace the right-to-left and left-to-right marks with spaces
		String title = book_cursor.getString(1).trim();		
		book_cursor.close();
		// As in the book screens, `trim()` runs first, so a mark at either end turns into a space
		// that remains.
		title = title.replace((char)8207, ' ');
		title = title.replace((char)8206, ' ');
		titleView.setText(title);

		stateButton = (ImageButton) findViewById(R.id.change_state_library_btn);
		listView = (ListView) findViewById(R.id.list_library);
		gridLayout = (LinearLayout) findViewById(R.id.grid_library);
		// shelfMode set means the list is shown next
		if (shelfMode) {
			stateButton.setImageResource(R.drawable.btn_shelf_state);
			showList();
			shelfMode = false;
		} else {
			stateButton.setImageResource(R.drawable.btn_list_state);
			showGrid();
			shelfMode = true;
		}
		stateButton.setOnClickListener(new LibraryViewToggleListener(this));

	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
		if (this.soundOn && !G.soundEnabled){
			soundButton.setImageResource(R.drawable.btn_sound_off);
			}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The shared cursor is closed only here, because the list adapter and the grid both read
		// it for the whole life of the screen.
		cursor.close();
	}
}
