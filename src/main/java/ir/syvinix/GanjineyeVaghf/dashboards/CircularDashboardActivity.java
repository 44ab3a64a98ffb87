/*
 * Builds a portrait dashboard in code. onCreate measures the screen, derives a size unit, and
 * creates and styles the ImageViews. buildLayout then places a sound toggle at the top, a square
 * ring of eight buttons around a large centre button, and a row of nine icons at the bottom. The
 * ring listeners receive this activity, and openItem uses the cursor of record 1's children to
 * open either a listing or a text screen. Background music starts only when the settings allow it
 * and the shared G.soundEnabled flag is on, and onResume keeps the sound icon in step with that
 * flag.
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
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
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

public class CircularDashboardActivity extends BackgroundMusicActivity {

	/**
	 * Opened in onCreate; openItem also uses it to look up the children of the chosen record.
	 */
	BookDatabase dbHelper;
	/**
	 * Rows of record 1's children, read by openItem by position; it stays open until onDestroy
	 * closes it.
	 */
	Cursor cursor;
	ImageView soundButton, centerButton, button1, button3, button2, button6,
			button4, button7, button5, button8, searchButton, soundsButton,
			galleryButton, storeButton, favoritesButton, endPageButton,
			newsButton, sendMessageButton, aboutButton;

	LinearLayout rootLayout;
	int screenWidth;
	ActivityDialogHelper settings;
	/**
	 * Codes returned by getNetworkType: 0 for no usable network, 1 for Wi-Fi, 2 for mobile data.
	 */
	public static int NETWORK_WIFI = 1, NETWORK_MOBILE = 2, NETWORK_NONE = 0;
	/**
	 * Side of the square that holds the button ring, in pixels; it stays 0 until onCreate sets it,
	 * so buildLayout must run after that.
	 */
	int contentSize = 0;
	/**
	 * unit is contentSize/74, verticalUnit drives the bottom icons' top margin, and iconSize is a
	 * twelfth of the screen width; onCreate sets all three.
	 */
	int unit, verticalUnit, iconSize;
	/**
	 * soundEnabled turns false when the settings have no background music; openItem sets clicked
	 * and onPause clears it.
	 */
	boolean flagY = true, soundEnabled = true, clicked = false;

	// function to check network type
	public static int getNetworkType(Context context) {
		// Starts as NETWORK_NONE, so both a missing active network and a type other than Wi-Fi or
		// mobile return 0.
		int networkType = NETWORK_NONE;
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		if (networkInfo != null) {
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				networkType = NETWORK_WIFI;
			} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				networkType = NETWORK_MOBILE;
			} else
				networkType = NETWORK_NONE;
		}
		return networkType;
	}

	/**
	 * Needs unit, verticalUnit, iconSize, contentSize and every ImageView (including the centre
	 * button's id) set by onCreate beforehand; it adds three rows to rootLayout: top, centre,
	 * bottom.
	 */
	private void buildLayout() {
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout topLayout = new RelativeLayout(this);
		topLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// Dashboard Sound Button
		RelativeLayout.LayoutParams voiceButtonParam = new RelativeLayout.LayoutParams(
				9 * unit, 9 * unit);
		voiceButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Margins come from the space left beyond 78 and 76 units. With contentSize 720 and unit 9
		// the top margin is (720-702)/4 = 4 and the right margin (720-684)/4 = 9; they go negative
		// when the leftover is smaller.
		voiceButtonParam.setMargins(0, ((contentSize - (78 * unit)) / 4), ((contentSize - (76 * unit)) / 4), 0);
		topLayout.addView(soundButton, voiceButtonParam);

		// Layout of all circular 9 buttons
		LinearLayout centerLayout = new LinearLayout(this);
		// Height 0 with weight 0.596 lets the vertical root give this row a share of the space
		// left after the wrap-content top row.
		centerLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 0, 0.596f));
		centerLayout.setGravity(Gravity.CENTER);

		RelativeLayout buttonsLayout = new RelativeLayout(this);
		// A square of contentSize side, so the ring geometry below, measured in units of
		// contentSize/74, fits inside it.
		buttonsLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				contentSize, contentSize));

		// the center button
		RelativeLayout.LayoutParams centerButtonParam = new RelativeLayout.LayoutParams(
				36 * unit, 36 * unit);
		centerButtonParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		buttonsLayout.addView(centerButton, centerButtonParam);

		// buttons in 8 sides of the center button
		RelativeLayout.LayoutParams buttonParam = new RelativeLayout.LayoutParams(
				18 * unit, 18 * unit);
		buttonParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		buttonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, centerButton.getId());
		// For these four buttons the edge rule fixes one axis and CENTER_IN_PARENT centres the
		// other, so they sit at the middles of the right, left, top and bottom sides. The margin
		// is a quarter of the space left after 72 units: contentSize 720 and unit 9 give
		// (720-648)/4 = 18 pixels.
		buttonParam.setMargins(0, 0, (contentSize - (72 * unit)) / 4, 0); // left,top,right,bottom
		buttonsLayout.addView(button4, buttonParam);

		buttonParam = new RelativeLayout.LayoutParams(18 * unit, 18 * unit);
		buttonParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		buttonParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, centerButton.getId());
		buttonParam.setMargins((contentSize - (72 * unit)) / 4, 0, 0, 0);
		buttonsLayout.addView(button5, buttonParam);

		buttonParam = new RelativeLayout.LayoutParams(18 * unit, 18 * unit);
		buttonParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		buttonParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, centerButton.getId());
		buttonParam.setMargins(0, (contentSize - (72 * unit)) / 4, 0, 0);
		buttonsLayout.addView(button1, buttonParam);

		buttonParam = new RelativeLayout.LayoutParams(18 * unit, 18 * unit);
		buttonParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		buttonParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, centerButton.getId());
		buttonParam.setMargins(0, 0, 0, (contentSize - (72 * unit)) / 4);
		buttonsLayout.addView(button8, buttonParam);

		// right top button
		buttonParam = new RelativeLayout.LayoutParams(18 * unit, 18 * unit);
		buttonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, centerButton.getId());
		// Corner buttons take no centring rule, and both margins equal half a button plus the side
		// gap. With contentSize 720 and unit 9 the top margin is (162+36)/2 = 99 and the right
		// margin 81+18 = 99, so the button moves in equally from both edges of its corner.
		buttonParam.setMargins(0, ((18 * unit) + ((contentSize - (72 * unit)) / 2)) / 2, (18 * unit) / 2
				+ ((contentSize - (72 * unit)) / 4), 0);
		buttonsLayout.addView(button2, buttonParam);

		buttonParam = new RelativeLayout.LayoutParams(18 * unit, 18 * unit);
		buttonParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, centerButton.getId());
		buttonParam.setMargins((18 * unit) / 2 + ((contentSize - (72 * unit)) / 4),
				((18 * unit) + ((contentSize - (72 * unit)) / 2)) / 2, 0, 0);
		// Same offsets, measured from the top-left corner.
		buttonsLayout.addView(button3, buttonParam);

		// left bottom button
		buttonParam = new RelativeLayout.LayoutParams(18 * unit, 18 * unit);
		buttonParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, centerButton.getId());
		buttonParam.setMargins((18 * unit) / 2 + ((contentSize - (72 * unit)) / 4), 0, 0,
				((18 * unit) + ((contentSize - (72 * unit)) / 2)) / 2);
		// Same offsets, measured from the bottom-left corner.
		buttonsLayout.addView(button7, buttonParam);

		buttonParam = new RelativeLayout.LayoutParams(18 * unit, 18 * unit);
		buttonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, centerButton.getId());
		buttonParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, centerButton.getId());
		buttonParam.setMargins(0, 0, (18 * unit) / 2 + ((contentSize - (72 * unit)) / 4),
				((18 * unit) + ((contentSize - (72 * unit)) / 2)) / 2);
		// Same offsets, measured from the bottom-right corner; with the four side buttons and the
		// centre one this completes the ring.
		buttonsLayout.addView(button6, buttonParam);

		RelativeLayout.LayoutParams buttonsLayoutParam = new RelativeLayout.LayoutParams(
				contentSize, contentSize);
		buttonsLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		// The row's CENTER gravity centres this square inside the weighted row.
		centerLayout.addView(buttonsLayout, buttonsLayoutParam);

		// Bottom layout
		LinearLayout bottomLayout = new LinearLayout(this);
		bottomLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 0, 0.1f));
		bottomLayout.setOrientation(LinearLayout.VERTICAL);
		bottomLayout.setBackgroundResource(R.drawable.bottom_background);

		LinearLayout bottomBack = new LinearLayout(this);
		bottomBack.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 0, 0.4f));
		RelativeLayout.LayoutParams bottomButtonParam;

		RelativeLayout bottomButtonLayout = new RelativeLayout(this);
		bottomButtonLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// Dashboard Search Button
		bottomButtonParam = new RelativeLayout.LayoutParams(iconSize, iconSize);
		bottomButtonParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		bottomButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Each icon is iconSize square and shares one top margin, verticalUnit/13*7, with the
		// division done first: verticalUnit 167 gives 12*7 = 84. The right margin then sets each
		// right-aligned icon's slot.
		bottomButtonParam.setMargins(0, verticalUnit/13*7, iconSize / 2, 0);
		bottomButtonLayout.addView(searchButton, bottomButtonParam);

		// Dashboard Sounds Button
		bottomButtonParam = new RelativeLayout.LayoutParams(iconSize, iconSize);
		bottomButtonParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		bottomButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Horizontal margins step by 1.25 icons from the edge: iconSize/2, iconSize/4*7,
		// 3*iconSize, iconSize/4*17 and iconSize/4*22. With iconSize 60 that is 30, 105, 180, 255
		// and 330, leaving 15 pixels between 60-pixel icons. The quarter is truncated first, so
		// iconSize 61 still gives 105.
		bottomButtonParam.setMargins(0, verticalUnit/13*7, iconSize / 4 * 7, 0);
		bottomButtonLayout.addView(soundsButton, bottomButtonParam);

		// Dashboard gallery Button
		bottomButtonParam = new RelativeLayout.LayoutParams(iconSize, iconSize);
		bottomButtonParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		bottomButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		bottomButtonParam.setMargins(0, verticalUnit/13*7, iconSize * 3, 0);
		bottomButtonLayout.addView(galleryButton, bottomButtonParam);

		// Dashboard favorites Button
		bottomButtonParam = new RelativeLayout.LayoutParams(iconSize, iconSize);
		bottomButtonParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		bottomButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		bottomButtonParam.setMargins(0, verticalUnit/13*7, iconSize / 4 * 17, 0);
		bottomButtonLayout.addView(favoritesButton, bottomButtonParam);

		// Dashboard end page Button
		bottomButtonParam = new RelativeLayout.LayoutParams(iconSize, iconSize);
		bottomButtonParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		bottomButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		bottomButtonParam.setMargins(0, verticalUnit/13*7, iconSize / 4 * 22, 0);
		bottomButtonLayout.addView(endPageButton, bottomButtonParam);

		// Dashboard news Button
		bottomButtonParam = new RelativeLayout.LayoutParams(iconSize, iconSize);
		bottomButtonParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		bottomButtonParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Left-aligned icons reuse the same steps from the left edge, with four slots on this side
		// against five on the right.
		bottomButtonParam.setMargins(iconSize / 4 * 17, verticalUnit/13*7, 0, 0);
		bottomButtonLayout.addView(newsButton, bottomButtonParam);

		// Dashboard store Button
		bottomButtonParam = new RelativeLayout.LayoutParams(iconSize, iconSize);
		bottomButtonParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		bottomButtonParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		bottomButtonParam.setMargins(3 * iconSize, verticalUnit/13*7, 0, 0);
		bottomButtonLayout.addView(storeButton, bottomButtonParam);

		// Dashboard send message Button
		bottomButtonParam = new RelativeLayout.LayoutParams(iconSize, iconSize);
		bottomButtonParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		bottomButtonParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		bottomButtonParam.setMargins(iconSize / 4 * 7, verticalUnit/13*7, 0, 0);
		bottomButtonLayout.addView(sendMessageButton, bottomButtonParam);

		// Dashboard about Button
		bottomButtonParam = new RelativeLayout.LayoutParams(iconSize, iconSize);
		bottomButtonParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		bottomButtonParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		bottomButtonParam.setMargins(iconSize / 2, verticalUnit/13*7, 0, 0);
		bottomButtonLayout.addView(aboutButton, bottomButtonParam);

		bottomBack.addView(bottomButtonLayout);

		bottomLayout.addView(bottomBack);

		// Rows are added in display order, and the vertical orientation set at the start stacks
		// them.
		rootLayout.addView(topLayout);
		rootLayout.addView(centerLayout);
		rootLayout.addView(bottomLayout);
	}

	// shows the given text in a dialog using the app's font
	static void showUpdateDescription(CircularDashboardActivity activity, String text) {
		// Builds a new title-less dialog and loads the font from assets on every call; the
		// update_description layout must contain a TextView with that id.
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.update_description);
		Typeface typeface = Typeface.createFromAsset(activity.getAssets(),
				"font/" + "BZarBd1_0.ttf");
		TextView description = (TextView) dialog.findViewById(R.id.update_description);
		description.setTypeface(typeface);
		description.setText(text);
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
	}

	/**
	 * Precondition: position is a row index of cursor and its column 0 holds an integer id, or
	 * else reading or parsing fails. A record with at least one child opens FehrestActivity with
	 * the id as a string extra; a record with none opens ShowTextActivity with the id as an int
	 * extra.
	 */
	public final void openItem(int position) {
		// click flage for check the flag in onPause method
		clicked = true;
		cursor.moveToPosition(position);
		int id = Integer.parseInt(cursor.getString(0));
		Cursor children = dbHelper.getChildren(id);
		if (children.getCount() > 0) {
			startActivity(new Intent(getApplicationContext(),
					FehrestActivity.class).putExtra("id", cursor.getString(0)));
		} else
			startActivity(new Intent(getApplicationContext(),
					ShowTextActivity.class).putExtra("id", id));
		// Only the lookup cursor is closed here; the shared cursor stays open for later taps.
		children.close();
	}

	@Override
	public void onBackPressed() {
		// Music stops before the activity finishes, and the base class's back handling is not
		// called.
		stopMusic();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which happens further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// tag asking the base activity to play music
		getIntent().putExtra("PlayMusicOnActivity", true);
		prepareMusic();

		Display display = ((WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		screenWidth = display.getWidth();
		int screenHeight = display.getHeight();

		// Sizes come from the screen height in integer steps: height 1280 gives correctHeight =
		// 128000/998 = 128 and squareSize = 128*596/100 = 762, about 0.596 of the height.
		int correctHeight = ((screenHeight * 100) / 998);
		int squareSize = (correctHeight * 596) / 100;
		// verticalUnit scales height/10.12 by 1.33: height 1280 gives 126, then 167.
		int correctVerticalUnit = ((screenHeight * 100) / 1012);
		verticalUnit = (correctVerticalUnit * 133) / 100;
		// Width 720 gives an iconSize of 60.
		iconSize = screenWidth / 12;

		// Taking the smaller of width and squareSize keeps the ring square inside both directions;
		// width 720 against 762 gives 720.
		if (screenWidth < squareSize) {
			contentSize = screenWidth;
		} else {
			contentSize = squareSize;
		}

		// Integer division leaves up to 73 spare pixels: 720/74 = 9 uses only 666, and the margin
		// formulas in buildLayout spread that remainder.
		unit = contentSize / 74; // unit is the base size of the 9 buttons,
									// equal to contentSize/74

		rootLayout = new LinearLayout(this);

		// body background image
		rootLayout.setBackgroundResource(R.drawable.dashboard_background);
		soundButton = new ImageView(this);
		centerButton = new ImageView(this);
		button1 = new ImageView(this);
		button3 = new ImageView(this);
		button2 = new ImageView(this);
		button6 = new ImageView(this);
		button4 = new ImageView(this);
		button7 = new ImageView(this);
		button5 = new ImageView(this);
		button8 = new ImageView(this);

		soundsButton = new ImageView(this);
		galleryButton = new ImageView(this);
		searchButton = new ImageView(this);
		favoritesButton = new ImageView(this);
		endPageButton = new ImageView(this);
		newsButton = new ImageView(this);
		sendMessageButton = new ImageView(this);
		aboutButton = new ImageView(this);
		storeButton = new ImageView(this);

		// buildLayout replaces these wrap-content params when it adds each view with its own
		// params.
		centerButton.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		button1.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		button3.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		button2.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		button6.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		button4.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		button7.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		button5.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		button8.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		soundButton.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		soundsButton.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		galleryButton.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		searchButton.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		favoritesButton.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		endPageButton.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		newsButton.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		sendMessageButton.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		aboutButton.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		storeButton.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		centerButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		button1.setScaleType(ImageView.ScaleType.FIT_CENTER);
		button3.setScaleType(ImageView.ScaleType.FIT_CENTER);
		button2.setScaleType(ImageView.ScaleType.FIT_CENTER);
		button6.setScaleType(ImageView.ScaleType.FIT_CENTER);
		button4.setScaleType(ImageView.ScaleType.FIT_CENTER);
		button7.setScaleType(ImageView.ScaleType.FIT_CENTER);
		button5.setScaleType(ImageView.ScaleType.FIT_CENTER);
		button8.setScaleType(ImageView.ScaleType.FIT_CENTER);
		soundButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		soundsButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		galleryButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		searchButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		favoritesButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		endPageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		newsButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		sendMessageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		aboutButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		storeButton.setScaleType(ImageView.ScaleType.FIT_CENTER);

		// buildLayout passes the centre button's id, 1, as the argument of its alignment rules, so
		// the ids must be assigned before buildLayout is called.
		centerButton.setId(1);
		button1.setId(2);
		button3.setId(3);
		button2.setId(4);
		button6.setId(5);
		button4.setId(6);
		button7.setId(7);
		button5.setId(8);
		button8.setId(9);
		soundsButton.setId(10);
		soundButton.setId(11);
		searchButton.setId(12);
		storeButton.setId(13);		
		galleryButton.setId(14);
		aboutButton.setId(15);
		sendMessageButton.setId(16);
		favoritesButton.setId(14);
		endPageButton.setId(15);
		newsButton.setId(16);
		
		centerButton.setImageResource(R.drawable.btn_center_dashboard);

		button1.setImageResource(R.drawable.btn_button_1_circular_dashboard);
		button2.setImageResource(R.drawable.btn_button_2_circular_dashboard);
		button3.setImageResource(R.drawable.btn_button_3_circular_dashboard);
		button4.setImageResource(R.drawable.btn_button_4_circular_dashboard);
		button5.setImageResource(R.drawable.btn_button_5_circular_dashboard);
		button6.setImageResource(R.drawable.btn_button_6_circular_dashboard);
		button7.setImageResource(R.drawable.btn_button_7_circular_dashboard);
		button8.setImageResource(R.drawable.btn_button_8_circular_dashboard);

		soundButton.setImageResource(R.drawable.btn_sound_on);
		searchButton.setImageResource(R.drawable.btn_search);
		soundsButton.setImageResource(R.drawable.btn_sounds);
		galleryButton.setImageResource(R.drawable.btn_gallery);
		favoritesButton.setImageResource(R.drawable.btn_favorites);
		endPageButton.setImageResource(R.drawable.btn_end_page);
		newsButton.setImageResource(R.drawable.btn_news);
		storeButton.setImageResource(R.drawable.btn_store);
		sendMessageButton.setImageResource(R.drawable.btn_send_message);
		aboutButton.setImageResource(R.drawable.btn_about);

		if (screenWidth > screenHeight) {
			buildLayout();
		} else if (screenWidth <= screenHeight) {
			buildLayout();
		} else
			Toast.makeText(getApplicationContext(), "sequare", Toast.LENGTH_SHORT)
					.show();

		// The root is shown only after buildLayout has filled it.
		setContentView(rootLayout);

		// don't sleep
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// the settings say whether the app has background music
		settings = new ActivityDialogHelper(this);
		if (settings.hasBackgroundMusic()) {
			// start it only if the user left sound on
			if (G.soundEnabled) {
				startMusic();
			}
		} else {
			// Without background music the toggle is hidden and soundEnabled is cleared, so
			// onPause and onResume skip their sound handling.
			soundButton.setVisibility(View.INVISIBLE);
			soundEnabled = false;
		}

		soundButton.setOnClickListener(new SoundToggleListener(this));

		dbHelper = new BookDatabase(this);
		// Children of record 1 back the ring buttons. This cursor must exist before any listener
		// can call openItem, and onDestroy closes it.
		cursor = dbHelper.getChildren(1);

		// Each listener is given this activity.
		button1.setOnClickListener(new CircularSection0ClickListener(this));

		button2.setOnClickListener(new CircularSection1ClickListener(this));

		button3.setOnClickListener(new CircularSection2ClickListener(this));

		button4.setOnClickListener(new CircularSection3ClickListener(this));

		button5.setOnClickListener(new CircularSection4ClickListener(this));

		button6.setOnClickListener(new CircularSection5ClickListener(this));

		button7.setOnClickListener(new CircularSection6ClickListener(this));

		button8.setOnClickListener(new CircularSection7ClickListener(this));

		searchButton.setOnClickListener(new CircularDashboardSearchClickListener(this));

		soundsButton.setOnClickListener(new CircularSoundClickListener(this));

		galleryButton.setOnClickListener(new CircularGalleryClickListener(this));

		favoritesButton.setOnClickListener(new CircularFavoritesClickListener(this));

		endPageButton.setOnClickListener(new CircularLastRecordClickListener(this));

		newsButton.setOnClickListener(new CircularIndexClickListener(this));

		storeButton.setOnClickListener(new CircularOpenUrlClickListener(this));

		sendMessageButton.setOnClickListener(new CircularInfoClickListener(this));

		aboutButton.setOnClickListener(new CircularAboutClickListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		// clicked is reset only when both sound flags are on; otherwise it keeps its value.
		if (soundEnabled && G.soundEnabled) {
			if (clicked) {
				clicked = false;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// With background music available, the icon shows on or off according to the shared
		// G.soundEnabled flag. If setting the on icon throws IllegalStateException, the shared
		// flag is switched off. Without background music the hidden button is left alone.
		if (soundEnabled)
			if (G.soundEnabled)
				try {
					soundButton.setImageResource(R.drawable.btn_sound_on);
				} catch (IllegalStateException e) {
					G.soundEnabled = false;
				}
			else {
				soundButton.setImageResource(R.drawable.btn_sound_off);
			}

	}

	@Override
	protected void onDestroy() {
		// Closes the ring cursor opened in onCreate; openItem must not run after this.
		cursor.close();
		super.onDestroy();
	}
}
