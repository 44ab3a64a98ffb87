/*
 * Lays out the dashboard as a vertical list of ten image rows instead of fixed buttons. A single
 * item listener, built with this activity, handles taps by row position. onCreate applies the
 * shared music rules: it starts music when it is configured and G.soundEnabled is on, and
 * otherwise hides the toggle. It also opens a cursor over the children of record 1 and keeps it
 * until onDestroy closes it. onResume refreshes the toggle icon from the global flag.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.adapter.ImageListAdapter;
import ir.syvinix.GanjineyeVaghf.others.ActivityDialogHelper;
import ir.syvinix.GanjineyeVaghf.others.BookDatabase;
import ir.syvinix.GanjineyeVaghf.others.G;
import ir.syvinix.GanjineyeVaghf.soundSplash.BackgroundMusicActivity;

public class ListDashboardActivity extends BackgroundMusicActivity {
	public static int NETWORK_NONE = 0;
	public static int NETWORK_WIFI = 1;
	public static int NETWORK_MOBILE = 2;
	/**
	 * False when the settings report no background music. onResume then skips the icon update.
	 */
	boolean soundEnabled = true;
	boolean itemOpened = false;
	
	ImageView soundButton;
	
	ActivityDialogHelper settings;
	
	ListView listView;
	
	BookDatabase dbHelper;
	/**
	 * Children of record 1. Open from onCreate until onDestroy.
	 */
	Cursor cursor;
	
	/**
	 * Stops playback before finishing, so backing out also ends the music.
	 */
	@Override
	public void onBackPressed() {
		stopMusic();
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView for the no-title feature to take effect.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		this.getIntent().putExtra("PlayMusicOnActivity", true);
		prepareMusic();
		setContentView(R.layout.list_dashboard);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		soundButton = (ImageView) findViewById(R.id.sound_list_dashboard_btn);
		
		settings = new ActivityDialogHelper(this);
		
		// With music configured, it plays only while the global flag is on. Without it, the toggle
		// is hidden and the local flag is cleared.
		if(settings.hasBackgroundMusic()) {
			if(G.soundEnabled) {
				startMusic();
			}
		} else {
			soundButton.setVisibility(View.INVISIBLE);
			soundEnabled = false;
		}
		
		soundButton.setOnClickListener(new ListDashboardSoundToggleClickListener(this));
		
		// The database helper is built on the base context.
		dbHelper = new BookDatabase(this.getBaseContext());
		
		cursor = dbHelper.getChildren(1);
		
		settings = new ActivityDialogHelper(this);
		
		// The order of this array fixes what each list position shows. For example, position 0 is
		// the content image and position 9 is the about image, so the item listener's position
		// handling has to follow the same order.
		int[] images = {R.drawable.btn_content, R.drawable.btn_end_page, R.drawable.btn_sounds, R.drawable.btn_gallery,
						R.drawable.btn_search, R.drawable.btn_favorites, R.drawable.btn_news, R.drawable.btn_store, 
						R.drawable.btn_send_message, R.drawable.btn_about};
		
		listView = (ListView) findViewById(R.id.list_dashboard);
		
		ImageListAdapter adapter = new ImageListAdapter(this, images);
		listView.setAdapter(adapter);
		// One listener serves every row and tells the rows apart by the position Android passes to
		// it.
		listView.setOnItemClickListener(new ListDashboardItemClickListener(this));
	}
	
	public void forceCrash(View view) {
		throw new RuntimeException("This is a crash");
	}
	
	/**
	 * Wi-Fi and mobile connections map to their constants. No active network, or any other
	 * connection type, maps to NETWORK_NONE.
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
	static void showUpdateDescription(ListDashboardActivity activity, String text) {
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
	 * Only resets itemOpened, and only when both sound flags are on.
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
	 * Shows the on or off icon according to G.soundEnabled. If the "on" image throws
	 * IllegalStateException, the global flag is disabled.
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
	 * Releases the cursor opened in onCreate before the base class is destroyed.
	 */
	@Override
	protected void onDestroy() {
		cursor.close();
		super.onDestroy();
	}
}
