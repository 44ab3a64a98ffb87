/*
 * Builds a portrait, always-awake grid dashboard with four content buttons plus search, sounds,
 * gallery, favorites, last-record, index, website, dialog and about buttons. Each button gets its
 * own listener object that receives this activity. onCreate decides whether to start background
 * music from the settings and the global G.soundEnabled flag, then keeps open a cursor over the
 * children of record 1. openItem reads a row of that cursor by position and routes it to the list
 * screen or the text screen, depending on whether the row has children. The cursor lives until
 * onDestroy, and onResume keeps the sound icon in step with the global flag.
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
 * Activity for grid dashboard with top and bottom.
 */
public class FourShabakeeiTopBottomDarDashboardActivity extends BackgroundMusicActivity {
	/**
	 * Values returned by getNetworkType. They are plain static ints shared by every caller.
	 */
	public static int NETWORK_NONE = 0;
	public static int NETWORK_WIFI = 1;
	public static int NETWORK_MOBILE = 2;
	/**
	 * openItem raises this flag, and onPause lowers it only when sound is enabled both locally and
	 * globally.
	 */
	boolean itemOpened = false;
	/**
	 * Cleared in onCreate when no background music is configured. onResume then skips all icon
	 * updates.
	 */
	boolean soundEnabled = true;
	BookDatabase dbHelper;
	/**
	 * Top-level rows, meaning the children of record 1. Valid from onCreate until onDestroy closes
	 * it.
	 */
	Cursor cursor;
	ActivityDialogHelper settings;
	
	ImageButton soundButton;
	
	ImageButton button1, button2, button3, button4, 
			searchButton, soundsButton, galleryButton, favoritesButton,
			endPageButton, newsButton, storeButton, sendMessageButton, aboutButton;
	
	/**
	 * Music is stopped before finish() so leaving by back also ends playback.
	 */
	@Override
	public void onBackPressed() {
		stopMusic();
		finish();
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Needs to come before setContentView, since window features cannot be requested once
        // content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        //Playing music on this activity
        this.getIntent().putExtra("PlayMusicOnActivity", true);
        prepareMusic();
        
        setContentView(R.layout.four_shabakeei_top_bottom_dar_dashboard);
        // Prevents the display from sleeping while this dashboard is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
    	soundButton = (ImageButton) findViewById(R.id.sound_dashboard_btn_four_shabakeei_top_bottom_dar_dashboard);
    	
        settings = new ActivityDialogHelper(this);
    	
		// There are three outcomes. With music configured and the global flag on, music plays.
		// With music configured and the flag off, there is silence but the toggle stays. With no
		// music configured, the toggle is removed and the local flag is cleared.
		if(settings.hasBackgroundMusic()) {
			if(G.soundEnabled) {
				startMusic();
			}
		} else {
			// GONE removes the button from the layout, so neighbouring views can take its space.
			soundButton.setVisibility(View.GONE);
			soundEnabled = false;
		}
    	
        // Attached regardless of visibility.
        soundButton.setOnClickListener(new FourShabakeeSoundToggleClickListener(this));
        
        //Initialize buttons
        button1 = (ImageButton) findViewById(R.id.button_1_btn_four_shabakeei_top_bottom_dar_dashboard);
        button2 = (ImageButton) findViewById(R.id.button_2_btn_four_shabakeei_top_bottom_dar_dashboard);
        button3 = (ImageButton) findViewById(R.id.button_3_btn_four_shabakeei_top_bottom_dar_dashboard);
        button4 = (ImageButton) findViewById(R.id.button_4_btn_four_shabakeei_top_bottom_dar_dashboard);
        searchButton = (ImageButton) findViewById(R.id.search_btn_four_shabakeei_top_bottom_dar_dashboard);
        soundsButton = (ImageButton) findViewById(R.id.sounds_btn_four_shabakeei_top_bottom_dar_dashboard);
        galleryButton = (ImageButton) findViewById(R.id.gallery_btn_four_shabakeei_top_bottom_dar_dashboard);
        favoritesButton = (ImageButton) findViewById(R.id.favorites_btn_four_shabakeei_top_bottom_dar_dashboard);
        endPageButton = (ImageButton) findViewById(R.id.end_page_btn_four_shabakeei_top_bottom_dar_dashboard);
        newsButton = (ImageButton) findViewById(R.id.news_btn_four_shabakeei_top_bottom_dar_dashboard);
        storeButton = (ImageButton) findViewById(R.id.store_btn_four_shabakeei_top_bottom_dar_dashboard);
        sendMessageButton = (ImageButton) findViewById(R.id.send_message_btn_four_shabakeei_top_bottom_dar_dashboard);
        aboutButton = (ImageButton) findViewById(R.id.about_btn_four_shabakeei_top_bottom_dar_dashboard);
        
        // The database helper holds the application context rather than this activity.
        dbHelper = new BookDatabase(this.getApplicationContext());
		// Stays open for openItem. Every row position a listener passes in must fall inside this
		// result.
		cursor = dbHelper.getChildren(1);
        
        //Click listeners
        button1.setOnClickListener(new FourShabakeeTabZeroClickListener(this));
        button2.setOnClickListener(new FourShabakeeTabOneClickListener(this));
        button3.setOnClickListener(new FourShabakeeTabTwoClickListener(this));
        button4.setOnClickListener(new FourShabakeeTabThreeClickListener(this));
        searchButton.setOnClickListener(new FourShabakeeSearchClickListener(this));
        soundsButton.setOnClickListener(new FourShabakeeSoundActivityClickListener(this));
        galleryButton.setOnClickListener(new FourShabakeeGalleryClickListener(this));
    	favoritesButton.setOnClickListener(new FourShabakeeFavoritesClickListener(this));
    	endPageButton.setOnClickListener(new FourShabakeeLastRecordClickListener(this));
    	
    	newsButton.setOnClickListener(new FourShabakeeFehrestClickListener(this));
    	storeButton.setOnClickListener(new FourShabakeeWebsiteClickListener(this));
    	sendMessageButton.setOnClickListener(new FourShabakeeDialogClickListener(this));
    	aboutButton.setOnClickListener(new FourShabakeeAboutClickListener(this));
	}
	
	/**
	 * For example, position 0 reads the first row. If its column 0 is "12", getChildren(12) is
	 * queried. Any result rows send FehrestActivity the "id" extra as the String "12"; an empty
	 * result sends ShowTextActivity the int 12. A position past the end makes getString throw, and
	 * non-numeric text makes parseInt throw.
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
		// Only the count was needed from this cursor, so it is released once the next screen has
		// been requested.
		children.close();
    }
	
    /**
     * Reports Wi-Fi or mobile data. No active network, or any other connection type, gives
     * NETWORK_NONE.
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
    static void showUpdateDescription(FourShabakeeiTopBottomDarDashboardActivity activity, String text) {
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
     * The only effect is resetting itemOpened, and only when both sound flags are on.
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
	 * Resyncs the toggle image with G.soundEnabled on every return to the screen. An
	 * IllegalStateException while showing the "on" image turns the global flag off.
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
	 * The cursor is closed here, so openItem must not run after this point.
	 */
	@Override
	protected void onDestroy() {
		cursor.close();
		super.onDestroy();
	}
}
