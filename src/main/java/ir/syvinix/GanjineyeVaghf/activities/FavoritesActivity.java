/*
 * Shows the user's favorites as a list built from `BookDatabase.queryFavorites()`. `onCreate`
 * reuses the shared `show_lists` layout, hides its search button and sets the title. It then turns
 * each favorite row into a `SpannableString` and hands the list to a `FavoritesAdapter`.
 * `onResume` closes the previous cursor and queries again, so the list reflects changes made on
 * other screens. The sound button is hidden when background music is off, and `soundOn` records
 * whether it is shown.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.adapter.FavoritesAdapter;
import ir.syvinix.GanjineyeVaghf.others.ActivityDialogHelper;
import ir.syvinix.GanjineyeVaghf.others.BookDatabase;
import ir.syvinix.GanjineyeVaghf.others.G;
import ir.syvinix.GanjineyeVaghf.soundSplash.BackgroundMusicActivity;

import java.util.ArrayList;

public class FavoritesActivity extends BackgroundMusicActivity {
	ListView listView;
	TextView titleView;
	/**
	 * One list instance is kept for the activity's life; `loadItems` empties and refills it, and
	 * the adapter receives this same reference on every load.
	 */
	ArrayList items;
	FavoritesAdapter adapter;
	BookDatabase database;
	Cursor cursor;
	ImageView soundButton;
	boolean soundOn = true;
	
	/**
	 * Builds display titles from column 8 of each row; that index depends on the column order
	 * `queryFavorites` returns. Underscores become spaces, so "a_b_c" shows as "a b c". An empty
	 * cursor gives an empty list, because the loop runs `getCount()` = 0 times.
	 */
	public final ArrayList loadItems(Cursor cursor) {
		items.clear();
		cursor.moveToFirst();
    	for(int i = 0; i < cursor.getCount(); i++) {
    		cursor.moveToPosition(i);
    		String title = cursor.getString(8);
    		title = title.replace("_", " ");
	    	SpannableString s = new SpannableString(title);
	    	items.add(s);
    	}
    	return items;
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		getIntent().putExtra("PlayMusicOnActivity", true);
		
        setContentView(R.layout.show_lists);
        ImageView searchButton = (ImageView)findViewById(R.id.search_show_list_btn);
        searchButton.setVisibility(View.INVISIBLE);
        titleView = (TextView) findViewById(R.id.page_title_show_list);
        listView = (ListView) findViewById(R.id.list_show_list);
        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        String fontName = "BZarBd1_0.ttf";
        Typeface typeFace  = Typeface.createFromAsset(getAssets(), "font/"+fontName);
        
        ActivityDialogHelper settings = new ActivityDialogHelper(this);
		
		soundButton = (ImageView) findViewById(R.id.sound_show_list_btn);
		
		
		if(!settings.hasBackgroundMusic()){
			soundButton.setVisibility(View.INVISIBLE);
			this.soundOn = false;
		}
		
		soundButton.setOnClickListener(new FavoritesSoundClickListener(this));
		
		titleView.setTypeface(typeFace);
		titleView.setText(this.getString(R.string.favorite_title));
        listView.setDividerHeight(0);
        
        database = new BookDatabase(getBaseContext());
        
        // Must exist before `loadItems` runs, because that method clears it first.
        items = new ArrayList();
        
    	adapter = new FavoritesAdapter(this);
    	listView.setAdapter(adapter);
    	
    	cursor = database.queryFavorites();
    	adapter.setItems(this.loadItems(cursor));
    	
    	this.listView.setOnItemClickListener(new FavoriteItemClickListener(this));
    	
    	adapter.setRemoveCallback(new FavoriteRemoveListener(this));
    	
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// On the first resume `adapter` is already set by `onCreate`. The old cursor is closed
		// before it is replaced, so only one favorites cursor stays open.
		if(adapter != null){
			cursor.close();
			cursor = database.queryFavorites();
	    	adapter.setItems(loadItems(cursor));
		}
		// The icon is only switched when the button is visible (`soundOn`) and sound has been
		// turned off globally in `G.soundEnabled`.
		if (this.soundOn && !G.soundEnabled){
			soundButton.setImageResource(R.drawable.btn_sound_off);
			}
	}
}
