/*
 * Builds a portrait-only dashboard screen in code: a ring of six section buttons over a decorative
 * image, a bottom toolbar of icons and a sound icon, with every size derived from the screen's
 * pixel width and height. onCreate computes those sizes, creates and styles the views, and has
 * buildLayout assemble the hierarchy. It then attaches the listeners and opens a cursor over the
 * children of book node 1. openItem reads that cursor to launch either FehrestActivity, when the
 * chosen entry has children, or ShowTextActivity. Sound state is split between the per-activity
 * soundEnabled field and the shared G.soundEnabled flag, and onResume brings the sound icon in
 * line with both.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.activities.FehrestActivity;
import ir.syvinix.GanjineyeVaghf.activities.ShowTextActivity;
import ir.syvinix.GanjineyeVaghf.others.ActivityDialogHelper;
import ir.syvinix.GanjineyeVaghf.others.BookDatabase;
import ir.syvinix.GanjineyeVaghf.others.G;
import ir.syvinix.GanjineyeVaghf.soundSplash.BackgroundMusicActivity;

public class TazhibDashboardActivity extends BackgroundMusicActivity {

	/**
	 * Content view of the activity; buildLayout stacks the sound icon frame and the vertical
	 * dashboard layout inside it.
	 */
	FrameLayout rootLayout;
	
	/**
	 * Pixel height of the central dashboard band, 826/1012 of the screen height; buildLayout
	 * expresses every ring button size and margin as a fraction of it over 826 or 8260.
	 */
	int dashboardSize;
	
	
	ImageView soundIcon, favoritesIcon, endPageIcon, newsIcon;
	
	ImageButton centerButton, rightButton, topButton, bottomRightButton, bottomLeftButton, 
				leftButton, ringButton, messageButton, galleryButton, searchButton,
				aboutButton, soundsButton, storeButton;
	
	/**
	 * bottomHeight is 133/1012 of the screen height and places toolbar icons vertically; iconSize
	 * is one twelfth of the screen width and is the side of every toolbar icon.
	 */
	int screenWidth, screenHeight, bottomHeight, iconSize;
	
	/**
	 * Cleared in onCreate when the settings report no background music; onPause and onResume test
	 * it before consulting G.soundEnabled.
	 */
	boolean soundEnabled = true;
	
	/**
	 * Rows are the children of node 1, opened in onCreate, read by position in openItem and closed
	 * in onDestroy.
	 */
	Cursor cursor;
	BookDatabase db;
	
	ActivityDialogHelper settings;
	
	/**
	 * Set by openItem; onPause clears it only while both sound flags are true.
	 */
	boolean itemOpened = false;
	
	/**
	 * Return values of getNetworkType.
	 */
	public static int NETWORK_WIFI = 1;
	public static int NETWORK_MOBILE = 2;
	public static int NETWORK_NONE = 0;
	
	
	/**
	 * Returns NETWORK_NONE when there is no active network or its type is neither Wi-Fi nor
	 * mobile; otherwise it returns the matching constant.
	 */
	public static int getNetworkType(Context context) {
	    int result = NETWORK_NONE;
	    ConnectivityManager cm = (ConnectivityManager) context
	                                     .getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
	    if(activeNetwork != null) {
	        if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) 
	                return result = NETWORK_WIFI;
	 		else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
	 				return result = NETWORK_MOBILE;
	 	} 
	    return result;
	  }
	
	
	@Override
	public void onBackPressed() {
		
		stopMusic();
		
		finish();
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features must be requested before content is set, so this precedes setContentView
		// further down.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		/**
		 * portrait only
		 */
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// Writes the flag onto this activity's own launching intent before prepareMusic runs.
		getIntent().putExtra("PlayMusicOnActivity", true);
	    
		
		prepareMusic();
		
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
				
		// Raw pixel size of the default display, taken before any layout exists; all sizes below
		// depend on it.
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		
		// Integer math scales by 100/1012 first, then by 826/100 (or 133/100 below); for a 1920 px
		// high screen, 192000/1012 = 189, giving dashboardSize 189*826/100 = 1561 and bottomHeight
		// 189*133/100 = 251.
		dashboardSize = (screenHeight * 100 / 1012) * 826 / 100;
		bottomHeight = (screenHeight * 100 / 1012) * 133 / 100;
	
		// For a 1080 px wide screen each toolbar icon is 90 px square.
		iconSize = screenWidth / 12;
		
		rootLayout = new FrameLayout(this);
		rootLayout.setBackgroundResource(R.drawable.dashboard_background);
		
		/**
		 * creating images & buttons
		 */
		soundIcon = new ImageView(this);
		centerButton = new ImageButton (this);
		topButton = new ImageButton (this);
		leftButton = new ImageButton (this);
		bottomRightButton = new ImageButton (this);
		bottomLeftButton = new ImageButton (this);
		rightButton = new ImageButton (this);
		ringButton = new ImageButton (this);
		messageButton = new ImageButton (this);
		galleryButton = new ImageButton (this);
		searchButton = new ImageButton (this);
	
		favoritesIcon = new ImageView(this);
		endPageIcon = new ImageView(this);
		newsIcon = new ImageView(this);
		soundsButton = new ImageButton (this);
		aboutButton = new ImageButton (this);
		
		storeButton = new ImageButton (this);
		
		/**
		 * setting LayoutParams
		 */
		centerButton.setLayoutParams(new RelativeLayout.LayoutParams(dashboardSize * 383000 /1265432, dashboardSize * 383 /826));
		topButton.setLayoutParams(new RelativeLayout.LayoutParams(dashboardSize * 112 / 826, dashboardSize * 112 / 826));
		leftButton.setLayoutParams(new RelativeLayout.LayoutParams(dashboardSize * 94 / 826, dashboardSize * 94 / 826));
		bottomRightButton.setLayoutParams(new RelativeLayout.LayoutParams(dashboardSize * 94 / 826, dashboardSize * 94 / 826));
		bottomLeftButton.setLayoutParams(new RelativeLayout.LayoutParams(dashboardSize * 94 / 826, dashboardSize * 94 / 826));
		rightButton.setLayoutParams(new RelativeLayout.LayoutParams(dashboardSize * 94 / 826, dashboardSize * 94 / 826));
		ringButton.setLayoutParams(new RelativeLayout.LayoutParams(dashboardSize * 112 / 826, dashboardSize * 112 / 826));
		
		soundIcon.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
	
		messageButton.setLayoutParams(new RelativeLayout.LayoutParams(iconSize, iconSize));
		galleryButton.setLayoutParams(new RelativeLayout.LayoutParams(iconSize, iconSize));
		searchButton.setLayoutParams(new RelativeLayout.LayoutParams(iconSize, iconSize));
		
		favoritesIcon.setLayoutParams(new RelativeLayout.LayoutParams(iconSize, iconSize));
		endPageIcon.setLayoutParams(new RelativeLayout.LayoutParams(iconSize, iconSize));
		newsIcon.setLayoutParams(new RelativeLayout.LayoutParams(iconSize, iconSize));
		soundsButton.setLayoutParams(new RelativeLayout.LayoutParams(iconSize, iconSize));
		aboutButton.setLayoutParams(new RelativeLayout.LayoutParams(iconSize, iconSize));
		
		storeButton.setLayoutParams(new RelativeLayout.LayoutParams(iconSize, iconSize));

		/**
		 * setting ScaleType for screen adaptation
		 */
		
		centerButton.setScaleType(ScaleType.FIT_CENTER);
		topButton.setScaleType(ScaleType.FIT_XY);
		leftButton.setScaleType(ScaleType.FIT_CENTER);
		bottomRightButton.setScaleType(ScaleType.FIT_CENTER);
		bottomLeftButton.setScaleType(ScaleType.FIT_CENTER);
		rightButton.setScaleType(ScaleType.FIT_CENTER);
		ringButton.setScaleType(ScaleType.FIT_XY);
		soundIcon.setScaleType(ScaleType.FIT_CENTER);
		messageButton.setScaleType(ScaleType.FIT_CENTER);
		galleryButton.setScaleType(ScaleType.FIT_CENTER);
		searchButton.setScaleType(ScaleType.FIT_CENTER);
		favoritesIcon.setScaleType(ScaleType.FIT_CENTER);
		endPageIcon.setScaleType(ScaleType.FIT_CENTER);
		newsIcon.setScaleType(ScaleType.FIT_CENTER);
		soundsButton.setScaleType(ScaleType.FIT_CENTER);
		aboutButton.setScaleType(ScaleType.CENTER_INSIDE);
		storeButton.setScaleType(ScaleType.FIT_CENTER);
	
		/**
		 * setting ids for icons
		 */
		
		centerButton.setId(0x1);
		topButton.setId(0x2);
		leftButton.setId(0x3);
		bottomRightButton.setId(0x4);
		bottomLeftButton.setId(0x5);
		rightButton.setId(0x6);
		ringButton.setId(0x7);
		messageButton.setId(0x8);
		galleryButton.setId(0x9);
		searchButton.setId(0xa);		
		soundsButton.setId(0xb);
		aboutButton.setId(0xc);	
		soundIcon.setId(0xd);
		storeButton.setId(0xe);
		
		favoritesIcon.setId(0xf);
		endPageIcon.setId(0x10);
		newsIcon.setId(0x11);

		/**
		 * setting images for icons
		 */
		
		centerButton.setBackgroundResource(R.drawable.btn_transparent);
		topButton.setBackgroundResource(R.drawable.btn_transparent);
		leftButton.setBackgroundResource(R.drawable.btn_transparent);
		bottomRightButton.setBackgroundResource(R.drawable.btn_transparent);
		bottomLeftButton.setBackgroundResource(R.drawable.btn_transparent);
		rightButton.setBackgroundResource(R.drawable.btn_transparent);
		ringButton.setBackgroundResource(R.drawable.btn_transparent);
		
		soundIcon.setImageResource(R.drawable.btn_sound_on);
		
		messageButton.setBackgroundResource(R.drawable.btn_send_message);
		galleryButton.setBackgroundResource(R.drawable.btn_gallery);
		searchButton.setBackgroundResource(R.drawable.btn_search);
		
		favoritesIcon.setImageResource(R.drawable.btn_favorites);
		endPageIcon.setImageResource(R.drawable.btn_end_page);
		newsIcon.setImageResource(R.drawable.btn_news);
		soundsButton.setBackgroundResource(R.drawable.btn_sounds);
		aboutButton.setBackgroundResource(R.drawable.btn_about);
		
		storeButton.setBackgroundResource(R.drawable.btn_store);
		 	
		/**
		 * add them to the layout according to the screen width
		 */
		if (screenWidth > screenHeight)
			buildLayout(); 
		else if (screenWidth <= screenHeight)
			buildLayout();
		else
			Toast.makeText(getApplicationContext(), "sequare", Toast.LENGTH_SHORT).show();

		// rootLayout is complete at this point because buildLayout has already added both of its
		// children.
		setContentView(rootLayout);
		// keep the screen on
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		settings = new ActivityDialogHelper(this);

		// Without background music the sound icon is hidden but keeps its space, and the local
		// flag makes onResume skip icon updates.
		if(settings.hasBackgroundMusic())
		{
			if(G.soundEnabled)
	    		startMusic();
		}
		else
		{
			soundIcon.setVisibility(View.INVISIBLE);
			soundEnabled = false;
		}

		/**
		 * set sound button
		 */
		
		soundIcon.setOnClickListener(new TazhibDashboardSoundToggleClickListener(this));

		/**
		 * set the center button click
		 */
		
		centerButton.setOnClickListener(new TazhibClearImageClickListener(this));
		
		// go to FehrestActivity and see what is the next level, if we have some, then go to fehrest, otherwise go to the bookText
		db = new BookDatabase(this);
		// The six section buttons below need this node to have at least six children; with fewer,
		// the book_extra message is shown and finish() is called.
		cursor = db.getChildren(1);

		if (cursor.getCount() < 6) 
		{
			Toast.makeText(getApplicationContext(), getString(R.string.book_extra),
					Toast.LENGTH_LONG).show();
			finish();
		}
		// Each ring button gets a click listener and a separate touch listener, all holding this
		// activity.
		topButton.setOnClickListener(new TazhibSection0ClickListener(this));
		topButton.setOnTouchListener(new TazhibTouchButton1Listener(this));
		
		rightButton.setOnClickListener(new TazhibSection1ClickListener(this));
		rightButton.setOnTouchListener(new TazhibTouchButton2Listener(this));
	
		leftButton.setOnClickListener(new TazhibSection2ClickListener(this));
		leftButton.setOnTouchListener(new TazhibTouchButton3Listener(this));

		bottomRightButton.setOnClickListener(new TazhibSection3ClickListener(this));
		bottomRightButton.setOnTouchListener(new TazhibTouchButton4Listener(this));
		
		bottomLeftButton.setOnClickListener(new TazhibSection4ClickListener(this));
		bottomLeftButton.setOnTouchListener(new TazhibTouchButton5Listener(this));
		
		ringButton.setOnClickListener(new TazhibSection5ClickListener(this));
		ringButton.setOnTouchListener(new TazhibTouchButton6Listener(this));
		
		messageButton.setOnClickListener(new TazhibInfoClickListener(this));
		
		galleryButton.setOnClickListener(new TazhibGalleryClickListener(this));
		
		favoritesIcon.setOnClickListener(new TazhibFavoritesClickListener(this));
		
		newsIcon.setOnClickListener(new TazhibIndexClickListener(this));
		
		endPageIcon.setOnClickListener(new TazhibLastRecordClickListener(this));
		
		storeButton.setOnClickListener(new TazhibOpenUrlClickListener(this));
		
		soundsButton.setOnClickListener(new TazhibSoundClickListener(this));

		/**
		 * icons for opening about page and search page
		 */
		
		aboutButton.setOnClickListener(new TazhibAboutClickListener(this));
		searchButton.setOnClickListener(new TazhibSearchClickListener(this));

	} // end OnCreate
	
	
	/**
	 * Hierarchy: rootLayout holds mainFrame (sound icon, top right) and a vertical layout split by
	 * weight into a top spacer, centerFrame (decorative image with the centered ring of buttons on
	 * top) and the bottom toolbar strip. Depends on dashboardSize, bottomHeight and iconSize being
	 * set and on all views already existing.
	 */
	private void buildLayout() {

		RelativeLayout mainFrame = new RelativeLayout(this);
		mainFrame.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		// The sound icon is 70/826 of dashboardSize, e.g. 1561*70/826 = 132 px.
		RelativeLayout.LayoutParams soundParam = new RelativeLayout.LayoutParams(
				dashboardSize * 70 / 826 , dashboardSize * 70 / 826 );
		soundParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mainFrame.addView(soundIcon, soundParam);

		LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout topSpace = new LinearLayout(this);
		// Zero height with a weight lets the LinearLayout share its height among its three
		// children in the ratio 53:826:133.
		topSpace.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.053f));

		FrameLayout centerFrame = new FrameLayout(this);
		centerFrame.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.826f));

		LinearLayout centerLayout = new LinearLayout(this);
		centerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		centerLayout.setGravity(Gravity.CENTER);

		RelativeLayout buttonsLayout = new RelativeLayout(this);
		// The button area keeps a 100:135 width-to-height ratio; for dashboardSize 1561 that is
		// 1156 x 1561 px.
		buttonsLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				dashboardSize * 100 / 135, dashboardSize));

		RelativeLayout.LayoutParams centerButtonParam = new RelativeLayout.LayoutParams(
				dashboardSize * 383000/1265432, dashboardSize * 383/826);
		centerButtonParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		buttonsLayout.addView(centerButton, centerButtonParam);
		
		RelativeLayout.LayoutParams topButtonParam = new RelativeLayout.LayoutParams(
				dashboardSize * 112 / 826, dashboardSize * 112 / 826 );
		// The 8260 denominator gives tenth-of-a-unit precision on the 826 scale: with
		// dashboardSize 1561, the left margin is 1561*2521/8260 = 476 px and the top margin 146
		// px.
		topButtonParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, centerButton.getId());
		topButtonParam.setMargins(dashboardSize * 2521 / 8260, dashboardSize * 776 / 8260, 0, 0);
		buttonsLayout.addView(topButton, topButtonParam);
		
		RelativeLayout.LayoutParams rightButtonParam = new RelativeLayout.LayoutParams(
				dashboardSize * 94 / 826, dashboardSize * 94 / 826 );
		rightButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, topButton.getId());
		// Mirrors leftButton: both are offset about 229/826 of dashboardSize from the top and
		// about 75/826 from their side edge.
		rightButtonParam.setMargins(0, dashboardSize * 229 / 826, dashboardSize * 75 / 826, 0);
		buttonsLayout.addView(rightButton, rightButtonParam);
		
		RelativeLayout.LayoutParams leftButtonParam = new RelativeLayout.LayoutParams(
				dashboardSize * 94 / 826 , dashboardSize * 94 / 826);
		leftButtonParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, topButton.getId());
		leftButtonParam.setMargins(dashboardSize * 744 / 8260, dashboardSize * 225 / 826, 0, 0);
		buttonsLayout.addView(leftButton, leftButtonParam);

		RelativeLayout.LayoutParams bottomRightButtonParam = new RelativeLayout.LayoutParams(
				dashboardSize * 94 / 826, dashboardSize * 94 / 826 );
		bottomRightButtonParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomRightButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, ringButton.getId());
		// The bottom pair mirror the side pair vertically, using bottom margins of 229/826 and
		// 231/826 instead of top margins.
		bottomRightButtonParam.setMargins(0, 0, dashboardSize * 75 / 826, dashboardSize * 229 / 826);
		buttonsLayout.addView(bottomRightButton, bottomRightButtonParam);

		RelativeLayout.LayoutParams bottomLeftButtonParam = new RelativeLayout.LayoutParams(
				dashboardSize * 94 / 826, dashboardSize * 94 / 826 );
		bottomLeftButtonParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomLeftButtonParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, ringButton.getId());
		bottomLeftButtonParam.setMargins(dashboardSize * 73 / 826, 0, 0, dashboardSize * 231 / 826);
		buttonsLayout.addView(bottomLeftButton, bottomLeftButtonParam);
		
		RelativeLayout.LayoutParams ringButtonParam = new RelativeLayout.LayoutParams(
				dashboardSize * 112 / 826, dashboardSize * 112 / 826 );
		ringButtonParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		ringButtonParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, centerButton.getId());
		// The bottom margin lifts the ring button 79/826 of dashboardSize above the bottom edge,
		// e.g. 149 px when dashboardSize is 1561.
		ringButtonParam.setMargins(0, 0, 0, dashboardSize * 79 / 826);
		buttonsLayout.addView(ringButton, ringButtonParam);
		
		RelativeLayout.LayoutParams buttonsLayoutParam = new RelativeLayout.LayoutParams(dashboardSize * 100 / 135, dashboardSize);
		buttonsLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		centerLayout.addView(buttonsLayout, buttonsLayoutParam);
	
		ImageView upImage = new ImageView(this);
		int imageWidth = screenWidth;
		// The image height is 1.35 times the screen width when that fits in the dashboard band,
		// otherwise the full band, minus the status bar in both cases; with width 1080 and band
		// 1561, 1458 fits, so the height is 1458 minus the status bar height.
		int imageHeight = (imageWidth * 135 / 100 <= dashboardSize) ? (imageWidth * 135 / 100) - getStatusBarHeight(this) : dashboardSize - getStatusBarHeight(this);
		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
		upImage.setLayoutParams(imageParams);
		upImage.setImageResource(R.drawable.dashboard_design);
		// Side padding of width/49, e.g. 22 px at width 1080.
		upImage.setPadding(screenWidth / 49, 0, screenWidth / 49, 0);
		upImage.setScaleType(ScaleType.FIT_XY);
		
		// FrameLayout draws later children on top, so the image must be added before the button
		// layout to stay behind the buttons.
		centerFrame.addView(upImage);
		centerFrame.addView(centerLayout);
		
		LinearLayout bottomLayout = new LinearLayout(this);
		bottomLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.133f));
		bottomLayout.setBackgroundResource(R.drawable.bottom_background);

		RelativeLayout bottomToolbar = new RelativeLayout(this);
		RelativeLayout.LayoutParams bottomToolbarParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT); 
		bottomToolbar.setLayoutParams(bottomToolbarParams);
		
		// Toolbar offsets are multiples of iconSize measured from each edge: right side search
		// 1/2, sounds 7/4, gallery 3, favorites 17/4 and end page 22/4; left side about 1/2,
		// message 7/4, store 3 and news 17/4. With iconSize 90, 90/4 truncates to 22, so the
		// sounds margin is 154 px.
		RelativeLayout.LayoutParams searchButtonParam = new RelativeLayout.LayoutParams(iconSize, iconSize);
		searchButtonParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		searchButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Division runs first: 251/13 = 19, times 7 gives a 133 px top margin, roughly 7/13 of the
		// bottom strip.
		searchButtonParam.setMargins(0, bottomHeight / 13 * 7, iconSize / 2, 0);
		bottomToolbar.addView(searchButton, searchButtonParam);
		
		RelativeLayout.LayoutParams soundsButtonParam = new RelativeLayout.LayoutParams(iconSize, iconSize);
		soundsButtonParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		soundsButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		soundsButtonParam.setMargins(0, bottomHeight / 13 * 7, iconSize / 4 * 7, 0);
		bottomToolbar.addView(soundsButton, soundsButtonParam);
		
		RelativeLayout.LayoutParams galleryButtonParam = new RelativeLayout.LayoutParams(iconSize, iconSize);
		galleryButtonParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		galleryButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		galleryButtonParam.setMargins(0, bottomHeight / 13 * 7, iconSize * 3, 0);
		bottomToolbar.addView(galleryButton, galleryButtonParam);
		
		RelativeLayout.LayoutParams favoritesIconParam = new RelativeLayout.LayoutParams(iconSize, iconSize);
		favoritesIconParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		favoritesIconParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		favoritesIconParam.setMargins(0, bottomHeight / 13 * 7, iconSize / 4 * 17, 0);
		bottomToolbar.addView(favoritesIcon, favoritesIconParam);

		RelativeLayout.LayoutParams endPageIconParam = new RelativeLayout.LayoutParams(iconSize, iconSize);
		endPageIconParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		endPageIconParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		endPageIconParam.setMargins(0, bottomHeight / 13 * 7, iconSize / 4 * 22, 0);
		bottomToolbar.addView(endPageIcon, endPageIconParam);

		RelativeLayout.LayoutParams newsIconParam = new RelativeLayout.LayoutParams(iconSize, iconSize);
		newsIconParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		newsIconParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		newsIconParam.setMargins(iconSize / 4 * 17, bottomHeight / 13 * 7, 0, 0);
		bottomToolbar.addView(newsIcon, newsIconParam);

		RelativeLayout.LayoutParams storeButtonParam = new RelativeLayout.LayoutParams(iconSize, iconSize);
		storeButtonParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		storeButtonParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		storeButtonParam.setMargins(iconSize * 3, bottomHeight / 13 * 7, 0, 0);
		bottomToolbar.addView(storeButton, storeButtonParam);

		RelativeLayout.LayoutParams messageButtonParam = new RelativeLayout.LayoutParams(iconSize, iconSize);
		messageButtonParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		messageButtonParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		messageButtonParam.setMargins(iconSize / 4 * 7, bottomHeight / 13 * 7, 0, 0);
		bottomToolbar.addView(messageButton, messageButtonParam);

		RelativeLayout.LayoutParams aboutButtonParam = new RelativeLayout.LayoutParams(iconSize, iconSize);
		aboutButtonParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		aboutButtonParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		aboutButtonParam.setMargins(iconSize / 2, bottomHeight / 13 * 7, 0, 0);
		bottomToolbar.addView(aboutButton, aboutButtonParam);

		bottomLayout.addView(bottomToolbar);

		layout.addView(topSpace);
		layout.addView(centerFrame);
		layout.addView(bottomLayout);

		// mainFrame is added first, so the dashboard layout is stacked above it in rootLayout.
		rootLayout.addView(mainFrame);
		rootLayout.addView(layout);
	}
	
	// shows the given text in the update description dialog
	static void showUpdateDescription(TazhibDashboardActivity activity, String text) {
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.update_description);
		Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "font/" + "BZarBd1_0.ttf");
		TextView description = (TextView) dialog.findViewById(R.id.update_description);
		description.setTypeface(typeface);
		description.setText(text);
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
	}

	private static int getStatusBarHeight(Context context) {
		Resources resources = context.getResources();
		// getIdentifier yields 0 when the platform dimension is not found, in which case the
		// height falls back to 0.
		int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");

		if (resourceId > 0)
			return resources.getDimensionPixelSize(resourceId);
		return 0;
	}
	

	@Override
	protected void onStart() {
		super.onStart();
		if (centerButton != null) {
			// onStart runs after onCreate's setOnClickListener, so on every start the center
			// button loses its image and is made non-clickable again.
			centerButton.setImageDrawable(null);
			centerButton.setClickable(false);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// Only resets itemOpened, and only while both the local and the shared sound flags are
		// true.
		if (soundEnabled && G.soundEnabled) 
		{
			if (itemOpened)
				itemOpened = false;
		}

	}


	@Override
	public void onResume() {
		super.onResume();
		
		// G.soundEnabled is shared, so another screen may have toggled it; the icon is refreshed
		// on every resume, but only when this activity has background music.
		if (soundEnabled) {
			if (G.soundEnabled) {
				try {
					soundIcon.setImageResource(R.drawable.btn_sound_on);
				} catch (IllegalStateException e) {
					G.soundEnabled = false;
				}
			} else {
				soundIcon.setImageResource(R.drawable.btn_sound_off);
			}
		}
		
	}

	@Override
	protected void onDestroy() {
		// Closes the cursor opened in onCreate before the activity is torn down.
		cursor.close();
		super.onDestroy();
	}
	
	/**
	 * Moves the cursor to position and parses column 0 as the entry id, which throws
	 * NumberFormatException if the value is not numeric. If the id has children, FehrestActivity
	 * is started with the id as a String extra; otherwise ShowTextActivity is started with it as
	 * an int extra. The child cursor is only used for its count and is closed after the launch.
	 */
	public final void openItem(int position){
	
		itemOpened = true;
		Intent intent;
		// position must lie between 0 and the cursor's count minus 1, or the getString call below
		// fails.
		cursor.moveToPosition(position);
		int id = Integer.parseInt ( cursor.getString(0) );
		
		Cursor subCursor = db.getChildren(id);
		if (subCursor.getCount() > 0) 
		{
			intent = new Intent(
					getApplicationContext(),
					FehrestActivity.class)
					.putExtra("id", cursor.getString(0));
		}
		else 
			intent = new Intent(getApplicationContext(),
					ShowTextActivity.class)
					.putExtra("id", id);
		
		startActivity(intent);
		subCursor.close();
	}	

}
