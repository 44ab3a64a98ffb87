/*
 * Lists the child entries of one book node, whose id arrives as a string extra "id". The title
 * comes from column 1 of that node's row. Child rows feed a `FehrestAdapter`, with a search field
 * and a toggle button for it. `onResume` re-runs the child search on the "SearchTitle" column
 * using the normalized `query`. When the user goes back, the node is passed to
 * `updateComment(bookId, "true")` if `hasNoUncommentedChildren` holds for it.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.adapter.FehrestAdapter;
import ir.syvinix.GanjineyeVaghf.others.ActivityDialogHelper;
import ir.syvinix.GanjineyeVaghf.others.BookDatabase;
import ir.syvinix.GanjineyeVaghf.others.G;
import ir.syvinix.GanjineyeVaghf.soundSplash.BackgroundMusicActivity;

public class FehrestActivity extends BackgroundMusicActivity {
	Cursor cursor;
	ListView listView;
	FehrestAdapter adapter;
	BookDatabase database;
	int bookId;
	TextView titleView;
	EditText searchEdit;
	/**
	 * The empty initial value makes the first `onResume` search match against an empty string
	 * within this parent.
	 */
	String query = "";
	boolean searchActive = false;
	 ImageView soundButton;
	/**
	 * Static, so one flag is shared by every instance of this screen. `onBackPressed` sets it, and
	 * `onPause` clears it only while sound is shown and enabled.
	 */
	static 	boolean backPressed = false;
		boolean soundOn = true;
	
	

	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		backPressed = true;
		// This runs after `super.onBackPressed()` starts finishing the screen; it uses the
		// database object opened in `onCreate`.
		if(database.hasNoUncommentedChildren(bookId)){
			database.updateComment(bookId, "true");
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.show_lists);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	getIntent().putExtra("PlayMusicOnActivity", true);

        String fontName = "BZarBd1_0.ttf";
        Typeface typeFace  = Typeface.createFromAsset(getAssets(), "font/"+fontName);
        
        // `Integer.parseInt` throws `NumberFormatException` if the extra is missing or not a plain
        // integer.
        bookId = Integer.parseInt(this.getIntent().getStringExtra("id"));

        database = new BookDatabase(getBaseContext());
        cursor = database.getChildren(bookId);
        Cursor book_cursor = database.getNodeById(bookId);
        // The cursor must be moved onto its row before `getString(1)` below. The node for `bookId`
        // is expected to exist.
        book_cursor.moveToFirst();
        ImageView search_button = (ImageView)findViewById(R.id.search_show_list_btn);
        soundButton = (ImageView) findViewById(R.id.sound_show_list_btn);
        
        ActivityDialogHelper settings = new ActivityDialogHelper(this);
		
		
		if(!settings.hasBackgroundMusic()){
			soundButton.setVisibility(View.INVISIBLE);
			this.soundOn = false;
		}
		soundButton.setOnClickListener(new SoundToggleListener(this));
        titleView = (TextView) findViewById(R.id.page_title_show_list);
        titleView.setTypeface(typeFace);
        // replace the right-to-left and left-to-right marks with spaces
        String title = book_cursor.getString(1).trim();		
        book_cursor.close();
		// `trim()` runs before these replacements, so a mark at either end becomes a space that
		// stays in the title.
		title = title.replace((char)8207, ' ');
		title = title.replace((char)8206, ' ');
        titleView.setText(title);
        
        listView = (ListView) findViewById(R.id.list_show_list);
        // This first cursor is shown only briefly: `onResume` swaps in the search result right
        // after `onCreate`.
        adapter = new FehrestAdapter(this, cursor);
        listView.setAdapter(adapter);
        
        
        searchEdit = (EditText) findViewById(R.id.search_edt_list);
        searchEdit.addTextChangedListener(new FehrestSearchWatcher(this));
        
        
        
        
		
		search_button.setOnClickListener(new FehrestToggleListener(this, search_button));
        
        listView.setOnItemClickListener(new FehrestItemClickListener(this));
	}
	
	
    @Override
	public void onPause() {
		super.onPause();
		if(this.soundOn && G.soundEnabled && backPressed){
			backPressed = false;
		}
		
	}
    
    @Override
    public void onResume() {
    	super.onResume();
    	// Re-queries on every resume, so returning from a child screen shows fresh rows. The query
    	// is normalized with `normalizePersianChars` before the database call, while the raw
    	// `query` is passed to the adapter.
    	adapter.setCursor(database.searchInColumnByParent(ActivityDialogHelper.normalizePersianChars(query), "SearchTitle", bookId), query);
    			if (this.soundOn && !G.soundEnabled){
    				soundButton.setImageResource(R.drawable.btn_sound_off);
    			}
	}

}
