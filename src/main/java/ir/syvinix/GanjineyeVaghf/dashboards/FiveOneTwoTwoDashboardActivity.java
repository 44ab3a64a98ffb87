/*
 * Builds a portrait, always-awake dashboard with five content buttons and nine utility buttons.
 * Each button gets a listener object built with this activity. onCreate prepares background music
 * and starts it only when the settings allow it and the global G.soundEnabled flag is on. It then
 * opens a cursor over the children of record 1, which the public openItem reads by row position.
 * openItem checks whether the chosen row has children of its own and opens either the list screen
 * or the text screen. The cursor stays open from onCreate until onDestroy, so openItem works only
 * between those two calls.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.activities.FehrestActivity;
import ir.syvinix.GanjineyeVaghf.activities.ShowTextActivity;
import ir.syvinix.GanjineyeVaghf.others.ActivityDialogHelper;
import ir.syvinix.GanjineyeVaghf.others.BookDatabase;
import ir.syvinix.GanjineyeVaghf.others.G;
import ir.syvinix.GanjineyeVaghf.soundSplash.BackgroundMusicActivity;

/**
 * Dashboard with five content buttons.
 */
public class FiveOneTwoTwoDashboardActivity extends BackgroundMusicActivity {
	/**
	 * Return codes of getNetworkType, which callers compare against these values.
	 */
	public static int NETWORK_NONE = 0;
	public static int NETWORK_WIFI = 1;
	public static int NETWORK_MOBILE = 2; 
		
	/**
	 * Set to true by openItem. onPause clears it, but only while both sound flags are on.
	 */
	boolean itemOpened = false;
	/**
	 * Becomes false when the settings report no background music, and from then on onResume leaves
	 * the sound icon alone.
	 */
	boolean soundEnabled = true;
	BookDatabase dbHelper;
	/**
	 * Rows under record 1, opened in onCreate and closed in onDestroy. openItem moves it by
	 * position and reads column 0 as a numeric id.
	 */
	Cursor cursor;
	ActivityDialogHelper settings;
	
	ImageButton soundButton;
	
	ImageButton button1, button2, button3, button4, button5, 
			searchButton, soundsButton, galleryButton, favoritesButton,
			endPageButton, newsButton, storeButton, sendMessageButton, aboutButton;
	
	/**
	 * Stops the background music explicitly before finishing, instead of using the default back
	 * handling.
	 */
	@Override
	public void onBackPressed() {
		stopMusic();
		finish();
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        //Playing music on this activity
        this.getIntent().putExtra("PlayMusicOnActivity", true);
        prepareMusic();
        
        setContentView(R.layout.five_one_two_two_dashboard);
        
        // The screen stays on only while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
    	soundButton = (ImageButton) findViewById(R.id.sound_dashboard_btn_five_one_two_two_dashboard);
    	
        settings = new ActivityDialogHelper(this);
    	
		// Music starts only when the settings provide it and the global flag is on. With no music
		// at all, the toggle is hidden and the local flag is cleared.
		if(settings.hasBackgroundMusic()) {
			if(G.soundEnabled) {
				startMusic();
			}
		} else {
			// INVISIBLE keeps the button's space in the layout, so the other buttons do not shift.
			soundButton.setVisibility(View.INVISIBLE);
			soundEnabled = false;
		}
    	
        // The listener is attached even when the button is hidden, so the toggle still has a
        // handler.
        soundButton.setOnClickListener(new FiveOneTwoTwoSoundToggleClickListener(this));
        
        //Initialize buttons
        button1 = (ImageButton) findViewById(R.id.button_1_btn_five_one_two_two_dashboard);
        button2 = (ImageButton) findViewById(R.id.button_2_btn_five_one_two_two_dashboard);
        button3 = (ImageButton) findViewById(R.id.button_3_btn_five_one_two_two_dashboard);
        button4 = (ImageButton) findViewById(R.id.button_4_btn_five_one_two_two_dashboard);
        button5 = (ImageButton) findViewById(R.id.button_5_btn_five_one_two_two_dashboard);
        searchButton = (ImageButton) findViewById(R.id.search_btn_five_one_two_two_dashboard);
        soundsButton = (ImageButton) findViewById(R.id.sounds_btn_five_one_two_two_dashboard);
        galleryButton = (ImageButton) findViewById(R.id.gallery_btn_five_one_two_two_dashboard);
        favoritesButton = (ImageButton) findViewById(R.id.favorites_btn_five_one_two_two_dashboard);
        endPageButton = (ImageButton) findViewById(R.id.end_page_btn_five_one_two_two_dashboard);
        newsButton = (ImageButton) findViewById(R.id.news_btn_five_one_two_two_dashboard);
        storeButton = (ImageButton) findViewById(R.id.store_btn_five_one_two_two_dashboard);
        sendMessageButton = (ImageButton) findViewById(R.id.send_message_btn_five_one_two_two_dashboard);
        aboutButton = (ImageButton) findViewById(R.id.about_btn_five_one_two_two_dashboard);
        
        // Built on the application context, not on the activity.
        dbHelper = new BookDatabase(this.getApplicationContext());
		cursor = dbHelper.getChildren(1);
        
        //Click listeners
        button1.setOnClickListener(new FirstItemClickListener(this));
        button2.setOnClickListener(new SecondItemClickListener(this));
        button3.setOnClickListener(new ThirdItemClickListener(this));
        button4.setOnClickListener(new FourthItemClickListener(this));
        button5.setOnClickListener(new FifthItemClickListener(this));
        searchButton.setOnClickListener(new SearchPageClickListener(this));
        soundsButton.setOnClickListener(new SoundsPageClickListener(this));
        galleryButton.setOnClickListener(new GalleryPageClickListener(this));
    	favoritesButton.setOnClickListener(new OpenFavoritesListener(this));
    	newsButton.setOnClickListener(new OpenIndexListener(this));
    	endPageButton.setOnClickListener(new ShowLastRecordListener(this));
    	storeButton.setOnClickListener(new OpenUrlListener(this));
    	sendMessageButton.setOnClickListener(new OpenMenuListener(this));
    	aboutButton.setOnClickListener(new AboutPageClickListener(this));
    }
	
