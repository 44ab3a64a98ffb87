/*
 * Robolectric tests drive the sound list screen, the download service, paragraph audio in the text
 * screen and the looping background music service, and check views, the shared static player
 * fields, toasts, dialogs and notifications. Every test starts from setUp, which clears static
 * queues and players, makes every media file report 120000 ms and fakes the app as the foreground
 * top task; tearDown stops any server and resets a static flag. Services are not run by the
 * framework: runService takes the last recorded start request and calls onStartCommand by hand.
 * The main looper moves only through idle, so posted callbacks run when a test idles, and download
 * tests poll with short sleeps until the worker's file appears.
 */
package ir.syvinix.GanjineyeVaghf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import ir.syvinix.GanjineyeVaghf.activities.ShowTextActivity;
import ir.syvinix.GanjineyeVaghf.activities.SoundActivity;
import ir.syvinix.GanjineyeVaghf.dashboards.CoustomActivity;
import ir.syvinix.GanjineyeVaghf.dashboards.ListDashboardActivity;
import ir.syvinix.GanjineyeVaghf.downloadManiger.DownloadService;
import ir.syvinix.GanjineyeVaghf.others.G;
import ir.syvinix.GanjineyeVaghf.services.SoundService;
import ir.syvinix.GanjineyeVaghf.sounds.soundS;
import standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J10 sound list and downloads, J11 paragraph audio, J13 background music. */
@RunWith(RobolectricTestRunner.class)
public class SoundsTest {
    /**
     * Written to the served folder by serve and expected under G.soundDir once sound list item 1
     * is downloaded.
     */
    static final String LECTURE = "sokhanrani_vaghf.mp3";
    /**
     * Its root is handed to the server by serve; JUnit deletes it after each test.
     */
    @Rule public TemporaryFolder served = new TemporaryFolder();
    Application app;
    /**
     * Set only by serve, so it stays null in tests that serve nothing, which is why tearDown
     * checks it.
     */
    StandInServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // a fresh process: no queue, no player; the OS knows every media file as two minutes long
        G.downloads.clear();
        DownloadService.activeUrls.clear();
        soundS.musicPlayer = null;
        SoundService.stopSound();
        G.soundEnabled = true;
        // MediaInfo takes a duration of 120000 ms, shown as "02:00", and a preparation delay of 0,
        // so prepare completes at once.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(120000, 0));
        // By default the app's own SoundActivity is the top task and the process is in the
        // foreground, so the app counts as visible; tests that leave the app replace both.
        topTask(app.getPackageName(), SoundActivity.class.getName());
        process(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        // Static, so it would otherwise carry into the next test.
        CoustomActivity.musicStoppedInBackground = false;   // the process ends with the test
    }

    // ---- J10 ----

