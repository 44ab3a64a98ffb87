package ir.syvinix.GanjineyeVaghf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import ir.syvinix.GanjineyeVaghf.activities.SplashScreenActivity;
import ir.syvinix.GanjineyeVaghf.dashboards.ListDashboardActivity;

import org.junit.Test;
import standin.StandInServer;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1: the app started from its launcher intent, as the README's start command runs it; prints the screen it reaches. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensConfiguredDashboardAfterSplashDelay() throws Exception {
        StandInServer server = StandInServer.start(new File("target"));
        try {
            launch();
        } finally {
            server.stop();
        }
    }

    private void launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("ir.syvinix.GanjineyeVaghf");
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        long start = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        print("Splash", splash);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 1900 - SystemClock.uptimeMillis()));
        assertTrue(!splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ListDashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity dashboard = Robolectric.buildActivity(ListDashboardActivity.class, next).setup().get();
        print("Dashboard", dashboard);
    }

    private static void print(String title, Activity activity) {
        StringBuilder out = new StringBuilder("== " + title + ": " + activity.getClass().getName() + "\n");
        dump(activity.getWindow().getDecorView(), "", out);
        System.out.print(out);
    }

    private static void dump(View view, String indent, StringBuilder out) {
        if (view.getId() > 0 && (view.getId() >>> 24) == 0x7f) {
            out.append(indent).append(view.getClass().getSimpleName()).append(" #")
                    .append(view.getResources().getResourceEntryName(view.getId()));
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append(" \"").append(((TextView) view).getText()).append('"');
            }
            if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
                out.append(" items=").append(((AdapterView<?>) view).getAdapter().getCount());
            }
            if (view.getVisibility() != View.VISIBLE) {
                out.append(" (hidden)");
            }
            out.append('\n');
            indent += "  ";
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent, out);
            }
        }
    }
}
