/*
 * Shows a fading splash image and then opens one of seven dashboard activities chosen by a stored
 * dashboard type. onCreate points G.preferences at the private "oghaf" preferences, sends an
 * explicit broadcast to internetBroadcastNews, resets the FILE_ADDRESS_ID preference and creates
 * the ActivityDialogHelper that openDashboard reads. A flag from that helper decides whether
 * moving on waits for a tap through SplashClickListener or is posted after splashDelay through
 * SplashDelayThread.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.dashboards.CircularDashboardActivity;
import ir.syvinix.GanjineyeVaghf.dashboards.FiveOneTwoTwoDashboardActivity;
import ir.syvinix.GanjineyeVaghf.dashboards.FourShabakeeiTopBottomDarDashboardActivity;
import ir.syvinix.GanjineyeVaghf.dashboards.GalleryDashboardActivity;
import ir.syvinix.GanjineyeVaghf.dashboards.GridDashboardActivity;
import ir.syvinix.GanjineyeVaghf.dashboards.ListDashboardActivity;
import ir.syvinix.GanjineyeVaghf.dashboards.TazhibDashboardActivity;
import ir.syvinix.GanjineyeVaghf.news.internetBroadcastNews;
import ir.syvinix.GanjineyeVaghf.others.ActivityDialogHelper;
import ir.syvinix.GanjineyeVaghf.others.G;
import ir.syvinix.GanjineyeVaghf.others.PreferenceKey;
import ir.syvinix.GanjineyeVaghf.others.PreferenceStore;

public class SplashScreenActivity extends Activity {

    /**
     * Duration of wait
     */
    private int splashDelay = 2000;

    /**
     * Assigned in onCreate; openDashboard reads the dashboard type from it, so it needs onCreate
     * to have run first.
     */
    ActivityDialogHelper settings;

    /**
     * Types 1 to 7 each map to one dashboard activity; any other value shows the
     * not_exit_dashboard toast and starts nothing.
     */
    public final void openDashboard() {
        Intent mainIntent = null;
        switch (settings.getDashboardType()) {
            case 1:
                //list
                mainIntent = new Intent(SplashScreenActivity.this,
                        ListDashboardActivity.class);
                break;
            case 2:
                //grid
                mainIntent = new Intent(SplashScreenActivity.this,
                        GridDashboardActivity.class);

                break;
            case 3:
                //circular
                mainIntent = new Intent(SplashScreenActivity.this,
                        CircularDashboardActivity.class);
                break;
            case 4:
                //tazhib
                mainIntent = new Intent(SplashScreenActivity.this,
                        TazhibDashboardActivity.class);
                break;
            case 5:
                //gallery
                mainIntent = new Intent(SplashScreenActivity.this,
                        GalleryDashboardActivity.class);
                break;
            case 6:
                mainIntent = new Intent(SplashScreenActivity.this,
                        FourShabakeeiTopBottomDarDashboardActivity.class);
                break;
            case 7:
                mainIntent = new Intent(SplashScreenActivity.this,
                        FiveOneTwoTwoDashboardActivity.class);
                break;
            default:
                Toast.makeText(SplashScreenActivity.this, getString(R.string.not_exit_dashboard), Toast.LENGTH_LONG).show();
                break;
        }
        if (mainIntent != null)
            startActivity(mainIntent);
        // finish runs in every case, so the splash closes even when no dashboard was started, and
        // it does not stay beneath a dashboard that was.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The global G.preferences is assigned here on each launch of this screen.
        G.preferences = getSharedPreferences("oghaf", MODE_PRIVATE);
        Intent intent = new Intent(SplashScreenActivity.this,
                internetBroadcastNews.class);
        this.sendBroadcast(intent);
        PreferenceStore.getInstance();
        // FILE_ADDRESS_ID is overwritten with an empty string on every launch.
        PreferenceStore.putStringPreference(this, PreferenceKey.FILE_ADDRESS_ID,
                "");
        ImageView splash = (ImageView) findViewById(R.id.splash_img);
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fadein);
        splash.startAnimation(anim);
        settings = new ActivityDialogHelper(this);
        // Only whether the returned text contains the character 1 anywhere matters, so "1" and
        // "10" both select tap mode.
        String waitForTapFlag = settings.getText(false, true);

        // wait for a tap on the splash, or continue after the delay
        if (waitForTapFlag.indexOf("1") >= 0) {
            splash.setOnClickListener(new SplashClickListener(this));
        } else {
            // SplashDelayThread is posted to run splashDelay, 2000 ms, after this point, on a
            // Handler bound to this thread.
            new Handler().postDelayed(new SplashDelayThread(this), splashDelay);
        }
    }
}
