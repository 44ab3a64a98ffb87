/*
 * Shows a horizontally paging gallery as the dashboard, with the same background-music handling as
 * the other dashboards. MyPagerAdapter both supplies the pages and listens for page changes, and
 * paging starts on page 1. A negative page margin, derived from the display width, makes
 * neighbouring pages overlap the centred one.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.galleryDashboard.MyPagerAdapter;
import ir.syvinix.GanjineyeVaghf.others.ActivityDialogHelper;
import ir.syvinix.GanjineyeVaghf.others.G;
import ir.syvinix.GanjineyeVaghf.soundSplash.BackgroundMusicFragmentActivity;

// Activity for gallery dashboard.
public class GalleryDashboardActivity extends BackgroundMusicFragmentActivity {
	public MyPagerAdapter pagerAdapter;
	public ViewPager viewPager;
	
	boolean soundEnabled = true;
	ActivityDialogHelper settings;
	
	ImageView soundButton;
	@Override
	public void onBackPressed() {
		stopMusic();
		finish();
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Called before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        //Playing music on this activity
        this.getIntent().putExtra("PlayMusicOnActivity", true);
        prepareMusic();
        
        setContentView(R.layout.gallery_dashboard);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        soundButton = (ImageView) findViewById(R.id.sound_gallery_dashboard_btn);
    	
        settings = new ActivityDialogHelper(this);
    	
		// Music plays only when configured and globally enabled. Without configured music, the
		// toggle is hidden and the local flag goes false.
		if(settings.hasBackgroundMusic()) {
			if(G.soundEnabled) {
				startMusic();
			}
		} else {
			soundButton.setVisibility(View.INVISIBLE);
			soundEnabled = false;
		}
    	
        soundButton.setOnClickListener(new GalleryDashboardSoundToggleClickListener(this));
        
    	viewPager = (ViewPager) findViewById(R.id.gallery_view_pager);
    	pagerAdapter = new MyPagerAdapter(this, getSupportFragmentManager());
    	viewPager.setAdapter(pagerAdapter);
    	// The same adapter instance receives page-change callbacks.
    	viewPager.setOnPageChangeListener(pagerAdapter);
    	viewPager.setCurrentItem(1);
    	// Up to ten pages on each side of the current one stay alive.
    	viewPager.setOffscreenPageLimit(10);
    	// The cast binds before the division, so this is integer division. For example, a 201.5px
    	// dimension becomes 201, then 100.
    	int itemWidth = (int) getResources().getDimension(R.dimen.item_size_gallery) / 2;
    	int deviceWidth = getWindowManager().getDefaultDisplay().getWidth() - itemWidth;
    	// For example, with a 1080px display and itemWidth 100, deviceWidth is 980, and 980 / 1.2
    	// is about 816.67. Negating and casting gives -816, so each page overlaps its neighbour by
    	// 816px.
    	int marginWidth = (int) -(deviceWidth / 1.2);
    	viewPager.setPageMargin(marginWidth);
    }
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * Updates the toggle image from G.soundEnabled. If the "on" image throws
	 * IllegalStateException, the global flag is switched off.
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
