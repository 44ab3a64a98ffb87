/*
 * Drives the app's reading screens under Robolectric on the book file the app copies into its
 * databases folder: the library list and shelf, the nested index with its visited marks and title
 * filter, and the reading view. The reading checks cover footnotes, sharing, copying, fonts, size,
 * rotation, markup, paragraph kinds, in-page search and favorites. Each test starts with the book
 * file deleted and the static BookDatabase handle closed and cleared, so record edits made by one
 * test do not reach the next. Navigation is simulated by clicking a list row, taking the intent
 * the activity started from its shadow, checking the target class and building that activity from
 * the intent. Some tests open records directly by id, and some checks depend on preferences
 * written by earlier steps of the same test.
 */
package ir.syvinix.GanjineyeVaghf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import ir.syvinix.GanjineyeVaghf.activities.FehrestActivity;
import ir.syvinix.GanjineyeVaghf.activities.LibraryActivity;
import ir.syvinix.GanjineyeVaghf.activities.ShowTextActivity;
import ir.syvinix.GanjineyeVaghf.activities.SplashScreenActivity;
import ir.syvinix.GanjineyeVaghf.dashboards.ListDashboardActivity;
import ir.syvinix.GanjineyeVaghf.others.BookDatabase;
import ir.syvinix.GanjineyeVaghf.others.PreferenceKey;
import ir.syvinix.GanjineyeVaghf.others.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J3 library, J4 index, J5 reading, run from the launcher on the shipped book (see the book's ids in BOOK.md). */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {
    /**
     * Path of the book database file the app opens; it is deleted before each test.
     */
    static final File BOOK = new File(Environment.getDataDirectory(), "data/ir.syvinix.GanjineyeVaghf/databases/yekan.ttf");
    /**
     * Search word shared with SearchFavoritesTest; here only its first four characters are used,
     * as an in-page query.
     */
    static final String W = "نیکوکاری";
    /**
     * Application context for reading preferences, strings and resources outside any activity.
     */
    final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void freshBook() {   // the app copies the shipped book again when none is in its databases folder
        // The connection lives in a static field, which outlives a single test, so it is closed
        // and nulled first; the next access then opens a fresh connection instead of one left on a
        // deleted file.
        if (BookDatabase.database != null) BookDatabase.database.close();
        BookDatabase.database = null;
        BOOK.delete();
    }

    /** Launcher -> splash -> dashboard. */
    static ListDashboardActivity dashboard() {
        // The splash gets the intent the launcher would send, with the main action and launcher
        // category, instead of a bare intent.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("ir.syvinix.GanjineyeVaghf");
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        // Advances the paused main looper by 2100 ms so the splash's delayed hand-off runs; if
        // that delay were longer, getNextStartedActivity below would return null and building the
        // dashboard would fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        return Robolectric.buildActivity(ListDashboardActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** Clicks row `position` of the list `listId` and starts the activity it fires, checking its class. */
    static <T extends Activity> ActivityController<T> open(Activity from, int listId, int position, Class<T> expected) {
        ListView list = from.findViewById(listId);
        // The clicked view is null and the row id equals its position, so the list's click
        // listener has only the position or id to work from.
        list.performItemClick(null, position, position);
        return started(from, expected);
    }

    /**
     * Consumes the next intent queued on the shadow of from, asserts it targets expected and
     * builds that activity with setup using the same intent; if nothing was started, the null
     * intent fails with a NullPointerException.
     */
    static <T extends Activity> ActivityController<T> started(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup();
    }

    /**
     * Opens a record directly in the reading view; the id goes in as an int extra, unlike the
     * string id that the index and the shelf use.
     */
    static ShowTextActivity read(int id) {
        return Robolectric.buildActivity(ShowTextActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShowTextActivity.class).putExtra("id", id)).setup().get();
    }

    /**
     * Builds a fresh row from the adapter with no view to recycle, so it shows the adapter's
     * current data; the row is not attached to the list.
     */
    static View row(Activity a, int listId, int position) {
        ListView list = a.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Paragraph TextView of one reading-view row.
     */
    static TextView text(ShowTextActivity a, int position) {
        return row(a, R.id.list_show_text, position).findViewById(R.id.text_item_show_text);
    }

    /**
     * Takes the next started intent, asserts it is a chooser and returns the text of the share
     * intent wrapped inside it.
     */
    static String chooserText(Activity a) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * Text of the first item of the primary clip; fails with a NullPointerException if nothing was
     * copied.
     */
    static String clipboard(Context c) {
        return ((ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Text of the most recently created dialog, read from its pavaraghi_text view; the footnote
     * and address dialogs are both read this way.
     */
    static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pavaraghi_text)).getText().toString();
    }

    @Test
    public void j3LibraryListAndShelfOpenTheBooksIndexes() {
        // Row 0 of the dashboard opens the library.
        LibraryActivity library = open(dashboard(), R.id.list_dashboard, 0, LibraryActivity.class).get();
        ListView list = library.findViewById(R.id.list_library);
        // The shipped book list has six entries, and the first row must show its title and a cover
        // image.
        assertEquals(6, list.getAdapter().getCount());
        View first = row(library, R.id.list_library, 0);
        assertEquals("وقف در قرآن", ((TextView) first.findViewById(R.id.fehrest_list_library)).getText().toString());
        assertNotNull(((ImageView) first.findViewById(R.id.book_cover_list_library)).getDrawable());

        library.findViewById(R.id.change_state_library_btn).performClick();   // shelf
        assertEquals(View.VISIBLE, library.findViewById(R.id.grid_library).getVisibility());
        // Switching to the shelf hides the list with INVISIBLE, not GONE, while the grid shows.
        assertEquals(View.INVISIBLE, list.getVisibility());
        ImageView cover6 = library.findViewById(R.id.book_cover_6_btn);
        assertEquals(View.VISIBLE, cover6.getVisibility());
        assertNotNull(cover6.getDrawable());
        // Cover 2 starts a screen with the string id "3", so shelf positions and book ids are not
        // the same numbers.
        library.findViewById(R.id.book_cover_2_btn).performClick();
        assertEquals("3", shadowOf(library).getNextStartedActivity().getStringExtra("id"));

        library.findViewById(R.id.change_state_library_btn).performClick();   // back to the list
        assertEquals(View.VISIBLE, list.getVisibility());
        // The last row, position 5, opens that book's index, whose title is then checked.
        FehrestActivity index = open(library, R.id.list_library, 5, FehrestActivity.class).get();
        assertEquals("وقف و جامعه", ((TextView) index.findViewById(R.id.page_title_show_list)).getText().toString());
    }

    @Test
    public void j4IndexOpensSectionsAndTextsMarksVisitedAndFiltersTitles() {
        LibraryActivity library = open(dashboard(), R.id.list_dashboard, 0, LibraryActivity.class).get();
        FehrestActivity book = open(library, R.id.list_library, 0, FehrestActivity.class).get();
        // The first book's top-level index holds two rows; row 1 is a section, not a text.
        assertEquals(2, ((ListView) book.findViewById(R.id.list_show_list)).getAdapter().getCount());
        ActivityController<FehrestActivity> sectionController = open(book, R.id.list_show_list, 1, FehrestActivity.class);
        FehrestActivity section = sectionController.get();   // the nested section: its own index, the path grows
        // Entering the section stores its path under FILE_ADDRESS_ID, and the stored value ends
        // with the section id 9 and a slash.
        assertTrue(PreferenceStore.getStringPreference(app, PreferenceKey.FILE_ADDRESS_ID).endsWith("9/"));
        assertEquals("فصل نخست: معنای وقف", ((TextView) section.findViewById(R.id.page_title_show_list)).getText().toString());
        // Before the leaf is opened, its row uses the plain background.
        assertEquals(R.drawable.item_list_background,
                shadowOf(row(section, R.id.list_show_list, 0).findViewById(R.id.parent_fehrest_list_text).getBackground()).getCreatedFromResId());

        ShowTextActivity text = open(section, R.id.list_show_list, 0, ShowTextActivity.class).get();   // a leaf opens its text
        assertEquals("تعریف وقف", ((TextView) text.findViewById(R.id.page_title_show_text)).getText().toString());
        // The visited background is checked only after the section goes through pause and resume,
        // as when the reader comes back from the text.
        sectionController.pause().resume();
        assertEquals(R.drawable.item_list_visited_background,
                shadowOf(row(section, R.id.list_show_list, 0).findViewById(R.id.parent_fehrest_list_text).getBackground()).getCreatedFromResId());

        section.findViewById(R.id.search_show_list_btn).performClick();   // title filter, with a Persian yeh in the query
        EditText filter = section.findViewById(R.id.search_edt_list);
        assertEquals(View.VISIBLE, filter.getVisibility());
        // Setting the text fires the filter: one of the two rows contains the word, and its title
        // carries exactly one highlight covering the query.
        filter.setText("تعریف");
        ListView list = section.findViewById(R.id.list_show_list);
        assertEquals(1, list.getAdapter().getCount());
        Spanned title = (Spanned) ((TextView) row(section, R.id.list_show_list, 0).findViewById(R.id.fehrest_list_text)).getText();
        BackgroundColorSpan[] marks = title.getSpans(0, title.length(), BackgroundColorSpan.class);
        assertEquals(1, marks.length);
        assertEquals("تعریف", title.subSequence(title.getSpanStart(marks[0]), title.getSpanEnd(marks[0])).toString());
        // An empty query shows both rows again.
        filter.setText("");
        assertEquals(2, list.getAdapter().getCount());
        // A query is left in the field and the button is pressed again; the list must return to
        // both rows and the field must hide, so closing drops the filter instead of keeping it.
        filter.setText("ارکان");
        section.findViewById(R.id.search_show_list_btn).performClick();   // closing the filter restores the list
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.INVISIBLE, filter.getVisibility());
    }

    @Test
    public void j4FilterHighlightsTheWordInATitleWithSpacesAround() {
        // Constructing BookDatabase opens the book, so the static handle can take the edit before
        // the screen reads it.
        new BookDatabase(app);
        // Record 14, the first row of section 9, gets two leading spaces and one trailing space.
        // If the shown title is trimmed, the word moves from index 2 to index 0, and the span
        // offsets must follow the shown text for the substring below to equal the query.
        BookDatabase.database.execSQL("UPDATE TreeNodeItem SET Title = '  تعریف وقف ' WHERE _id = 14");
        // The section is opened directly with its string id, without going through the dashboard.
        FehrestActivity section = Robolectric.buildActivity(FehrestActivity.class, new Intent(app, FehrestActivity.class).putExtra("id", "9")).setup().get();
        section.findViewById(R.id.search_show_list_btn).performClick();
        ((EditText) section.findViewById(R.id.search_edt_list)).setText("تعریف");
        Spanned title = (Spanned) ((TextView) row(section, R.id.list_show_list, 0).findViewById(R.id.fehrest_list_text)).getText();
        BackgroundColorSpan mark = title.getSpans(0, title.length(), BackgroundColorSpan.class)[0];
        assertEquals("تعریف", title.subSequence(title.getSpanStart(mark), title.getSpanEnd(mark)).toString());
    }

    @Test
    public void j5ReadingATwoPageRecordWithFootnotesAndItsTools() {
        ListDashboardActivity dashboard = dashboard();
        LibraryActivity library = open(dashboard, R.id.list_dashboard, 0, LibraryActivity.class).get();
        FehrestActivity book = open(library, R.id.list_library, 0, FehrestActivity.class).get();
        // Row 0 of the first book is a text record, opened straight from the top index.
        ShowTextActivity text = open(book, R.id.list_show_list, 0, ShowTextActivity.class).get();
        assertEquals("آیات وقف", ((TextView) text.findViewById(R.id.page_title_show_text)).getText().toString());
        assertEquals(3, ((ListView) text.findViewById(R.id.list_show_text)).getAdapter().getCount());
        assertEquals("بسم الله الرحمن الرحیم", text(text, 0).getText().toString());
        // Opening the record stores its id, 8, under record_id; the last-read check at the end
        // depends on this value changing later.
        assertEquals(8, PreferenceManager.getDefaultSharedPreferences(app).getInt("record_id", 0));
        // Column index 7 of record 8 is expected to hold the string true at this point.
        assertEquals("true", comment(8));

        Spanned line = (Spanned) text(text, 1).getText();   // a footnote mark opens the footnote from the next page
        // The span's onClick is called directly with the row's TextView, as a tap would call it.
        line.getSpans(0, line.length(), ClickableSpan.class)[0].onClick(text(text, 1));
        assertEquals("[1] سوره آل عمران، آیه ۹۲.", dialogText());
        // The address button shows the book title and the record title joined by a slash.
        text.findViewById(R.id.file_address_show_text_btn).performClick();
        assertEquals("وقف در قرآن/آیات وقف", dialogText());

        text.findViewById(R.id.share_text_btn).performClick();
        String page = chooserText(text);
        // The shared page keeps the footnote after a run of underscores and contains no raw #bc
        // markup.
        assertTrue(page.startsWith("بسم الله") && page.contains("__________________[1] سوره") && !page.contains("#bc"));
        text.findViewById(R.id.copy_btn).performClick();
        // Copying keeps footnote marks such as [2] in the text and confirms with the copied toast.
        assertTrue(clipboard(text).contains("صدقه جاریه است[2]"));
        assertEquals(app.getString(R.string.copied), ShadowToast.getTextOfLatestToast());

        text.findViewById(R.id.change_font_btn).performClick();   // the four fonts
        // Face ids and file names are paired by index, and their names differ, for example
        // mitra_face stores BNazanin1.ttf; each click goes to whichever dialog was created last.
        int[] faces = {R.id.mitra_face, R.id.bnazanin_face, R.id.bzar_face, R.id.bzarbd_face};
        String[] fonts = {"BNazanin1.ttf", "BRoya1.ttf", "BYagut1.ttf", "BYekan1.ttf"};
        for (int i = 0; i < 4; i++) {
            ShadowDialog.getLatestDialog().findViewById(faces[i]).performClick();
            assertEquals(fonts[i], PreferenceStore.getStringPreference(app, PreferenceKey.FONT_STYLE));
        }
        SeekBar size = text.findViewById(R.id.change_size_seekbar);
        // setProgress alone is not a touch; the ACTION_DOWN dispatched next gives the bar a user
        // touch, and the stored size is checked after it.
        size.setProgress(10);
        size.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The expected size is the progress plus the minimum size truncated to whole pixels: a
        // minimum of 14.7 px would give 10 + 14 = 24.
        float px = 10 + (int) app.getResources().getDimension(R.dimen.font_size_min);
        assertEquals(px, Float.parseFloat(PreferenceStore.getStringPreference(app, PreferenceKey.FONT_SIZE)), 0.01);
        // A row built after the change already uses the new size.
        assertEquals(px, text(text, 2).getTextSize(), 0.01);

        text.findViewById(R.id.change_rotate_btn).performClick();   // rotate, kept for the next text
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, text.getRequestedOrientation());
        // A newly opened record 14 also starts in landscape, so the choice is stored and not only
        // applied to the current screen.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, read(14).getRequestedOrientation());

        ((ListView) dashboard.findViewById(R.id.list_dashboard)).performItemClick(null, 1, 1);   // last read
        // Row 1 of the dashboard reopens the last record read; it is now 14 and not the 8 stored
        // earlier, because read(14) ran afterwards.
        assertEquals(14, shadowOf(dashboard).getNextStartedActivity().getIntExtra("id", 0));
    }

    /**
     * Moves the cursor for id to its first row and returns column index 7 as a string.
     */
    static String comment(int id) {
        android.database.Cursor c = BookDatabase.getNodeById(id);
        c.moveToFirst();
        return c.getString(7);
    }

    @Test
    public void markupIsRenderedOrRemovedNeverShownRaw() {
        // Both the = form and the space form of the opening tag are removed, along with every
        // closing tag and nested pairs, leaving only the text between them.
        assertEquals("a b c and d", ShowTextActivity.stripColorTags("<color=#ff0000>a <color=#00ff00>b</color> c</color> and <color #0000ff>d</color>"));
        ShowTextActivity text = read(16);
        Spanned title = (Spanned) text(text, 0).getText();
        assertEquals("واقفان نیکوکار ایران", title.toString());
        ForegroundColorSpan[] colors = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        // Record 16's title is rendered with its tags turned into two ForegroundColorSpans and no
        // tag text left in the string.
        assertEquals(2, colors.length);
        assertEquals(0xFF2E7D32, colors[0].getForegroundColor());   // the outer pair, then the inner one (drawn last, so it wins)
        // The outer span reaches the end of the title.
        assertEquals(title.length(), title.getSpanEnd(colors[0]));
        assertEquals("نیکوکار", title.subSequence(title.getSpanStart(colors[1]), title.getSpanEnd(colors[1])).toString());
        assertEquals(0xFFC62828, colors[1].getForegroundColor());
        // The other paragraphs show neither their #em marker nor any other # markup.
        assertFalse(text(text, 1).getText().toString().contains("#em"));
        assertFalse(text(text, 2).getText().toString().contains("#"));
    }

    @Test
    public void hadithRecordsSplitIntoParagraphsWithTheirOwnShareAndCopy() {
        ShowTextActivity hadith = read(10);
        ListView list = hadith.findViewById(R.id.list_show_text);
        // Record 10 is split into three paragraphs, one per row, with a 3 px divider between rows.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(3, list.getDividerHeight());
        assertTrue(text(hadith, 0).getText().toString().startsWith("پیامبر اکرم (ص) فرمود: چون"));
        // Each row's own share and copy buttons act on that paragraph alone: row 1 shares the
        // second narration, and row 2 copies the third.
        row(hadith, R.id.list_show_text, 1).findViewById(R.id.share_item_show_text).performClick();
        assertTrue(chooserText(hadith).startsWith("امام صادق (ع)"));
        row(hadith, R.id.list_show_text, 2).findViewById(R.id.copy_item_show_text).performClick();
        assertTrue(clipboard(hadith).startsWith("امام علی (ع)"));
        // A long press on row 0 also shares its paragraph; the listener is called directly with a
        // null view.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertTrue(chooserText(hadith).startsWith("پیامبر اکرم (ص) فرمود: چون"));

        assertEquals(2, ((ListView) read(11).findViewById(R.id.list_show_text)).getAdapter().getCount());   // #nothadith
        ShowTextActivity plain = read(17);   // no hadith flag: a paragraph a line, no paragraph tools
        assertEquals(2, ((ListView) plain.findViewById(R.id.list_show_text)).getAdapter().getCount());
        // Plain records hide the per-row share button with GONE.
        assertEquals(View.GONE, row(plain, R.id.list_show_text, 0).findViewById(R.id.share_item_show_text).getVisibility());
    }

    @Test
    public void pictureAndSoundParagraphs() {
        // Row 1 of record 12 is a picture row: its text view is GONE and its image view holds a
        // drawable.
        View picture = row(read(12), R.id.list_show_text, 1);
        assertEquals(View.GONE, picture.findViewById(R.id.text_item_show_text).getVisibility());
        assertNotNull(((ImageView) picture.findViewById(R.id.image_item_show_text)).getDrawable());
        // Row 1 of record 13 is a sound row that shows its sound view instead of text.
        View sound = row(read(13), R.id.list_show_text, 1);
        assertEquals(View.VISIBLE, sound.findViewById(R.id.sound_item_show_text).getVisibility());
        assertEquals(View.GONE, sound.findViewById(R.id.text_item_show_text).getVisibility());
    }

    @Test
    public void inPageSearchMessagesAndHighlight() {
        ShowTextActivity text = read(18);
        View button = text.findViewById(R.id.search_show_text_btn);
        EditText edit = text.findViewById(R.id.search_edt_show_text);
        // The first click only opens the search field.
        button.performClick();
        assertEquals(View.VISIBLE, edit.getVisibility());
        // Each case pairs a query with the toast it must produce: an empty query, one letter, and
        // a word absent from record 18.
        String[][] cases = {{"", app.getString(R.string.enter_word_for_search)},
                {"ن", app.getString(R.string.enter_word_with_min_two_character)},
                {"سیب", app.getString(R.string.search_not_find)}};
        for (String[] c : cases) {
            edit.setText(c[0]);
            button.performClick();
            // The query is the assertion's message, so a failure names its case.
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        // A found word shows no toast, so the count taken here must be unchanged after the search.
        int toasts = ShadowToast.shownToastCount();
        // The first four letters of W are a prefix, so the search matches part of a word and
        // highlights only that part, in row 1.
        edit.setText(W.substring(0, 4));
        button.performClick();
        assertEquals(toasts, ShadowToast.shownToastCount());
        Spanned found = (Spanned) text(text, 1).getText();
        BackgroundColorSpan[] marks = found.getSpans(0, found.length(), BackgroundColorSpan.class);
        assertEquals(1, marks.length);
        assertEquals(W.substring(0, 4), found.subSequence(found.getSpanStart(marks[0]), found.getSpanEnd(marks[0])).toString());
        // Closing hides the field with INVISIBLE.
        text.findViewById(R.id.close_show_text_btn).performClick();
        assertEquals(View.INVISIBLE, edit.getVisibility());
    }

    @Test
    public void favoriteTogglesBothWaysInTheBookAndNotOnTheAboutPage() {
        ShowTextActivity text = read(17);
        View favorite = text.findViewById(R.id.favorite_btn);
        // Record 17 starts as not favorite (0); a click sets the state to 2, shows the favorited
        // toast and swaps the button image.
        assertEquals(0, BookDatabase.getFavoriteState(17));
        favorite.performClick();
        assertEquals(2, BookDatabase.getFavoriteState(17));
        assertEquals(app.getString(R.string.favorited), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.btn_favorited, shadowOf(((ImageView) favorite).getDrawable()).getCreatedFromResId());
        // A second reading view of record 17 also shows the favorited image, so the state is read
        // back from the database.
        assertEquals(R.drawable.btn_favorited, shadowOf(((ImageView) read(17).findViewById(R.id.favorite_btn)).getDrawable()).getCreatedFromResId());
        // The next click on the first view switches the state back to 0.
        favorite.performClick();
        assertEquals(0, BookDatabase.getFavoriteState(17));
        assertEquals(app.getString(R.string.un_favorited), ShadowToast.getTextOfLatestToast());

        // The about page is opened with id -1 and a title extra; its text comes from the app, and
        // pressing favorite there only shows the un_active_favorite toast.
        ShowTextActivity about = Robolectric.buildActivity(ShowTextActivity.class, new Intent(app, ShowTextActivity.class)
                .putExtra("id", -1).putExtra("title", app.getString(R.string.about))).setup().get();
        assertTrue(text(about, 0).getText().toString().startsWith("گنجینه وقف مجموعه"));
        about.findViewById(R.id.favorite_btn).performClick();
        assertEquals(app.getString(R.string.un_active_favorite), ShadowToast.getTextOfLatestToast());
    }
}
