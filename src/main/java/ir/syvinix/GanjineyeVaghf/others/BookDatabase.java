/*
 * Keeps one process-wide SQLite handle on a book tree table, TreeNodeItem, and exposes static
 * queries and updates on it. Constructing an instance opens the handle: it tries the file under
 * the app's databases folder and, if that fails, copies the bundled asset there and opens it
 * again, so every static method relies on a constructor having run first. Query helpers swallow
 * SQLiteException and return a null cursor on failure, and callers own each returned cursor and
 * must close it. The IsFolder column doubles as a favourite flag, written by updateFavoriteState
 * and matched against 2 by queryFavorites.
 */
package ir.syvinix.GanjineyeVaghf.others;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class BookDatabase {

    /**
     * Shared by all instances and static methods; null until a constructor opens it.
     */
    public static SQLiteDatabase database;
    private static String databaseFileName = "yekan.ttf";
    private static String databasePath;
    private final Context context;

    public BookDatabase(Context context) {
        // Built from the data directory and package name, giving /data/data/<package>/databases/,
        // and stored statically, so the last constructor to run sets it.
        databasePath = Environment.getDataDirectory() + "/data/" + context.getPackageName() + "/databases/";

        this.context = context;
        try {
            // openDatabase returns true when no handle exists after the attempt, which signals
            // that the asset must be copied first.
            if (openDatabase()) {
                // copy from assets
                try {
                    File destinationFolder = new File(databasePath);
                    if (!destinationFolder.exists()) {
                        destinationFolder.mkdir();
                    }
                    copyDatabaseFromAssets();
                    // open database
                    openDatabase();
                } catch (IOException e) {
                    // Error is not an Exception, so the outer catch lets it propagate while
                    // silently swallowing any other failure.
                    throw new Error("ErrorCopyingDataBase");
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Favourites are rows whose IsFolder is '2'; returns null if the query throws.
     */
    public static Cursor queryFavorites() {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM " + "TreeNodeItem WHERE " + "IsFolder" + "='" + "2" + "'", null);
        } catch (SQLiteException e) {
        }
        return cursor;
    }

    public static Cursor searchByTitle(String input) {
        Cursor cursor = null;
        try {
            // The term is bound as a parameter wrapped in %, so it matches anywhere in
            // SearchTitle, and any % or _ inside it acts as a wildcard; rows without Content are
            // left out.
            String sql = "SELECT * FROM " + "TreeNodeItem WHERE " + "SearchTitle" + " LIKE ? AND " + "Content" + " IS NOT NULL";
            cursor = database.rawQuery(sql, new String[]{"%" + input + "%"});
        } catch (SQLiteException e) {
        }
        return cursor;
    }

    public static Cursor searchInColumnByParent(String input, String columnName, int parent) {
        Cursor cursor = null;
        try {
            // Only the term is bound: columnName is pasted into the SQL as given, so it must name
            // a real column, and parent is compared as quoted text.
            String sql = "SELECT * FROM " + "TreeNodeItem WHERE " + columnName + " LIKE ? AND " + "ParentId" + "='" + parent + "'";
            cursor = database.rawQuery(sql, new String[]{"%" + input + "%"});
        } catch (SQLiteException e) {
        }
        return cursor;
    }

    public static void updateFavoriteState(int nodeId, int state) {
        try {
            ContentValues cv = new ContentValues();
            cv.put("IsFolder", state);
            database.update("TreeNodeItem", cv, "_id=?", new String[]{String.valueOf(nodeId)});
        } catch (SQLiteException e) {
        }
    }

    /**
     * Reads the sixth column of the row by position; the id must exist, since an empty cursor
     * leaves getInt with no row to read.
     */
    public static int getFavoriteState(int nodeId) {
        Cursor cursor = getNodeById(nodeId);
        cursor.moveToFirst();
        int state = cursor.getInt(5);
        cursor.close();
        return state;
    }

    public static void updateComment(int nodeId, String comment) {
        try {
            ContentValues cv = new ContentValues();
            cv.put("Comment", comment);
            database.update("TreeNodeItem", cv, "_id=?", new String[]{String.valueOf(nodeId)});
        } catch (SQLiteException e) {
        }
    }

    public static boolean hasNoUncommentedChildren(int parentId) {

        Cursor cursor = null;
        try {
            // SQLite matches the lowercase "comment" to the Comment column because identifiers are
            // case-insensitive; the result is true when no child of parentId has a null comment,
            // including when it has no children.
            String sql = "SELECT * FROM " + "TreeNodeItem WHERE " + "ParentId" + "='" + String.valueOf(parentId) + "' AND " + "comment" + " is null";
            cursor = database.rawQuery(sql, null);
        } catch (SQLiteException e) {
        }
        boolean none = cursor.getCount() <= 0;
        cursor.close();
        return none;
    }

    public static int getParentId(int nodeId) {
        Cursor cursor = null;
        try {
            String sql = "SELECT * FROM " + "TreeNodeItem WHERE " + "_id" + "='" + String.valueOf(nodeId) + "'";
            cursor = database.rawQuery(sql, null);
        } catch (SQLiteException e) {
        }
        cursor.moveToFirst();

        // ParentId is read as text from the seventh column and parsed, so a non-numeric value
        // throws NumberFormatException.
        int parentId = Integer.parseInt(cursor.getString(6));
        cursor.close();
        return parentId;
    }

    public static Cursor searchByText(String input) {
        Cursor cursor = null;
        try {
            String sql = "SELECT * FROM " + "TreeNodeItem WHERE " + "SearchText" + " LIKE ?";
            cursor = database.rawQuery(sql, new String[]{"%" + input + "%"});
        } catch (SQLiteException e) {
        }
        return cursor;
    }

    private static boolean openDatabase() {
        try {
            // NO_LOCALIZED_COLLATORS alone opens the file read-write without setting up locale
            // collation.
            database = SQLiteDatabase.openDatabase(databasePath + databaseFileName, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);

        } catch (SQLiteException e) {
            // database don't exists yet.
        }
        // True means the open failed and no earlier handle is held.
        return database == null;
    }

    public static Cursor getChildren(int parentId) {
        Cursor cursor = null;
        try {
            String sql = "SELECT * FROM " + "TreeNodeItem WHERE " + "ParentId" + "='" + parentId + "'";
            cursor = database.rawQuery(sql, null);
        } catch (SQLiteException e) {
        }
        return cursor;
    }

    // the database ships in the assets under a font file name
    private void copyDatabaseFromAssets() throws IOException {
        // Streams the asset in 1 KB chunks to the database path, overwriting any file there; the
        // destination folder must already exist, which the constructor ensures.
        InputStream is = context.getAssets().open("font/" + databaseFileName);
        String outputFileName = databasePath + databaseFileName;
        OutputStream os = new FileOutputStream(outputFileName);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = is.read(buffer)) > 0) {
            os.write(buffer, 0, length);
        }
        os.flush();
        os.close();
        is.close();
    }

    /**
     * Returns a cursor positioned before its first row; callers such as getFavoriteState move to
     * it and close it.
     */
    public static Cursor getNodeById(int nodeId) {
        Cursor cursor = null;
        try {
            String sql = "SELECT * FROM " + "TreeNodeItem WHERE " + "_id" + "='" + String.valueOf(nodeId) + "'";
            cursor = database.rawQuery(sql, null);
        } catch (SQLiteException e) {
        }
        return cursor;
    }
}
