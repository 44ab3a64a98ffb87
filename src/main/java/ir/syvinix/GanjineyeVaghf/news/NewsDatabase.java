/*
 * Wraps the local SQLite file heiat.db, which has four tables: fev, imgs, Download and news. The
 * constructor creates the tables with CREATE TABLE IF NOT EXISTS, so each instantiation ensures
 * the schema while onCreate and onUpgrade stay empty and the version stays 1. Of the four tables,
 * only news has read and write methods here. Rows come in through insertNews and go out as Cursors
 * from getAllNews and getNewsById.
 */
package ir.syvinix.GanjineyeVaghf.news;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public final class NewsDatabase extends SQLiteOpenHelper {
    /**
     * Column names are public so callers can read values from the returned Cursors by name;
     * columnId and columnNewsId are both "id".
     */
    public String columnDate = "date";
    public String columnDesc = "desc";
    public String columnFolderId = "f_id";
    public String columnId = "id";
    public String columnImg = "img";
    public String columnImgLarge = "img_larg";
    public String columnLike = "like";
    public String columnName = "name";
    public String columnNewsId = "id";
    public String columnText = "text";
    public String columnTitle = "title";
    public String columnType = "type";
    public String columnUrl = "url";
    public String columnView = "view";
    String downloadTable = "Download";
    String fevTable = "fev";
    String imgsTable = "imgs";
    String newsTable = "news";

    /**
     * Opening a writable database here creates the file on first use, and the connection is closed
     * again once the tables exist.
     */
    public NewsDatabase(Context context) {
        super(context, "heiat.db", null, 1);
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + this.fevTable + " ( " + this.columnId + " INTEGER PRIMARY KEY , " + this.columnName + " Text , " + this.columnFolderId + " Text , " + this.columnImg + " Text , " + this.columnImgLarge + " Text , " + this.columnUrl + " Text , " + this.columnType + " Text , " + this.columnDate + " Text ," + this.columnDesc + " Text )");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + this.imgsTable + " ( " + this.columnId + " INTEGER PRIMARY KEY , " + this.columnName + " Text , " + this.columnImg + " Text , " + this.columnDesc + " Text )");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + this.downloadTable + " ( " + this.columnId + " INTEGER PRIMARY KEY , " + this.columnName + " Text , " + this.columnImg + " Text , " + this.columnUrl + " Text , " + this.columnType + " Text ," + this.columnDate + " Text ," + this.columnDesc + " Text  )");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + this.newsTable + " ( " + this.columnNewsId + " INTEGER PRIMARY KEY , " + this.columnText + " Text , " + this.columnTitle + " Text , " + this.columnView + " Text , " + this.columnLike + " Text )");
        db.close();
    }

    /**
     * Left empty because the constructor creates the tables itself; with the version fixed at 1,
     * onUpgrade has no version change to react to.
     */
    public final void onCreate(SQLiteDatabase db) {
    }

    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns every news row with the highest id first; the caller owns the Cursor and must close
     * it.
     */
    public final Cursor getAllNews() {
        Cursor c = null;
        c = getWritableDatabase().rawQuery("select * FROM " + this.newsTable + " order by " + this.columnNewsId + " desc;", null);
        return c;
    }

    /**
     * Returns null if the query throws SQLiteException; otherwise returns a Cursor, which is empty
     * when no row has that id.
     */
    public final Cursor getNewsById(int id) {
        Cursor c = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            c = db.rawQuery("SELECT * FROM " + this.newsTable + " WHERE " + this.columnNewsId + "='" + String.valueOf(id) + "'", null);
        } catch (SQLiteException e) {
            return c;
        }
        return c;
    }

    /**
     * Every value is put as a String, including the id for the INTEGER PRIMARY KEY column.
     * SQLiteDatabase.insert returns -1 instead of throwing when the id already exists, so a
     * repeated id leaves the earlier row unchanged.
     */
    public final void insertNews(String id, String title, String desc, String view, String like) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(this.columnNewsId, id);
        cv.put(this.columnTitle, title);
        cv.put(this.columnText, desc);
        cv.put(this.columnView, view);
        cv.put(this.columnLike, like);
        // The else branch reopens the connection if it was found closed, so the insert always runs
        // on an open database.
        if (db.isOpen()) {
            db.insert(this.newsTable, null, cv);
        } else {
            db = getWritableDatabase();
            db.insert(this.newsTable, null, cv);
        }
        // The connection is closed after each insert, and the next call reopens it through
        // getWritableDatabase.
        db.close();
    }
}
