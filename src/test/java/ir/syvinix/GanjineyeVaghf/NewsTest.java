/*
 * Robolectric tests for the news and visit-report flow. The splash screen sends a broadcast, and
 * its receiver starts SendDataToServer when a network is present. That service fetches news from a
 * local server, stores it in NewsDatabase, posts a notification per item, reports the visit and
 * stops itself. The tests then follow a notification to the news list and text screen, and check
 * which messages the server was told were read. The server serves files from a temporary folder,
 * and the static pendingMessages list is cleared first because it outlives each test.
 */
package ir.syvinix.GanjineyeVaghf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import ir.syvinix.GanjineyeVaghf.activities.SplashScreenActivity;
import ir.syvinix.GanjineyeVaghf.news.FehrestActivity;
import ir.syvinix.GanjineyeVaghf.news.NewsDatabase;
import ir.syvinix.GanjineyeVaghf.news.NewsFetchTask;
import ir.syvinix.GanjineyeVaghf.news.SendDataToServer;
import ir.syvinix.GanjineyeVaghf.news.ShowTextActivity;
import ir.syvinix.GanjineyeVaghf.news.internetBroadcastNews;
import ir.syvinix.GanjineyeVaghf.others.G;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import standin.StandInServer;

/** J14 news and J15 visit report, against the stand-in news / visits server (stubs/standin). */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * Root folder the server serves; malformedJson writes its news.json here.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void startServer() throws Exception {
        // Static, so messages left by an earlier test would otherwise be counted.
        SendDataToServer.pendingMessages.clear();
        server = StandInServer.start(tmp.getRoot());
    }

    @After
    public void stopServer() {
        // Null when the test already stopped the server itself.
        if (server != null) server.stop();
    }

    /** The splash's broadcast, delivered to the app's receiver as the OS delivers it; returns the service it starts, or null. */
    private SendDataToServer splashBroadcast() {
        // Only created: the broadcast goes out during onCreate.
        Robolectric.buildActivity(SplashScreenActivity.class).create();
        Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(internetBroadcastNews.class.getName(), broadcast.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();   // delivered to the manifest's receiver
        Intent started;   // skip the music service the screens start
        // Drains started services until SendDataToServer turns up; if none does, the receiver
        // started nothing and null is returned.
        while ((started = shadowOf(app).getNextStartedService()) != null
                && !started.getComponent().getClassName().equals(SendDataToServer.class.getName()));
        if (started == null) return null;
        // Creating the service starts its fetch; the wait ends once the service calls stopSelf.
        ServiceController<SendDataToServer> service = Robolectric.buildService(SendDataToServer.class, started).create();
        waitFor(() -> shadowOf(service.get()).isStoppedBySelf());   // NewsFetchTask.onPostExecute
        return service.get();
    }

    /**
     * Polls every 20 ms for up to 10 seconds, idling the main looper each round so results posted
     * back to the main thread run. A timeout, or any exception from the check, fails the test as
     * an AssertionError.
     */
    private static void waitFor(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!done.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Counts the stored news rows, closing the cursor and the database each time.
     */
    private int storedNews() {
        NewsDatabase db = new NewsDatabase(app);
        Cursor c = db.getAllNews();
        int n = c.getCount();
        c.close();
        db.close();
        return n;
    }

    @Test
    public void j14_newsFetchedStoredNotifiedListedOpenedAndReported() {
        server.addNews("5", "خبر اول", "متن خبر اول", "0");
        // Positions 0 and 2 select the notification layouts custom_notification0 and
        // custom_notification2.
        server.addNews("6", "خبر دوم", "متن خبر دوم", "2");
        splashBroadcast();

        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(2, shown.size());
        for (Notification n : shown) {   // Position picks the layout; Persian survives the round trip
            // The RemoteViews is inflated to read the title that was set on it.
            String title = ((TextView) n.contentView.apply(app, null).findViewById(R.id.n_title)).getText().toString();
            assertEquals(title.equals("خبر اول") ? R.layout.custom_notification0 : R.layout.custom_notification2, n.contentView.getLayoutId());
            assertTrue(title.equals("خبر اول") || title.equals("خبر دوم"));
        }

        // the notification opens the news list: newest first
        Intent toList = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(FehrestActivity.class.getName(), toList.getComponent().getClassName());
        FehrestActivity list = Robolectric.buildActivity(FehrestActivity.class, toList).setup().get();
        ListView lv = list.findViewById(R.id.list_show_list);
        assertEquals(2, lv.getAdapter().getCount());
        // Row 0 holds the later item, id 6.
        assertEquals("خبر دوم", ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.fehrest_list_text)).getText().toString());

        // Row 1 is the first news item; its text screen shows its title, with its text as the
        // first line.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 0);
        Intent toText = shadowOf(list).getNextStartedActivity();
        assertEquals(ShowTextActivity.class.getName(), toText.getComponent().getClassName());
        ShowTextActivity text = Robolectric.buildActivity(ShowTextActivity.class, toText).setup().get();
        assertEquals("خبر اول", ((TextView) text.findViewById(R.id.page_title_show_text)).getText().toString());
        ListView lines = text.findViewById(R.id.list_show_text);
        assertEquals("متن خبر اول", lines.getAdapter().getItem(0).toString());

        // opening reports each pending message and clears the notifications; the device is not sent them again
        waitFor(() -> server.messageReports(G.deviceId).size() == 2);
        assertEquals("[5, 6]", server.messageReports(G.deviceId).toString());
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        assertTrue(SendDataToServer.pendingMessages.isEmpty());
        // A second broadcast finds the same two items, and nothing new is stored or notified.
        splashBroadcast();
        assertEquals(2, storedNews());
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void j15_broadcastSendsVisitReportForTheDevice() {
        splashBroadcast();
        // The report is sent in the background; exactly one arrives for this device.
        waitFor(() -> !server.visits(G.deviceId).isEmpty());
        assertEquals(1, server.visits(G.deviceId).size());
        assertEquals("", server.visits(G.deviceId).get(0));   // sendVisitDates joins the (empty) visit list
    }

    @Test
    public void serverDown_fetchEndsWithoutNews() {
        // With the server gone the fetch fails, yet the service still stops itself.
        server.stop();
        server = null;
        SendDataToServer service = splashBroadcast();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(0, storedNews());
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void malformedJson_storesNothing() throws Exception {
        // A cut-off JSON array: the first object is whole, and the second ends partway through a
        // key.
        Files.write(new File(tmp.getRoot(), "news.json").toPath(),
                "[{\"Id\":\"8\",\"Title\":\"خبر\",\"Text\":\"متن\",\"Position\":\"1\"},{\"Id\":\"9\",\"Tit".getBytes(StandardCharsets.UTF_8));
        SendDataToServer service = splashBroadcast();
        // A fresh fetch task on the same service; get waits for its result.
        NewsFetchTask fetch = new NewsFetchTask(service);
        fetch.execute(new String[] { "http://www.news-server.example/files/news.json" });
        // Parsing fails as a whole, so even the complete first object is not stored.
        assertEquals("error", fetch.get(10, TimeUnit.SECONDS));
        assertEquals(0, storedNews());
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void noNetwork_broadcastDoesNothing() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, so the receiver starts no service.
        shadowOf(cm).setActiveNetworkInfo(null);
        server.addNews("5", "خبر", "متن", "0");
        assertNull(splashBroadcast());
        // The splash still sent its broadcast; only the receiver's work is skipped.
        assertFalse(shadowOf(app).getBroadcastIntents().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // No visit report and no news reach the device.
        assertEquals(0, server.visits(G.deviceId).size());
        assertEquals(0, storedNews());
    }
}
