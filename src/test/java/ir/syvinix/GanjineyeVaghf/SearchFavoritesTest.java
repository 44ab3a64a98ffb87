/*
 * Exercises the whole-book search and the favorites list under Robolectric, on the book file the
 * app copies or on a small book a test writes itself. Search results reach the screen as posts to
 * the paused main looper. The search helper joins the worker thread, and each test then runs those
 * posts, either all at once with idle or one at a time to see the state in between. A result
 * carries a record id, a page number and the searched word to the reading view. Favorites made in
 * the reading view come back through FavoritesActivity. Each test starts with the book file
 * deleted and the static database handle closed and cleared.
 */
package ir.syvinix.GanjineyeVaghf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.Set;

import ir.syvinix.GanjineyeVaghf.activities.FavoritesActivity;
import ir.syvinix.GanjineyeVaghf.activities.SearchActivity;
import ir.syvinix.GanjineyeVaghf.activities.ShowTextActivity;
import ir.syvinix.GanjineyeVaghf.dashboards.ListDashboardActivity;
import ir.syvinix.GanjineyeVaghf.others.BookDatabase;
import ir.syvinix.GanjineyeVaghf.others.G;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J6 search and J7 favorites, from the List dashboard, on the shipped book (a small book where pages matter). */
@RunWith(RobolectricTestRunner.class)
public class SearchFavoritesTest {
    static final String W = "نیکوکاری";                       // the shipped book's shared search word
    /**
     * W with the Persian yeh and keheh swapped for the Arabic yeh and kaf, to check that the
     * search treats both letter forms as one.
     */
    static final String W_ARABIC = W.replace('ی', 'ي').replace('ک', 'ك');
    /**
     * Book database path; because the file is deleted before each test, a test can write its own
     * book here before the app looks for one.
     */
    static final File BOOK = new File(Environment.getDataDirectory(), "data/ir.syvinix.GanjineyeVaghf/databases/yekan.ttf");

    @Before
    public void freshBook() {   // the app copies the asset again when no book is in its databases folder
        // The static connection is closed and nulled so the next access reopens whatever file is
        // at BOOK.
        if (BookDatabase.database != null) BookDatabase.database.close();
        BookDatabase.database = null;
        BOOK.delete();
    }

