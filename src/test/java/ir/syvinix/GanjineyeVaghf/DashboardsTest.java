/*
 * Robolectric tests that open each dashboard activity, click every button or menu entry, and check
 * what it leads to: a started screen with its id extra, a browser address, a dialog or a toast.
 * Each test starts without a book database file, so the app copies its shipped book, unless the
 * test writes a small book of its own to fix the number of top-level items. tap reduces a click's
 * outcome to one string, and checkButtons compares a whole table at once so a failure lists every
 * button's result. Other tests cover the gallery dashboard's pager, error messages, the feedback
 * dialog's intents and the gallery's shared copy.
 */
package ir.syvinix.GanjineyeVaghf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import ir.syvinix.GanjineyeVaghf.activities.GalleryActivity;
import ir.syvinix.GanjineyeVaghf.dashboards.CircularDashboardActivity;
import ir.syvinix.GanjineyeVaghf.dashboards.FiveOneTwoTwoDashboardActivity;
import ir.syvinix.GanjineyeVaghf.dashboards.FourShabakeeiTopBottomDarDashboardActivity;
import ir.syvinix.GanjineyeVaghf.dashboards.GalleryDashboardActivity;
import ir.syvinix.GanjineyeVaghf.dashboards.GridDashboardActivity;
import ir.syvinix.GanjineyeVaghf.dashboards.ListDashboardActivity;
import ir.syvinix.GanjineyeVaghf.dashboards.TazhibDashboardActivity;
import ir.syvinix.GanjineyeVaghf.others.BookDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** J2 the seven dashboards (each button's job), J9 the gallery dashboard's pager, J8 gallery, J12 feedback dialog. */
@RunWith(RobolectricTestRunner.class)
public class DashboardsTest {
    /**
     * The book database file the app opens; deleting it makes the app copy the shipped book on its
     * next use.
     */
    static final File BOOK = new File(Environment.getDataDirectory(), "data/ir.syvinix.GanjineyeVaghf/databases/yekan.ttf");
    /**
     * Expected tap results. LAST carries 4 because setUp stores record_id 4, and INDEX ends in a
     * space so that INDEX + 2 reads as the index screen with id 2.
     */
    static final String LIB = ".activities.LibraryActivity", LAST = ".activities.ShowTextActivity 4",
            SOUNDS = ".activities.SoundActivity", GALLERY = ".activities.GalleryActivity", SEARCH = ".activities.SearchActivity",
            FAV = ".activities.FavoritesActivity", NEWS = ".news.FehrestActivity", SITE = "view http://www.ganjineyevaghf.example",
            FEEDBACK = "feedback dialog", ABOUT = ".activities.ShowTextActivity -1", INDEX = ".activities.FehrestActivity ";
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * The order matters: the book file is removed first, Wi-Fi is made active so the site entry
     * can open, and record_id 4 gives the last-read entry something to open.
     */
    @Before
    public void setUp() {
        closeBook();  // the app copies the shipped book (six books under node 1) again
        network(ConnectivityManager.TYPE_WIFI);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("record_id", 4).commit();
    }

    @After
    public void closeBook() {
        // The static handle is closed and cleared before the file is deleted, so the next test
        // does not reuse the old connection.
        if (BookDatabase.database != null) BookDatabase.database.close();
        BookDatabase.database = null;
        BOOK.delete();  // the next test finds no book and copies the shipped one
    }

    /** A book in the databases folder with `count` top-level items: the first has a child, the others are texts. */
    private static void testBook(int count) {
        // The databases folder may not exist yet in a fresh test environment.
        BOOK.getParentFile().mkdirs();
        BOOK.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(BOOK, null);
        db.execSQL("CREATE TABLE TreeNodeItem (_id INTEGER PRIMARY KEY, Title TEXT, SearchTitle TEXT, Content TEXT, SearchText TEXT,"
                + " IsFolder INTEGER, ParentId INTEGER, Comment TEXT, Address TEXT, Hadith TEXT)");
        // Row 1 is the parent of the top-level items; row 100 hangs under item 2, which gives the
        // first item its child.
        db.execSQL("INSERT INTO TreeNodeItem (_id, Title, ParentId) VALUES (1, 'کتابخانه', 0), (100, 'فصل', 2)");
        // Items get ids 2 to count + 1, so testBook(8) makes ids 2 to 9, the ids the circular
        // dashboard test expects.
        for (int id = 2; id < 2 + count; id++)
            db.execSQL("INSERT INTO TreeNodeItem (_id, Title, Content, ParentId) VALUES (" + id + ", 'کتاب " + id + "', 'متن', 1)");
        db.close();
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type leaves no active network; any other type gives a connected network of
        // that type.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static void idle() {
        // Runs everything posted to the main looper, so the work a click defers has happened
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the click and says what it led to: "<component> <id extra>", "view <uri>", "feedback dialog", "dialog: <text>",
     *  "toast: <text>" or "nothing". */
    private static String tap(Activity a, Runnable click) {
        // Snapshots taken before the click: a new dialog shows as a change in the latest dialog, a
        // toast as a rise in the count.
        Dialog before = ShadowDialog.getLatestDialog();
        int toasts = ShadowToast.shownToastCount();
        click.run();
        idle();
        Intent started = null;
        // Drains the queue of started activities and keeps the last, so a click that starts
        // several reports the final one.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) started = i;
        Dialog d = ShadowDialog.getLatestDialog();
        // Checked in this order: a started activity wins over a dialog, a dialog over a toast. A
        // view intent reports its data; others report the short class name plus the id extra when
        // present.
        if (started != null) return Intent.ACTION_VIEW.equals(started.getAction()) ? "view " + started.getData()
                : started.getComponent().getShortClassName() + (started.hasExtra("id") ? " " + started.getExtras().get("id") : "");
        // The feedback dialog is the one holding a send_sms view; any other new dialog is expected
        // to have an update_description text.
        if (d != before && d.findViewById(R.id.send_sms) != null) return FEEDBACK;
        if (d != before) return "dialog: " + ((TextView) d.findViewById(R.id.update_description)).getText();
        return ShadowToast.shownToastCount() > toasts ? "toast: " + ShadowToast.getTextOfLatestToast() : "nothing";
    }

    private static Runnable item(ListDashboardActivity a, int position) {
        ListView menu = a.findViewById(R.id.list_dashboard);
        // No row view is passed; the position serves as both position and id.
        return () -> menu.performItemClick(null, position, position);
    }

    /** table: view (an R.id, or the name of the field holding a view built in code), expected start; checked as a whole. */
    private static void checkButtons(Activity a, Object... table) throws Exception {
        // Expected and actual are built line by line and compared once, so a failure shows every
        // button's line side by side.
        StringBuilder expected = new StringBuilder(), actual = new StringBuilder();
        for (int i = 0; i < table.length; i += 2) {
            // An Integer is looked up as a view id; a String names a private field, for views the
            // activity builds in code.
            View v = table[i] instanceof Integer ? a.findViewById((Integer) table[i]) : field(a, (String) table[i]);
            expected.append(table[i]).append(" -> ").append(table[i + 1]).append('\n');
            actual.append(table[i]).append(" -> ").append(tap(a, v::performClick)).append('\n');
        }
        assertEquals(expected.toString(), actual.toString());
    }

    private static View field(Activity a, String name) throws Exception {
        // getDeclaredField looks only in the activity's own class, so the field must be declared
        // there and not in a superclass.
        java.lang.reflect.Field f = a.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (View) f.get(a);
    }

    @Test
    public void shippedListDashboardRunsItsTenMenuJobs() throws Exception {
        ListDashboardActivity a = Robolectric.buildActivity(ListDashboardActivity.class).setup().get();
        // The shipped list dashboard has ten menu rows, each checked against one job in order.
        assertEquals(10, ((ListView) a.findViewById(R.id.list_dashboard)).getAdapter().getCount());
        StringBuilder actual = new StringBuilder();
        for (int i = 0; i < 10; i++) actual.append(tap(a, item(a, i))).append('\n');
        assertEquals(String.join("\n", LIB, LAST, SOUNDS, GALLERY, SEARCH, FAV, NEWS, SITE, FEEDBACK, ABOUT) + "\n", actual.toString());
    }

    @Test
    public void gridDashboardButtons() throws Exception {
        GridDashboardActivity a = Robolectric.buildActivity(GridDashboardActivity.class).setup().get();
        checkButtons(a, R.id.library_btn, LIB, R.id.end_page_grid_dashboard_btn, LAST, R.id.sound_btn, SOUNDS,
                R.id.gallery_btn, GALLERY, R.id.search_btn, SEARCH, R.id.favorites_grid_dashboard_btn, FAV,
                R.id.news_grid_dashboard_btn, NEWS, R.id.store_btn, SITE, R.id.send_message_grid_dashboard_btn, FEEDBACK,
                R.id.about_btn, ABOUT);
    }

    @Test
    public void circularDashboardButtonsOnEightBooks() throws Exception {
        // Eight top-level items: the first has a child and opens the index, the rest are texts and
        // open directly.
        testBook(8);
        CircularDashboardActivity a = Robolectric.buildActivity(CircularDashboardActivity.class).setup().get();
        checkButtons(a, "button1", INDEX + 2, "button2", ".activities.ShowTextActivity 3", "button3", ".activities.ShowTextActivity 4",
                "button4", ".activities.ShowTextActivity 5", "button5", ".activities.ShowTextActivity 6",
                "button6", ".activities.ShowTextActivity 7", "button7", ".activities.ShowTextActivity 8",
                "button8", ".activities.ShowTextActivity 9",
                "endPageButton", LAST, "soundsButton", SOUNDS, "galleryButton", GALLERY, "searchButton", SEARCH,
                "favoritesButton", FAV, "newsButton", NEWS, "storeButton", SITE, "sendMessageButton", FEEDBACK, "aboutButton", ABOUT);
    }

    @Test
    public void tazhibDashboardButtonsAndTouchHighlights() throws Exception {
        TazhibDashboardActivity a = Robolectric.buildActivity(TazhibDashboardActivity.class).setup().get();
        String[] ring = {"topButton", "rightButton", "leftButton", "bottomRightButton", "bottomLeftButton", "ringButton"};
        int[] pressed = {R.drawable.btn_button_1_circular_dashboard_pressed, R.drawable.btn_button_2_circular_dashboard_pressed,
                R.drawable.btn_button_3_circular_dashboard_pressed, R.drawable.btn_button_4_circular_dashboard_pressed,
                R.drawable.btn_button_5_circular_dashboard_pressed, R.drawable.btn_button_6_circular_dashboard_pressed};
        ImageView center = (ImageView) field(a, "centerButton");
        for (int i = 0; i < 6; i++) {   // a touch lights the center with that section's picture, a click opens section i
            field(a, ring[i]).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            // getCreatedFromResId tells which drawable resource the center view now shows.
            assertEquals(ring[i], pressed[i], shadowOf(center.getDrawable()).getCreatedFromResId());
            // Section i opens the index with id 2 + i, an item of the shipped book.
            assertEquals(INDEX + (2 + i), tap(a, field(a, ring[i])::performClick));
        }
        checkButtons(a, "endPageIcon", LAST, "soundsButton", SOUNDS, "galleryButton", GALLERY, "searchButton", SEARCH,
                "favoritesIcon", FAV, "newsIcon", NEWS, "storeButton", SITE, "messageButton", FEEDBACK, "aboutButton", ABOUT);
    }

    @Test
    public void fourShabakeeiDashboardButtons() throws Exception {
        FourShabakeeiTopBottomDarDashboardActivity a = Robolectric.buildActivity(FourShabakeeiTopBottomDarDashboardActivity.class).setup().get();
        // The four numbered buttons open the index for items 2 to 5 of the shipped book; the other
        // buttons match the other dashboards.
        checkButtons(a, R.id.button_1_btn_four_shabakeei_top_bottom_dar_dashboard, INDEX + 2,
                R.id.button_2_btn_four_shabakeei_top_bottom_dar_dashboard, INDEX + 3,
                R.id.button_3_btn_four_shabakeei_top_bottom_dar_dashboard, INDEX + 4,
                R.id.button_4_btn_four_shabakeei_top_bottom_dar_dashboard, INDEX + 5,
                R.id.end_page_btn_four_shabakeei_top_bottom_dar_dashboard, LAST, R.id.sounds_btn_four_shabakeei_top_bottom_dar_dashboard, SOUNDS,
                R.id.gallery_btn_four_shabakeei_top_bottom_dar_dashboard, GALLERY, R.id.search_btn_four_shabakeei_top_bottom_dar_dashboard, SEARCH,
                R.id.favorites_btn_four_shabakeei_top_bottom_dar_dashboard, FAV, R.id.news_btn_four_shabakeei_top_bottom_dar_dashboard, NEWS,
                R.id.store_btn_four_shabakeei_top_bottom_dar_dashboard, SITE,
                R.id.send_message_btn_four_shabakeei_top_bottom_dar_dashboard, FEEDBACK, R.id.about_btn_four_shabakeei_top_bottom_dar_dashboard, ABOUT);
    }

    @Test
    public void fiveOneTwoTwoDashboardButtons() throws Exception {
        FiveOneTwoTwoDashboardActivity a = Robolectric.buildActivity(FiveOneTwoTwoDashboardActivity.class).setup().get();
        // Five numbered buttons reach items 2 to 6.
        checkButtons(a, R.id.button_1_btn_five_one_two_two_dashboard, INDEX + 2, R.id.button_2_btn_five_one_two_two_dashboard, INDEX + 3,
                R.id.button_3_btn_five_one_two_two_dashboard, INDEX + 4, R.id.button_4_btn_five_one_two_two_dashboard, INDEX + 5,
                R.id.button_5_btn_five_one_two_two_dashboard, INDEX + 6,
                R.id.end_page_btn_five_one_two_two_dashboard, LAST, R.id.sounds_btn_five_one_two_two_dashboard, SOUNDS,
                R.id.gallery_btn_five_one_two_two_dashboard, GALLERY, R.id.search_btn_five_one_two_two_dashboard, SEARCH,
                R.id.favorites_btn_five_one_two_two_dashboard, FAV, R.id.news_btn_five_one_two_two_dashboard, NEWS,
                R.id.store_btn_five_one_two_two_dashboard, SITE, R.id.send_message_btn_five_one_two_two_dashboard, FEEDBACK,
                R.id.about_btn_five_one_two_two_dashboard, ABOUT);
    }

    @Test
    public void galleryDashboardPagerShowsTenScaledPagesAndATapRunsThePagesJob() throws Exception {
        GalleryDashboardActivity a = Robolectric.buildActivity(GalleryDashboardActivity.class).setup().get();
        // Lets the pager create its fragments before they are looked up.
        idle();
        ViewPager pager = a.viewPager;
        assertEquals(10, pager.getAdapter().getCount());
        View[] pages = new View[10];
        // FragmentPagerAdapter tags each fragment "android:switcher:<pager id>:<position>", which
        // locates each page's image view.
        for (int i = 0; i < 10; i++)
            pages[i] = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + i)
                    .getView().findViewById(R.id.image);
        pager.beginFakeDrag();   // dragging towards page 2 shrinks page 1 and grows page 2
        // Dragging left by an eighth of the width moves towards page 2 without completing the page
        // change.
        pager.fakeDragBy(-pager.getWidth() / 8f);
        assertTrue(pages[1].getAlpha() < 1f && pages[2].getAlpha() > 0.65f);
        pager.endFakeDrag();
        // The pager's page order differs from the list dashboard's: search comes first.
        String[] jobs = {SEARCH, LIB, LAST, SOUNDS, GALLERY, FAV, NEWS, SITE, FEEDBACK, ABOUT};
        for (int i = 0; i < 10; i++) assertEquals("page " + i, jobs[i], tap(a, pages[i]::performClick));
    }

    @Test
    public void menuJobMessages() {
        // Without a stored record_id the last-read entry has nothing to open and shows a toast.
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove("record_id").commit();
        ListDashboardActivity a = Robolectric.buildActivity(ListDashboardActivity.class).setup().get();
        assertEquals("toast: " + app.getString(R.string.not_find_akharin_motalee), tap(a, item(a, 1)));
        // With no active network the site entry shows a dialog instead of opening a browser.
        network(-1);
        assertEquals("dialog: " + app.getString(R.string.not_connection), tap(a, item(a, 7)));
        // nothing opens the site's address, a browser opens the fallback address
        network(ConnectivityManager.TYPE_MOBILE);
        // With checkActivities on, starting an activity nothing resolves throws, and only the
        // fallback address is registered with a browser, so the tap reports the fallback view.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        Intent fallback = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.ganjineyevaghf-mirror.example"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(fallback, browser);
        assertEquals("view http://www.ganjineyevaghf-mirror.example", tap(a, item(a, 7)));
        // Turned off again so that later starts need no resolver.
        shadowOf(app).checkActivities(false);
        // content in library mode refuses a library of more than six books
        closeBook();
        // Seven top-level items, one more than the library entry accepts.
        testBook(7);
        a = Robolectric.buildActivity(ListDashboardActivity.class).setup().get();
        assertEquals("toast: " + app.getString(R.string.book_extra), tap(a, item(a, 0)));
    }

    @Test
    public void feedbackDialogSendsSmsAndMail() {
        ListDashboardActivity a = Robolectric.buildActivity(ListDashboardActivity.class).setup().get();
        // Menu entry 8 opens the feedback dialog.
        assertEquals(FEEDBACK, tap(a, item(a, 8)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("نظرات و پیشنهادهای خود را از راه پیامک یا پست الکترونیک برای ما بفرستید.",
                ((TextView) dialog.findViewById(R.id.text_message)).getText().toString());
        dialog.findViewById(R.id.send_sms).performClick();
        // The SMS intent carries the message type and the address extra, and the dialog closes
        // once it is sent.
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("09120000000", sms.getStringExtra("address"));
        assertTrue(!dialog.isShowing());

        // The dialog is opened again for the mail path, since the SMS button closed it.
        tap(a, item(a, 8));
        ShadowDialog.getLatestDialog().findViewById(R.id.send_mail).performClick();
        Intent mail = shadowOf(a).getNextStartedActivity();
        // The mail intent is a send with one recipient, a subject and a starting body.
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("info@ganjineyevaghf.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("نظر درباره نرم‌افزار گنجینه وقف", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("سلام، نظر من درباره نرم‌افزار:", mail.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(app).checkActivities(true);   // no messaging app: the SMS failure message
        tap(a, item(a, 8));
        assertEquals("toast: " + app.getString(R.string.error_send_sms),
                tap(a, ShadowDialog.getLatestDialog().findViewById(R.id.send_sms)::performClick));
    }

    @Test
    public void galleryShowsPicturesAndCopiesTheSelectedOneForSetAsAndShare() {
        // Registers the jpg type so the share intent can report image/jpeg here.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        GalleryActivity a = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        Gallery strip = a.findViewById(R.id.gallery);
        // Three pictures; selecting the third fills the large image view.
        assertEquals(3, strip.getAdapter().getCount());
        strip.setSelection(2);
        idle();
        assertNotNull(((ImageView) a.findViewById(R.id.selected_imageview)).getDrawable());

        a.findViewById(R.id.set_as_btn).performClick();
        // The started intent wraps the real one in EXTRA_INTENT, whose data points to the copied
        // file.
        Intent setAs = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        File copy = new File(setAs.getData().getPath());
        // The selected third picture is copied as image_3.jpg, and the copy is not empty.
        assertEquals("image_3.jpg", copy.getName());
        assertTrue(copy.length() > 0);

        a.findViewById(R.id.share_image_btn).performClick();
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        // Share sends the same copy as the set-as action.
        assertEquals(Uri.fromFile(copy), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