	/**
	 * Turns a row position into a screen. For example, dataPos 2 moves the cursor to the third
	 * row. If that row's column 0 is "7", getChildren(7) is queried. When it returns rows,
	 * FehrestActivity gets "id" as the String "7"; otherwise ShowTextActivity gets "id" as the int
	 * 7. A position outside the cursor makes getString throw, and a non-numeric id makes parseInt
	 * throw NumberFormatException.
	 */
	public final void openItem(int dataPos){
		itemOpened = true;
		cursor.moveToPosition(dataPos);
		int contentId = Integer.parseInt(cursor.getString(0));
		Cursor children = dbHelper.getChildren(contentId);
		if(children.getCount() > 0)
    		startActivity(new Intent(this.getApplicationContext(), FehrestActivity.class).putExtra("id", cursor.getString(0)));
    	else
    		startActivity(new Intent(this.getApplicationContext(), ShowTextActivity.class).putExtra("id", contentId));
		// The child cursor is used only for its count, so it is closed right after the target
		// activity is launched.
		children.close();
    }
    
    /**
     * A null active network returns NETWORK_NONE, and so does any connected type other than Wi-Fi
     * or mobile.
     */
    public static int getNetworkType(Context ctx) {
		ConnectivityManager connManager =  (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
		if(networkInfo != null) {
			if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
		        return NETWORK_WIFI;
			else if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
				return NETWORK_MOBILE;
		}
		return NETWORK_NONE;
	}
    
    // Shows the given text in the update description dialog
    static void showUpdateDescription(FiveOneTwoTwoDashboardActivity activity, String text) {
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.update_description);
		Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "font/" + "BZarBd1_0.ttf");
		TextView descriptionView = (TextView) dialog.findViewById(R.id.update_description);
		descriptionView.setTypeface(typeface);
		descriptionView.setText(text);
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
	}
    
    /**
     * Only clears itemOpened, and only while both the local and global sound flags are true.
     * Otherwise the flag keeps its value.
     */
    @Override
    public void onPause() {
    	super.onPause();
		if(soundEnabled && G.soundEnabled) {
			if(itemOpened) {
				itemOpened = false;
			}
		}
	}
	
	/**
	 * Refreshes the toggle icon from the global flag each time the screen returns. If setting the
	 * "on" image throws IllegalStateException, the global flag is switched off instead.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(soundEnabled) {
			if(G.soundEnabled) {
				try {
					soundButton.setImageResource(R.drawable.btn_sound_on);
				} catch (IllegalStateException e) {
					G.soundEnabled = false;
				}
			} else {
				soundButton.setImageResource(R.drawable.btn_sound_off);
			}
		}
	}

	/**
	 * Closes the top-level cursor before the base class tears down, which ends the period in which
	 * openItem can read it.
	 */
	@Override
	protected void onDestroy() {
		cursor.close();
		super.onDestroy();
	}
}