    @Test
    public void j10_dashboardOpensSoundListAndPlaysLocalItem() {
        ListDashboardActivity dashboard = Robolectric.buildActivity(ListDashboardActivity.class).setup().get();
        ListView menu = dashboard.findViewById(R.id.list_dashboard);
        // Menu position 2 opens the sound list; the position is also passed as the row id.
        menu.performItemClick(menu.getChildAt(2), 2, 2);
        SoundActivity sounds = Robolectric.buildActivity(SoundActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        // Items 0 and 2 are local files, while items 1 and 3 are URLs that start out not
        // downloaded, as the later tests show.
        assertEquals(4, sounds.songList.getCount());

        click(sounds, 0);
        assertTrue(soundS.musicPlayer.isPlaying());
        // 120000 ms formatted as minutes and seconds.
        assertEquals("02:00", sounds.durationView.getText().toString());
        assertEquals(R.drawable.btn_pause, iconOf(sounds.playButton));
        // Playing also sends SoundService a start request that carries the item's title.
        assertEquals("نوای وقف", lastSoundServiceIntent().getStringExtra("title"));
        // Three seconds let the once-a-second refresh run about three times.
        idle(3000);
        // The maximum is the duration in seconds, 120000 / 1000 = 120.
        assertEquals(120, sounds.progressBar.getMax());
        // At least 2 rather than 3 allows the refresh one tick of lag.
        assertTrue(sounds.progressBar.getProgress() >= 2 && !"00:00".equals(sounds.positionView.getText().toString()));

        // A second press on the play button pauses playback.
        sounds.playButton.performClick();
        assertFalse(soundS.musicPlayer.isPlaying());
        assertEquals(R.drawable.btn_play, iconOf(sounds.playButton));
    }

    @Test
    public void nextAndPreviousSkipItemsNotDownloaded() {
        SoundActivity sounds = soundActivity();
        sounds.findViewById(R.id.next_btn).performClick();   // stopped: nothing to step from
        assertEquals(0, sounds.currentIndex);
        click(sounds, 0);
        sounds.findViewById(R.id.next_btn).performClick();
        // Lets the step's posted work run before the index is read.
        idle(100);
        assertEquals(2, sounds.currentIndex);                 // item 1 is a URL not downloaded
        assertEquals("مناجات", lastSoundServiceIntent().getStringExtra("title"));
        sounds.findViewById(R.id.next_btn).performClick();
        // From 2, item 3 is skipped because it is not downloaded, and the index wraps to 0.
        assertEquals(0, sounds.currentIndex);                 // wraps past item 3
        // Going back from 0 skips item 3 and lands on 2; going back again skips item 1 and reaches
        // 0.
        sounds.findViewById(R.id.prev_btn).performClick();
        assertEquals(2, sounds.currentIndex);
        sounds.findViewById(R.id.prev_btn).performClick();
        assertEquals(0, sounds.currentIndex);
        assertTrue(soundS.musicPlayer != null);
    }

    @Test
    public void aTrackWithAnUnusableDurationIsDroppedNotKeptReleased() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(6000000, 0));   // 100 minutes: "100:00"
        ActivityController<SoundActivity> controller = Robolectric.buildActivity(SoundActivity.class, new Intent(app, SoundActivity.class)).setup();
        click(controller.get(), 2);
        assertEquals("100:00", controller.get().durationView.getText().toString());
        // The test expects a track with this duration to leave no player behind at all.
        assertNull(soundS.musicPlayer);
        controller.pause().resume();                          // leaving and coming back touches no released player
        controller.get().playButton.performClick();
        assertNull(soundS.musicPlayer);
    }

    @Test
    public void closedSoundScreenStopsRefreshingItself() {
        ActivityController<SoundActivity> controller = Robolectric.buildActivity(SoundActivity.class, new Intent(app, SoundActivity.class)).setup();
        SoundActivity sounds = controller.get();
        // The screen is destroyed before the icon is set, so only a refresh that is still running
        // could change it back.
        controller.pause().stop().destroy();
        sounds.playButton.setImageResource(R.drawable.btn_pause);
        idle(1100);                                           // the once-a-second refresh would reset the icon
        assertEquals(R.drawable.btn_pause, iconOf(sounds.playButton));
    }

    @Test
    public void downloadResumesPartialFileByRangeThenPlaysAndShares() throws Exception {
        // 100000 generated bytes are served under the lecture's name.
        byte[] content = serve(LECTURE, 100000);
        File part = new File(G.soundDir + "/" + LECTURE + "0");   // what a stopped download leaves
        part.getParentFile().mkdirs();
        // Only the first 30000 bytes are written, so the remaining 70000 must come from the
        // server.
        try (FileOutputStream out = new FileOutputStream(part)) { out.write(content, 0, 30000); }
        SoundActivity sounds = soundActivity();

        click(sounds, 1);
        // The click only records a start request; runService runs it.
        DownloadService service = runService(DownloadService.class);
        Notification progress = shadowOf(service).getLastForegroundNotification();
        assertEquals("سخنرانی درباره وقف", progress.extras.getString(Notification.EXTRA_TITLE));
        // The progress maximum is 100, so progress is shown in percent.
        assertEquals(100, progress.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        click(sounds, 1);                                       // clicked again while downloading
        assertEquals("سخنرانی درباره وقف " + app.getString(R.string.dar_hale_download), dialogText());

        File done = new File(G.soundDir + "/" + LECTURE);
        // The download runs on a worker thread, so the test waits up to 200 x 25 ms = 5 s, idling
        // the looper so the worker's posts can run.
        for (int i = 0; i < 200 && !done.exists(); i++) { Thread.sleep(25); idle(10); }
        assertArrayEquals(content, Files.readAllBytes(done.toPath()));   // 30000 kept + the rest by Range
        assertFalse(part.exists());
        // The row's flag at index 1 turns to 1 once the file has been renamed.
        assertEquals(1, SoundActivity.downloadedFlags.get(1));
        assertTrue(G.downloads.isEmpty() && DownloadService.activeUrls.isEmpty());
        assertTrue(shadowOf(service).isForegroundStopped());

        // Once the file exists, clicking the row plays it instead of downloading it again.
        click(sounds, 1);
        assertTrue(soundS.musicPlayer.isPlaying());
        assertEquals(1, sounds.currentIndex);
        sounds.findViewById(R.id.share_sound_btn).performClick();
        // Sharing starts a chooser whose EXTRA_INTENT holds the ACTION_SEND request.
        Intent chooser = shadowOf(sounds).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The stream URI must point at the downloaded file by its name.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/" + LECTURE));
    }

    @Test
    public void cancelledDownloadLeavesQueueAndIsNeverRenamed() throws Exception {
        serve(LECTURE, 400000);
        SoundActivity sounds = soundActivity();
        click(sounds, 1);
        DownloadService service = runService(DownloadService.class);
        // The click puts exactly one entry in the queue.
        assertEquals(1, G.downloads.size());
        View row = sounds.songList.getChildAt(1);

        // Clicking the row's arc progress view cancels its download.
        row.findViewById(R.id.arcProgress1).performClick();
        assertTrue(G.downloads.isEmpty() && DownloadService.activeUrls.isEmpty());
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageView1).getVisibility());
        assertTrue(shadowOf(service).isForegroundStopped());
        // Notification id 1 is the progress notification, which must be gone after the cancel.
        assertNull(shadowOf(notifications()).getNotification(1));
        // The sleep and idle give the worker time to react, so a late rename would show up before
        // the checks.
        Thread.sleep(300);
        idle(500);
        assertFalse(new File(G.soundDir + "/" + LECTURE).exists());
        // The row's flag stays 0, so the item still counts as not downloaded.
        assertEquals(0, SoundActivity.downloadedFlags.get(1));
    }

    @Test
    public void missingFileGives404AndNoNetworkGivesDialog() throws Exception {
        serve(LECTURE, 1000);                               // the other URL item is not on the server
        SoundActivity sounds = soundActivity();
        click(sounds, 3);
        runService(DownloadService.class);
        // Waits until the failing request has left the queue.
        for (int i = 0; i < 200 && !G.downloads.isEmpty(); i++) { Thread.sleep(25); idle(10); }
        assertEquals("Download Error!", ShadowToast.getTextOfLatestToast());
        assertTrue(DownloadService.activeUrls.isEmpty());
        assertNull(shadowOf(notifications()).getNotification(1));
        // Nothing may be written under the missing file's name.
        assertFalse(new File(G.soundDir + "/goftar_moghoofat.mp3").exists());

        // No active network means no connection, so the next click shows a dialog instead of
        // starting a download.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(sounds, 3);
        assertEquals(app.getString(R.string.not_connection), dialogText());
        // No start request may be recorded for the service.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void failedDownloadIsReportedAndTheQueueMovesOn() throws Exception {
        SoundActivity sounds = soundActivity();
        click(sounds, 1);                                       // no server: the connection fails
        DownloadService service = runService(DownloadService.class);
        // Waits until the failed request has left the queue.
        for (int i = 0; i < 200 && !G.downloads.isEmpty(); i++) { Thread.sleep(25); idle(10); }
        assertEquals("Download Error!", ShadowToast.getTextOfLatestToast());
        assertTrue(DownloadService.activeUrls.isEmpty() && shadowOf(service).isForegroundStopped());

        byte[] content = serve(LECTURE, 1000);                  // the other URL item is not on the server
        click(sounds, 3);
        // The same service instance is reused: its onStartCommand is called directly with start
        // ids 2 and 3, because runService would build a new instance.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
        sounds.songList.performItemClick(sounds.songList.getChildAt(1), 1, 1);   // waits behind it
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 3);
        File done = new File(G.soundDir + "/" + LECTURE);
        for (int i = 0; i < 200 && !done.exists(); i++) { Thread.sleep(25); idle(10); }
        // Item 1 is downloaded after the missing item 3 fails, so the queue went on.
        assertArrayEquals(content, Files.readAllBytes(done.toPath()));
        assertTrue(G.downloads.isEmpty() && shadowOf(service).isForegroundStopped());
    }

    @Test
    public void videoDownloadCompletesInTheVideoFolder() throws Exception {
        byte[] content = serve("film.mp4", 5000);
        // The title is set on G.downloader before the start request is made.
        G.downloader.title = "فیلم";
        // The start request carries only the URL of an .mp4 file.
        app.startService(new Intent(app, DownloadService.class).putExtra("url", "http://www.news.example/files/film.mp4"));
        DownloadService service = runService(DownloadService.class);
        Notification progress = shadowOf(service).getLastForegroundNotification();
        // The notification's tap intent still opens SoundActivity.
        assertEquals(SoundActivity.class.getName(), shadowOf(progress.contentIntent).getSavedIntent().getComponent().getClassName());
        // The file is expected under G.videoDir rather than G.soundDir.
        File done = new File(G.videoDir + "/film.mp4");
        for (int i = 0; i < 200 && !done.exists(); i++) { Thread.sleep(25); idle(10); }
        assertArrayEquals(content, Files.readAllBytes(done.toPath()));
        assertTrue(G.downloads.isEmpty() && shadowOf(service).isForegroundStopped());
    }

    @Test
    public void rowProgressUpdatersEndWithTheirRows() {
        ActivityController<SoundActivity> controller = Robolectric.buildActivity(SoundActivity.class,
                new Intent(app, SoundActivity.class)).setup();
        // Each notifyDataSetChanged rebinds the rows; five rounds with 300 ms idles would show
        // updaters piling up if a rebind left the old one running.
        for (int i = 0; i < 5; i++) { controller.get().songAdapter.notifyDataSetChanged(); idle(300); }
        assertEquals(controller.get().songList.getChildCount(), pending("ProgressUpdater"));   // one a shown row
        controller.pause().stop().destroy();
        // After destroy, one more idle lets every row updater see that it must end.
        idle(300);
        assertEquals(0, pending("ProgressUpdater"));
    }

    @Test
    public void playAfterTheTrackEndedStartsItAgain() {
        SoundActivity sounds = soundActivity();
        click(sounds, 0);
        // 121000 ms is past the 120000 ms duration.
        idle(121000);                                           // the two-minute track plays to its end
        assertFalse(soundS.musicPlayer.isPlaying());
        sounds.playButton.performClick();
        // Two seconds after the restart the position reads "00:02", so playback started again from
        // zero.
        idle(2000);
        assertTrue(soundS.musicPlayer.isPlaying());
        assertEquals("00:02", soundS.musicPlayer.getPositionText());
    }

    // ---- J11 ----

    @Test
    public void j11_soundParagraphStopsMusicAndPlaysItsFile() {
        // Setting up the dashboard leaves a SoundService start request, which the next line runs.
        Robolectric.buildActivity(ListDashboardActivity.class).setup();
        runService(SoundService.class);
        assertTrue(SoundService.player.isPlaying());
        ActivityController<ShowTextActivity> reading = Robolectric.buildActivity(ShowTextActivity.class,
                new Intent(app, ShowTextActivity.class).putExtra("id", 13)).setup();
        ShowTextActivity text = reading.get();

        soundRow(text).performClick();
        // Lets the click's posted work run.
        idle(20);
        // Playing a paragraph stops the background music and turns the setting off.
        assertNull(SoundService.player);
        assertFalse(G.soundEnabled);
        assertEquals(R.drawable.btn_sound_off, iconOf(text.findViewById(R.id.sound_show_text_btn)));
        assertTrue(soundS.musicPlayer.isPlaying());
        // Pausing the reading screen also pauses the paragraph audio.
        reading.pause();
        assertFalse(soundS.musicPlayer.isPlaying());
    }

    @Test
    public void soundParagraphWithMissingFileShowsNotExitSound() {
        Robolectric.buildActivity(ShowTextActivity.class, new Intent(app, ShowTextActivity.class).putExtra("id", 13)).setup();
        SQLiteDatabase book = SQLiteDatabase.openDatabase(Environment.getDataDirectory()
                + "/data/ir.syvinix.GanjineyeVaghf/databases/yekan.ttf", null, 0);   // the app's copy of the book
        // The current content is kept so the finally block can put it back.
        String content = DatabaseUtils.stringForQuery(book, "SELECT Content FROM TreeNodeItem WHERE _id=13", null);
        try {
            // Renaming the referenced file makes the paragraph point at a file that does not
            // exist.
            book.execSQL("UPDATE TreeNodeItem SET Content=? WHERE _id=13", new Object[] { content.replace("navaye_vaghf.mp3", "gomshode.mp3") });
            ShowTextActivity text = Robolectric.buildActivity(ShowTextActivity.class,
                    new Intent(app, ShowTextActivity.class).putExtra("id", 13)).setup().get();
            soundRow(text).performClick();
            assertEquals(app.getString(R.string.not_exit_sound), ShadowToast.getTextOfLatestToast());
            assertNull(soundS.musicPlayer);
        } finally {
            book.execSQL("UPDATE TreeNodeItem SET Content=? WHERE _id=13", new Object[] { content });
            book.close();
        }
    }

    // ---- J13 ----

    @Test
    public void j13_backgroundMusicLoopsAppWideAndTogglesFromEveryScreen() {
        ActivityController<ListDashboardActivity> controller = Robolectric.buildActivity(ListDashboardActivity.class).setup();
        ListDashboardActivity dashboard = controller.get();
        SoundService service = runService(SoundService.class);
        // The background music must both play and loop.
        assertTrue(SoundService.player.isPlaying() && SoundService.player.isLooping());
        assertEquals(app.getString(R.string.background_music),
                shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));

        ImageView toggle = dashboard.findViewById(R.id.sound_list_dashboard_btn);
        // Switching off stops the player, clears the player field and turns the setting off.
        toggle.performClick();
        assertNull(SoundService.player);
        assertFalse(G.soundEnabled);
        assertEquals(R.drawable.btn_sound_off, iconOf(toggle));
        // Switching on only records a start request, so runService must run it.
        toggle.performClick();
        runService(SoundService.class);
        assertTrue(G.soundEnabled && SoundService.player.isPlaying());
        assertEquals(R.drawable.btn_sound_on, iconOf(toggle));

        // another screen of the app comes on top: the music goes on
        ListView menu = dashboard.findViewById(R.id.list_dashboard);
        // Opening the sound list puts another screen of the app on top; setUp already made
        // SoundActivity the top task.
        menu.performItemClick(menu.getChildAt(2), 2, 2);
        Robolectric.buildActivity(SoundActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup();
        controller.pause();
        // 600 ms is past the check made 500 ms after the dashboard pauses.
        idle(600);
        assertTrue(SoundService.player.isPlaying());
        // closing the dashboard stops it
        dashboard.onBackPressed();
        assertNull(SoundService.player);
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void musicStopsWhenAnotherAppIsOnTop() {
        ActivityController<ListDashboardActivity> dashboard = Robolectric.buildActivity(ListDashboardActivity.class).setup();
        runService(SoundService.class);
        assertTrue(SoundService.player.isPlaying());
        // A launcher of another package is now the top task.
        topTask("com.android.launcher", "com.android.launcher.Launcher");
        process(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE);   // the music's service keeps it alive
        dashboard.pause();
        // Idling 400 ms and then 200 ms brackets the check made 500 ms after leaving.
        idle(400);
        assertNotNull(SoundService.player);                   // checked 500 ms after leaving
        idle(200);
        assertNull(SoundService.player);
    }

    @Test
    public void musicStopsWhenTheUserLeavesOnAndroid5AndPlaysAgainOnReturn() {
        ActivityController<ListDashboardActivity> dashboard = Robolectric.buildActivity(ListDashboardActivity.class).setup();
        runService(SoundService.class);
        // since Android 5.0 the task list holds only the app's own tasks: after home the dashboard is still their top
        topTask(app.getPackageName(), ListDashboardActivity.class.getName());
        process(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE);
        // The process is no longer in the foreground, so leaving stops the music even though the
        // top task is still the app's own.
        dashboard.pause().stop();
        idle(600);
        assertNull(SoundService.player);
        // Back in the foreground, resuming the dashboard requests the music again, and runService
        // plays it.
        process(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        dashboard.restart().resume();
        runService(SoundService.class);
        assertTrue(SoundService.player.isPlaying());
    }

    // ---- helpers ----

    static View soundRow(ShowTextActivity text) {
        // Returns the first created row whose sound icon is visible, or null if no created row has
        // one.
        ListView lines = text.findViewById(R.id.list_show_text);
        for (int i = 0; i < lines.getChildCount(); i++)
            if (lines.getChildAt(i).findViewById(R.id.sound_item_show_text).getVisibility() == View.VISIBLE)
                return lines.getChildAt(i).findViewById(R.id.sound_item_show_text);
        return null;
    }

    SoundActivity soundActivity() {
        return Robolectric.buildActivity(SoundActivity.class, new Intent(app, SoundActivity.class)).setup().get();
    }

    static void click(SoundActivity sounds, int position) {
        // The row view at that position is passed, and the position is also used as the row id.
        sounds.songList.performItemClick(sounds.songList.getChildAt(position), position, position);
        // 20 ms lets the click's posted work run.
        idle(20);
    }

    static void idle(long ms) {
        // Advances the looper's clock and runs every task that falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static int iconOf(ImageView view) {
        // The resource id the view's current drawable was created from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static String dialogText() {
        // The description text of the most recent dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.update_description)).getText().toString();
    }

    /** Callbacks of that class waiting in the main looper. */
    static int pending(String callbackClass) {
        int n = 0;
        // Walks the queue's linked list through the private fields mMessages and next, counting
        // messages whose Runnable's simple class name matches.
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next"))
            if (m.getCallback() != null && m.getCallback().getClass().getSimpleName().equals(callbackClass)) n++;
        return n;
    }

    NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    byte[] serve(String name, int size) throws Exception {
        byte[] content = new byte[size];
        // Byte i is (i * 31 + i / 256) cut to 8 bits, so the same offset differs from one 256-byte
        // block to the next: i = 0 gives 0 and i = 256 gives 7937, that is 1. A piece written at
        // the wrong offset then fails the comparison.
        for (int i = 0; i < size; i++) content[i] = (byte) (i * 31 + i / 256);
        Files.write(new File(served.getRoot(), name).toPath(), content);
        // Each call starts a new server over the folder root and keeps it in the field for
        // tearDown.
        server = StandInServer.start(served.getRoot());
        return content;
    }

    void topTask(String pkg, String cls) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(pkg, cls);
        // The task list holds just this one task.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    void process(int importance) {
        // One process entry for this package and this pid, with the importance given.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), android.os.Process.myPid(), null);
        process.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /** The OS's part: runs the last start request for that service the app made. */
    <T extends Service> T runService(Class<T> cls) {
        Intent intent = null;
        // Drains every recorded start request and keeps the last one for that class; if there is
        // none, the service gets a null intent.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;)
            if (i.getComponent().getClassName().equals(cls.getName())) intent = i;
        T service = Robolectric.buildService(cls, intent).create().get();
        service.onStartCommand(intent, 0, 1);   // the main looper is not idled: the worker's posts wait for the test
        return service;
    }

    Intent lastSoundServiceIntent() {
        Intent last = null;
        // Unlike runService, this reads the recorded requests without consuming them and returns
        // the last one for SoundService, or null.
        for (Intent i : shadowOf(app).getAllStartedServices())
            if (i.getComponent().getClassName().equals(SoundService.class.getName())) last = i;
        return last;
    }
}
