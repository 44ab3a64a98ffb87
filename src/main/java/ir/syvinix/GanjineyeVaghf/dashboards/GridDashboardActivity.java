/*
 * Presents a portrait, always-awake grid of image buttons that lead to the library, search,
 * sounds, gallery, favorites, index, last record, about, website and a dialog. Each button has its
 * own listener object constructed with this activity. onCreate handles background music the same
 * way as the other dashboards: it starts music only when the settings provide it and
 * G.soundEnabled is on, and otherwise hides the toggle. Then it asks the settings helper to show
 * its feedback dialog. Unlike the content dashboards, this class opens no database cursor.
 * onResume keeps the toggle icon in step with the global sound flag.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.others.ActivityDialogHelper;
import ir.syvinix.GanjineyeVaghf.others.G;
import ir.syvinix.GanjineyeVaghf.soundSplash.BackgroundMusicActivity;

// Activity for grid dashboard.
public class GridDashboardActivity extends BackgroundMusicActivity {
	public static int NETWORK_NONE = 0;
	public static int NETWORK_WIFI = 1;
	public static int NETWORK_MOBILE = 2;
	/**
	 * Set to false when there is no background music. onResume then leaves the toggle icon
	 * untouched.
	 */
	boolean soundEnabled = true;
	/**
	 * Only onPause writes this field here, resetting it to false while both sound flags are on.
	 */
	boolean itemOpened = false;
	
	ActivityDialogHelper settings;
	
	/**
	 * Declared as ImageView, so each cast below has to match the view type in the layout, or a
	 * ClassCastException is thrown.
	 */
	ImageView soundButton, libraryButton, searchButton, soundsButton, galleryButton, aboutButton, storeButton,
			sendMessageButton;
	ImageButton favoritesButton, newsButton, endPageButton;
	
	/**
	 * Ends the music explicitly before closing the dashboard.
	 */
	@Override
	public void onBackPressed() {
		stopMusic();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Placed before setContentView, because window features cannot be requested after content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// Puts the flag on this activity's own intent just before prepareMusic runs.
		this.getIntent().putExtra("PlayMusicOnActivity", true);
		prepareMusic();
		setContentView(R.layout.grid_dashboard);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		soundButton = (ImageView) findViewById(R.id.sound_grid_dashboard_btn);
		settings = new ActivityDialogHelper(this);
		
		// Starts music only when it is configured and globally on. Without configured music, the
		// toggle is hidden but keeps its space.
		if(settings.hasBackgroundMusic()) {
			if(G.soundEnabled) {
				startMusic();
			}
		} else {
			soundButton.setVisibility(View.INVISIBLE);
			soundEnabled = false;
		}
		
		// Registered even when the toggle is invisible.
		soundButton.setOnClickListener(new GridDashboardSoundToggleClickListener(this));	
		
		//Initialize buttons
		libraryButton = (ImageView) findViewById(R.id.library_btn);
		searchButton = (ImageView) findViewById(R.id.search_btn);
		soundsButton = (ImageView) findViewById(R.id.sound_btn);
		galleryButton = (ImageView) findViewById(R.id.gallery_btn);
		aboutButton = (ImageView) findViewById(R.id.about_btn);
		storeButton = (ImageView) findViewById(R.id.store_btn);
		sendMessageButton = (ImageView) findViewById(R.id.send_message_grid_dashboard_btn);
		favoritesButton = (ImageButton) findViewById(R.id.favorites_grid_dashboard_btn);
		newsButton = (ImageButton) findViewById(R.id.news_grid_dashboard_btn);
		endPageButton = (ImageButton) findViewById(R.id.end_page_grid_dashboard_btn);
		
		// Runs on every onCreate, after the views are looked up and before the listeners are
		// attached.
		settings.showFeedbackDialog();
		
		// Replaces whatever image the layout gives the library button.
		libraryButton.setImageResource(R.drawable.btn_content);
		
		libraryButton.setOnClickListener(new GridDashboardLibraryClickListener(this));
		searchButton.setOnClickListener(new GridDashboardSearchClickListener(this));
		soundsButton.setOnClickListener(new GridDashboardSoundActivityClickListener(this));
		galleryButton.setOnClickListener(new GridDashboardGalleryClickListener(this));
		favoritesButton.setOnClickListener(new GridDashboardFavoritesClickListener(this));
		newsButton.setOnClickListener(new GridDashboardFehrestClickListener(this));
		endPageButton.setOnClickListener(new GridDashboardLastRecordClickListener(this));
		aboutButton.setOnClickListener(new GridDashboardAboutClickListener(this));
		storeButton.setOnClickListener(new GridDashboardWebsiteClickListener(this));
		sendMessageButton.setOnClickListener(new GridDashboardDialogClickListener(this));
	}
	
	/**
	 * Maps the active connection to NETWORK_WIFI or NETWORK_MOBILE. A missing network, or any
	 * other type, gives NETWORK_NONE.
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
	static void showUpdateDescription(GridDashboardActivity activity, String text) {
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
	 * Besides calling super, the only effect is clearing itemOpened when both sound flags are
	 * true.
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
	 * Sets the toggle to the on or off image from G.soundEnabled. If the "on" image throws
	 * IllegalStateException, the global flag is turned off.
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
}