    private static <T extends Activity> T fromDashboard(int item, Class<T> expected) {
        // Built without the splash; the item position picks the screen, 4 for search and 5 for
        // favorites in these tests.
        ListDashboardActivity dashboard = Robolectric.buildActivity(ListDashboardActivity.class).setup().get();
        ListView menu = dashboard.findViewById(R.id.list_dashboard);
        menu.performItemClick(null, item, item);
        // The started intent is taken from the dashboard's shadow, and its target is checked
        // before the activity is built from it.
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Types the query, taps search and joins the worker; its posts wait in the main looper. */
    private static void search(SearchActivity activity, String query) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.search_all_edt)).setText(query);
        shadowOf(Looper.getMainLooper()).idle();                        // nothing else queued before the worker's posts
        // Threads alive before the click are recorded, so only threads started by the click are
        // joined.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        activity.findViewById(R.id.search_all_btn).performClick();
        // Any new thread named like a default unnamed Thread is joined for up to ten seconds; if
        // the click starts no new thread, the loop waits on nothing.
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (!before.contains(t) && t.getName().startsWith("Thread-")) t.join(10000);
    }

    /**
     * Clicks result row position and returns the intent it started, or null if none.
     */
    private static Intent openResult(SearchActivity activity, int position) {
        ListView results = activity.findViewById(R.id.result_searches_list);
        results.performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Builds result row position from the adapter and returns its text with its spans.
     */
    private static CharSequence row(SearchActivity activity, int position) {
        ListView results = activity.findViewById(R.id.result_searches_list);
        return ((TextView) results.getAdapter().getView(position, null, results).findViewById(R.id.item_search)).getText();
    }

    @Test
    public void searchFromDashboardCountsShowsSnippetsAndOpensTheMatch() throws Exception {
        // Dashboard item 4 opens search.
        SearchActivity activity = fromDashboard(4, SearchActivity.class);
        search(activity, W);
        TextView count = activity.findViewById(R.id.items_numbers);
        while (count.getText().length() == 0) shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("6", count.getText().toString());                  // live count: matches found so far (all, joined)
        shadowOf(Looper.getMainLooper()).idle();
        // Once every post has run, the count is cleared, the button is enabled again and a toast
        // gives matches and records: 6 matches in 3 records.
        assertEquals("", count.getText().toString());
        assertTrue(activity.findViewById(R.id.search_all_btn).isEnabled());
        assertEquals("6 " + activity.getString(R.string.search_finded_count_all) + " 3 "
                + activity.getString(R.string.search_finded_count_files), ShadowToast.getTextOfLatestToast());
        ListView results = activity.findViewById(R.id.result_searches_list);
        assertEquals(6, results.getAdapter().getCount());

        Spanned snippet = (Spanned) row(activity, 0);                   // word highlighted, address under it
        BackgroundColorSpan[] marks = snippet.getSpans(0, snippet.length(), BackgroundColorSpan.class);
        assertEquals(1, marks.length);
        assertEquals(W, snippet.subSequence(snippet.getSpanStart(marks[0]), snippet.getSpanEnd(marks[0])).toString());
        // Each snippet ends with two newlines followed by the record's address path.
        assertTrue(snippet.toString().endsWith("\n\nوقف در قرآن/فصل نخست: معنای وقف/تعریف وقف"));

        Intent open = openResult(activity, 0);
        assertEquals(ShowTextActivity.class.getName(), open.getComponent().getClassName());
        // Result 0 opens record 14 at page 1 and passes the query, so the reading view can
        // highlight it.
        assertEquals(14, open.getIntExtra("id", -1));
        assertEquals(1, open.getIntExtra("pageNumber", -1));
        assertEquals(W, open.getStringExtra("searchedWord"));
        Activity text = Robolectric.buildActivity(ShowTextActivity.class, open).setup().get();
        assertEquals("تعریف وقف", ((TextView) text.findViewById(R.id.page_title_show_text)).getText().toString());
        ListView lines = text.findViewById(R.id.list_show_text);        // the matching paragraph, highlighted
        Spanned line = (Spanned) ((TextView) lines.getAdapter().getView(1, null, lines)
                .findViewById(R.id.text_item_show_text)).getText();
        assertEquals(1, line.getSpans(0, line.length(), BackgroundColorSpan.class).length);
    }

    @Test
    public void resultsAcrossRecordsAndPagesOpenTheirOwnRecordAndPage() throws Exception {
        // record 2: two matches on page 1, one on page 3 (pages 2 and 4 hold footnotes); record 3: one match
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(BOOK, null);
        // Written before any activity opens the book, this file takes the shipped book's place,
        // since the app copies its asset only when no book is present.
        db.execSQL("CREATE TABLE TreeNodeItem (_id INTEGER PRIMARY KEY, Title TEXT, SearchTitle TEXT, Content TEXT,"
                + " SearchText TEXT, IsFolder INTEGER, ParentId INTEGER, Comment TEXT, Address TEXT, Hadith TEXT)");
        // Pages are split at %: in record 2, page 1 has two matches, page 2 is a footnote, page 3
        // has one match and page 4 is a footnote; record 1 has no content.
        String[] contents = {null, "یک " + W + " و دو " + W + "%[1] پانویس%سه " + W + "%[2] پانویس", "چهار " + W};
        // SearchText is the content with only the yeh changed to the Arabic form, so its keheh
        // still differs from the query's kaf. Record 1 alone is a folder, each record's parent is
        // the record before it, and Address is the path that the snippet ends with.
        for (int id = 1; id <= 3; id++)
            db.execSQL("INSERT INTO TreeNodeItem VALUES (?,?,?,?,?,?,?,NULL,?,'0')", new Object[]{id, "T" + id, "T" + id,
                    contents[id - 1], contents[id - 1] == null ? null : contents[id - 1].replace('ی', 'ي'),
                    id == 1 ? 1 : 0, id - 1, "کتاب/بخش/T" + id});
        db.close();

        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(activity, W_ARABIC);                                     // Arabic letters find the Persian text
        shadowOf(Looper.getMainLooper()).idle();
        // Four matches across two records, so matches are counted per occurrence and not per
        // record.
        assertEquals("4 " + activity.getString(R.string.search_finded_count_all) + " 2 "
                + activity.getString(R.string.search_finded_count_files), ShadowToast.getTextOfLatestToast());
        int[][] expected = {{2, 1}, {2, 1}, {2, 3}, {3, 1}};           // record id, page
        // Row p must open its own record and page, and its snippet must end with that record's
        // address; the first two rows share page 1 of record 2.
        for (int p = 0; p < expected.length; p++) {
            Intent open = openResult(activity, p);
            assertEquals(expected[p][0], open.getIntExtra("id", -1));
            assertEquals(expected[p][1], open.getIntExtra("pageNumber", -1));
            assertTrue(row(activity, p).toString().endsWith("کتاب/بخش/T" + expected[p][0]));
        }
    }

    @Test
    public void aResultOnTheLastPageOfARecordOpensThatPage() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(activity, "عمران");                                     // only in the footnotes, page 2 of 2 of record 8
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = openResult(activity, 0);
        assertEquals(8, open.getIntExtra("id", -1));
        // pageNumber 2 is the last page, and the reading view built from the intent shows that
        // page, whose first row contains the word.
        assertEquals(2, open.getIntExtra("pageNumber", -1));
        Activity text = Robolectric.buildActivity(ShowTextActivity.class, open).setup().get();
        ListView lines = text.findViewById(R.id.list_show_text);
        assertTrue(((TextView) lines.getAdapter().getView(0, null, lines).findViewById(R.id.text_item_show_text))
                .getText().toString().contains("عمران"));
    }

    @Test
    public void aPageOpeningWithAMarkerLineShowsItsResultAndAShortQueryClearsTheResults() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Record 14's content becomes a #hadith marker line, a CRLF and one paragraph; the snippet
        // must start at the paragraph, with the marker line left out.
        BookDatabase.database.execSQL("UPDATE TreeNodeItem SET Content = ? WHERE _id = 14",
                new Object[]{"#hadith\r\nهر " + W + " که پایدار بماند"});
        search(activity, W);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("هر " + W + " که پایدار بماند\n\nوقف در قرآن/فصل نخست: معنای وقف/تعریف وقف", row(activity, 0).toString());
        search(activity, "ن");                                          // too short: the old results go
        ListView results = activity.findViewById(R.id.result_searches_list);
        // The one-letter query empties the list left by the earlier search.
        assertEquals(0, results.getAdapter().getCount());
    }

    @Test
    @Config(qualifiers = "xhdpi")                                       // density 2: the default size is in pixels already
    public void searchAndFavoriteRowsTakeTheDefaultSizeOnce() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(search, W);
        shadowOf(Looper.getMainLooper()).idle();
        // Record 14 is marked favorite directly in the database, so the favorites list has one
        // row.
        BookDatabase.updateFavoriteState(14, 2);
        FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        float min = search.getResources().getDimension(R.dimen.font_size_min);
        // The default size lies a third of the way from the minimum to the maximum: with 28 and 58
        // px that is 28 + 10 = 38. Both rows must show this pixel value as it is, since scaling it
        // again at density 2 would double it.
        float px = min + (search.getResources().getDimension(R.dimen.font_size_max) - min) / 3;
        ListView results = search.findViewById(R.id.result_searches_list), list = favorites.findViewById(R.id.list_show_list);
        assertEquals(px, ((TextView) results.getAdapter().getView(0, null, results).findViewById(R.id.item_search)).getTextSize(), 0.01);
        assertEquals(px, ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.item_others)).getTextSize(), 0.01);
    }

    @Test
    public void shortQueriesAndNoMatchShowTheirMessages() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Empty and one-letter queries answer with a toast at once, without running the looper.
        search(activity, "");
        assertEquals(activity.getString(R.string.enter_word_for_search), ShadowToast.getTextOfLatestToast());
        search(activity, "ن");
        assertEquals(activity.getString(R.string.enter_word_with_min_two_character), ShadowToast.getTextOfLatestToast());
        search(activity, "زمرد");
        // The not-found toast arrives as a post, so the looper is run first.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.search_not_find), ShadowToast.getTextOfLatestToast());
        ListView results = activity.findViewById(R.id.result_searches_list);
        assertEquals(0, results.getAdapter().getCount());
    }

    @Test
    public void backStopsTheSearchAndNoResultsArrive() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(activity, W);
        // Back is pressed after the worker has finished but before its posts run; once they run,
        // the activity is finishing, no toast has been shown and the list stays empty.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
        ListView results = activity.findViewById(R.id.result_searches_list);
        assertEquals(0, results.getAdapter().getCount());
    }

    /**
     * Opens a reading view for record id; the intent names no component, so the class comes from
     * buildActivity.
     */
    private static Activity read(int id) {
        return Robolectric.buildActivity(ShowTextActivity.class,
                new Intent().putExtra("id", id)).setup().get();
    }

    @Test
    public void favoritesFromReadingViewOpenAndDelete() {
        read(14).findViewById(R.id.favorite_btn).performClick();        // made favorite in the reading view
        read(18).findViewById(R.id.favorite_btn).performClick();
        FavoritesActivity activity = fromDashboard(5, FavoritesActivity.class);
        ListView list = activity.findViewById(R.id.list_show_list);
        // Both records are listed, with 14 first, and each item's string form is its address path.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("وقف و جامعه/نقش وقف در جامعه", list.getAdapter().getItem(1).toString());

        // Row 1 opens record 18 by its int id.
        list.performItemClick(null, 1, 1);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowTextActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(18, open.getIntExtra("id", -1));

        // Deleting row 0 takes record 14 off the list at once, shows the un_favorited toast and
        // sets its stored state back to 0.
        list.getAdapter().getView(0, null, list).findViewById(R.id.delete_favorite).performClick();
        assertEquals(activity.getString(R.string.un_favorited), ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("وقف و جامعه/نقش وقف در جامعه", list.getAdapter().getItem(0).toString());
        assertEquals(0, favorite(14));

        boolean sound = G.soundEnabled;                                  // the list's sound button
        // The flag is read first, so the check holds whatever state earlier tests left; one click
        // must invert it.
        activity.findViewById(R.id.sound_show_list_btn).performClick();
        assertEquals(!sound, G.soundEnabled);
    }

    /**
     * Reads column index 5 of record id as an int, the value the favorite tests compare with 0.
     */
    private static int favorite(int id) {
        Cursor c = BookDatabase.getNodeById(id);
        c.moveToFirst();
        return c.getInt(5);
    }

    @Test
    public void removingTheLastFavoriteLeavesAnEmptyList() {
        // Only record 16 is favorited, so the list starts with one row.
        read(16).findViewById(R.id.favorite_btn).performClick();
        FavoritesActivity activity = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_show_list);
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).findViewById(R.id.delete_favorite).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, favorite(16));
        // queryFavorites must return no rows once the last favorite is removed.
        assertFalse(BookDatabase.queryFavorites().moveToFirst());
    }
}
